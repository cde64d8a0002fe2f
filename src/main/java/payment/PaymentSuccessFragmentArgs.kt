/*
 * Navigation arguments for the payment success screen, holding the user's email. fromBundle sets
 * the bundle's class loader first. A missing "userEmail" key throws IllegalArgumentException, and
 * so does a null value under that key, so every instance it returns holds a non-null email.
 */
package payment

import android.os.Bundle
import androidx.navigation.NavArgs

data class PaymentSuccessFragmentArgs(
    @get:JvmName("userEmail")
    val userEmail: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentSuccessFragmentArgs {
            bundle.classLoader = PaymentSuccessFragmentArgs::class.java.classLoader
            val __userEmail : String?
            if (bundle.containsKey("userEmail")) {
                __userEmail = bundle.getString("userEmail")
                requireNotNull(__userEmail) { "Argument \"userEmail\" is marked as non-null but was passed a null value." }
            } else {
                throw IllegalArgumentException("Required argument \"userEmail\" is missing and does not have an android:defaultValue")
            }
            return PaymentSuccessFragmentArgs(userEmail = __userEmail)
        }
    }
}
