package app.discover.search

import android.text.Editable
import android.text.TextWatcher
import androidx.navigation.fragment.findNavController
import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment

class SearchTextWatcher(private val fragment: DiscoverSearchFragment) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        // no op
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        // no op
    }

    /**
     * Every keystroke lands here. Blank text resets the search and navigates up; other text updates
     * the phrase.
     */
    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when {
            // A null charSequence becomes the string "null" through toString, so it is not treated
            // as blank.
            charSequence.toString().isNullOrBlank() -> {
                fragment.viewModel.resetState()
                fragment.findNavController().navigateUp()
            }
            else -> fragment.viewModel.onSearchPhraseChanged(charSequence.toString())
        }
    }
}
