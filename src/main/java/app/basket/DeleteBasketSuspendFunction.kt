package app.basket

import com.dralavia.sdk.internal.repository.Basket
import app.analytics2.Analytics
import app.analytics.ShopAction
import repository2.Resource

suspend fun BasketViewModel.deleteBasketSuspendFunction(basket: Basket) {
  // On Success the user's basket is loaded again (a new, empty one). On Error the attempt is
  // logged and ShowError is sent.
  when (deleteCurrentBasket(basket.id)) {
    is Resource.Success -> basketRepository.fetchActiveBasket()
    is Resource.Error -> {
      Analytics.logEvent(ShopAction.BasketDelete(basket), null)
      sendEvent(ShowError)
    }
  }
}
