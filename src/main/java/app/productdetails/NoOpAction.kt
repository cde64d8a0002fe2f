package app.productdetails

/**
 * Shared callback that does nothing, used as the default end action of DiscountAnimation.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no action
    }
}
