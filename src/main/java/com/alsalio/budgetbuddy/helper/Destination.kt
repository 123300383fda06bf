package com.alsalio.budgetbuddy.helper

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One entry per bottom tab: the navigation route, the label and the icon it shows.
 */
sealed class Destination(val route: String, val title: String, val icon: ImageVector) {

    data object Transaction : Destination("transaction", "Transactions", Icons.Default.Home)

    data object Budget : Destination("budget", "Budget", Icons.AutoMirrored.Filled.List)

    data object Tasks : Destination("tasks", "Tasks", Icons.Default.Check)

    data object Settings : Destination("settings", "Settings", Icons.Default.Settings)

    companion object {
        // A getter, not a stored list: the entries are objects of this class, which may not be
        // initialised yet while this class is.
        val toList get() = listOf(Transaction, Budget, Tasks, Settings)
    }
}
