package checkout

/**
 * Set to true once the user is verified. Nothing here resets it.
 */
data class CheckoutLoginState(
    val navigateBack: Boolean = false
)
