/*
 * Screen state for the privacy sheet; navigateBack stays false until accepted terms are confirmed.
 */
package app.privacy

data class UserPrivacyState(
    val navigateBack: Boolean = false
)
