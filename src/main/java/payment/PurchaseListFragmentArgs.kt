/*
 * Carries one required non-null String navigation argument and rebuilds it from a Bundle, throwing
 * IllegalArgumentException when the key is absent or holds null.
 */
package payment

import android.os.Bundle
import androidx.navigation.NavArgs

data class PurchaseListFragmentArgs(
    val dateOfPurchase: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PurchaseListFragmentArgs {
            bundle.classLoader = PurchaseListFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("dateOfPurchase")) {
                throw IllegalArgumentException("Required argument \"dateOfPurchase\" is missing and does not have an android:defaultValue")
            }
            
            // A key stored with a null value passes containsKey, so null has to be rejected
            // separately here.
            val dateOfPurchase = bundle.getString("dateOfPurchase")
                ?: throw IllegalArgumentException("Argument \"dateOfPurchase\" is marked as non-null but was passed a null value.")
                
            return PurchaseListFragmentArgs(dateOfPurchase)
        }
    }
}
