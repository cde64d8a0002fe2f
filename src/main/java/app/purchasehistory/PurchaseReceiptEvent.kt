/*
 * Closed root type for receipt screen events, adding no members.
 */
package app.purchasehistory

import app.price.UiEvent

sealed class PurchaseReceiptEvent : UiEvent {
}
