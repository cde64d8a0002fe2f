/*
 * Pairs a fetch result with the start-flow step it is attributed to, if any.
 */
package app.onboarding

import repository2.FetchResult

data class StartError(
    val error: FetchResult,
    val cause: StartErrorCause?,
)
