/*
 * Fetches one page of purchase history from the API and maps the response into domain types.
 * PurchaseHistoryCoroutine wraps a single page request as a suspend function value. The date range
 * runs from the epoch to one day after now. Each response item becomes a PurchaseHistoryItem whose
 * products go through ProductMapper.
 */
package repository2

import app.dralavia.api.DralaViaApiService
import app.shopping.PurchaseHistory
import app.shopping.PurchaseHistoryItem
import formatting.DateFormats
import java.util.Calendar

class PurchaseHistoryRepository internal constructor(internal val api: DralaViaApiService) {

    suspend fun getPurchaseHistory(offset: Int, limit: Int, getRefunds: Boolean): PurchaseHistory {
        // Starting at the epoch leaves the request with no practical lower date bound.
        val startCalendar = Calendar.getInstance().apply {
            timeInMillis = 0
        }
        val endCalendar = Calendar.getInstance().apply {
            // Adding one day moves the end date to the following day, past anything dated today.
            add(Calendar.DAY_OF_YEAR, 1)
        }
        // The offset and page size go to the API as strings.
        val historyResponse = api.getPurchaseHistory(
            offset.toString(),
            limit.toString(),
            DateFormats.yyyymmdd.format(startCalendar.time),
            DateFormats.yyyymmdd.format(endCalendar.time),
            getRefunds
        )

        // If the response has no result list, this maps to an empty list; totalAmount is passed
        // through unchanged.
        val shoppingHistory = PurchaseHistory(
            totalAmount = historyResponse.totalAmount,
            result = historyResponse.result?.map {
                PurchaseHistoryItem(
                    receiptNumber = it.receiptNumber,
                    purchaseDate = it.purchaseDate,
                    receiptCreatedDate = it.receiptCreatedDate,
                    totalAmount = it.totalAmount,
                    currency = it.currency,
                    storeId = it.storeId,
                    streetName = it.streetName,
                    city = it.city,
                    items = it.items.map {
                        ProductMapper.toProduct(it)
                    }
                )
            } ?: emptyList()
        )
        return shoppingHistory
    }
}

/**
 * One page of the purchase history, from offset on and at most limit purchases long.
 */
class PurchaseHistoryCoroutine(
    private val repository: PurchaseHistoryRepository,
    private val offset: Int,
    private val limit: Int,
    private val getRefunds: Boolean
) : suspend () -> PurchaseHistory {
    override suspend fun invoke(): PurchaseHistory = repository.getPurchaseHistory(offset, limit, getRefunds)
}
