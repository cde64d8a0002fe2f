/*
 * A BasketEvent that carries a Product and an animation flag; equality compares both.
 */
package app.basket

import com.dralavia.sdk.internal.repository.Product

data class ProductDetails(val product: Product, val showDiscountAnimation: Boolean) : BasketEvent()
