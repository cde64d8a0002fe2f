/*
 * Keeps process-wide state in one singleton: the repository provider, feature flags, an IO
 * coroutine scope, explore state, config, the event dispatcher and screen listeners. repository
 * throws until repositoryProvider is set, so selectedCountry and userProperties need that setup
 * first. Store and user data are read as the first value each repository flow emits.
 */
package app.explore

import app.analytics.ScreenListener
import app.analytics.UserProperties
import geofence.GeofenceManager
import geofence.StoreVerifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import repository.SlRepositories

object Session {
    var repositoryProvider: SlRepositories? = null
    internal var tracker: GeofenceManager? = null

    var isPersonalShopper = false

    /** Whether self-checkout is open to this app's users; the location check offers it when true. */
    var isSelfCheckoutReleased = true

    val job: Job = Job()
    /**
     * The scope runs on Dispatchers.IO under job, so cancelling job cancels every coroutine
     * launched in it.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    var state = ExploreState()

    var config = SessionConfig()

    val eventDispatcher: EventDispatcher = EventDispatcher()

    var items: List<ScreenListener> = emptyList()

    internal val analyticsSink: StoreVerifier = StoreVerifier()

    /**
     * A missing store, a null country code or a code matching no Country all fall back to
     * Country.SWEDEN.
     */
    suspend fun selectedCountry() = repository().storeRepository().currentStore.first()?.countryCode
        ?.let { countryCode ->
            Country.values().find { it.countryCode == countryCode }
        }
        ?: Country.SWEDEN

    fun selectedCurrency(countryCode: String): String {
        // An unknown code, such as an empty string, yields Sweden's currency code.
        return (Country.values().find { it.countryCode == countryCode } ?: Country.SWEDEN).currencyCode
    }

    fun repository(): SlRepositories = repositoryProvider ?: throw Exception(
        "Unable to run Shopkit SDK since repository provider is null. Configure repository provider by running SlSession.setupRepositoryProvider()."
    )

    fun userProperties(): UserProperties {
        // Each runBlocking holds the calling thread until the flow emits, and absent values become
        // empty strings; the store flow is read twice, once for the id and once for the country
        // code.
        val storeId = runBlocking {
            repository().storeRepository().currentStore.first()
                ?.id
                ?: ""
        }
        val userId = runBlocking {
            repository().userRepository().userDetails.first()
                ?.userId
                ?: ""
        }
        val storeCountryCode = runBlocking {
            repository().storeRepository().currentStore.first()
                ?.countryCode
                ?: ""
        }
        return UserProperties(
            userId = userId,
            storeId = storeId,
            storeCountryCode = storeCountryCode
        )
    }
}
