package com.weltafen.agmm.agent.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

private val Blue = Color(0xFF2E5BE8)
private val Teal = Color(0xFF1FA68C)

/** The accent gradient of the glyph and the primary button. */
val accentBrush: Brush = Brush.linearGradient(listOf(Blue, Teal))

/** The onboarding header gradient, deep for a dark scheme and pale for a light one. */
fun headerBrush(dark: Boolean): Brush =
    if (dark) Brush.verticalGradient(listOf(Color(0xFF0F1B33), Color(0xFF000000)))
    else Brush.verticalGradient(listOf(Color(0xFFDCE6FF), Color(0xFFFFFFFF)))

@Composable
fun AgmmTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = if (isSystemInDarkTheme()) darkColorScheme(primary = Blue, secondary = Teal)
        else lightColorScheme(primary = Blue, secondary = Teal),
        content = content
    )
}
