package checkout

import fl.a_2
import repository2.Resource

class DisableStudentDiscountAction(private val viewModel: CheckoutViewModel) {

    suspend operator fun invoke() {
        val userRepository = viewModel.userRepository
        val response = userRepository.updateUser(studentDiscount = false)
        when (response) {
            is Resource.Success -> {
                val basketRepository = viewModel.basketRepository
                // Refresh only after the update succeeds, so the basket reloads against the user's
                // new discount setting.
                basketRepository.refresh()
            }
            is Resource.Error -> {
                a_2.a.e(response.error.throwable, "Failed to turn off student discount")
                viewModel.sendEvent(LoadingState)
            }
        }
    }
}
