/*
 * Shows the developer settings list in a Compose view and turns the view model's navigation events
 * into navigation steps or an activity restart. The fragment returns a bare ComposeView, starts
 * collecting navigationFlow, posts Reload, and only then sets the Compose content. The content
 * draws from viewModel.state and sends user actions back through postViewAction.
 */
package com.dralavia.sdk.internal.ui.developer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.hm.weekday.R
import developer.DebugSettingsList
import developer.DeveloperSettingsViewModel2
import flows.collectIn
import theme.SlTheme

class DeveloperSettingsFragment : Fragment() {

    private val viewModel by viewModels<DeveloperSettingsViewModel2>()

    /**
     * The view is left empty here because onViewCreated casts it back to ComposeView to set
     * content, so returning another view type would make that cast fail.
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

        collectIn(viewModel.navigationFlow) { action ->
            when (action) {
                DeveloperSettingsViewModel2.NavigateBack ->
                    findNavController().navigateUp()

                // Restarts the app from its start, which loads the saved settings.
                is DeveloperSettingsViewModel2.Saved ->
                    requireActivity().recreate()

                // Dismissed moves forward to the store selector through its action id instead of
                // popping this screen.
                DeveloperSettingsViewModel2.Dismissed ->
                    findNavController().navigate(
                        ActionOnlyNavDirections(R.id.developerSettingsToDeveloperSettingsStoreSelector),
                    )
            }
        }

        // Reload is posted on every view creation, including the one after recreate() for Saved,
        // so the list is rebuilt each time the view is.
        viewModel.postViewAction(DeveloperSettingsViewModel2.Reload)

        (view as ComposeView).setContent {
            SlTheme {
                DebugSettingsList(viewModel.state, viewModel::postViewAction)
            }
        }
    }
}
