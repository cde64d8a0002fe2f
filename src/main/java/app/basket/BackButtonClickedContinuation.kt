/*
 * Handles the back button on the transfer basket screen. Only when the basket continuation call
 * fails with NotFound does it log a resume event, reset the basket and refetch it.
 */
package app.basket

import app.analytics.ShopAction
import app.analytics2.Analytics
import kotlinx.coroutines.launch
import repository2.GetBasketContinuation
import repository2.FetchResult
import repository2.Resource
import repository2.wrapApiCall

internal suspend fun TransferBasketViewModel.onBackButtonClicked() {
    val result = wrapApiCall(GetBasketContinuation(repository))

    // Only a NotFound failure resets and reloads the basket.
    if (result !is Resource.Error<*> || result.error !is FetchResult.Failure.NotFound) {
        sendEvent(event = DiscoverTab)
        return
    }

    Analytics.logEvent(ShopAction.Resume, null)

    repository.resetBasket()

    // And update state in background.
    repository.scope.launch {
        repository.fetchActiveBasket(true)
    }

    // Navigation happens right away, without waiting for the launched fetch.
    sendEvent(event = DiscoverTab)
}
