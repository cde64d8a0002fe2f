package developer

import developer.DeveloperSettingsViewModel2.Action
import developer.DeveloperSettingsViewModel2.SetFloatValue

/** Wraps entered text in a [SetFloatValue] action. */
internal class NameChangeForwarder(
    private val onEvent: (Action) -> Unit
) : Function1<String, Unit> {

    /**
     * Text goes through unparsed, even when empty or non-numeric, because this class never
     * validates it.
     */
    override fun invoke(value: String) = onEvent(SetFloatValue(value))
}
