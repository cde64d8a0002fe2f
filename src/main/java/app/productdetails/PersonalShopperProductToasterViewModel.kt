/*
 * Backs the personal-shopper toaster shown after a scan. Its buttons either start an add-to-bag on
 * viewModelScope or emit events through sendEvent. navArgs must be assigned before
 * onAddItemClicked runs, or the lateinit read throws. addProduct passes the session's
 * personal-shopper flag to the lazily created basket repository and turns the Resource result into
 * an event.
 */
package app.productdetails

import android.app.Application
import app.explore.Session
import app.util.getValue
import app.util.setValue
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import com.dralavia.sdk.internal.repository.Product
import androidx.lifecycle.viewModelScope
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailNavArgs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import repository2.BasketRepository
import repository2.Resource

class PersonalShopperProductToasterViewModel(private val app: Application) :
    BaseViewModel<ToasterEvent>(app) {

    var addedToBag = false

    /**
     * The repository is created on first use, so the repository provider is not called until a
     * basket operation needs it.
     */
    private val productRepository: Lazy<BasketRepository> = lazy {
        repositoryProvider.basketRepository()
    }

    val mutableAddedToBag = MutableStateFlow(false)

    var addedToBagState: Boolean by mutableAddedToBag

    /** The scanned product and its code, as the toaster was opened with them. */
    lateinit var navArgs: ScannedProductDetailNavArgs

    /**
     * Reading this resolves the same lazy instance that addProduct uses.
     */
    val repo: BasketRepository
        get() = productRepository.value

    /** "Add item": adds the scanned product, with what its code tells of the item. */
    fun onAddItemClicked() {
        viewModelScope.launch { addToBagClicked(navArgs.processedBarcode, navArgs.product) }
    }

    /** "View item": the scanned product's screen. */
    fun onViewItemClicked() {
        sendEvent(IdleToasterState)
    }

    suspend fun addProduct(
        product: Product,
        sku: String?,
        size: String? = null,
        color: String? = null
    ) {
        when (productRepository.value.addProduct(
            product,
            sku,
            size,
            color,
            Session.isPersonalShopper
        )) {
            is Resource.Success -> {
                // Only a successful add sets the flag; an error sends an event and leaves the flag
                // as it was.
                addedToBagState = true
                sendEvent(Idle)
            }
            is Resource.Error -> sendEvent(EmptyProductDetailsState)
        }
    }
}
