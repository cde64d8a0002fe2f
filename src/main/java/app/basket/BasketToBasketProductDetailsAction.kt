/*
 * A navigation direction from the basket to product details that carries
 * ScannedProductDetailNavArgs. Each read of arguments builds a new Bundle holding navArgs, stored
 * as Parcelable or Serializable. equals, hashCode and toString depend only on navArgs, so two
 * actions with equal args compare equal.
 */
package app.basket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.weekday.R
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailNavArgs
import java.io.Serializable

internal class BasketToBasketProductDetailsAction(
  val navArgs: ScannedProductDetailNavArgs,
) : NavDirections {
  override val actionId: Int = R.id.basketToBasketProductDetails

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is on the declared class, so it gives the same result for every instance.
      // Parcelable wins when both apply, and if neither applies, reading arguments throws.
      if (Parcelable::class.java.isAssignableFrom(ScannedProductDetailNavArgs::class.java)) {
        result.putParcelable("navArgs", this.navArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ScannedProductDetailNavArgs::class.java)) {
        result.putSerializable("navArgs", this.navArgs as Serializable)
      } else {
        throw UnsupportedOperationException(ScannedProductDetailNavArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other.javaClass != javaClass) return false
    other as BasketToBasketProductDetailsAction
    if (navArgs != other.navArgs) return false
    return true
  }

  override fun hashCode(): Int = navArgs.hashCode()

  override fun toString(): String = "BasketToBasketProductDetails(navArgs=${navArgs})"
}
