/*
 * Reads and writes developer settings held in a DataStore and applies them to the session, only in
 * the development environment. settingsFlow maps stored AppSettings through toStoreSettings and
 * falls back to defaults on read IO errors. developerSettingsEnabled and loadDeveloperSettings
 * each take the flow's first value. updateDeveloperSettings writes through the same DataStore.
 */
package repository2

import androidx.datastore.core.DataStore
import app.explore.Environment2
import app.explore.Session
import app.proto.AppSettings
import developer.DeveloperSettings
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import logging.Logger2
import persistence.SaveDeveloperSettingsBlock
import app.util.ApiHelpers.toStoreSettings
import java.io.IOException

/**
 * Internal repository that handles developer settings storage and retrieval.
 */
class DeveloperSettingsRepository internal constructor(private val dataStore: DataStore<AppSettings>) : ScopedComponent() {

    val settingsFlow = dataStore.data.catch {
        Logger2.d(it)
        // An IOException while reading still yields a value, the default instance, so callers get
        // settings; any other error is rethrown.
        if (it is IOException) {
            emit(AppSettings.getDefaultInstance())
        } else {
            throw it
        }
    }.map { storedSettings ->
        storedSettings.toStoreSettings()
    }


    suspend fun developerSettingsEnabled(): Boolean {
        return if (Session.state.environment == Environment2.DEVELOPMENT) {
            // If the flow is empty, this gives false, as does every environment other than
            // DEVELOPMENT.
            return settingsFlow.firstOrNull()?.developerSettingsEnabled ?: false
        } else {
            false
        }
    }

    suspend fun loadDeveloperSettings() {
        if (Session.state.environment == Environment2.DEVELOPMENT) {
            settingsFlow.firstOrNull()?.let {
                // Only these flags are overwritten; copy keeps every other feature flag as it was
                // in the session.
                Session.state.featureFlags = Session.state.featureFlags.copy(
                    homeDelivery = it.homeDelivery,
                    wishlistEnabled = it.wishlistEnabled,
                    basketProgressBarEnabled = it.basketProgressBarEnabled,
                    studentDiscountEnabled = it.studentDiscountEnabled,
                    locationVerification = it.locationVerification,
                    geofencingEnabled = it.geofencingEnabled,
                    showCategoryInProductDetails = it.showCategoryInProductDetails,
                )
                // The arguments are positional, so they fill the first three parameters of the
                // configuration's copy, in that order.
                Session.state.storeValidationConfiguration = Session.state.storeValidationConfiguration.copy(
                    it.distanceToStore, it.periodOfValidity, it.geofencingUpdateInterval
                )
            }
        }
    }

    suspend fun updateDeveloperSettings(settings: DeveloperSettings) {
        // The settingsFlow reads dataStore.data, so it picks up this write.
        dataStore.updateData(SaveDeveloperSettingsBlock(settings))
    }
}
