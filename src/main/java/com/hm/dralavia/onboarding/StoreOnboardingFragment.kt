/*
 * Shows the store onboarding screen, whose button opens the store picker. The picker reports a
 * choice by setting "storeSelected" on this screen's back-stack entry. An observer of that key
 * starts the view model's start flow once. The view model's events then send the user either to
 * the menu or to login onboarding.
 */
package com.hm.dralavia.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.dralavia.databinding.FragmentStoreOnboardingBinding
import com.hm.weekday.R
import flows.collectIn
import host.activityHost
import navigation.navigate
import app.onboarding.NoStartError
import app.onboarding.StartIdleState
import onboarding.StoreOnboardingViewModel
import app.onboarding.StoreToMenu
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars

class StoreOnboardingFragment : Fragment(R.layout.fragment_store_onboarding) {
    private val viewModel: StoreOnboardingViewModel by viewModels()
    private val binding by viewBinding(FragmentStoreOnboardingBinding::bind)
    private val hostActivity by lazy { activityHost(requireActivity()) }

    /**
     * This runs in onStart rather than in onViewCreated, so the bar styling is applied again each
     * time the screen becomes visible, such as after the picker dialog closes.
     */
    override fun onStart() {
        super.onStart()
        with(requireActivity().window) {
            setLightNavigationBarsCompat(false)
            setLightStatusBars(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets -> insets }
        binding.onboardingStoreButton.setOnClickListener {
            findNavController().navigate(R.id.storeToStorePicker)
        }

        // The key is read from this fragment's own back-stack entry, because that is where
        // StorePickerOnboardingFragment writes it after popping itself.
        findNavController().getBackStackEntry(R.id.storeOnboardingFragment).run {
            savedStateHandle.getLiveData<Boolean>("storeSelected")
                .observe(viewLifecycleOwner, Observer { isSelected ->
                    if (isSelected && !viewModel.isStoreSelected) {
                        viewModel.isStoreSelected = true
                        viewModel.showStartProgressSheet()
                    }
                })
        }

        collectIn(viewModel.events()) {
            when (it) {
                StartIdleState -> navigate(StoreToMenu(isBasketClaimed = false))
                NoStartError -> navigate(ActionOnlyNavDirections(R.id.storeToLoginOnboarding))
            }
        }
    }
}
