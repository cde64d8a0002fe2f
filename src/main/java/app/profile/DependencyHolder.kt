package app.profile

import app.explore.ComposeTheme
import app.theme.ThemeDefaults
import app.theme.ThemePalettes

object DependencyHolder
{
    // Built once, on first access, by DependenciesInitializer; lazy synchronizes by default.
    val dependencies: ComposeTheme by lazy(DependenciesInitializer)

    object DependenciesInitializer : () -> ComposeTheme
    {
        override fun invoke() =
            ComposeTheme(ThemeDefaults.base, ThemePalettes.primary, ThemePalettes.secondary)
    }
}
