package theme

import androidx.compose.ui.text.TextStyle

// # TYPOGRAPHY CLASS
data class SlTypography(
    val hPlus1: TextStyle,
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val labelLarge: TextStyle,
    val label: TextStyle,
    val labelSmall: TextStyle,
    val labelExtraSmall: TextStyle,
    val pPlus1: TextStyle,
    val p: TextStyle,
    val pMinus1: TextStyle,
    val pMinus2: TextStyle,
    val btnLabelLarge: TextStyle,
    val btnLabelSmall: TextStyle,

    val tagLarge: TextStyle,
    val tagSmall: TextStyle,
    val tagBody: TextStyle,
)
