package app.util2

import android.location.Location
import app.explore.Environment2
import app.shopping.Wishlist
import app.shopping.WishlistItem
import com.dralavia.slapi.model.SlapiWishlist
import formatting.DateFormats
import repository2.Store

// Moved out of AppUtilsKt.kt: they need the domain types of the repositories.

fun SlapiWishlist.toDomainWishlist(): Wishlist = Wishlist(
    id,
    brand,
    items?.map {
        WishlistItem(DateFormats.dateParser().parse(it.dateAdded), it.item, it.inProductCatalogue)
    }
)

/**
 * The build's flavour: "prod", unless the setting weekday.flavor (a system property) names another,
 * as a development build does.
 */
fun currentEnvironment(): Environment2 {
    val isProduction = "prod" == (System.getProperty("weekday.flavor") ?: "prod")

    return if (isProduction) Environment2.PRODUCTION else Environment2.DEVELOPMENT
}

fun Store.toLocation(): Location? {
    val lat = latitude
    val lng = longitude
    // Either coordinate missing means no Location. Only latitude and longitude are set.
    if (lat == null || lng == null) return null;

    val storeLocation = Location("storeLocation")
    storeLocation.latitude = lat
    storeLocation.longitude = lng

    return storeLocation
}
