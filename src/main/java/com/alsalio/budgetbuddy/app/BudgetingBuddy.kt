/*
 * Sets up the app once per process: it stores the application context in a static field, starts
 * Koin with the database, view-model and task modules, then turns on Stetho debugging.
 */
package com.alsalio.budgetbuddy.app

import android.app.Application
import android.content.Context
import com.facebook.stetho.Stetho
import com.alsalio.budgetbuddy.di.provideTaskModule
import com.alsalio.budgetbuddy.di.provideRoomDb
import com.alsalio.budgetbuddy.di.provideAddTaskViewModel
import com.alsalio.budgetbuddy.di.provideBudgetViewModel
import com.alsalio.budgetbuddy.di.provideExpenseViewModel
import com.alsalio.budgetbuddy.di.provideItemsViewModel
import com.alsalio.budgetbuddy.di.provideMainViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class BudgetingBuddy : Application() {
    override fun onCreate() {
        super.onCreate()
        // Assigned first in onCreate; reading the lateinit field before this line runs throws
        // UninitializedPropertyAccessException.
        context = applicationContext

        startKoin {
            // Only error-level Koin messages reach the log.
            androidLogger(Level.ERROR)
            // Lets Koin definitions obtain this Application through androidContext().
            androidContext(this@BudgetingBuddy)
            modules(
               listOf(
                 provideRoomDb, provideMainViewModel, provideAddTaskViewModel,
                   provideExpenseViewModel, provideBudgetViewModel,provideItemsViewModel,
                   provideTaskModule,
               )
            )
        }
        Stetho.initializeWithDefaults(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    companion object{
        /**
         * Holds the application context rather than an activity's, so it stays valid for the whole
         * process.
         */
        lateinit var context: Context

    }
}
