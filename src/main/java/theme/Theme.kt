package theme

import androidx.compose.runtime.Composable
import app.explore.Session
import u0.h1_2
import u0.j_2
import u0.q3_2
import u0.w1_2
import z0.u_2

@Composable
fun SlTheme(content: @Composable () -> Unit) {
    // All three values come from Session.shared.theme.
    u_2.a(
        SlLocals.colorsLocal provides Session.shared.theme.colors,
        SlLocals.fontFamilyLocal provides Session.shared.theme.fontFamily,
        SlLocals.typographyLocal provides Session.shared.theme.typography,
    ) {
        // colorsLocal.current is read inside this block, after the values above are provided. Only
        // eight colour slots are overridden, and the rest keep their j_2.a_5.current values.
        h1_2.a(
            j_2.a_5.current.copy(
                primary = SlLocals.colorsLocal.current.brandHighlight,
                secondary = SlLocals.colorsLocal.current.textPrimary,
                background = SlLocals.colorsLocal.current.surfacePrimary,
                surface = SlLocals.colorsLocal.current.surfacePrimary,
                onPrimary = SlLocals.colorsLocal.current.textPrimary,
                onSecondary = SlLocals.colorsLocal.current.surfacePrimary,
                onBackground = SlLocals.colorsLocal.current.textPrimary,
                onSurface = SlLocals.colorsLocal.current.textPrimary,
            ),
            q3_2.a_5.current,
            w1_2.a_5.current,
            content
        )
    }
}
