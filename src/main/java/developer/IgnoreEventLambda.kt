/*
 * Passed as onEvent where DebugSettingsList runs with fixed state.
 */
package developer

import developer.DeveloperSettingsViewModel2.Action

/** Discards every action. */
internal object IgnoreEventLambda : Function1<Action, Unit> {

    override fun invoke(it: Action) = Unit
}
