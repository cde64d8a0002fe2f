package app.config

import app.explore.Session
import kotlinx.coroutines.runBlocking

/**
 * The settings that decide where the basket's checkout button leads: developer settings, the
 * payment provider's client key and whether checkout needs a verified user. The app sets
 * [configuration] when it starts (App, from res/values/config.xml).
 */
object SdkConfig {

    /** Blocks while the stored developer settings are read; false outside development. */
    val isDeveloperSettingsEnabled: Boolean
        get() = runBlocking { Session.repository().storeRepository().developerSettingsEnabled() }

    var configuration = Configuration()

    class Configuration(
        val checkoutKey: String? = null,
        val checkout: Checkout = Checkout()
    )

    class Checkout(val requiresLogin: Boolean = true)
}
