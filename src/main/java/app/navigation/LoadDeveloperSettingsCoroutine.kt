package app.navigation

import app.explore.Session

/**
 * Does nothing unless user properties report developer settings as enabled.
 */
suspend fun loadDeveloperSettingsIfEnabled() {
    Session.repository.userProperties.apply {
        if (isDeveloperSettingsEnabled()) loadDeveloperSettings()
    }
}
