/*
 * Pauses an unpaused item or unpauses a paused one, choosing the call from basketItem.paused.
 */
package normevio

import app.analytics.AnalyticsTracker
import app.explore.BagEventType
import com.dralavia.sdk.internal.repository.BasketItem
import repository2.PauseItemCoroutine
import repository2.Resource
import repository2.UnPauseItemContinuation
import repository2.wrapApiCall

internal suspend fun BasketItemInfoDialogViewModel.togglePause(basketItem: BasketItem) {
    val result = if (!basketItem.paused) {
        wrapApiCall(PauseItemCoroutine(basketRepository, basketItem))
    } else {
        wrapApiCall(UnPauseItemContinuation(basketRepository, basketItem))
    }
    if (result is Resource.Success) {
        // The event type comes from the old paused flag, so an item that was paused before the
        // call logs UNPAUSE_ITEM.
        AnalyticsTracker.track(
            app.baseContext,
            if (basketItem.paused) BagEventType.UNPAUSE_ITEM else BagEventType.PAUSE_ITEM,
        )
        // The sheet's item is replaced with a copy carrying the flipped flag, so the next toggle
        // picks the opposite call.
        mutableState.tryEmit(state.value.copy(basketItem = basketItem.copy(paused = !basketItem.paused)))
        events.tryEmit(Unit)
    } else if (result is Resource.Error) {
        mutableState.tryEmit(state.value.copy(error = result.error))
    }
}
