/*
 * Carries one refunds flag into the purchase history screen as navigation arguments, read from a
 * bundle under the key getRefunds; equality and hashing use only that flag.
 */
package app.purchasehistory

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * 存储界面间传递的参数
 *
 */
class PurchaseHistoryFragmentArgs(val refunds: Boolean) : NavArgs {

    constructor() : this(false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PurchaseHistoryFragmentArgs) return false

        if (refunds != other.refunds) return false

        return true
    }

    override fun hashCode(): Int {
        return if (refunds) 1 else 0
    }

    override fun toString(): String {
        return "PurchaseHistoryFragmentArgs(getRefunds=$refunds)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseHistoryFragmentArgs {
            bundle.classLoader = PurchaseHistoryFragmentArgs::class.java.classLoader
            // A missing key yields false, the same default as the no-argument constructor.
            val refunds = if (bundle.containsKey("getRefunds")) {
                bundle.getBoolean("getRefunds")
            } else {
                false
            }
            return PurchaseHistoryFragmentArgs(refunds)
        }
    }
}
