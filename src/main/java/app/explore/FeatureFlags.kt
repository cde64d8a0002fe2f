package app.explore

/**
 * Most features default on; location verification and geofencing default off.
 */
data class FeatureFlags(
    val homeDelivery: Boolean = true,
    val wishlistEnabled: Boolean = true,
    val profileEnabled: Boolean = true,
    val basketProgressBarEnabled: Boolean = true,
    val studentDiscountEnabled: Boolean = true,
    val pauseEnabled: Boolean = true,
    val locationVerification: Boolean = false,
    val geofencingEnabled: Boolean = false,
    val showCategoryInProductDetails: Boolean = true,
    var canNavigateToScannerFromDiscovery: Boolean = true,
    var canNavigateToScannerFromExplore: Boolean = true,
    var canNavigateToScannerFromWishlist: Boolean = true,
    // Checkout: bags as the bag product in the payment preview (else the basket's own bag count),
    // and the payment methods asked for as the preview is, with the basket, its delivery and items
    val shoppingBagsEnabled: Boolean = false,
    val includeVirtual: Boolean = true
)
