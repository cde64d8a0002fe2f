/*
 * Copies each edit of the field into the email of both the delivery view model and the cart view
 * model, so the two always get the same value.
 */
package checkout

import android.text.Editable
import android.text.TextWatcher

class FilterTextWatcher(private val fragment: HomeDeliveryFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // Null text stays null in both calls.
        fragment.deliveryViewModel.setEmail(sequence?.toString())
        fragment.cartViewModel.setEmail(sequence?.toString())

    }

    override fun afterTextChanged(editable: Editable?) {}
}
