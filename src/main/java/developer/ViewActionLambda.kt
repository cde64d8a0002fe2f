/*
 * Wraps an Action callback as a no-argument function that always sends Back.
 */
package developer

import developer.DeveloperSettingsViewModel2.Action
import developer.DeveloperSettingsViewModel2.Back

class ViewActionLambda(val callback: (Action) -> Unit) : () -> Unit {
    override fun invoke() = callback(Back)
}
