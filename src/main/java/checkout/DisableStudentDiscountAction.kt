/*
 * Clears the user's student flag through the user repository. On success the basket is refreshed;
 * on error the failure is logged and ErrorState is sent.
 */
package checkout

import timber.log.Timber
import repository2.Resource

class DisableStudentDiscountAction(private val viewModel: CheckoutViewModel) {

    suspend operator fun invoke() {
        val userRepository = viewModel.userRepository
        val response = userRepository.updateUser(isStudent = false)
        when (response) {
            is Resource.Success -> {
                val basketRepository = viewModel.basketRepository
                // Refreshing picks up the prices without the discount.
                basketRepository.refresh()
            }
            is Resource.Error -> {
                Timber.e(response.error.exception, "Failed to turn off student discount")
                // The exception is only logged. The UI learns of the failure only through
                // ErrorState.
                viewModel.sendEvent(ErrorState)
            }
            // No user details loaded: there is no user to update.
            null -> Unit
        }
    }
}
