/*
 * Submits a search when the keyboard's Done action fires: if the trimmed field text has more than
 * one character, it goes to a SubmitSearchJob launched in the view model's scope, and then the
 * keyboard is hidden and the field loses focus.
 */
package app.discover.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util2.AppUtilsKt;

import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment;

import androidx.lifecycle.ViewModelKt;

import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final DiscoverSearchFragment fragment;

    public SearchEditorActionListener(
            DiscoverSearchFragment fragment
    ) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(
            TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String searchPhrase = StringsKt.trim(fragment.binding.searchInput.getText().toString()).toString();
            // phrases of a single character are not searched
            if (searchPhrase.length() > 1) {
                DiscoverSearchViewModel viewModel = fragment.getViewModel();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitSearchJob(searchPhrase, viewModel));
                AppUtilsKt.hideSoftKeyboard(fragment.requireActivity());
                fragment.binding.searchInput.clearFocus();
            }

            // Done is reported as handled even for a phrase too short to search, while any other
            // action returns false and is left to the default handling.
            return true;
        }
        return false;
    }
}
