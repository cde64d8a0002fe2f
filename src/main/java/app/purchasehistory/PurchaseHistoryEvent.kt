package app.purchasehistory

import app.price.PriceEvent

/**
 * Events raised by the purchase history screen, typed as PriceEvent.
 */
sealed class PurchaseHistoryEvent : PriceEvent {
}
