package theme

import androidx.compose.runtime.Composable
import app.explore.Session
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun SlTheme(content: @Composable () -> Unit) {
    // All three values come from the session's compose theme.
    CompositionLocalProvider(
        SlLocals.colorsLocal provides Session.state.composeTheme.colors,
        SlLocals.fontFamilyLocal provides Session.state.composeTheme.fontFamily,
        SlLocals.typographyLocal provides Session.state.composeTheme.typography,
    ) {
        // colorsLocal.current is read inside this block, after the values above are provided. Only
        // eight colour slots are overridden, and the rest keep their MaterialTheme.colors values.
        MaterialTheme(
            MaterialTheme.colors.copy(
                primary = SlLocals.colorsLocal.current.brandHighlight,
                secondary = SlLocals.colorsLocal.current.textPrimary,
                background = SlLocals.colorsLocal.current.surfacePrimary,
                surface = SlLocals.colorsLocal.current.surfacePrimary,
                onPrimary = SlLocals.colorsLocal.current.textPrimary,
                onSecondary = SlLocals.colorsLocal.current.surfacePrimary,
                onBackground = SlLocals.colorsLocal.current.textPrimary,
                onSurface = SlLocals.colorsLocal.current.textPrimary,
            ),
            MaterialTheme.typography,
            MaterialTheme.shapes,
            content
        )
    }
}
