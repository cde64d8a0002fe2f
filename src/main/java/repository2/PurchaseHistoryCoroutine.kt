package repository2

import app.dralavia.api.DralaViaApiService
import app.shopping.PurchaseHistory
import app.shopping.PurchaseHistoryItem
import formatting.DateFormat
import java.util.Calendar

class PurchaseHistoryRepository internal constructor(private val api: DralaViaApiService) {

    suspend fun getPurchaseHistory(includeExtras: Boolean, customerId: Int, pageSize: Int): PurchaseHistory = wrapApiCall {
        // Starting at the epoch (time 0) requests the customer's whole purchase history.
        val startCalendar = Calendar.getInstance().apply {
            timeInMillis = 0
        }
        // The end is set one day ahead so purchases made today fall inside the range.
        val endCalendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
        }
        // The ids and page size go to the API as strings.
        val historyResponse = api.purchaseHistory(
            customerId = customerId.toString(),
            pageSize = pageSize.toString(),
            startDate = DateFormat.yyyymmdd.format(startCalendar.time),
            endDate = DateFormat.yyyymmdd.format(endCalendar.time),
            includeExtras = includeExtras
        )

        val shoppingHistory = PurchaseHistory(
            total = historyResponse.totalAmount,
            purchaseHistoryList = historyResponse.result?.map {
                PurchaseHistoryItem(
                    receiptNumber = it.receiptNumber,
                    purchasedDate = it.purchaseDate,
                    receiptCreatedDate = it.receiptCreatedDate,
                    totalAmount = it.totalAmount,
                    currency = it.currency,
                    storeId = it.storeId,
                    streetName = it.streetName,
                    city = it.city,
                    productList = it.items.map {
                        it.toProduct()
                    }
                )
            } ?: emptyList()
        )
        shoppingHistory
    }
}
