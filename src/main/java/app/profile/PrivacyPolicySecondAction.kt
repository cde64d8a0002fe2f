/*
 * Delegates to LegalLinks to open the privacy policy URL with this activity.
 */
package app.profile

import app.navigation.BaseActivity

/** Same as [PrivacyPolicyAction]. */
class PrivacyPolicySecondAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke() {
        LegalLinks.openPrivacyPolicy(activity)
    }
}
