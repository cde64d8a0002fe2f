/*
 * Removes the item through the basket repository. On success it records a delete event and emits
 * the events signal. On error it stores the error in the sheet state, and any other result changes
 * nothing.
 */
package normevio

import app.analytics.AnalyticsTracker
import app.explore.BagEventType
import com.dralavia.sdk.internal.repository.BasketItem
import repository2.RemoveBasketItem
import repository2.Resource
import repository2.wrapApiCall

internal suspend fun BasketItemInfoDialogViewModel.removeItem(basketItem: BasketItem) {
    val result = wrapApiCall(
        RemoveBasketItem(basketRepository, basketItem),
    )
    if (result is Resource.Success) {
        AnalyticsTracker.track(app.baseContext, BagEventType.DELETE_ITEM)
        events.tryEmit(Unit)
    } else if (result is Resource.Error) {
        mutableState.tryEmit(state.value.copy(error = result.error))
    }
}
