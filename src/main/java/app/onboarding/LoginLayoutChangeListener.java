/*
 * Forwards every layout change of the watched view to the login fragment, which updates logo
 * visibility from that view. The old and new bounds passed in are ignored.
 */
package app.onboarding;

import android.view.View;

import com.hm.dralavia.onboarding.LoginFragment;

/**
 * Callback for layout change of login fragment views.
 */
public final class LoginLayoutChangeListener implements View.OnLayoutChangeListener {
    public final LoginFragment fragment;

    public LoginLayoutChangeListener(LoginFragment f) {
        fragment = f;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.updateLogoVisibility(v);
    }
}
