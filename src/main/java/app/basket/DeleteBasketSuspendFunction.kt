package app.basket

import com.dralavia.sdk.internal.repository.Basket
import app.analytics2.Analytics
import app.analytics.ShopAction
import repository2.Resource

suspend fun BasketViewModel.deleteBasketSuspendFunction(basket: Basket) {
  // Success needs nothing further. On Error the attempt is logged and ShowError is sent.
  when (deleteCurrentBasket(basket.id)) {
    is Resource.Success -> Unit
    is Resource.Error -> {
      Analytics.logEvent(ShopAction.BasketDelete(basket), null)
      sendEvent(ShowError)
    }
  }
}
