/*
 * On the dialog's login button, reads the email text and puts the fragment into loading state.
 * Then it starts the sign-in link request with that email and dismisses the dialog.
 */
package app.onboarding;

import android.content.DialogInterface;

import com.hm.dralavia.onboarding.LoginFragment;


/**
 * Handle a click on the action button for logging in.
 */
public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;

    public LoginDialogClickListener(LoginFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        String email = fragment.getEmailText();
        fragment.setLoading(true);
        SignInLinkRequestKt.launchSignInLinkRequest(fragment, email);
        dialog.dismiss();
    }
}
