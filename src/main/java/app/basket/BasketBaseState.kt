/*
 * Sealed UiEvent root, used as the state type of TransferBasketViewModel's BaseViewModel.
 */
package app.basket

import app.price.UiEvent

sealed class BasketBaseState : UiEvent
