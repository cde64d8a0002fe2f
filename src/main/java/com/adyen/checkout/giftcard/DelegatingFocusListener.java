/*
 * One focus listener class serving three screens: kind decides whether a focus change goes to
 * GiftCardView.d, SepaView.c or LoginFragment.handleFocusChange, and target is cast to the
 * matching type, so the two constructor arguments must agree.
 */
package com.adyen.checkout.giftcard;

import android.view.View;

import com.adyen.checkout.sepa.SepaView;
import com.hm.dralavia.onboarding.LoginFragment;

public final class DelegatingFocusListener implements View.OnFocusChangeListener {
    // Selects which view's handler the focus change is forwarded to.
    public final int kind;
    public final Object target;

    public DelegatingFocusListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Any kind other than 0 or 1 goes to the login handler; a target of the wrong type fails
        // here with ClassCastException.
        switch (this.kind) {
            case 0: {
                GiftCardView.d((GiftCardView) this.target, view, hasFocus);
                return;
            }
            case 1: {
                SepaView.c((SepaView) this.target, view, hasFocus);
                return;
            }
            default: {
                LoginFragment.handleFocusChange((LoginFragment) this.target, view, hasFocus);
                return;
            }
        }
    }
}
