/*
 * Keeps one add-icon composable lambda in an object, so every caller shares a single instance
 * created on the object's first access.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

object ComposableSingletonsBudget {
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Add"
        )
    }
}
