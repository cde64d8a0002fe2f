/*
 * Shared helpers: a main-thread guard that hands failures to ThreadUtils, a test for which HTTP
 * methods need a request body, and a mapping from the stored AppSettings message into
 * DeveloperSettings.
 */
package app.util

import android.os.Looper
import app.proto.AppSettings
import developer.DeveloperSettings
import developer.StoreOverride

object ApiHelpers {

    fun checkMainThread(message: String = "You must call this method on the main thread") {
        // Looper.myLooper() is null on a thread without a looper, so such threads fail the check
        // too.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ThreadUtils.failWrongThread(message)
        }
    }

    /**
     * The match is exact and case-sensitive: "GET" gives false, but "get" falls to the else branch
     * and gives true.
     */
    fun httpMethodRequiresRequestBody(method: String) = when(method) {
        "GET", "HEAD" -> false
        else -> true
    }

    /**
     * Fields copy one-to-one. Each store override's storeName becomes name, and an empty overrides
     * list gives an empty list.
     */
    fun AppSettings.toStoreSettings(): DeveloperSettings =
        DeveloperSettings(
            developerSettingsEnabled = developerSettingsEnabled,
            homeDelivery = homeDelivery,
            wishlistEnabled = wishlistEnabled,
            basketProgressBarEnabled = basketProgressBarEnabled,
            studentDiscountEnabled = studentDiscountEnabled,
            showCategoryInProductDetails = showCategoryInProductDetails,
            locationVerification = locationVerification,
            geofencingEnabled = geofencingEnabled,
            geofencingUpdateInterval = geofencingUpdateInterval,
            distanceToStore = distanceToStore,
            periodOfValidity = periodOfValidity,
            storeOverrides = storeOverridesList.map {
                StoreOverride(
                    storeId = it.storeId,
                    name = it.storeName,
                    latitude = it.latitude,
                    longitude = it.longitude
                )
            }
        )
}
