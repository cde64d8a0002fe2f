package clicks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.onboarding.requestSignInLink
import app.onboarding.verifyStudentStatusAndSignUp
import com.hm.dralavia.onboarding.LoginFragment
import kotlinx.coroutines.launch

/**
 * The login form's submit button: with the keyboard hidden and the spinner shown, the sign-up
 * form asks for a verification mail and the sign-in form for a sign-in link.
 */
class RetryClickListener(private val fragment: LoginFragment, private val view: View) : View.OnClickListener {
    override fun onClick(clicked: View) = with(fragment) {
        hideKeyboard(requireContext(), this@RetryClickListener.view)
        setLoading(true)
        val email = emailText
        lifecycleScope.launch {
            when (form) {
                LoginFragment.FormType.SIGN_UP -> verifyStudentStatusAndSignUp(
                    binding.loginStudentConfirmCheckbox.isChecked, email, nameText, binding.loginConfirmCheckbox.isChecked,
                )
                LoginFragment.FormType.SIGN_IN -> requestSignInLink(email)
                LoginFragment.FormType.EMAIL_SENT -> setLoading(false)
            }
        }
        Unit
    }
}
