/*
 * A history event that carries one purchase item as its payload.
 */
package app.purchasehistory

import app.shopping.PurchaseHistoryItem

class PurchaseClicked(val purchase: PurchaseHistoryItem) : PurchaseHistoryEvent()
