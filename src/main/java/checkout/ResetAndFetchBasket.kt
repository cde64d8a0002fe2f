/*
 * Suspending action that only resets the basket through the checkout view model's repository.
 */
package checkout

class ResetAndFetchBasket(
    private val viewModel: CheckoutViewModel,
) {
    suspend operator fun invoke() {
        viewModel.basketRepository.resetBasket()
    }
}
