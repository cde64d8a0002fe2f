package app.discover.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util2.AppUtilsKt;

import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment;

import mi.n_2;

import yf.i_2;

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
        DiscoverSearchFragment xIssue = fragment;


        i_2.e(xIssue, "this$0");

        // Only the Done action is handled. Other actions return false so the default editor
        // handling applies.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // phrases of a single character are not searched
            if (xIssue.binding.searchInput.getText().toString().length() > 1) {
                DiscoverSearchViewModel viewModel = xIssue.getViewModel();
                String searchPhrase = n_2.l0(xIssue.binding.searchInput.getText().toString()).toString();
                si.h.y(t.c_2.h(viewModel), null, null, new SubmitSearchJob(searchPhrase, viewModel, null), 3, null);
                androidx.fragment.app.r_2 requireActivity = xIssue.requireActivity();
                i_2.d(requireActivity, "requireActivity()");
                AppUtilsKt.hideSoftKeyboard(requireActivity);
                xIssue.binding.searchInput.clearFocus();
            }

            // Done is consumed even when the phrase is too short. In that case nothing is searched
            // and the keyboard is not hidden here.
            return true;
        }
        return false;
    }
}
