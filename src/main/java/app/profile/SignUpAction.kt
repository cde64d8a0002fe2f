/*
 * Navigates through LoginNavAction like SignInAction, but with navigation arguments that select
 * FormType.SIGN_UP for the login fragment.
 */
package app.profile

import app.navigation.BaseActivity
import app.navigation.LoginNavAction
import navigation.navigateSafely
import com.hm.dralavia.onboarding.LoginFragment
import com.hm.dralavia.onboarding.LoginFragmentNavArgs

class SignUpAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        activity.getDirection().navigateSafely(LoginNavAction(LoginFragmentNavArgs(LoginFragment.FormType.SIGN_UP)))
    }
}
