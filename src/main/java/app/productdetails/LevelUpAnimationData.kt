/*
 * Pairs a basket progress-bar change with the basket item behind it, which may be absent.
 */
package app.productdetails

import com.dralavia.sdk.internal.repository.BasketItem
import com.dralavia.sdk.internal.ui.basket.BasketProgressBarChange

data class LevelUpAnimationData(
    val basketProgressBarChange: BasketProgressBarChange,
    val basketItem: BasketItem?
)
