/*
 * Declares static composition locals for the colour set, font family and typography. Their
 * defaults are used only when no enclosing CompositionLocalProvider supplies a value; SlTheme
 * supplies all three from the session. Because they are static locals, a change in a provided
 * value recomposes the whole provided subtree and not only the places that read it.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.hm.weekday.R

// # LOCALS
object SlLocals {
    /**
     * Eleven arguments, one per SlColors field, all Color.Unspecified.
     */
    val colorsLocal = staticCompositionLocalOf { SlColors(Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified, Color.Unspecified) }
    /**
     * The default family maps four Roboto font resources to the Light, Normal, Medium and Bold
     * weights.
     */
    val fontFamilyLocal = staticCompositionLocalOf {
        FontFamily(
            Font(R.font.roboto_light, FontWeight.Light),
            Font(R.font.roboto_regular, FontWeight.Normal),
            Font(R.font.roboto_medium, FontWeight.Medium),
            Font(R.font.roboto_bold, FontWeight.Bold)
        )
    }
    /**
     * Seventeen arguments, one per SlTypography field, all TextStyle.Default.
     */
    val typographyLocal = staticCompositionLocalOf { SlTypography(TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default, TextStyle.Default) }
}
