/*
 * A navigation direction from the basket to the extra item info screen that carries one
 * BasketItem. Each read of arguments builds a fresh Bundle with the item under the key basketItem.
 * The item is stored as Parcelable if BasketItem implements it, otherwise as Serializable,
 * otherwise an UnsupportedOperationException is thrown.
 */
package app.basket

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.hm.weekday.R
import com.dralavia.sdk.internal.repository.BasketItem
import java.io.Serializable

class BasketToMoreItemInfoAction(
  val basketItem: BasketItem,
) : NavDirections {
  override val actionId: Int = R.id.basketToMoreItemInfo

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(BasketItem::class.java)) {
        result.putParcelable("basketItem", this.basketItem as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BasketItem::class.java)) {
        result.putSerializable("basketItem", this.basketItem as Serializable)
      } else {
        throw UnsupportedOperationException(BasketItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * Equality and the hash use basketItem alone, so actions for equal items are interchangeable.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other.javaClass != javaClass) return false
    other as BasketToMoreItemInfoAction
    if (basketItem != other.basketItem) return false
    return true
  }

  override fun hashCode(): Int = basketItem.hashCode()

  override fun toString(): String = "BasketToMoreItemInfo(basketItem=${basketItem})"
}
