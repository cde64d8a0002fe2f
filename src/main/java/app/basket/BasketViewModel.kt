/*
 * Holds the basket screen's state and turns user actions into events. At construction it collects
 * the user details, the basket and the store, and each update replaces the state with a copy.
 * getCheckoutButtonDestination decides both the event a checkout click sends and the button type
 * the state shows. Deleting first checks the basket through the API in deleteCurrentBasket.
 */
package app.basket

import android.app.Application
import app.scanner.BaseViewModel
import app.config.SdkConfig
import app.scanner.repositoryProvider
import repository2.BasketRepository
import repository2.UserRepository
import repository2.StoreRepository
import repository2.WishlistRepository
import repository2.Resource
import repository2.FetchResult
import app.util.collectWith
import app.util.getValue
import app.util.setValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.drop
import repository2.deleteBasket
import repository2.wrapApiCall
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class BasketViewModel(app: Application) : BaseViewModel<BasketEvent>(app) {
  internal val basketRepository: BasketRepository by lazy { repositoryProvider.basketRepository() }
  internal val userRepository: UserRepository by lazy { repositoryProvider.userRepository() }
  private val storeRepository: StoreRepository by lazy { repositoryProvider.storeRepository() }
  private val wishlistRepository: WishlistRepository by lazy { repositoryProvider.wishlistRepository() }
  private var isBusy: Boolean = false
  var studentDiscountRequested: Boolean = false

  /**
   * favorites and store read these lazies while the object is built, so the wishlist and store
   * repositories are resolved at once rather than on first use.
   */
  val favorites = wishlistRepository.wishlist
  val store = storeRepository.currentStore

  val state = MutableStateFlow(BasketState())
  /**
   * Reads and writes go through state via the imported getValue and setValue, so each assignment
   * publishes a new BasketState.
   */
  var currentState: BasketState by state

  init {
    userDetailsChanged()
    basketChanged()
    storeChanged()
    collectWith(basketRepository.claimedFlow) { sendEvent(OpenBasketClaimed) }
  }

  fun setState(state: BasketState) {
    currentState = state
  }

  fun onCheckoutClicked() = sendEvent(
    when (getCheckoutButtonDestination()) {
      CheckoutDestination.CHECKOUT -> OpenCheckout
      CheckoutDestination.CHECKOUT_LOGIN -> OpenCheckoutLogin
      CheckoutDestination.REDEEM -> OpenRedeem
      CheckoutDestination.TRANSFER_BASKET -> OpenTransferBasket
    }
  )

  fun deleteBasket() {
    val basket = basketRepository.basketFlow.value ?: return
    viewModelScope.launch { deleteBasketSuspendFunction(basket) }
  }

  private fun userDetailsChanged() {
    collectWith(userRepository.userDetailsState) { details ->
      currentState = currentState.copy(userDetails = details)
    }
  }

  private fun basketChanged() {
    collectWith(basketRepository.basketFlow) { basket ->
      currentState = currentState.copy(
        isLoading = basket == null,
        activeBasket = basket,
        checkoutButtonType = when (getCheckoutButtonDestination()) {
          CheckoutDestination.CHECKOUT, CheckoutDestination.CHECKOUT_LOGIN -> CheckoutButtonType.PAYMENT
          CheckoutDestination.REDEEM -> {
            // The discount comes from basketFlow's current value. A null basket or discount counts
            // as 0.0, so a discount of 0 gives REDEEM_NO_DISCOUNT and 5 gives REDEEM.
            if ((basketRepository.basketFlow.value?.discount?.toDouble() ?: 0.0) > 0) {
              CheckoutButtonType.REDEEM
            } else {
              CheckoutButtonType.REDEEM_NO_DISCOUNT
            }
          }
          CheckoutDestination.TRANSFER_BASKET -> CheckoutButtonType.TRANSFER_BASKET
        }
      )
    }
  }

  private fun storeChanged() {
    // drop(1) skips the store value present at start, so only later changes count, and only while
    // the basket holds items.
    collectWith(store.drop(1)) {
      if (!basketRepository.basketFlow.value?.items.isNullOrEmpty()) {
        sendEvent(StoreChanged)
      }
    }
  }

  suspend fun activateStudentDiscount() {
    // A null result is handled like Error: loading ends and ShowError is sent.
    when (userRepository.updateUser(isStudent = true)) {
      is Resource.Success -> {
        basketRepository.checkIfRedeemIsCompleted()
        // The basket is loaded again, with the student discount, and shows in place of the loader.
        basketRepository.refresh()
        currentState = currentState.copy(isLoading = false)
      }
      is Resource.Error, null -> {
        currentState = currentState.copy(isLoading = false)
        sendEvent(ShowError)
      }
    }
  }

  /**
   * Looks the basket up on the server first. If it is found it is deleted, if the lookup gives
   * NotFound the basket is reset instead, and any other error is returned unchanged.
   */
  suspend fun deleteCurrentBasket(basketId: String) =
    when (val fetchResult = wrapApiCall { basketRepository.api.getBasket(basketId) }) {
      is Resource.Success -> basketRepository.deleteBasket(basketId)
      is Resource.Error -> if (fetchResult.error is FetchResult.Failure.NotFound) {
        wrapApiCall { basketRepository.resetBasket() }
      } else {
        Resource.Error(fetchResult.error)
      }
    }

  fun getCheckoutButtonDestination(): CheckoutDestination {
    // runBlocking holds the calling thread until the store flow emits. This runs inside the basket
    // collector and on every checkout click.
    val store = runBlocking { store.first() }
    // The checks run in order. Developer settings always win. Next, a store without active Adyen
    // payment or an empty checkout key gives REDEEM. Only after that does an unverified user, when
    // login is required, get CHECKOUT_LOGIN.
    return if (SdkConfig.isDeveloperSettingsEnabled) {
      CheckoutDestination.TRANSFER_BASKET
    } else if (store?.hasActiveAdyenPayment != true
      || SdkConfig.configuration.checkoutKey.isNullOrEmpty()
    ) {
      CheckoutDestination.REDEEM
    } else if (userRepository.userDetailsState.value?.isVerified != true
      && SdkConfig.configuration.checkout.requiresLogin
    ) {
      CheckoutDestination.CHECKOUT_LOGIN
    } else {
      CheckoutDestination.CHECKOUT
    }
  }

  enum class CheckoutDestination {
    CHECKOUT, CHECKOUT_LOGIN, REDEEM, TRANSFER_BASKET
  }

  enum class CheckoutButtonType {
    REDEEM, REDEEM_NO_DISCOUNT, PAYMENT, TRANSFER_BASKET
  }
}
