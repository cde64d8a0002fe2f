/*
 * Opens the terms of service by passing the held activity to LegalLinks.
 */
package app.profile

import app.navigation.BaseActivity

/** Same as [TermsOfServiceAction]. */
class TermsOfServiceSecondAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke() {
        LegalLinks.openTermsOfService(activity)
    }
}
