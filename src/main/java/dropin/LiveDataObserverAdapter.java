/*
 * Routes each value observed from LiveData to a handler chosen by type. Types 0 to 3 pass target
 * and the value to a static method on the matching dropin class. Any other type treats target as a
 * store onboarding fragment and reads its view model, host activity flag and the repository's user
 * details to choose the next start state. target and value are cast without checks, so type must
 * match what target and the observed values really are.
 */
package dropin;

import androidx.lifecycle.Observer;

import com.dralavia.sdk.internal.repository.UserDetails;

import app.onboarding.NoStartError;
import app.onboarding.StartIdleState;
import app.onboarding.StartViewModelFactory;

import repository.UserRepository;

/** Observer for LiveData that forwards calls to onChanged() to another object. */
public final class LiveDataObserverAdapter implements Observer {

	// Selects which target handler receives the observed value.
	public final int type;
	public final Object target;

	public LiveDataObserverAdapter(final Object target, final int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onChanged(final Object value) {
		// Each case casts target and value to fixed types, so a mismatched pairing fails with
		// ClassCastException at the first cast.
		switch (type) {
			case 0:
				com.adyen.checkout.dropin.ActionHandler.a((com.adyen.checkout.dropin.ActionHandler) target,
					(com.adyen.checkout.components.ComponentError) value);
			break;
			case 1:
				com.adyen.checkout.dropin.ui.action.ActionComponentDialogFragment.t(
					(com.adyen.checkout.dropin.ui.action.ActionComponentDialogFragment) target,
					(com.adyen.checkout.components.ComponentError) value);
			break;
			case 2:
				com.adyen.checkout.dropin.ui.component.GooglePayComponentDialogFragment.s(
					(com.adyen.checkout.dropin.ui.component.GooglePayComponentDialogFragment) target,
					(com.adyen.checkout.components.ComponentError) value);
			break;
			case 3:
				com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment.w(
					(com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment) target,
					(com.adyen.checkout.dropin.ui.paymentmethods.StoredPaymentMethodModel) value);
			break;
			default:
				final com.hm.dralavia.onboarding.StoreOnboardingFragment fragment =
						(com.hm.dralavia.onboarding.StoreOnboardingFragment) target;
				// Unboxing in the if below means a null value throws NullPointerException, and
				// false leaves the view model's state untouched.
				final Boolean storeSelected = (Boolean) value;

				if (storeSelected) {
					final StartViewModelFactory viewModel = (StartViewModelFactory) fragment.viewModel.getValue();
					final boolean hasCapturableBarcode = (Boolean) fragment.hostActivity.getValue();
					final UserDetails userDetails =
							((UserRepository) viewModel.userRepository.getValue()).userDetails.getValue();
					// Missing user details count as not verified.
					final var isVerified = userDetails != null && userDetails.isVerified();

					// Gives the error state only when the user is neither verified nor able to
					// capture a barcode. Null details with hasCapturableBarcode true still go
					// idle, while null details with false give NoStartError.
					if (!isVerified && !hasCapturableBarcode) {
						viewModel.updateState(NoStartError.instance);
					} else {
						viewModel.updateState(StartIdleState.INSTANCE);
					}
				}
			break;
		}
	}
}
