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
import developer.DeveloperSettingsViewModel
import flows.collectIn
import app.explore.Session
import theme.Theme

class DeveloperSettingsFragment : Fragment() {

    private val viewModel by viewModels<DeveloperSettingsViewModel>()

    /**
     * The view is a bare ComposeView with no content yet. onViewCreated casts it back and sets the
     * content, so the two methods must stay in step.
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
                DeveloperSettingsViewModel.NavigateBack ->
                    findNavController().navigateUp()

                is DeveloperSettingsViewModel.Saved ->
                    Session.shared.refresher.triggerRefresh()

                // Dismissed does not close this screen. It opens the store selector instead.
                DeveloperSettingsViewModel.Dismissed ->
                    findNavController().navigate(
                        ActionOnlyNavDirections(R.id.developerSettingsToDeveloperSettingsStoreSelector),
                    )
            }
        }

        // This runs on every view creation, including a return from the selector, so the settings
        // reload each time.
        viewModel.postViewAction(DeveloperSettingsViewModel.Reload)

        (view as ComposeView).setContent {
            Theme {
                DeveloperSettingsThemedComposable(viewModel::postViewAction)
            }
        }
    }
}
