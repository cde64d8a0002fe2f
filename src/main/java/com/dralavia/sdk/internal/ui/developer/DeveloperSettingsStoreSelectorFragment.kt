/*
 * Lists the stores that can be overridden and opens the override editor for the store the user
 * picks. A Refresh is posted on each view creation. Navigation events are then collected, and the
 * selector screen is drawn from the view model state, with user actions passed back to
 * postViewAction. The collected events are closing, choosing a store and a completed reset. The
 * last of these only shows a toast.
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
import developer.StoreSelectorDirection
import developer.DeveloperSettingsStoreSelectorScreen
import developer.DeveloperSettingsStoreSelectorViewModel
import developer.DeveloperSettingsStoreSelectorViewModel.ViewAction
import developer.DeveloperSettingsStoreSelectorViewModel.ViewEvent
import flows.collectIn
import theme.SlTheme

class DeveloperSettingsStoreSelectorFragment : Fragment() {

    private val viewModel by viewModels<DeveloperSettingsStoreSelectorViewModel>()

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

        // Because this runs on every view creation, the list is reloaded whenever the view is
        // rebuilt, for example after coming back from the store editor.
        viewModel.postViewAction(ViewAction.Refresh)

        collectIn(viewModel.navigationFlow) { action ->
            when (action) {
                ViewEvent.Close -> findNavController().navigateUp()
                is ViewEvent.StoreSelected ->
                    findNavController().navigate(StoreSelectorDirection(action.store))

                // A reset stays on this screen and only confirms the reset with a short toast.
                ViewEvent.ResetDone -> Toast.makeText(
                    requireContext(),
                    "Store overrides reset",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }

        (view as ComposeView).setContent {
            SlTheme {
                DeveloperSettingsStoreSelectorScreen(viewModel.state, viewModel::postViewAction)
            }
        }
    }
}
