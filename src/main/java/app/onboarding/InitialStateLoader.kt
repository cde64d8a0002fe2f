/*
 * Returns the first stored user token emitted; null when none is stored.
 */
package app.onboarding

import kotlinx.coroutines.flow.first

internal suspend fun StartViewModel.loadInitialState(): String? =
    authRepository.preferenceUserToken.first()
