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
import developer.StoreSelectorViewModel
import flows.collectIn
import theme.Theme

class DeveloperSettingsStoreSelectorFragment : Fragment() {

    private val viewModel by viewModels<StoreSelectorViewModel>()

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

        // Refresh is posted before the navigation collector is registered. It runs on every view
        // creation, including a return from the store screen.
        viewModel.postViewAction(StoreSelectorViewModel.Refresh)

        collectIn(viewModel.navigationFlow) { action ->
            when (action) {
                StoreSelectorViewModel.Close -> findNavController().navigateUp()
                is StoreSelectorViewModel.StoreChosen ->
                    findNavController().navigate(StoreSelectorDirection(action.store))

                // Reset only shows a toast and keeps this screen open.
                StoreSelectorViewModel.ResetDone -> Toast.makeText(
                    requireContext(),
                    "Store overrides reset",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }

        (view as ComposeView).setContent {
            Theme {
                DeveloperSettingsStoreSelectorThemedComposable()
            }
        }
    }
}
