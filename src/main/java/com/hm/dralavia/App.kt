package com.hm.dralavia

import android.app.Application
import android.provider.Settings
import app.datastore.migration.DataStoreHolder
import analytics.AnalyticsTracker
import analytics.FirebaseEventTracker
import app.config.SdkConfig
import app.explore.Country
import app.explore.DralaViaLinks
import app.explore.Environment2
import app.explore.Label
import app.explore.Labels
import app.explore.Session
import app.util2.currentEnvironment
import com.hm.weekday.R
import config.Credentials
import repository.SlRepositoryProviderImpl

/**
 * The Application the manifest names: it creates the analytics reporters, the app's config,
 * network stack, storage and dependency holder at start. The backend's addresses come from the
 * settings weekday.baseUrl and weekday.tokenUrl (system properties) where they are set, else from res/values/config.xml.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AnalyticsTracker.instance = AnalyticsTracker(this)
        Session.items = listOf(FirebaseEventTracker())
        val credentials = Credentials(
            baseUrl = System.getProperty("weekday.baseUrl") ?: getString(R.string.backend_base_url),
            code = getString(R.string.backend_code),
            clientId = getString(R.string.backend_client_id),
            clientSecret = getString(R.string.backend_client_secret),
            resource = getString(R.string.backend_resource),
            brand = getString(R.string.backend_brand),
            tokenUrl = System.getProperty("weekday.tokenUrl") ?: getString(R.string.backend_token_url),
        )
        val provider = SlRepositoryProviderImpl(
            credentials = credentials,
            apiFlows = DataStoreHolder(this),
            deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID).orEmpty().hashCode(),
            storeId = "",
            context = this,
            sessionToken = "",
        )
        Session.state.environment = currentEnvironment()
        Session.state.merchantDisplayName = getString(R.string.backend_brand)
        // The terms checkout links to: the app's terms address, as the profile and the terms sheet open
        Session.state.dralaViaLinks = DralaViaLinks(termsAndConditionUrl = getString(R.string.legal_terms_url))
        SdkConfig.configuration = SdkConfig.Configuration(
            // the provider takes a key of its test environment only there (AdyenConfig)
            checkoutKey = getString(if (Session.state.environment == Environment2.DEVELOPMENT) R.string.checkout_client_key_test else R.string.checkout_client_key),
            checkout = SdkConfig.Checkout(requiresLogin = resources.getBoolean(R.bool.checkout_requires_login))
        )
        // The countries the store picker offers and whose stores are loaded
        Session.state.countries = Country.values().toList()
        // The discount and tag labels' colours (text on background); a tag without its own label
        // is shown as the explore feed's default, black on white
        Session.state.labels = Labels(
            discountLabel = Label(R.color.brand_on_primary, R.color.brand_highlight),
            defaultTagLabel = Label(R.color.on_background, R.color.background),
            tagLabels = emptyMap()
        )
        setUpPresets()
        registerActivityLifecycleCallbacks(provider)
        Session.repositoryProvider = provider
    }
}
