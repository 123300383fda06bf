/*
 * Links the add and edit task screen to the repository. Reads hand back the repository's LiveData
 * as is. Inserts and updates run as coroutines in viewModelScope, so the calls return at once and
 * any write still running is cancelled when the ViewModel is cleared.
 */
package com.alsalio.budgetbuddy.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsalio.budgetbuddy.data.Repository
import com.alsalio.budgetbuddy.data.model.TaskEntry
import kotlinx.coroutines.launch

class AddTaskViewModel(private val repository: Repository) : ViewModel() {

    /**
     * Each call asks the repository again.
     */
    fun getTask(taskId: Int): LiveData<TaskEntry> {
        return repository.getTask(taskId)
    }

    fun insertTask(taskEntry: TaskEntry) {
        viewModelScope.launch {
            repository.insertTask(taskEntry)
        }
    }

    fun updateTask(taskEntry: TaskEntry) {
        viewModelScope.launch {
            repository.updateTask(taskEntry)
        }
    }
}
