/*
 * Holds mutable explore configuration and content: environment, store details, content, styling,
 * feature flags and checkout settings. Every field has a default except environment and labels,
 * which are lateinit and must be set before their first read.
 */
package app.explore

import app.productdetails.ProductMapper
import geofence.StoreValidationConfiguration

class ExploreState {
    /**
     * Reading before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var environment: Environment2
    var storeValidationConfiguration = StoreValidationConfiguration()
    var productMapper: ProductMapper? = null

    // Store
    var storeName: String? = null
    var storeAddress: String? = null

    var countries: List<Country> = emptyList()
    var exploreItems: List<ExploreContentItem> = emptyList()
    var dralaViaLinks: DralaViaLinks = DralaViaLinks()
    var images: Images = Images()
    var animations: Animations = Animations()
    /**
     * Empty by default, so a lookup for any BagEventType yields null.
     */
    var bagEventMessages = mapOf<BagEventType, String>()
    /**
     * Labels has no no-argument constructor, hence lateinit.
     */
    lateinit var labels: Labels
    var texts: Texts = Texts()
    var profile: ProfileConfiguration? = null
    var featureFlags: FeatureFlags = FeatureFlags()
    var searchQuery: String? = null
    var sessionId: String? = null
    var exploreConfiguration: InstantAppExploreConfiguration? = null
    var configParameters: ConfigParameters =
        ConfigParameters()

    var composeTheme: ComposeTheme = ComposeTheme()

    // Checkout: the merchant name the drop-in shows (set at start from res/values/config.xml), and
    // the return address of instant payments.
    var merchantDisplayName: String? = null
    var redirectUrl: String? = null
}
