package checkout

/**
 * navigateBack is set to true once the user is verified, continueAsGuest once the user chose to
 * check out as a guest. Nothing here resets them.
 */
data class CheckoutLoginState(
    val navigateBack: Boolean = false,
    val continueAsGuest: Boolean = false
)
