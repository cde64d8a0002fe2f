/*
 * Opens the privacy policy by passing the held activity to LegalLinks.
 */
package app.profile

import app.navigation.BaseActivity

/** Same as [PrivacyPolicyAction]. */
class PrivacyPolicyAltAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke() {
        LegalLinks.openPrivacyPolicy(activity)
    }
}
