package theme

import j2.v_2

// # TYPOGRAPHY CLASS
data class SlTypography(
    val hPlus1: v_2,
    val h1: v_2,
    val h2: v_2,
    val h3: v_2,
    val labelLarge: v_2,
    val label: v_2,
    val labelSmall: v_2,
    val labelExtraSmall: v_2,
    val pPlus1: v_2,
    val p: v_2,
    val pMinus1: v_2,
    val pMinus2: v_2,
    val btnLabelLarge: v_2,
    val btnLabelSmall: v_2,

    val tagLarge: v_2,
    val tagSmall: v_2,
    val tagBody: v_2,
)
