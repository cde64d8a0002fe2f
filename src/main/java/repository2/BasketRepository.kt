package repository2

import android.os.Bundle
import app.analytics.ShopAction
import app.analytics2.Analytics
import app.explore.Session
import logging.Logger2
import mapper.toDomainBasket
import app.dralavia.api.DralaViaApiService
import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class BasketRepository(
    internal val api: DralaViaApiService
) : ScopedComponent() {

    internal val basketState = MutableStateFlow<Basket?>(null)

    val basketFlow: StateFlow<Basket?> = basketState

    var currentBasket: Basket? = null

    var redeemState: PaymentConfirmationBasket? = null

    var resumeRedeemCheck = false

    var basketClaimed: Boolean = false

    /**
     * Keeps just the latest refresh for late collectors, and emitting never suspends because older
     * entries are dropped.
     */
    internal val basketRefresh =
        MutableSharedFlow<Unit>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    /**
     * Only the first refresh after a reset gets through; onEach then sets basketClaimed, which
     * filters out every later one until resetBasket clears it.
     */
    val claimedFlow = basketRefresh.filter { !basketClaimed }.onEach {
            basketClaimed = true
        }

    internal val redeemTracker = RedeemLauncher()

    /**
     * Held while the basket changes store (SelectStoreUseCase) and while the redeem check looks for
     * it: meanwhile the basket isn't where the check looks, which it would take for redeemed.
     */
    internal val storeChange = Mutex()

    private val basketEvents = MutableSharedFlow<Unit>()
    val eventsFlow: Flow<Unit> = basketEvents

    val redeemFlow = redeemTracker.eventsFlow

    val redeemCompletedFlow = eventsFlow.onEach {
            Logger2.d("Redeem completed")
            fetchActiveBasket()
        }

    init {
        redeemCompletedFlow.launchIn(scope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        savedInstanceState?.getParcelable<Basket>(SAVED_BASKET_STATE)?.let {
            basketState.value = it
        }
    }

    override fun onStart() {
        if (redeemTracker.running) {
            // The check is relaunched on the next onStop and the flag cleared, so it runs once per
            // cancel.
            resumeRedeemCheck = true
            redeemTracker.cancel()
        }
    }

    override fun onStop() {
        if (resumeRedeemCheck) {
            redeemTracker.launch(scope) {
                checkIfRedeemIsCompleted()
            }
            resumeRedeemCheck = false
        }
    }

    override fun onRestore(savedInstanceState: Bundle) {
        savedInstanceState.putParcelable(SAVED_BASKET_STATE, basketState.value)
    }

    fun launchFetchActiveBasket(
        forceRefresh: Boolean = false
    ) {
        scope.launch {
            fetchActiveBasket(forceRefresh)
        }
    }

    suspend fun checkIfRedeemIsCompleted(): Boolean = storeChange.withLock {
        var completed = false
        try {
            val basketId = basketState.value?.id
            // Throws when no basket is held; whatever reaches the catch below is logged and the
            // check reports false.
            val result = wrapApiCall { api.getBasket(checkNotNull(basketId)) }
            if (result is Resource.Success) {
                // Counts as completed only if the server basket has the held basket's id and is
                // redeemed.
                completed = result.data.id == basketId && result.data.isRedeemed
            } else if (result is Resource.Error) {
                // A NotFound error also counts as completed; any other error does not.
                completed = (result.error as? FetchResult.Failure.NotFound) != null
            }
        } catch (e: Throwable) {
            Logger2.e(e)
        }
        if (completed) {
            // With no replay or buffer, this waits for the collector started in init, which then
            // refetches the active basket.
            basketEvents.emit(Unit)
        }
        return completed
    }

    suspend fun processBasket(basket: Basket): Basket {
        val quantity = basket.shoppingBagQuantity
        return if (quantity != null) {
            // A basket that carries a shopping bag quantity gets it set to zero
            api.putShoppingBags(basket.id, 0).toDomainBasket()
        } else {
            basket
        }
    }

    suspend fun addProduct(
        product: Product,
        gtin: String?,
        tagType: String? = null,
        tagInformation: String? = null,
        fromMyWardrobe: Boolean = false
    ): Resource<Basket> = wrapApiCall {
        val storeId = basketFlow.value?.storeId
            ?: api.getOrCreateBasket(fromMyWardrobe).toDomainBasket().storeId
        val response = api.createBasketItem(
            storeId!!,
            product.slapiVariantNo!!,
            product.slapiSeason!!,
            gtin,
            tagType,
            tagInformation
        )
        val basket = response.toDomainBasket()
        Analytics.logEvent(ShopAction.AddToBasket(product, basket), null)
        basketState.value = basket
        return@wrapApiCall basket
    }

    suspend fun createBasket(isTransferable: Boolean = false): Resource<Basket> {
        return wrapApiCall {
            val id = api.createBasket(null, null, isTransferable)
            // Runs through processBasket, so a basket with a shopping bag quantity has it set to
            // zero first.
            val basket = processBasket(api.getBasket(id).toDomainBasket())
            basketState.value = basket
            return@wrapApiCall basket
        }
    }

    suspend fun putShoppingBags(quantity: Int): Resource<Basket> =
        wrapApiCall { PutShoppingBagsCoroutine(this, quantity, null)() }

    /**
     * Loads the active basket again, e.g. after the user's discounts changed.
     */
    suspend fun refresh() {
        fetchActiveBasket()
    }

    /**
     * After a purchase: the paid basket is closed, so the user's next active basket is loaded.
     */
    suspend fun clearBasket() {
        fetchActiveBasket(forceRefresh = true)
    }

    /**
     * Loads the active basket again in the repository's own scope, for screens that leave.
     */
    fun reset() = launchFetchActiveBasket(forceRefresh = true)

    suspend fun removeShoppingBags(basketId: String?): Basket = PutShoppingBagsCoroutine(this, 0, basketId)()

    /** Drops a pending redeem and stops checking for it. */
    fun resetRedeem() {
        redeemState = null
        resumeRedeemCheck = false
        redeemTracker.cancel()
    }

    suspend fun resetBasket() {
        // Clearing the replay cache stops claimedFlow from replaying an old refresh to new
        // collectors once the flag is false again.
        basketState.emit(null)
        basketClaimed = false
        basketRefresh.resetReplayCache()
        redeemTracker.cancel()
    }

    internal suspend fun fetchActiveBasket(
        forceRefresh: Boolean = false
    ) = wrapApiCall {
        // A basket made here is transferable exactly when the user is in personal-shopper mode.
        api.getOrCreateBasket(Session.isPersonalShopper).toDomainBasket().also { basketState.value = it }
    }

    companion object {

        private const val SAVED_BASKET_STATE = "saved_basket_state"
    }
}
