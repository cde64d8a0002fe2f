/*
 * Binds a view state, an action handler and a changed mask so FeatureFlagsSection fits where a
 * two-argument composable body is expected.
 */
package developer

import developer.DeveloperSettingsViewModel2.Action
import developer.DeveloperSettingsViewModel2.ViewState
import z0.g_2

/** @see FeatureFlagsSection */
internal class StoreScreenContent(
    private val store: ViewState,
    private val onEvent: (Action) -> Unit,
    private val changed: Int
) : Function2<g_2, Int, Unit> {

    /**
     * Only the captured mask is used, with bit 0 forced on, so 0b1000 is passed as 0b1001;
     * changedFlags plays no part.
     */
    override fun invoke(composer: g_2, changedFlags: Int) {
        FeatureFlagsSection(
            store = store,
            onEvent = onEvent,
            `$composer` = composer,
            `$changed` = changed or 0b1
        )
    }
}
