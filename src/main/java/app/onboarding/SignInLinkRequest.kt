package app.onboarding

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.protobuf.DialogFactory
import com.hm.dralavia.onboarding.LoginFragment
import com.hm.weekday.R
import com.dralavia.slapi.api.SlapiException
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository2.RequestSignInLinkCoroutine

internal suspend fun LoginFragment.requestSignInLink(email: String) {
    // Any exception other than cancellation from the config lookup or the request is handled in onFailure, so loading is cleared
    // on both paths.
    runCatching {
        viewModel.getConfig().let { authRepository ->
            withContext(Dispatchers.IO) {
                RequestSignInLinkCoroutine(authRepository, email).invoke()
            }
        }
    }.onSuccess {
        AnalyticsTracker.logEvent(AnalyticsEvent.SignIn)
        previousForm = form
        form = LoginFragment.FormType.EMAIL_SENT
        // The form is still set to EMAIL_SENT when the view is gone. Loading and visibility are
        // updated only while a view exists.
        view?.let {
            setLoading(false)
            updateFormVisibility(true)
        }
    }.onFailure {
        if (it is CancellationException) throw it
        setLoading(false)
        // Only a SlapiException (as thrown, or carried as the cause) counts as user not found.
        // Everything else gets the generic failure dialog.
        if ((it as? SlapiException ?: it.cause as? SlapiException)?.errorKind == SlapiException.ErrorKind.USER_NOT_FOUND) {
            val error = DialogFactory.errorDialog(
                requireActivity(),
                R.string.user_not_found_title,
                R.string.user_not_found_message
            )
            error.show()
        } else {
            val error = DialogFactory.errorDialog(
                requireActivity(),
                R.string.request_token_failed_title,
                R.string.request_token_failed_message
            )
            error.show()
        }
    }
}

/**
 * Starts [requestSignInLink] once the fragment is started (the "get link" button of the
 * already-registered dialog).
 */
internal fun LoginFragment.launchSignInLinkRequest(email: String) =
    lifecycleScope.launchWhenStarted { requestSignInLink(email) }
