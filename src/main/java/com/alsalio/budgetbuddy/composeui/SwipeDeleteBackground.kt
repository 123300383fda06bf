/*
 * Draws what sits behind a row during a swipe: a box filling the row, padded by 8 dp, with a white
 * delete icon aligned to its end. The box's colour depends on the swipe direction. That direction
 * is read from the dismiss state each time this composes, so the colour follows the swipe as it
 * changes.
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
internal class SwipeDeleteBackground(private val state: DismissState) {
    @Composable
    operator fun RowScope.invoke() {
        // Red background only while swiping towards the start
        val color = when (state.dismissDirection) {
            DismissDirection.StartToEnd -> Color.Transparent
            DismissDirection.EndToStart -> Color(0xFFD15149)
            // With no swipe in progress there is no direction, so the background stays clear.
            null -> Color.Transparent
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color)
                .padding(8.dp)
        ) {
            // The icon has no content description, so accessibility services treat it as
            // decorative.
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd),
                tint = Color.White,
            )
        }
    }
}
