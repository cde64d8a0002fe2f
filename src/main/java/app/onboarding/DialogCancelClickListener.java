package app.onboarding;

import android.content.DialogInterface;

/**
 * A shared click handler for cancel buttons on dialogs.
 */
public final class DialogCancelClickListener implements DialogInterface.OnClickListener {
    /** Shared instance for cancel button clicks. */
    public static final DialogCancelClickListener cancelOption =
            new DialogCancelClickListener(0);

    /** Shared instance for ignore button clicks. */
    public static final DialogCancelClickListener noopOption =
            new DialogCancelClickListener(1);

    public final int kind;

    public DialogCancelClickListener(int k) {
        kind = k;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // cancel() also runs the dialog's cancel listener, which dismiss() alone would skip. Kind
        // 1 and any unknown kind do nothing.
        switch (kind) {
            case 0:
                dialog.cancel();
                break;
            case 1:
                break;
        }
    }
}
