package session

import analytics.AnalyticsTracker
import app.analytics.Toggle
import app.analytics2.Analytics
import repository2.BasketRepository
import repository2.UserRepository

/**
 * Closes the start of a session for analytics, once the start screen has set the user and the
 * basket: the user's id and whether the basket is a personal shopper's (transferable) one.
 */
internal class SessionHelper(
    private val userRepository: UserRepository,
    private val basketRepository: BasketRepository,
) {
    fun finish() {
        userRepository.userDetails.value?.let { AnalyticsTracker.setUserId(it.id) }
        basketRepository.basketFlow.value?.let { Analytics.setUserProperty(Toggle.Off(it.isTransferable)) }
    }
}
