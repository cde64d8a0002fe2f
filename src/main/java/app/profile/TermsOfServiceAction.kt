package app.profile

import app.navigation.BaseActivity

/** Opens Terms of Service via [LegalLinks]. */
class TermsOfServiceAction(val activity: BaseActivity) : (() -> Unit) {

    /**
     * Delegates to LegalLinks so every terms entry point shares one resource.
     */
    override fun invoke() {
        LegalLinks.openTermsOfService(activity)
    }
}
