/*
 * Edits the override for one store that arrives through the navigation arguments. On each view
 * creation the fragment copies that store into the view model state. It then listens for
 * navigation events and hosts a Compose screen that reads the state and posts user actions back.
 * Only BackPressed leaves the screen. The save, failure and reset outcomes each show a short toast
 * and leave the user on this screen.
 */
package com.dralavia.sdk.internal.ui.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import developer.DeveloperSettingsStoreArgs
import developer.DeveloperSettingsScreen
import developer.DeveloperSettingsViewModel
import flows.collectIn
import theme.SlTheme

class DeveloperSettingsStoreFragment : Fragment() {

    private val viewModel by viewModels<DeveloperSettingsViewModel>()

    /**
     * The args are read from the fragment's arguments when args.store is first accessed in
     * onViewCreated. The argument class is expected to carry a store field.
     */
    private val args by navArgs<DeveloperSettingsStoreArgs>()

    /**
     * The view is created empty, and onViewCreated later casts it to ComposeView, so both must
     * stay in step.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext())

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Seed the state with the store passed in the navigation arguments
        // This runs on every view creation, so a recreated view puts the argument store back
        // into the view model. Other state fields are kept by copy.
        viewModel.setState(viewModel.state.copy(store = args.store))

        collectIn(viewModel.navigationFlow) { action ->
            when (action) {
                DeveloperSettingsViewModel.ViewAction.BackPressed -> findNavController().navigateUp()
                // The toast texts are fixed English strings rather than resources.
                DeveloperSettingsViewModel.ViewAction.SaveSucceeded -> Toast.makeText(
                    requireContext(),
                    "Store override saved",
                    Toast.LENGTH_SHORT,
                ).show()

                DeveloperSettingsViewModel.ViewAction.SaveFailed -> Toast.makeText(
                    requireContext(),
                    "Something went wrong",
                    Toast.LENGTH_SHORT,
                ).show()

                DeveloperSettingsViewModel.ViewAction.ResetRequested -> Toast.makeText(
                    requireContext(),
                    "Store override reset",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                // postViewAction is passed as a function reference, so the screen reports actions
                // without holding the fragment.
                DeveloperSettingsScreen(viewModel.state, viewModel::postViewAction)
            }
        }
    }
}
