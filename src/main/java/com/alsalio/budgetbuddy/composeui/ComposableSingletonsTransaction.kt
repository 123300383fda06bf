/*
 * Keeps one add-icon composable with a fixed "Add" content description as a lambda in an object,
 * shared by every caller.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

object ComposableSingletonsTransaction {
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Add,
            contentDescription = "Add"
        )
    }
}
