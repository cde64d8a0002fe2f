/*
 * Delegates to LegalLinks to open the terms of service URL with this activity.
 */
package app.profile

import app.navigation.BaseActivity

/** Same as [TermsOfServiceAction]. */
class TermsOfServiceAltAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke() {
        LegalLinks.openTermsOfService(activity)
    }
}
