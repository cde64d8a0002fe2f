/*
 * Clears focus from the name and email inputs and hides the keyboard on each check change. Then it
 * asks the fragment to recompute whether submit is enabled.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.hm.dralavia.onboarding.LoginFragment;

/**
 * Callback for check change with hiding keypad and updating submit button.
 */
public final class LoginCheckedChangeUpdateListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginFragment fragment;
    public final View view;

    public LoginCheckedChangeUpdateListener(LoginFragment f, View v) {
        fragment = f;
        view = v;
    }

    @Override
    public final void onCheckedChanged(CompoundButton cb, boolean checked) {
        fragment.getBinding().nameInput.clearFocus();
        fragment.getBinding().emailInput.clearFocus();
        /** Request hide keypad. */
        Context ctx = fragment.requireContext();
        fragment.hideKeyboard(ctx, view);
        // Called on every change, checked or unchecked, since the checked flag is never read here.
        fragment.updateSubmitEnabled();
    }
}
