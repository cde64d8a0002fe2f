/*
 * Forwards each raw string, possibly empty, to onEvent; no parsing happens here before
 * SetIntegerValue is built.
 */
package developer

import developer.DeveloperSettingsViewModel2.Action
import developer.DeveloperSettingsViewModel2.SetIntegerValue

/** Wraps entered text in a [SetIntegerValue] action. */
internal class ValueChangeForwarder(
    private val onEvent: (Action) -> Unit
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        onEvent(SetIntegerValue(value))
    }
}
