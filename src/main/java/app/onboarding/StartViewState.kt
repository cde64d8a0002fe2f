/*
 * Start screen state: loading by default, with an optional StartError.
 */
package app.onboarding

data class StartViewState(
    val isLoading: Boolean = true,
    val startError: StartError? = null,
)
