/*
 * Keeps an add icon and a task-status icon as parameterless composable lambdas in an object,
 * shared by all callers.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.alsalio.budgetbuddy.R

object ComposableSingletonsTasks {
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Add"
        )
    }

    /**
     * painterResource is itself composable, so the drawable is resolved each time this lambda is
     * composed, not when the object is created.
     */
    internal val taskStatusIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_task_incomplete_status),
            contentDescription = ""
        )
    }
}
