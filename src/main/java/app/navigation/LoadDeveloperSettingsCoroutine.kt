package app.navigation

import app.explore.Session

/**
 * Does nothing unless the stored developer settings are enabled.
 */
suspend fun loadDeveloperSettingsIfEnabled() {
    Session.repository().developerSettingsRepository().apply {
        if (developerSettingsEnabled()) loadDeveloperSettings()
    }
}
