package app.onboarding;

import android.content.DialogInterface;

import com.hm.dralavia.onboarding.StartFragment;

import coroutines.CoroutineLauncher;
import functions.Action;
import viewmodel.ViewModelScopes;

/**
 * A shared dismiss listener for passing an action as an argument.
 *
 * The type is used to pick the action that is called on dismissal.
 */
public final class ActionDismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int type;

    public ActionDismissListener(Object t, int ty) {
        target = t;
        type = ty;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Type 0 needs a StartFragment target; any other type needs an Action, else
        // ClassCastException.
        switch (type) {
            case 0: {
                StartFragment sf = (StartFragment) target;
                StartViewModel viewModel = sf.getViewModel();
                // The state is set synchronously, before the coroutine is launched.
                viewModel.mutableState.setValue(new StartState(true, null));
                // 3: default context and start mode
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null,
                        new DismissClaimBasketErrorAction(viewModel, null), 3, null);
                break;
            }
            default: {
                Action action = (Action) target;
                // Runs on every dismissal, including cancel, not just on a button press.
                action.invoke();
                break;
            }
        }
    }
}
