package repository2

import app.api.ApiService
import app.shopping.TransferResult
import app.util2.toDomainWishlist
import com.dralavia.slapi.model.SlapiBasket
import com.dralavia.slapi.model.SlapiWishlist
import mapper.toDomainBasket

class TransferRepository(
    private val api: ApiService
) : ScopedComponent() {

    suspend fun transferDataToUser(fromUserId: String, toUserId: String): TransferResult {
        val result = api.transferDataToUser(fromUserId, toUserId)

        // A null basket or wishlist in the transfer result stays null; only present ones are
        // mapped to domain types.
        return TransferResult(
            basket = result.basket?.let(SlapiBasket::toDomainBasket),
            wishlist = result.wishlist?.let(SlapiWishlist::toDomainWishlist)
        )
    }
}
