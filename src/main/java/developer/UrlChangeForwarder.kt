package developer

import developer.DeveloperSettingsViewModel2.Action
import developer.DeveloperSettingsViewModel2.SetTtlValue

/** Wraps entered text in a [SetTtlValue] action. */
internal class UrlChangeForwarder(
    private val onEvent: (Action) -> Unit
) : Function1<String, Unit> {

    /**
     * Text goes through unparsed, even when empty or non-numeric, because this class never
     * validates it.
     */
    override fun invoke(value: String) = onEvent(SetTtlValue(value))
}
