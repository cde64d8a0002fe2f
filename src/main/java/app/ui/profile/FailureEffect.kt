/*
 * Stateless profile effect that signals a profile operation has failed.
 */
package app.ui.profile

internal object FailureEffect : ProfileEffect()
