/*
 * Runs one save of the profile form through a ProfileDetailsViewModel, with the loading flag
 * raised for the whole run. Turning student status on needs a successful verification request for
 * the email before any details are saved, while an unchanged status or turning it off saves
 * directly.
 */
package app.ui.profile

import repository2.Resource

class StudentStatusUpdateCoroutine internal constructor(
    private val viewModel: ProfileDetailsViewModel,
    private val isStudent: Boolean,
    private val email: String,
    private val name: String,
    private val isTransferable: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.state.value = viewModel.state.value.copy(isLoading = true)
        when {
            !viewModel.hasStudentStatusChanged(isStudent) -> {
                viewModel.updateUserDetails(name, isStudent, isTransferable)
            }

            !isStudent -> {
                viewModel.updateUserDetails(name, isStudent, isTransferable)
            }

            else -> {
                val result = viewModel.userRepository.requestStudentStatus(email)
                when (result) {
                    is Resource.Success -> {
                        val data = result.data
                        // An invalid verification result saves nothing and emits
                        // InvalidStudentStatusEffect, while a request error emits FailureEffect.
                        if (data.isValid()) {
                            viewModel.updateUserDetails(name, isStudent, isTransferable)
                        } else {
                            viewModel.sendEvent(InvalidStudentStatusEffect)
                        }
                    }

                    is Resource.Error -> {
                        viewModel.sendEvent(FailureEffect)
                    }
                }
            }
        }
        viewModel.state.value = viewModel.state.value.copy(isLoading = false)
    }
}
