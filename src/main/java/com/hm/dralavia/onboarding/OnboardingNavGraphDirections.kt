package com.hm.dralavia.onboarding

import androidx.navigation.NavDirections
import app.onboarding.LoginOnboardingToLogin
import app.onboarding.LoginOnboardingToMenu

/**
 * The onboarding's ways on from the login onboarding: the login form, opened on sign-up or
 * sign-in, and the menu.
 */
object OnboardingNavGraphDirections {
    fun toSignUp(): NavDirections = LoginOnboardingToLogin(LoginFragmentNavArgs(LoginFragment.FormType.SIGN_UP))

    fun toLogin(): NavDirections = LoginOnboardingToLogin(LoginFragmentNavArgs(LoginFragment.FormType.SIGN_IN))

    fun startShopping(): NavDirections = LoginOnboardingToMenu()
}
