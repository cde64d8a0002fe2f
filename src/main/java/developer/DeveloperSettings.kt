/*
 * Holds developer feature flags, geofencing and distance values, a validity period and a list of
 * store overrides as one immutable value.
 */
package developer

data class DeveloperSettings(
    val developerSettingsEnabled: Boolean,
    val homeDelivery: Boolean,
    val wishlistEnabled: Boolean,
    val basketProgressBarEnabled: Boolean,
    val studentDiscountEnabled: Boolean,
    val showCategoryInProductDetails: Boolean,
    val locationVerification: Boolean,
    val geofencingEnabled: Boolean,
    val geofencingUpdateInterval: Long,
    val distanceToStore: Float,
    val periodOfValidity: Long,
    val storeOverrides: List<StoreOverride>,
)
