package app.purchasehistory

import app.price.PriceEvent

/**
 * Events raised by the receipt screen, typed as PriceEvent.
 */
sealed class PurchaseReceiptEvent : PriceEvent {
}
