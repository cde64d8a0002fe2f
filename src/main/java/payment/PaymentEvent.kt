/*
 * Closed set of UI events the payment view model can send.
 */
package payment

import app.price.UiEvent

sealed class PaymentEvent : UiEvent
