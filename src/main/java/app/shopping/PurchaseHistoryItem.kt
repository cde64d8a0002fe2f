/*
 * Describes one receipt and derives US-formatted date and address strings at construction; being
 * body properties, they stay out of equals and copy.
 */
package app.shopping

import formatting.DateFormats
import com.dralavia.sdk.internal.repository.Product
import java.math.BigDecimal
import java.text.DateFormat
import java.util.Locale

data class PurchaseHistoryItem(
    val receiptNumber: String,
    val purchaseDate: String,
    val receiptCreatedDate: String,
    val totalAmount: BigDecimal,
    val currency: String,
    val storeId: String,
    val streetName: String,
    val city: String,
    val items: List<Product>,
) {
    /**
     * Null when the parser returns null; unlike shortDate, it has no fallback.
     */
    val longDate = DateFormats.dateParser().parse(purchaseDate)?.let {
        DateFormat.getDateInstance(DateFormat.LONG, Locale.US).format(it)
    }

    // Falls back to the leading date part of the raw string
    val shortDate = DateFormats.dateParser().parse(purchaseDate)?.let {
        DateFormat.getDateInstance(DateFormat.SHORT, Locale.US).format(it)
    } ?: purchaseDate.take(10)
    /**
     * For example "Main St" and "Springfield" give "Main St, Springfield".
     */
    val address = "$streetName, $city"
}
