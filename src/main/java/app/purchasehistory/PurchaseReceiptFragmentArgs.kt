/*
 * Holds the four navigation arguments that identify one receipt and rebuilds them from a Bundle.
 * fromBundle reads each key in turn. It defaults isRefund to false when that key is absent. It
 * throws IllegalArgumentException when any of the three string keys is missing or null.
 */
package app.purchasehistory

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseReceiptFragmentArgs(
	val date: String,
	val storeId: String,
	val receiptNumber: String,
	val isRefund: Boolean
) : NavArgs {

	@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): PurchaseReceiptFragmentArgs {
			val __isRefund : Boolean
			if (bundle.containsKey("isRefund")) {
				__isRefund = bundle.getBoolean("isRefund")
			}
			else {
				__isRefund = false
			}
			// This is declared nullable because getString can return null; the check below narrows
			// it to non-null for the constructor.
			val __date : String?
			if (bundle.containsKey("date")) {
				__date = bundle.getString("date")
				// A key holding a value that is not a string also reads back as null, so it fails
				// here as well.
				if (__date == null) {
					throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
			}
			val __storeId : String?
			if (bundle.containsKey("storeId")) {
				__storeId = bundle.getString("storeId")
				if (__storeId == null) {
					throw IllegalArgumentException("Argument \"storeId\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"storeId\" is missing and does not have an android:defaultValue")
			}
			val __receiptNumber : String?
			if (bundle.containsKey("receiptNumber")) {
				__receiptNumber = bundle.getString("receiptNumber")
				if (__receiptNumber == null) {
					throw IllegalArgumentException("Argument \"receiptNumber\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"receiptNumber\" is missing and does not have an android:defaultValue")
			}
			// Named arguments keep each value matched to its field, whatever order the keys were
			// read in.
			return PurchaseReceiptFragmentArgs(
				date = __date,
				storeId = __storeId,
				receiptNumber = __receiptNumber,
				isRefund = __isRefund
			)
		}
	}
}
