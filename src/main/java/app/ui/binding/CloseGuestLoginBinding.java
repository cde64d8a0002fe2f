/*
 * Binds a constraint-layout screen that holds a close button, a guest checkout button and a login
 * button, each found by ID below the root. bind checks the IDs in a fixed order and stops at the
 * first one that is missing. The close button is wrapped in its own CloseButtonBinding rather than
 * kept as a bare view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.hm.weekday.R;

import androidx.viewbinding.ViewBindings;

/** Binding for the layout with close, guest checkout and login buttons. */
public final class CloseGuestLoginBinding implements ViewBinding {
    public final CloseButtonBinding closeButton;
    public final MaterialButton guestCheckoutButton;
    public final MaterialButton loginButton;
    public final ConstraintLayout root;

    public CloseGuestLoginBinding(
            ConstraintLayout root, CloseButtonBinding closeButton,
            MaterialButton guestCheckoutButton, MaterialButton loginButton) {
        this.root = root;
        this.closeButton = closeButton;
        this.guestCheckoutButton = guestCheckoutButton;
        this.loginButton = loginButton;
    }

    @NonNull @Override public View getRoot() { return root; }

    @NonNull
    public static CloseGuestLoginBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the missing
        // view's ID; for example, if the guest button is found but the login button is not, the
        // message names the login button's resource.
        int id = R.id.closeButton;
        View closeButtonRaw = ViewBindings.findChildViewById(rootView, id);
        if (closeButtonRaw != null) {
            CloseButtonBinding closeButton = new CloseButtonBinding((ImageButton) closeButtonRaw);
            id = R.id.guestCheckoutButton;
            MaterialButton guestCheckoutButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (guestCheckoutButton != null) {
                id = R.id.loginButton;
                MaterialButton loginButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (loginButton != null) {
                    // The root cast runs only after all three children are found, so a root that
                    // is not a ConstraintLayout fails with ClassCastException rather than the
                    // missing-view message.
                    return new CloseGuestLoginBinding((ConstraintLayout) rootView, closeButton, guestCheckoutButton, loginButton);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
