package checkout

import android.text.Editable
import android.text.TextWatcher
import app.countries.CountryNames

class CountryTextWatcher(private val fragment: HomeDeliveryFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
    /**
     * Runs on every edit with the field's full text. The field shows a country's name; the state
     * keeps its key into CountryNames (other text as it is). Null is forwarded as null.
     */
    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        val text = sequence?.toString()
        fragment.deliveryViewModel.setCountry(CountryNames.names().entries.find { it.value == text }?.key ?: text)
    }

    override fun afterTextChanged(editable: Editable?) {}
}
