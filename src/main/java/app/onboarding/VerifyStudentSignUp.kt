/*
 * Signs up at once when no student check is asked for; otherwise requests the email's student
 * status and signs up only when it is valid, passing true as signUp's third argument.
 */
package app.onboarding

import androidx.navigation.fragment.findNavController
import app.protobuf.DialogFactory
import com.hm.dralavia.onboarding.LoginFragment
import com.hm.weekday.R
import repository2.Resource

internal suspend fun LoginFragment.verifyStudentStatusAndSignUp(
    verifyStudent: Boolean,
    email: String,
    password: String,
    isSignUp: Boolean,
) {
    if (!verifyStudent) {
        signUp(email, password, false, isSignUp)
        return
    }
    val authRepository = viewModel.getConfig()

    // Any Resource state other than Success or Error is ignored, so loading stays on.
    when (val result = authRepository.requestStudentStatus(email)) {
        is Resource.Success -> {
            if (result.data.isValid()) {
                signUp(email, password, true, isSignUp)
            } else {
                // An invalid status clears loading before tracker.show is given the nav
                // controller.
                setLoading(false)
                tracker.show(findNavController())
            }
        }
        is Resource.Error -> {
            // A failed request clears loading and shows a sign-up failed dialog through tracker.
            setLoading(false)
            val dialog = DialogFactory.builder(requireContext())
                .apply {
                    setTitle(R.string.sign_up_failed_title)
                    setMessage(R.string.sign_up_failed_message)
                    setPositiveButton(R.string.sl_error_action_ok, ProfileDialogClickListener.loginOption)
                }
                .create()

            tracker.show(dialog)
        }
        else -> {}
    }
}
