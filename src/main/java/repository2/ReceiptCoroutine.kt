/*
 * Fetches one purchase's receipt through the repository's api by date, store and receipt number,
 * returning only its HTML.
 */
package repository2

/**
 * The receipt of one purchase, as HTML.
 */
class ReceiptCoroutine(
    private val repository: PurchaseHistoryRepository,
    private val date: String,
    private val storeId: String,
    private val receiptNumber: String
) : suspend () -> String {
    override suspend fun invoke(): String =
        repository.api.getPurchaseReceipt(date, storeId, receiptNumber).html
}
