/*
 * Holds one ComposeTheme built from the shared palette, font family and typography, created on
 * first access and reused on every later read.
 */
package app.profile

import app.explore.ComposeTheme
import theme.SlColorPalette
import theme.SlDefaults

object DependencyHolder
{
    val dependencies: ComposeTheme by lazy(DependenciesInitializer)

    object DependenciesInitializer : () -> ComposeTheme
    {
        override fun invoke() =
            ComposeTheme(SlColorPalette.colors, SlDefaults.fontFamily, SlDefaults.typography)
    }
}
