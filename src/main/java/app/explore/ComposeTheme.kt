/*
 * Holds mutable colours, font family and typography, each defaulting to the theme library's shared
 * values; toString prints them under the SlComposeTheme name.
 */
package app.explore

import androidx.compose.ui.text.font.FontFamily
import theme.SlColorPalette
import theme.SlColors
import theme.SlDefaults
import theme.SlTypography

data class ComposeTheme(
    var colors: SlColors = SlColorPalette.colors,
    var fontFamily: FontFamily = SlDefaults.fontFamily,
    var typography: SlTypography = SlDefaults.typography
) {
    override fun toString(): String =
        "SlComposeTheme(colors=$colors, fontFamily=$fontFamily, typography=$typography)"
}
