package com.alsalio.budgetbuddy.ui.activities

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import com.alsalio.budgetbuddy.helper.Destination

/**
 * MainActivity's whole Compose content: the tabs screen.
 */
@Composable
fun MainActivityContent(activity: MainActivity) {
    activity.AppScreen()
}

/**
 * One bottom item per destination; the item of the shown route is selected, and a tap shows its
 * destination.
 */
@Composable
fun RowScope.BottomNavigationItems(navController: NavController, appItems: List<Destination>) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    appItems.forEach { item ->
        BottomNavigationItem(
            selected = currentRoute == item.route,
            onClick = {
                navController.navigate(item.route) {
                    // Only the start destination stays below the tab, so back leaves from there.
                    popUpTo(navController.graph.findStartDestination().id)
                    launchSingleTop = true
                }
            },
            icon = { Icon(imageVector = item.icon, contentDescription = item.title) },
            label = { Text(text = item.title) }
        )
    }
}
