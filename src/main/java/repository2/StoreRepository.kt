/*
 * Keeps the list of stores fetched from the API and tracks the user's chosen store, which is
 * persisted only as an id in a DataStore. The list is fetched for the session's countries whenever
 * the in-memory map is empty, then served from that map. In the development environment it can be
 * patched with name and coordinate overrides from developer settings. currentStore resolves the
 * saved id through getStore, and setCurrentStore writes a new id that the flow then re-emits as a
 * Store.
 */
package repository2

import androidx.datastore.core.DataStore
import app.dralavia.api.DralaViaApiService
import app.explore.Environment2
import app.explore.Session
import logging.Logger2
import app.proto.AppSettings
import app.proto.StoreId
import developer.DeveloperSettings
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import app.util.ApiHelpers.toStoreSettings
import persistence.SaveStoreBlock
import java.io.IOException

class StoreRepository(
    private val api: DralaViaApiService,
    private val dataStore: DataStore<StoreId>,
    private val developerSettingsDataStore: DataStore<AppSettings>,
) : ScopedComponent() {

    /**
     * Keyed by store code and filled only by loadStores, which fetches only while the map is
     * empty.
     */
    private val stores = mutableMapOf<String, Store>()

    /**
     * Emits null when no id is saved or the id matches no loaded store; distinctUntilChanged drops
     * consecutive equal Store values.
     */
    val currentStore = (
        dataStore.data
            // An unreadable store file falls back to an empty store id
            .catch { exception ->
                Logger2.e(exception)
                if (exception is IOException) {
                    emit(StoreId.getDefaultInstance())
                } else {
                    throw exception
                }
            }
            .map { storeIdList ->
                val storeId = storeIdList.storeId
                // An empty id means no store was chosen, as with the default instance emitted by
                // the catch above.
                if (storeId.isEmpty()) null else getStore(storeId)
            }
        ).distinctUntilChanged()

    // Stores are fetched once and then served from the in-memory cache
    private suspend fun StoreRepository.loadStores(): Map<String, Store> {
        // If the API returns no stores, the map stays empty and the next call fetches again.
        if (stores.isEmpty()) {
            stores.putAll(
                api.getStoresForCountries(Session.state.countries.map {
                    it.countryCode
                }).map {
                    Store(
                        id = it.storeCode,
                        name = it.name,
                        region = it.city,
                        countryCode = it.countryCode,
                        openingHour = it.openingHours,
                        openingHourExceptions = it.openingHourExceptions ?: emptyList(),
                        longitude = it.longitude,
                        latitude = it.latitude,
                        paymentProviderSettings = it.paymentProviderSettings,
                    )
                }.associateBy { it.id }
            )
        }
        // Overrides go into a new map on each call, so the cached map keeps the API values.
        return if (developerSettingsEnabled()) {
            overrideStoresFromDeveloperSettings(stores)
        } else {
            stores
        }
    }

    /**
     * Stored developer settings count only in DEVELOPMENT and are ignored in every other
     * environment.
     */
    suspend fun developerSettingsEnabled(): Boolean =
        if (Session.state.environment != Environment2.DEVELOPMENT) {
            false
        } else {
            getDeveloperSettings()?.developerSettingsEnabled ?: false
        }

    suspend fun getAllStores(): Resource<List<Store>> = wrapApiCall { loadStores().values.toList() }

    /**
     * A failed read is logged and treated as no settings, which leaves overrides off.
     */
    suspend fun getDeveloperSettings(): DeveloperSettings? = try {
        developerSettingsDataStore.data.firstOrNull()?.toStoreSettings()
    } catch (exception: Exception) {
        Logger2.e(exception)
        null
    }

    /**
     * A non-Success result from loadStores yields null, just like an unknown code, and both cases
     * log a warning.
     */
    suspend fun getStore(storeCode: String): Store? =
        (wrapApiCall { loadStores() } as? Resource.Success)?.data?.get(storeCode).also {
            if (it == null) Logger2.w("No such storeCode: $storeCode")
        }

    /**
     * True only if the saved id matches a loaded store, because currentStore maps unknown ids to
     * null.
     */
    suspend fun hasPersistedStore(): Boolean = currentStore.firstOrNull() != null

    suspend fun isValidStoreId(storeCode: String): Boolean = getStore(storeCode) != null

    private suspend fun overrideStoresFromDeveloperSettings(
        stores: Map<String, Store>,
    ): Map<String, Store> {
        val storeOverrides = developerSettingsDataStore.data.firstOrNull()?.storeOverridesList?.toList() ?: emptyList()
        return stores.mapValues {
            // The first override whose storeId matches wins, and only the name and coordinates are
            // replaced; for example, an override for "S1" renames it but keeps its opening hours.
            storeOverrides.firstOrNull { store -> store.storeId == it.value.id }?.let { store ->
                it.value.copy(
                    name = store.storeName,
                    longitude = store.longitude,
                    latitude = store.latitude,
                )
            } ?: it.value
        }
    }

    /**
     * Only the id is persisted; currentStore re-resolves it through getStore.
     */
    suspend fun setCurrentStore(store: Store) {
        dataStore.updateData(SaveStoreBlock(store.id))
    }
}
