/*
 * Routes a dialog button click by the type code given at construction, casting the target to the
 * type each case expects. Type 0 sets a new start state and begins login. Type 1 runs a stored
 * Action. Type 2 and every other value log a shop start event and open the app settings screen,
 * using a checkout location fragment or a store picker fragment.
 */
package app.onboarding;

import android.content.DialogInterface;

import app.analytics.ShopAction;
import app.analytics2.Analytics;
import app.checkout.CheckoutLocationFragment;
import app.helpers.AppUtilsKt;

import com.hm.dralavia.onboarding.StartFragment;
import com.dralavia.sdk.internal.ui.store.StorePickerFragment;

import functions.Action;

/**
 * A single listener class for dialog button clicks.
 *
 * The type argument tells which action runs on click.
 */
public final class MultiActionClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public MultiActionClickListener(Object t, int ty) {
        target = t;
        type = ty;
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (type) {
            case 0: {
                StartFragment sf = (StartFragment) target;
                StartViewModel viewModel = sf.getViewModel();
                viewModel.mutableState.setValue(new StartState(true, null));
                viewModel.startLoginOperation();
                break;
            }
            case 1: {
                Action cont = (Action) target;
                cont.invoke();
                break;
            }
            case 2: {
                CheckoutLocationFragment clf = (CheckoutLocationFragment) target;
                Analytics.instance.logEvent(ShopAction.Start.INSTANCE, null);
                AppUtilsKt.tryStartActivity(clf.requireContext(),
                        AppUtilsKt.createAppSettingsIntent(clf.requireContext()));
                break;
            }
            // Every type other than 0, 1 and 2 falls here, so the target must be a
            // StorePickerFragment or the cast throws ClassCastException.
            default: {
                StorePickerFragment spf = (StorePickerFragment) target;
                Analytics.instance.logEvent(ShopAction.Start.INSTANCE, null);
                AppUtilsKt.tryStartActivity(spf.requireContext(),
                        AppUtilsKt.createAppSettingsIntent(spf.requireContext()));
                break;
            }
        }
    }
}
