/*
 * Singleton history event that carries no data.
 */
package app.purchasehistory

object PurchaseHistoryHeader : PurchaseHistoryEvent()
