/*
 * A BasketEvent that carries one BasketItem; equality compares that item.
 */
package app.basket

import com.dralavia.sdk.internal.repository.BasketItem

data class More(val item: BasketItem) : BasketEvent()
