/*
 * Callable that launches DisableStudentDiscountAction in the view model's coroutine scope, so
 * invoke returns before that work finishes.
 */
package checkout

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PaymentLauncher(private val viewModel: CheckoutViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            DisableStudentDiscountAction(viewModel)()
        }
    }
}
