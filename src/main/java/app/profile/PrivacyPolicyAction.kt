package app.profile

import app.navigation.BaseActivity

/** Opens Privacy Policy via [LegalLinks]. */
class PrivacyPolicyAction(val activity: BaseActivity) : (() -> Unit) {

    /**
     * Delegates to LegalLinks so every privacy entry point shares one resource.
     */
    override fun invoke() {
        LegalLinks.openPrivacyPolicy(activity)
    }
}
