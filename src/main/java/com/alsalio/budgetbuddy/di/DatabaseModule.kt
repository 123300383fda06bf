/*
 * Koin modules that build the Room databases and a Repository as singletons. Each single is
 * created once, on first request, from the application context.
 */
package com.alsalio.budgetbuddy.di

import androidx.room.Room
import com.alsalio.budgetbuddy.data.Repository
import com.alsalio.budgetbuddy.data.db.AppDatabase
import com.alsalio.budgetbuddy.data.db.TaskDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val provideRoomDb = module {
    single {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, AppDatabase.DATABASE_NAME)
            .addCallback(AppDatabase.CATEGORIES_CALLBACK)
            .build()
    }
    // Both constructor arguments are resolved from Koin by their types.
    single { Repository(get(), get()) }
}

val provideTaskModule = module {
    single { Room.databaseBuilder(androidContext(), TaskDatabase::class.java, TaskDatabase.DATABASE_NAME).build() }
}
