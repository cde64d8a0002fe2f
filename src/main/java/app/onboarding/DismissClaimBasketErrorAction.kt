/*
 * Dismissing the claim-basket error moves the view model on to the next fragment.
 */
package app.onboarding

internal class DismissClaimBasketErrorAction(
    private val viewModel: StartViewModel
) {
    suspend operator fun invoke() {
        viewModel.navigateToNextFragment()
    }
}
