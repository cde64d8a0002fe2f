/*
 * Accepts the terms through the view model's user repository, then emits navigateBack only if the
 * returned user carries an acceptance date.
 */
package app.privacy

import repository2.Resource

class TermsAcceptedContinuation(private val viewModel: UserPrivacyViewModel) {
    suspend fun run() {
        val result = viewModel.lazyRepository.value.updateUser(termsAccepted = true)
        if (result is Resource.Success && result.data.termsAcceptedDate != null) {
            viewModel._privacyState.emit(
                viewModel._privacyState.value.copy(
                    navigateBack = true
                )
            )
        }
    }
}
