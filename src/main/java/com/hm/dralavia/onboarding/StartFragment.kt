package com.hm.dralavia.onboarding

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.dralavia.databinding.StartBinding
import com.hm.weekday.R
import flows.collectIn
import kotlinx.coroutines.runBlocking
import navigation.navigate
import app.explore.Session
import app.onboarding.StartErrorCause
import app.onboarding.StartFragmentArgs
import app.onboarding.StartToMenu
import app.onboarding.StartViewModel
import app.onboarding.StartViewState
import app.onboarding.loadInitialState
import app.onboarding.startViewCreatedFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import repository2.FetchResult
import app.protobuf.DialogFactory

/**
 * Entry screen: loads the start state, shows its progress and errors, and routes to onboarding,
 * login or the menu.
 */
class StartFragment : Fragment(R.layout.start) {
    private val viewModel by viewModels<StartViewModel>()
    private val args: StartFragmentArgs by navArgs()
    private val binding by viewBinding(StartBinding::bind)
    private val navController by lazy { findNavController() }
    private var errorDialog: AlertDialog? = null
    private var popFromBackStack: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read straight from the argument bundle; a missing key gives null. A store or basket the
        // bundle lacks is read from the link the app was started with (at the first start only,
        // not when the app comes back here), through the app's navigator.
        val link = requireActivity().intent?.data?.takeIf { navController.previousBackStackEntry == null }
        val launchArgs = LaunchArgs(
            verificationCode = arguments?.getString("verificationCode"),
            userToken = arguments?.getString("userToken"),
            storeId = arguments?.getString("storeId") ?: link?.let(Session.eventDispatcher.navigator::resolveLink),
            basketId = arguments?.getString("basketId") ?: link?.let(Session.eventDispatcher.navigator::resolveDeepLink)
        )
        val skipOnboarding: Boolean = args.skipLoginOnboarding
        viewModel.launchArgs = launchArgs
        // Blocks until the stored user token is loaded, so it is set before logInUser starts below.
        viewModel.basketId = runBlocking { viewModel.loadInitialState() }
        viewModel.hasLaunched = skipOnboarding
        // Resets the state so the collector below begins from a fresh state, not one left by an
        // earlier view.
        viewModel.mutableState.value = StartViewState()
        arguments?.run {
            // getBoolean gives false when the key is absent.
            popFromBackStack = getBoolean("popFromBackStackOnFinish")
        }

        // Runs in viewModelScope, so the load is not cancelled when this view is destroyed. A store
        // link sets the current store first; then the user is logged in.
        viewModel.viewModelScope.launch { viewModel.startViewCreatedFlow() }
        collectIn(viewModel.state) { state ->
            binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE

            state.startError?.let { startError ->
                errorDialog = when {
                    startError.error is FetchResult.Failure.NetworkInterrupted -> createErrorDialog()
                    // A claim that failed otherwise (refused, or a basket that doesn't exist) is
                    // not retried.
                    startError.error is FetchResult.Failure.ServerError || startError.cause == StartErrorCause.ClaimBasket -> {
                        // A failed basket claim leads to the basket screen when dismissed. Other
                        // server errors finish the activity.
                        if (startError.cause == StartErrorCause.ClaimBasket) {
                            DialogFactory.builder(requireContext()).run {
                                setTitle(R.string.claim_basket_failed_message)
                                setPositiveButton("OK") { _, _ -> }
                                setOnDismissListener { findNavController().navigate(R.id.basket) }
                                create()
                            }
                        } else {
                            DialogFactory.builder(requireContext()).run {
                                setTitle(R.string.generic_error_title)
                                setMessage(R.string.email_link_login_failed_message)
                                setPositiveButton("OK") { _, _ -> }
                                setOnDismissListener { requireActivity().finish() }
                                create()
                            }
                        }
                    }
                    else -> createErrorDialog()
                }
                if(errorDialog?.isShowing == false) {
                    errorDialog?.show()
                }
            }
        }

        collectIn(viewModel.events()) {
            when (it) {
                StartViewModel.Destination.ONBOARDING -> navigate(ActionOnlyNavDirections(R.id.startToIntro))
                StartViewModel.Destination.WELCOME -> navigate(ActionOnlyNavDirections(R.id.startToIntroOnboarding))
                StartViewModel.Destination.LOGIN -> navigate(ActionOnlyNavDirections(R.id.startToLoginOnboarding))
                StartViewModel.Destination.HOME -> {
                    // Returns to an existing mainFragment instead of pushing another menu on top
                    // of it.
                    if (popFromBackStack) {
                        // getBackStackEntry throws when the destination is not on the back stack
                        val mainFragmentInBackStack = try {
                            navController.getBackStackEntry(R.id.mainFragment)
                            true
                        } catch (e: IllegalArgumentException) {
                            false
                        }
                        if (mainFragmentInBackStack) {
                            // inclusive = false keeps mainFragment itself as the top entry.
                            findNavController().popBackStack(R.id.mainFragment, false)
                            return@collectIn
                        }
                    }
                    // Reached when the flag is off or mainFragment is not on the back stack.
                    navigate(StartToMenu(isBasketClaimed = false))
                }
                StartViewModel.Destination.SPLASH -> navigate(StartToMenu(isBasketClaimed = true))
            }
        }
        // Replaces the view's own inset handling and returns the insets unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets -> insets }
    }

    data class LaunchArgs(
        val verificationCode: String? = null,
        val userToken: String? = null,
        val storeId: String? = null,
        val basketId: String? = null
    )

    /**
     * Not cancelable, so only the button closes it; the button starts the login again.
     */
    private fun createErrorDialog(): AlertDialog {
        return DialogFactory.builder(requireContext()).run {
            setTitle(R.string.generic_error_title)
            setMessage(R.string.check_internet_connection_message)
            setPositiveButton(R.string.retry) { _, _ -> viewModel.logInUser() }
            setCancelable(false)
            create()
        }
    }
}
