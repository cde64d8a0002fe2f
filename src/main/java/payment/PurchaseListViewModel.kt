/*
 * Builds a PurchaseListState from the store, basket and checkout repositories and exposes it as a
 * read-only StateFlow. The store name is collected as a flow, while basket redeem data and the
 * checkout cache are read once in init. The shoppingBagsEnabled flag picks which source fills the
 * bag fields, and each update copies the current value so the other fields are kept.
 */
package payment

import android.app.Application
import app.helpers.BasketMapper
import app.explore.Session
import app.util.collectWith
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PurchaseListViewModel(
    app: Application
) : BaseViewModel<Any>(app) {
    private val basketRepo by lazy { repositoryProvider.basketRepository() }
    private val discountRepo by lazy { repositoryProvider.checkoutRepository() }
    private val storeRepo by lazy { repositoryProvider.storeRepository() }
    
    private val _state = MutableStateFlow(PurchaseListState())
    val state: StateFlow<PurchaseListState> = _state
    
    /**
     * Read once per instance, so a later flag change does not switch the bag source here.
     */
    val isFlagEnabled = Session.state.featureFlags.shoppingBagsEnabled
    
    init {
        collectWith(storeRepo.currentStore) { store ->
            _state.value = _state.value.copy(
                storeAddress = store?.name ?: ""
            )
        }
        
        basketRepo.redeemState?.let { data ->
            if (!isFlagEnabled) {
                // pricePerBag receives BasketMapper's subtotal of quantity and cost, not the cost
                // itself.
                _state.value = _state.value.copy(
                    shoppingBagQuantity = data.shoppingBagQuantity,
                    pricePerBag = BasketMapper.calculateSubtotal(
                        data.shoppingBagQuantity,
                        data.shoppingBagCost
                    )
                )
            }
            
            // Paused items are dropped whatever the flag is; with no redeem data the list stays
            // empty.
            _state.value = _state.value.copy(
                purchasedItems = data.items.filter { !it.paused }
            )
        }
        
        if (isFlagEnabled) {
            // A cache without shoppingBags gives quantity 0 and a null price; with no cache, both
            // fields keep their defaults.
            discountRepo.cache?.let { sb ->
                _state.value = _state.value.copy(
                    shoppingBagQuantity = sb.shoppingBags?.quantity ?: 0,
                    pricePerBag = sb.shoppingBags?.price
                )
            }
        }
    }
}
