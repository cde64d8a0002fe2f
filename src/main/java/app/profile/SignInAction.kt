package app.profile

import app.navigation.BaseActivity
import app.navigation.LoginNavAction
import app.routing.NavigationUtils
import com.hm.dralavia.onboarding.LoginFragment
import com.hm.dralavia.onboarding.LoginFragmentNavArgs

class SignInAction(val activity: BaseActivity) : (() -> Unit) {

    override fun invoke()
    {
        // Opens the login destination with its form type set to SIGN_IN.
        NavigationUtils.navigateSafely(activity.getDirection(), LoginNavAction(LoginFragmentNavArgs(LoginFragment.FormType.SIGN_IN)))
    }
}
