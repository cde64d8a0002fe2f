/*
 * Asks the user repository for the student status of a code. A valid student activates the
 * discount; an invalid one or an Error ends loading and sends InvalidStudentDiscount or ShowError.
 */
package app.basket

import repository2.Resource
import repository2.Student

// Checks the student code and activates the discount when the status is valid.
internal suspend fun activateStudentDiscountCoroutine(viewModel: BasketViewModel, code: String){
    val result = viewModel.userRepository.requestStudentStatus(code)
    if (result is Resource.Success<Student>){
        if (result.data.isValid()) viewModel.activateStudentDiscount()
        else {
            viewModel.setState(viewModel.currentState.copy(isLoading = false))
            viewModel.sendEvent(InvalidStudentDiscount)
        }
    } else if (result is Resource.Error<Student>){
        viewModel.setState(viewModel.currentState.copy(isLoading = false))
        viewModel.sendEvent(ShowError)
    }
    // Reached after every non-throwing path, including results that are neither Success nor Error.
    viewModel.studentDiscountRequested = false
}
