/*
 * Reads the item-info sheet's product back from a navigation bundle. fromBundle first sets the
 * bundle's class loader to the one that loaded Product, so the parcelable can be rebuilt. It
 * throws IllegalArgumentException when the entry is absent.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dralavia.sdk.internal.repository.Product

/**
 * The item-info sheet's argument: the product it shows, under "product".
 */
data class ItemInfoArgs(val product: Product) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemInfoArgs {
            bundle.classLoader = Product::class.java.classLoader
            @Suppress("DEPRECATION")
            val product = bundle.getParcelable<Product>("product")
                ?: throw IllegalArgumentException("Required argument \"product\" is missing")
            return ItemInfoArgs(product)
        }
    }
}
