/*
 * Holds purchase history items plus an integer totalAmount, unlike items' BigDecimal.
 */
package app.shopping

data class PurchaseHistory(val totalAmount: Int, val result: List<PurchaseHistoryItem>)
