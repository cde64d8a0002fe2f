/*
 * Closed root type for purchase history events; subclasses share this package.
 */
package app.purchasehistory

import app.price.UiEvent

sealed class PurchaseHistoryEvent : UiEvent {
}
