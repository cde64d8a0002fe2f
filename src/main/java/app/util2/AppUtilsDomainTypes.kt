package app.util2

import android.location.Location
import app.data.ShoppingBagsData.NamedShoppingBags
import app.explore.Environment2
import app.shopping.ShoppingBagItem
import app.shopping.Wishlist
import app.shopping.WishlistItem
import app.stores.ShopStore
import com.dralavia.slapi.model.SlapiWishlist

// Moved out of AppUtilsKt.kt, lines unchanged: they need domain types that are not in the build
// yet. This file stays out of the build (pom.xml, build.excludes) until they are.

fun NamedShoppingBags.toRecordOrNull(): ShoppingBagItem? {
    // Local copies let the null checks smart-cast the values. A missing name or color yields null.
    val name = name
    val color = color
    return if (name != null && color != null) {
        ShoppingBagItem(name, display, color)
    } else null
}

fun SlapiWishlist.toDomainWishlist(): Wishlist = Wishlist(
    name,
    id,
    items?.map {
        WishlistItem(null, it.item, null)
    }
)

fun currentEnvironment(): Environment2 {
    val isProduction = "prod" == "prod"

    return if (isProduction) Environment2.PRODUCTION else Environment2.DEVELOPMENT
}

fun ShopStore.toLocation(): Location? {
    val lat = latitude
    val lng = longitude
    // Either coordinate missing means no Location. Only latitude and longitude are set.
    if (lat == null || lng == null) return null;

    val storeLocation = Location("storeLocation")
    storeLocation.latitude = lat
    storeLocation.longitude = lng

    return storeLocation
}
