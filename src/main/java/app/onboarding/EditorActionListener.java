/*
 * Handles the soft keyboard's action key for two fragments, choosing by the type code. Type 0
 * treats the target as a LoginFragment and clears focus from its email input on Done. Any other
 * type treats it as a CheckoutFragment2 and, on Done, refreshes the payment spinner from the view
 * model's canProceed result.
 */
package app.onboarding;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import checkout.CheckoutFragment2;
import checkout.SelfCheckoutViewModel;

import com.hm.dralavia.onboarding.LoginFragment;

/**
 * A common editor action listener for the fragments.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final int type;

    public EditorActionListener(Fragment f, int ty) {
        target = f;
        type = ty;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (type) {
            case 0: {
                LoginFragment frag = (LoginFragment) target;
                /** On IME done, clear focus from the email input. */
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    frag.getBinding5().emailInput.clearFocus();
                }
                break;
            }
            // Any type other than 0 lands here, so the target must be a CheckoutFragment2 or the
            // cast throws ClassCastException.
            default: {
                CheckoutFragment2 frag = (CheckoutFragment2) target;
                /** Update payment spinner on keypad done editing. */
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    SelfCheckoutViewModel vm = frag.getCheckoutViewModel();
                    vm.setPaymentSpinner(vm.canProceed());
                }
                break;
            }
        }
        // Returning false leaves the action unconsumed, so the TextView still runs its default
        // Done handling, such as hiding the keyboard.
        return false;
    }
}
