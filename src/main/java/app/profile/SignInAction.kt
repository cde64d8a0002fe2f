/*
 * Opens the login flow with the sign-in form by navigating through a LoginNavAction whose
 * arguments carry FormType.SIGN_IN.
 */
package app.profile

import app.navigation.BaseActivity
import app.navigation.LoginNavAction
import navigation.navigateSafely
import com.hm.dralavia.onboarding.LoginFragment
import com.hm.dralavia.onboarding.LoginFragmentNavArgs

class SignInAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        activity.getDirection().navigateSafely(LoginNavAction(LoginFragmentNavArgs(LoginFragment.FormType.SIGN_IN)))
    }
}
