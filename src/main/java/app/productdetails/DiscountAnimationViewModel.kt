package app.productdetails

import android.app.Application
import app.scanner.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * ViewModel holding the discount animation state
 */
class DiscountAnimationViewModel(app: Application) : BaseViewModel<Any>(app) {
    
    private val _state = MutableStateFlow(DiscountAnimationState())
    /**
     * Exposed read-only, so only this class changes the state.
     */
    val state: StateFlow<DiscountAnimationState> = _state
    
    /**
     * Called when discount animation ends
     * This hides the animation overlay and the click area
     */
    fun onDiscountAnimationEnd() {
        // Resets all three fields together, matching the idle defaults of DiscountAnimationState.
        _state.value = _state.value.copy(
            showDiscountAnimation = false,
            discountAnimation = null,
            showClickArea = false
        )
    }
}
