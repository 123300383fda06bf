/*
 * Draws the layer revealed behind a swiping row: a full-size box, tinted red only while the swipe
 * heads towards the start, with a white delete icon. It reads the direction from the shared
 * DismissState on each recomposition, so the tint appears and disappears as the drag changes
 * direction.
 */
package com.alsalio.budgetbuddy.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
internal class SwipeBackground(private val state: DismissState) {
    @Composable
    operator fun RowScope.invoke() {
        // Only a swipe towards the start (delete) shows a colored background
        val color = when (state.dismissDirection) {
            DismissDirection.EndToStart -> Color(0xFFD15149)
            DismissDirection.StartToEnd -> Color.Transparent
            // A null direction means the row is not displaced at all, so nothing is tinted.
            null -> Color.Transparent
        }
        // The 8.dp padding keeps the icon off the row's edge.
        Box(
            Modifier
                .fillMaxSize()
                .background(color)
                .padding(8.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // The icon overrides the box's TopStart alignment and sits at the end edge, the side
            // an end-to-start swipe uncovers. A null contentDescription leaves it out of
            // accessibility announcements.
            Icon(
                Icons.Default.Delete,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd),
                tint = Color.White,
            )
        }
    }
}
