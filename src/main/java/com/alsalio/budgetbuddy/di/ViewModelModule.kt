/*
 * Groups the view model definitions into separate Koin modules, each registering one view model
 * whose single constructor argument Koin resolves by type when the view model is requested.
 */
package com.alsalio.budgetbuddy.di

import com.alsalio.budgetbuddy.ui.viewmodels.AddTaskViewModel
import com.alsalio.budgetbuddy.ui.viewmodels.BudgetViewModel
import com.alsalio.budgetbuddy.ui.viewmodels.ExpenseViewModel
import com.alsalio.budgetbuddy.ui.viewmodels.ItemsViewModel
import com.alsalio.budgetbuddy.ui.viewmodels.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val provideMainViewModel = module {
    // get() needs a matching definition in a loaded module, or creation fails.
    viewModel { MainViewModel(get()) }
}

val provideAddTaskViewModel = module {
    viewModel { AddTaskViewModel(get()) }
}

val provideExpenseViewModel = module {
    viewModel { ExpenseViewModel(get()) }
}

val provideBudgetViewModel = module {
    viewModel { BudgetViewModel(get()) }
}

val provideItemsViewModel = module {
    viewModel { ItemsViewModel(get()) }
}
