package app.productdetails

import android.app.Application
import app.explore.Session
import app.flow.getValue
import app.flow.setValue
import app.scanner.EventViewModel
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.MutableStateFlow
import repository2.BasketRepository
import repository2.Resource

class PersonalShopperProductToasterViewModel(private val app: Application) :
    EventViewModel<ToasterEvent>(app) {

    var addedToBag = false

    /**
     * The repository is fetched on the first addProduct call, not at construction.
     */
    private val productRepository: Lazy<BasketRepository> = lazy {
        repositoryProvider.get()
    }

    private val mutableAddedToBag = MutableStateFlow(false)

    /**
     * Writes go to mutableAddedToBag.value.
     */
    private var _addedToBag: Boolean by mutableAddedToBag

    suspend fun addProduct(
        product: Product,
        sku: String,
        size: String? = null,
        color: String? = null
    ) {
        when (productRepository.value.addProduct(
            product,
            sku,
            size,
            color,
            Session.initialized
        )) {
            is Resource.Success -> {
                // The flag is set before Idle is sent, so observers see true when the event
                // arrives. Error leaves the flag unchanged.
                _addedToBag = true
                sendEvent(Idle)
            }
            is Resource.Error -> sendEvent(EmptyProductDetailsState)
        }
    }
}
