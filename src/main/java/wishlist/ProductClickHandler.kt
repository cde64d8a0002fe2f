package wishlist

import com.dralavia.sdk.ui.wishlist.WishlistFragment

import app.shopping.WishlistItem

import repository2.ProductMapper

import navigation.navigate

/**
 * Usable wherever a (WishlistItem) -> Unit callback is expected; opens the more-info screen for
 * the item it is invoked with.
 */
class ProductClickHandler(private val fragment: WishlistFragment, private val item: WishlistItem) :
    Function1<WishlistItem, Unit> {

    override operator fun invoke(it: WishlistItem) {
        val product = ProductMapper.toProduct(it.item)
        fragment.navigate(WishlistToMoreItemInfo(product))
    }
}
