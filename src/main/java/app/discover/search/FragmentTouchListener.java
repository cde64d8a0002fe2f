/*
 * Sends each touch to one of two static handlers chosen by type, casting the stored fragment to
 * the screen class that handler expects. A fragment that does not match its type throws
 * ClassCastException on the first touch. The search handler edits the search view model's state
 * flow, and the details handler resets the discount view model.
 */
package app.discover.search;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.productdetails.DiscountAnimationState;
import app.util2.AppUtilsKt;

import com.dralavia.sdk.internal.ui.discover.search.DiscoverSearchFragment;
import com.dralavia.sdk.internal.ui.product.ScannedProductDetailsFragment;

import java.util.Objects;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Touch handler for the discover search field (type 0) and the scanned
 * product details screen (any other type).
 */
public final class FragmentTouchListener implements View.OnTouchListener {

    /**
     * Stored as Object and cast on every touch, so the caller must pair type 0 with a
     * DiscoverSearchFragment and any other type with a ScannedProductDetailsFragment.
     */
    public final Object fragment;

    public final int type;

    public FragmentTouchListener(
            Fragment fragment, int type
    ) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override

    public final boolean onTouch(
            View view, MotionEvent motionEvent
    ) {
        switch (type) {

            case 0: return onTouch_$0(
                    view, motionEvent, (DiscoverSearchFragment) fragment);

            default: return onTouch_$1(
                    view, motionEvent, (ScannedProductDetailsFragment) fragment);
        }
    }

    private static boolean onTouch_$0(
            View view, MotionEvent event,
            DiscoverSearchFragment fragment) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.performClick();
            androidx.fragment.app.FragmentActivity ac = fragment.requireActivity();
            AppUtilsKt.showSoftKeyboard(ac);
            DiscoverSearchViewModel viewModel = fragment
                    .getViewModel();
            DiscoverSearchState state = viewModel
                    .state
                    .getValue();
            if (state.getSearchState() ==
                    SearchMode.DISPLAY_SEARCH_RESULT) {
                // leave the result list and go back to editing the search
                MutableStateFlow<DiscoverSearchState> mutableState = viewModel._state;
                DiscoverSearchState s = mutableState.getValue();
                mutableState.setValue(new DiscoverSearchState(s.isLoading(), s.isLoadingMore(),
                        SearchMode.SEARCH, s.getSearchSuggestions(), s.getLatestSearchSuggestions(),
                        s.getSearchPhraseState(), s.getLatestSearchPhrase(), s.getProducts(),
                        s.getWishlist(), s.getError()));
                // The phrase is read after the mode change and trimmed before it is sent again,
                // e.g. "  shoes " becomes "shoes".
                String searchPhrase = StringsKt
                        .trim((CharSequence) viewModel.state.getValue().getLatestSearchPhrase())
                        .toString();
                viewModel.onSearchPhraseChanged(searchPhrase);
            }
        }
        // Returning false leaves the event unconsumed, so the view still runs its own touch
        // handling after this listener.
        return false;
    }

    private static boolean onTouch_$1(
            View view, MotionEvent event,
            ScannedProductDetailsFragment fragment) {

        // Acts only when the finger lifts. The animation is reset and performClick is called
        // once per gesture.
        // Throws NullPointerException if the animation state holds no value yet.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Objects.requireNonNull(fragment.getDiscountViewModel().getState().getValue());
            fragment.getDiscountViewModel().onDiscountAnimationEnd();

            view.performClick();
        }

        // Every event is consumed, including ACTION_DOWN and ACTION_MOVE, so the view's own touch
        // handling never runs and the explicit performClick is what delivers the click.
        return true;
    }
}
