/*
 * Backs a sheet for one basket item. setProduct stores the item once and keeps isWishlistItem in
 * step with the wishlist flow. The click handlers run the remove, pause-toggle and wishlist
 * actions on that item in viewModelScope. Results come back through mutableState, which carries
 * errors and the paused flag, and through events, a signal emitted after a successful remove or
 * pause change. Every handler does nothing until setProduct has been called.
 */
package normevio

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.ShopAction
import app.analytics2.Analytics
import app.helpers.tryStartActivity
import app.scanner.BaseViewModel
import app.util.collectWith
import com.dralavia.sdk.internal.repository.BasketItem
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.scanner.repositoryProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class BasketItemInfoDialogViewModel(val app: Application) :
    BaseViewModel<Any>(app) {

    val basketRepository by lazy {
        repositoryProvider.basketRepository()
    }

    val wishlistRepository by lazy {
        repositoryProvider.wishlistRepository()
    }

    val dataState = wishlistRepository.wishlist

    val mutableState = MutableStateFlow(BasketItemInfoState())

    val state: StateFlow<BasketItemInfoState> = mutableState

    /**
     * A buffer of one lets tryEmit from the action coroutines hold a signal for a collector that
     * is still busy, instead of failing at once.
     */
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val eventsFlow: SharedFlow<Unit> = events

    /**
     * The sheet's item; whether its product is on the wishlist follows the wishlist.
     */
    fun setProduct(basketItem: BasketItem) {
        // Later calls are ignored, so the wishlist collection starts only once per view model.
        if (state.value.basketItem != null) return
        mutableState.value = state.value.copy(basketItem = basketItem)
        collectWith(dataState.filterNotNull()) { ProductSelectedLambda(this, basketItem)(it) }
    }

    fun onRemoveItemClick() = launchWithItem { removeItem(it) }

    fun onPauseClick() = launchWithItem { togglePause(it) }

    fun onFavoriteClick() = launchWithItem { addToWishlist(it) }

    /**
     * Shares the product's web page through the apps that can send text.
     */
    fun onShareClick(view: View) {
        val product = state.value.basketItem?.product ?: return
        // Without an online URL, nothing is logged or shared.
        val url = product.onlineUrl ?: return
        Analytics.logEvent(ShopAction.ShareItem(product), null)
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        tryStartActivity(view.context, Intent.createChooser(send, product.name))
    }

    private fun launchWithItem(action: suspend (BasketItem) -> Unit) {
        val basketItem = state.value.basketItem ?: return
        viewModelScope.launch { action(basketItem) }
    }
}
