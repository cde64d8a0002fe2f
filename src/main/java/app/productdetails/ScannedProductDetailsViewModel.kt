/*
 * Keeps the product details screen state for a scanned product and turns basket updates into
 * level-up and toaster events. init stores the product and barcode, loads the basket once to set
 * the action button, then collects non-null baskets through BasketUpdateHandler, which passes them
 * on only while actionInProgress is set. A click sets that flag, adds the product with data that
 * depends on the barcode type and marks the button as added. Level and progress from the previous
 * update are kept so that a level change can be detected.
 */
package app.productdetails

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.scanner.BaseViewModel
import app.explore.BagEventType
import app.explore.Session
import app.scanner.BarcodeMatcher
import app.scanner.repositoryProvider
import com.dralavia.sdk.internal.common.ProcessedBarcode
import com.dralavia.sdk.internal.repository.Basket
import com.dralavia.sdk.internal.repository.Product
import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange
import com.dralavia.sdk.internal.ui.product.ProductDetailsToasterData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class ScannedProductDetailsViewModel(private val application: Application) : BaseViewModel<Any>(application) {
    /**
     * Created on first use, so repositoryProvider is asked for the repository only when the basket
     * is first needed.
     */
    internal val basketRepository by lazy { repositoryProvider.basketRepository() }

    private val stateFlow = MutableStateFlow(State())
    val state: StateFlow<State> = stateFlow
    private val currentState: State
        get() = state.value

    /**
     * With no subscribers an emitted value is lost; with subscribers one slot holds a pending
     * value, and further tryEmit calls fail until it is taken.
     */
    val levelUpEvents = MutableSharedFlow<LevelUpAnimationData>(extraBufferCapacity = 1)
    val levelUpEventsFlow = levelUpEvents as SharedFlow<LevelUpAnimationData>
    val animationEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val animationEventsFlow = animationEvents as SharedFlow<Unit>
    val toasterEvents = MutableSharedFlow<ProductDetailsToasterData>(extraBufferCapacity = 1)
    val toasterEventsFlow = toasterEvents as SharedFlow<ProductDetailsToasterData>

    /**
     * Blocks repeated clicks and gates BasketUpdateHandler; set on click, cleared by
     * onToasterClose, by the toaster's callback or by an update with no matching item.
     */
    internal var actionInProgress = false

    /** Cleared when a level-up ends with no basket item to show in the toaster. */
    var isScannedOnSpot = true

    private lateinit var scannedProduct: Product
    private var barcode: ProcessedBarcode? = null
    /**
     * Level and progress from the previous basket; null until the first update sets them.
     */
    private var lastLevel: Int? = null
    private var lastProgress: Double? = null

    /**
     * Takes the product and the code it was scanned with, follows the basket's updates and loads
     * the basket once to set the action button.
     */
    fun init(product: Product, barcode: ProcessedBarcode?) {
        scannedProduct = product
        this.barcode = barcode
        val updateHandler = BasketUpdateHandler(this)
        // Collection starts only after the one-shot load, so that load's basket sets lastLevel and
        // lastProgress first; a null barcode skips the load and leaves the button at its default
        // state.
        viewModelScope.launch {
            barcode?.let { LoadBasketCoroutine(this@ScannedProductDetailsViewModel, it).run() }
            basketRepository.basketFlow.filterNotNull().collect { updateHandler(it) }
        }
    }

    /** The toaster closed: the action button takes clicks again. */
    fun onToasterClose() {
        actionInProgress = false
    }

    fun onBasketUpdated(basket: Basket) {
        // Local copies let the null checks smart-cast for the rest of the method.
        val lastLevel = lastLevel
        val lastProgress = lastProgress
        // The first update only records level and progress: it emits nothing and leaves
        // actionInProgress unchanged.
        if (lastLevel == null || lastProgress == null) {
            this.lastLevel = basket.bundle.level
            this.lastProgress = basket.bundle.progress
            return
        }

        // findLast picks the last entry for this product id when the basket lists it more than
        // once.
        val basketItem = basket.items.findLast { it.product.id == scannedProduct.id }
        stateFlow.value = currentState.copy(basketItem = basketItem)

        val levelUpFeatureEnabled = Session.state.featureFlags.basketProgressBarEnabled
        // A level change takes precedence over the toaster: it emits a level-up event and returns
        // without touching actionInProgress.
        if (levelUpFeatureEnabled && basket.bundle.level != lastLevel) {
            // Progress fractions are scaled to percent, for example 0.45 becomes 45f; the new
            // level and new progress come before the old ones.
            val progressChange = BasketProgressBarChange(
                basket.bundle.discount.toFloat(),
                basket.bundle.level,
                lastLevel,
                basket.bundle.progress.toFloat() * 100,
                lastProgress.toFloat() * 100,
                maxLevel = basket.bundle.maxLevel
            )
            levelUpEvents.tryEmit(LevelUpAnimationData(progressChange, basketItem))
            this.lastLevel = basket.bundle.level
            this.lastProgress = basket.bundle.progress
            return
        }

        if (basketItem != null) {
            // Same level: both level arguments are the current level, so only progress changes;
            // with the feature off the toaster gets no progress change.
            val progressChange: BasketProgressBarChange? = if (levelUpFeatureEnabled) {
                BasketProgressBarChange(
                    basket.bundle.discount.toFloat(),
                    basket.bundle.level,
                    basket.bundle.level,
                    basket.bundle.progress.toFloat() * 100,
                    lastProgress.toFloat() * 100,
                    maxLevel = basket.bundle.maxLevel
                )
            } else {
                null
            }

            // The lambda handed to the toaster data clears actionInProgress when it is called.
            toasterEvents.tryEmit(ProductDetailsToasterData(progressChange, basketItem){
                actionInProgress = false
            })
        } else {
            // No item for this product means no toaster, so the click guard is released at once.
            actionInProgress = false
        }

        // Stored last, so the next update is compared against this basket.
        this.lastLevel = basket.bundle.level
        this.lastProgress = basket.bundle.progress
    }

    fun onProductActionButtonClicked() {
        if (!actionInProgress) {
            actionInProgress = true
            AnalyticsTracker.track(application.baseContext, BagEventType.ADD_ITEM)
            viewModelScope.launch {
                val barcode = this@ScannedProductDetailsViewModel.barcode
                // DataMatrix passes gtin, tag type and tag information; Itf passes gtin only; a
                // null or any other barcode passes null.
                when (barcode) {
                    is ProcessedBarcode.DataMatrix -> {
                        basketRepository.addProduct(
                            scannedProduct,
                            barcode.gtin,
                            barcode.tagType,
                            barcode.tagInformation
                        )
                    }
                    is ProcessedBarcode.Itf -> basketRepository.addProduct(
                        scannedProduct,
                        barcode.gtin
                    )
                    else -> basketRepository.addProduct(scannedProduct, null)
                }

                // copy keeps the other button fields and reads the state as it is after the add.
                val newActionButtonState = currentState.actionButtonState.copy(
                    enabled = false,
                    type = ActionButtonLabel.AddedToBag
                )
                stateFlow.value = currentState.copy(actionButtonState = newActionButtonState)
            }
        }
    }

    fun updateActionButton(barcode: ProcessedBarcode?, basket: Basket) {
        // True only for a DataMatrix code that BarcodeMatcher finds in the basket; every other
        // barcode type counts as not in the basket.
        val inBasket = (barcode as? ProcessedBarcode.DataMatrix)?.let { BarcodeMatcher.matches(it, basket) } == true
        val newActionButtonState = if (barcode == null || inBasket) {
            // No barcode or already in the basket: show AddedToBag and disable the button.
            currentState.actionButtonState.copy(
                enabled = false,
                type = ActionButtonLabel.AddedToBag,
            )
        } else {
            // Any non-null barcode not found in the basket enables adding; for example, an Itf
            // code always ends up here.
            currentState.actionButtonState.copy(
                enabled = true,
                type = ActionButtonLabel.AddToBag,
            )
        }
        stateFlow.value = currentState.copy(actionButtonState = newActionButtonState)
    }
}
