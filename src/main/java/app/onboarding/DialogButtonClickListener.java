package app.onboarding;

import android.content.DialogInterface;

/**
 * A shared handler for dialog button clicks.
 *
 * Only {@link #dismissOption} dismisses the dialog; the others do nothing.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    /** Shared instance that does nothing on click. */
    public static final DialogButtonClickListener loginOption =
            new DialogButtonClickListener(0);

    /** Shared instance that does nothing on click. */
    public static final DialogButtonClickListener accountOption =
            new DialogButtonClickListener(1);

    /** Shared instance to dismiss the dialog. */
    public static final DialogButtonClickListener dismissOption =
            new DialogButtonClickListener(2);

    /** Shared instance that does nothing on click. */
    public static final DialogButtonClickListener logoutOption =
            new DialogButtonClickListener(3);


    /**
     * The kind is fixed at construction and is the only state, so the shared instances can serve
     * any dialog.
     */
    public final int kind;

    public DialogButtonClickListener(int k) {
        kind = k;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Only kind 2 acts; kinds 0, 1, 3 and any unknown value do nothing.
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                // dismiss() does not run the dialog's cancel listener.
                dialog.dismiss();
                break;
            case 3:
                break;
        }
    }
}
