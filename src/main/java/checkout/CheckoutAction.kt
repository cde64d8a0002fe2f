/*
 * Root type for checkout events; each subclass is a UiEvent that CheckoutViewModel can send.
 */
package checkout

import app.price.UiEvent

sealed class CheckoutAction : UiEvent
