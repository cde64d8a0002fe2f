package app.onboarding;

import android.content.DialogInterface;

import app.explore.EventDispatcher;
import app.explore.Session;

/**
 * A shared listener for dialog buttons.
 *
 * {@link #dismissOption} dismisses the dialog and {@link #logoutOption}
 * notifies the session's event dispatcher; the others do nothing.
 */
public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {
    /** Shared instance that does nothing on click. */
    public static final ProfileDialogClickListener loginOption =
            new ProfileDialogClickListener(0);

    /** Shared instance that does nothing on click. */
    public static final ProfileDialogClickListener profileOption =
            new ProfileDialogClickListener(1);

    /** Shared instance to dismiss the dialog. */
    public static final ProfileDialogClickListener dismissOption =
            new ProfileDialogClickListener(2);

    /** Shared instance that notifies the session's event dispatcher. */
    public static final ProfileDialogClickListener logoutOption =
            new ProfileDialogClickListener(3);

    /** Shared instance that does nothing on click. */
    public static final ProfileDialogClickListener scannerOption =
            new ProfileDialogClickListener(4);


    /**
     * The kind is fixed at construction and is the only state, so the shared instances can serve
     * any dialog.
     */
    public final int kind;

    public ProfileDialogClickListener(int k) {
        kind = k;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Only kinds 2 and 3 act; kinds 0, 1, 4 and any unknown value do nothing.
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                // This listener does not dismiss the dialog for logout; it only notifies the
                // session dispatcher.
                Session.INSTANCE.getEventDispatcher().dispatch(EventDispatcher.Event.ScanEvent.INSTANCE);
                break;
            case 4:
                break;
        }
    }
}
