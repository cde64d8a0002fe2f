package app.productdetails

import android.app.Application
import app.explore.Session
import app.util.getValue
import app.util.setValue
import app.scanner.BaseViewModel
import app.scanner.repositoryProvider
import com.dralavia.sdk.internal.repository.Product
import kotlinx.coroutines.flow.MutableStateFlow
import repository2.BasketRepository
import repository2.Resource

class PersonalShopperProductToasterViewModel(private val app: Application) :
    BaseViewModel<ToasterEvent>(app) {

    var addedToBag = false

    /**
     * The repository is fetched on the first addProduct call, not at construction.
     */
    private val productRepository: Lazy<BasketRepository> = lazy {
        repositoryProvider.basketRepository()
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
