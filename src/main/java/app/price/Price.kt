/*
 * Money amount paired with a currency string; ordering is defined only within one currency.
 */
package app.price

import android.os.Parcelable
import app.helpers.formatCurrency
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

@Parcelize
data class Price(
    val amount: BigDecimal,
    val currency: String
) : Comparable<Price>, Parcelable {

    fun format(): String {
        return formatCurrency(amount, currency)
    }

    override fun compareTo(other: Price): Int {
        if (currency != other.currency) throw IllegalArgumentException("Comparing prices in different currencies not supported")
        // BigDecimal compareTo ignores scale, so 1.0 and 1.00 compare as 0 even though data-class
        // equals tells them apart.
        return amount.compareTo(other.amount)
    }
}
