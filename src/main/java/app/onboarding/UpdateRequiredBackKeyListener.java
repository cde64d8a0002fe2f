/*
 * Intercepts the back key in the update-required dialog and finishes the hosting activity instead
 * of dismissing the dialog.
 */
package app.onboarding;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.hm.dralavia.onboarding.UpdateRequiredFragment;

/**
 * Callback for back press key event in update required dialog.
 */
public final class UpdateRequiredBackKeyListener implements DialogInterface.OnKeyListener {
    public final UpdateRequiredFragment fragment;

    public UpdateRequiredBackKeyListener(UpdateRequiredFragment f) {
        fragment = f;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Activity activity = fragment.getActivity();
            // getActivity returns null once the fragment is detached; finish is then skipped, but
            // the key is still consumed.
            if (activity != null) {
                activity.finish();
            }
            return true;
        }
        // Other keys return false, so the dialog handles them normally.
        return false;
    }
}
