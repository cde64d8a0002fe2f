package theme

import app.helpers.f_2
import p1.p_2

// # COLOR PALETTE
object SlColorPalette {
    /**
     * textSecondary and textDisabled share one value, and textNegative and surfacePrimary share
     * p_2.d_4.
     */
    val colors = SlColors(
        brandPrimary = f_2.c(0xFFFECDD3),
        brandSecondary = f_2.c(0xFFFFF0F5),
        brandTertiary = f_2.c(0xFFF290A0),
        brandHighlight = f_2.c(0xFFE63E78),
        textPrimary = f_2.c(0xFF1F313A),
        textSecondary = f_2.c(0xFFC8CCCE),
        textTertiary = f_2.c(0xFF627076),
        textDisabled = f_2.c(0xFFC8CCCE),
        textNegative = p_2.d_4,
        surfacePrimary = p_2.d_4,
        surfaceSecondary = f_2.c(0xFFF0F3F4),
    )
}
