/*
 * Rebuilds the dialog's argument from a navigation Bundle. The basket item is read under the key
 * "basketItem". It must be present and non-null; otherwise an IllegalArgumentException is thrown.
 */
package normevio

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.BasketItem
import java.io.Serializable

data class BasketItemInfoDialogArgs (
    val basketItem: BasketItem
        ) : NavArgs {

        companion object {
            @Suppress("DEPRECATION")
            @JvmStatic
            fun fromBundle(bundle: Bundle): BasketItemInfoDialogArgs {
                // Setting the class loader lets the bundle unmarshal the BasketItem class when the
                // value is read.
                bundle.setClassLoader(BasketItemInfoDialogArgs::class.java.classLoader)
                val __basketItem : BasketItem?
                if (bundle.containsKey("basketItem")) {
                    // The check is on BasketItem's class, not on the value, so every call either
                    // passes it or throws UnsupportedOperationException.
                    if (Parcelable::class.java.isAssignableFrom(BasketItem::class.java) ||
                        Serializable::class.java.isAssignableFrom(BasketItem::class.java)
                    ) {
                        __basketItem = bundle.get("basketItem") as BasketItem?
                    } else {
                        throw UnsupportedOperationException(BasketItem::class.java.name +
                                " must implement Parcelable or Serializable or must be an" +
                                " Enum.")
                    }
                    // A key stored with a null value is rejected here, just as a missing key is
                    // rejected below.
                    if (__basketItem == null) {
                        throw IllegalArgumentException("Argument \"basketItem\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"basketItem\" is missing and" +
                            " does not have an android:defaultValue")
                }
                return BasketItemInfoDialogArgs(__basketItem)
            }
        }
}
