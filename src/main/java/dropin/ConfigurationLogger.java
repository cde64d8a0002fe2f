/*
 * Writes a debug log line describing a configuration and an amount, then returns a builder made
 * from a second configuration.
 */
package dropin;

import com.adyen.checkout.components.base.BaseConfigurationBuilder;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.payments.Amount;
import com.adyen.checkout.core.log.Logger;
import com.adyen.checkout.dropin.ComponentParsingProviderKt;

public final class ConfigurationLogger {

	public static BaseConfigurationBuilder logAndCreateBuilder(
			final Configuration configuration,
			final StringBuilder builder,
			final String prefix,
			final Amount amount,
			final String tag,
			final Configuration dropInConfigBuilder
	) {
		// Appends to whatever the builder already holds. For a class named Foo, a prefix " with "
		// and an amount, the text gains Foo, then " with ", then the amount's string form. Only
		// the class name of configuration is used.
		builder.append(configuration.getClass().getSimpleName())
				.append(prefix).append(amount);
		Logger.d(tag, builder.toString());

		// The returned builder comes from dropInConfigBuilder, not from the configuration that was
		// logged.
		return ComponentParsingProviderKt.toBuilder(dropInConfigBuilder);
	}
}
