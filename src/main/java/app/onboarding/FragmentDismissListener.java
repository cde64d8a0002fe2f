package app.onboarding;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import checkout.HomeDeliveryFragment;

import com.hm.dralavia.onboarding.StartFragment;

import coroutines.CoroutineLauncher;
import viewmodel.ViewModelScopes;

/**
 * A shared dismiss listener for dialogs in a fragment.
 *
 * The type is used to pick the action that is run on dismissal.
 */
public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int type;

    public FragmentDismissListener(Fragment f, int ty) {
        target = f;
        type = ty;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Type 0 needs a StartFragment target; any other type casts to HomeDeliveryFragment and
        // throws ClassCastException on a mismatch.
        switch (type) {
            case 0: {
                StartFragment sf = (StartFragment) target;
                StartViewModel viewModel = sf.getViewModel();
                // The state is set synchronously, before the coroutine is launched.
                viewModel.mutableState.setValue(new StartState(true, null));
                // 3: default context and start mode
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null,
                        new DismissLoginErrorAction(viewModel, null), 3, null);
                break;
            }
            default: {
                HomeDeliveryFragment hdf = (HomeDeliveryFragment) target;
                // Runs on every dismissal, whether from a button, a cancel or back.
                hdf.getDeliveryViewModel().setDialogShown(false);
                break;
            }
        }
    }
}
