/*
 * Each text change in the watched field is copied as the name into both the checkout view model
 * and the home-delivery view model, keeping the two in step.
 */
package checkout

import android.text.Editable
import android.text.TextWatcher

class BasketQueryWatcher(private val owner: CheckoutFragment2): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text is passed on as null. The cast on the next line throws if the owner's basket
        // view model is not a HomeDeliveryViewModel.
        owner.getCheckoutViewModel().setName(s?.toString())
        (owner.basketViewModel.value as HomeDeliveryViewModel).setName(s?.toString())
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
