package theme

import androidx.compose.ui.graphics.Color

// # COLOR PALETTE
object SlColorPalette {
    /**
     * textSecondary and textDisabled share one value, and textNegative and surfacePrimary share
     * Color.White.
     */
    val colors = SlColors(
        brandPrimary = Color(0xFFFECDD3),
        brandSecondary = Color(0xFFFFF0F5),
        brandTertiary = Color(0xFFF290A0),
        brandHighlight = Color(0xFFE63E78),
        textPrimary = Color(0xFF1F313A),
        textSecondary = Color(0xFFC8CCCE),
        textTertiary = Color(0xFF627076),
        textDisabled = Color(0xFFC8CCCE),
        textNegative = Color.White,
        surfacePrimary = Color.White,
        surfaceSecondary = Color(0xFFF0F3F4),
    )
}
