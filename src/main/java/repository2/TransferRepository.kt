/*
 * Sends the basket and wishlist to the user with the given token and maps the returned data into
 * domain types.
 */
package repository2

import app.dralavia.api.DralaViaApiService
import app.shopping.TransferResult
import app.util2.toDomainWishlist
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiWishlist
import mapper.toDomainBasket

class TransferRepository(
    private val api: DralaViaApiService
) : ScopedComponent() {

    suspend fun transferDataToUser(destinationUserToken: String, basketId: String?): TransferResult {
        val result = api.transferDataToUser(destinationUserToken, basketId)

        // The basket or the wishlist may be missing from the response; a missing one stays null in
        // the result instead of being mapped.
        return TransferResult(
            basket = result.basket?.let(SlapiBasket::toDomainBasket),
            wishlist = result.wishlist?.let(SlapiWishlist::toDomainWishlist)
        )
    }
}
