package theme

import p1.p_2

// #    COLORS CLASS
data class SlColors(
    val brandPrimary: p_2,
    val brandSecondary: p_2,
    val brandTertiary: p_2,
    val brandHighlight: p_2,
    val textPrimary: p_2,
    val textSecondary: p_2,
    val textTertiary: p_2,
    val textDisabled: p_2,
    val textNegative: p_2,
    val surfacePrimary: p_2,
    val surfaceSecondary: p_2,
)
