/*
 * Navigation action from purchase history to a receipt screen. It passes the date, store id,
 * receipt number and refund flag as bundle arguments, and equality and hashing cover all four.
 */
package app.purchasehistory

import android.os.Bundle
import androidx.navigation.NavDirections
import com.hm.weekday.R

class PurchaseHistoryToReceipt(
    internal val date: String,
    internal val storeId: String,
    internal val receiptNumber: String,
    internal val isRefund: Boolean,
) : NavDirections {
    override val actionId = R.id.purchaseHistoryToReceipt

    override val arguments: Bundle
        get() {
            // A new bundle is built on each read, with keys named after the fields.
            return Bundle().apply {
                putBoolean("isRefund", isRefund)
                putString("date", date)
                putString("storeId", storeId)
                putString("receiptNumber", receiptNumber)
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseHistoryToReceipt) return false

        if (date != other.date) return false
        if (storeId != other.storeId) return false
        if (receiptNumber != other.receiptNumber) return false
        if (isRefund != other.isRefund) return false

        return true
    }

    /**
     * Uses a 31-multiplier hash. With field hashes a, b and c and isRefund true, the result is
     * ((a*31+b)*31+c)*31+1, and Int overflow wraps around.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result
        result += storeId.hashCode()
        result = 31 * result
        result += receiptNumber.hashCode()
        result = 31 * result
        result += if (isRefund) 1 else 0
        return result
    }

    override fun toString(): String {
        return "PurchaseHistoryToReceipt(date=$date, storeId=$storeId, receiptNumber=$receiptNumber, isRefund=$isRefund)"
    }
}
