/*
 * Sets an amount on one builder and then builds a Configuration from another, failing if the build
 * yields null.
 */
package dropin;

import com.adyen.checkout.components.base.AmountConfigurationBuilder;
import com.adyen.checkout.components.base.BaseConfigurationBuilder;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.payments.Amount;

import java.util.Objects;

public final class ConfigurationFactory {

	public static Configuration buildWithAmount(
			final AmountConfigurationBuilder amountConfigurationBuilder,
			final Amount amount,
			final BaseConfigurationBuilder configurationBuilder,
			final String errorMessage) {

		// Set before build runs, so when both builder arguments are the same object the amount is
		// already in place when it builds.
		amountConfigurationBuilder.setAmount(amount);
		// A null build result throws NullPointerException carrying errorMessage instead of being
		// returned.
		return Objects.requireNonNull(configurationBuilder.build(), errorMessage);
	}
}
