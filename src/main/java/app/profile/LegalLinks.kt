/*
 * Opens the privacy policy or terms of service with an ACTION_VIEW intent for a URL read from
 * string resources, and each call builds and starts its own intent.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import app.navigation.BaseActivity
import com.hm.weekday.R

object LegalLinks {

    fun openPrivacyPolicy(activity: BaseActivity) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(activity.resources.getString(R.string.legal_privacy_url))
        }
        activity.startActivity(intent)
    }

    fun openTermsOfService(activity: BaseActivity) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(activity.resources.getString(R.string.legal_terms_url))
        }
        activity.startActivity(intent)
    }
}
