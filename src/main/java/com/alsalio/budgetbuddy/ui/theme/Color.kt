/*
 * Holds the app's color constants and the theme wrapper: BudgetingBuddyTheme picks the dark or
 * light palette and passes it, with the shared typography and shapes, to MaterialTheme, which then
 * supplies them to every composable inside content.
 */
package com.alsalio.budgetbuddy.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
val MaterialRed = Color(0xFFE74C3C)
val MaterialOrange = Color(0xFFE67E22)
val MaterialYellow = Color(0xFFF1C40F)

private val DarkColorPalette = darkColors(
    primary = Purple200,
    primaryVariant = Purple700,
    secondary = Teal200
)

private val LightColorPalette = lightColors(
    primary = Purple500,
    primaryVariant = Purple700,
    secondary = Teal200
)

/**
 * Ignores the receiver's palette and always returns the same fixed color, so buttons look alike in
 * dark and light themes.
 */
val Colors.buttonColor
    @Composable
    get() = Color(0xFF040F4D)

/**
 * darkTheme follows the system setting by default, but a caller can pass a value to force one
 * palette.
 */
@Composable
fun BudgetingBuddyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
