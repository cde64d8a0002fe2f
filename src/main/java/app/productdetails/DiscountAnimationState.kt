/*
 * Immutable snapshot of the discount animation overlay and tap-area visibility.
 */
package app.productdetails

data class DiscountAnimationState(
    val showDiscountAnimation: Boolean = false,
    val discountAnimation: DiscountAnimation? = null,
    val showClickArea: Boolean = false
)
