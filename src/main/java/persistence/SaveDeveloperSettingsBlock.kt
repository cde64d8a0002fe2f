/*
 * Builds a complete AppSettings from in-memory DeveloperSettings, in the suspend (AppSettings) ->
 * AppSettings shape of an update transform. The on-disk value passed in is ignored, so the result
 * reflects only the current settings object.
 */
package persistence

import app.proto.AppSettings
import developer.DeveloperSettings

class SaveDeveloperSettingsBlock
    constructor(private val settings: DeveloperSettings) : suspend (AppSettings) -> AppSettings {

    override suspend fun invoke(disk: AppSettings): AppSettings {
        // The code starts from a fresh builder, not disk.toBuilder(). Any AppSettings field not
        // copied below is therefore reset to its default on every save.
        return AppSettings.newBuilder().apply {
            developerSettingsEnabled = settings.developerSettingsEnabled

            homeDelivery = settings.homeDelivery

            wishlistEnabled = settings.wishlistEnabled

            basketProgressBarEnabled = settings.basketProgressBarEnabled

            studentDiscountEnabled = settings.studentDiscountEnabled

            locationVerification = settings.locationVerification

            showCategoryInProductDetails = settings.showCategoryInProductDetails

            distanceToStore = settings.distanceToStore
            periodOfValidity = settings.periodOfValidity

            geofencingEnabled = settings.geofencingEnabled
            geofencingUpdateInterval = settings.geofencingUpdateInterval

            // Each store override maps to exactly one StoreOverride in the same order. An empty
            // list saves no overrides.
            val overrides : List<AppSettings.StoreOverride> = settings.storeOverrides.map {
                AppSettings.StoreOverride.newBuilder()
                    .setStoreId(it.storeId)
                    .setStoreName(it.name)
                    .setLatitude(it.latitude)
                    .setLongitude(it.longitude)
                    .build()
            }
            addAllStoreOverrides(overrides)
        }.build()
    }
}
