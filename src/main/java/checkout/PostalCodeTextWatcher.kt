/*
 * Copies each edit of the postal code field into the delivery view model; a null text is passed on
 * as null.
 */
package checkout

import android.text.Editable
import android.text.TextWatcher

class PostalCodeTextWatcher(private val fragment: HomeDeliveryFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // The text passed in is the field's whole current text, so each keystroke stores the full
        // postal code.
        fragment.deliveryViewModel.setPostalCode(sequence?.toString())
    }

    override fun afterTextChanged(editable: Editable?) {}
}
