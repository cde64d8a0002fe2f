/*
 * Opens the terms-of-service URL from string resources using the fragment's context.
 */
package app.onboarding

import app.util2.openUrl
import com.hm.dralavia.onboarding.LoginFragment
import com.hm.weekday.R

internal fun LoginFragment.openTermsOfService() {
    openUrl(
        requireContext(),
        resources.getString(R.string.legal_terms_url),
    )
}
