package theme

import androidx.compose.ui.graphics.Color

// #    COLORS CLASS
data class SlColors(
    val brandPrimary: Color,
    val brandSecondary: Color,
    val brandTertiary: Color,
    val brandHighlight: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textTertiary: Color,
    val textDisabled: Color,
    val textNegative: Color,
    val surfacePrimary: Color,
    val surfaceSecondary: Color,
)
