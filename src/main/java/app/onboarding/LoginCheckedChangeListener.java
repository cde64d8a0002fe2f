/*
 * Reacts to a check change on the login form. It clears focus from the name and email inputs, then
 * hides the soft keyboard for the stored view.
 */
package app.onboarding;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.hm.dralavia.onboarding.LoginFragment;

/**
 * Callback for check change of login form with hiding keyboard.
 */
public final class LoginCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginFragment fragment;
    public final View view;

    public LoginCheckedChangeListener(LoginFragment f, View v) {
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
    }
}
