/*
 * Shows the signed-out onboarding screen: a horizontal list of recommended products, the selected
 * store, and buttons that navigate to sign-up, login or shopping without an account. While the
 * view exists it collects the view model's uiState and selectedStore flows. Loading state and
 * products go to the progress bar and adapter, and store details go to the store picker. Side
 * system-bar insets pad the root, and onStart switches the window to light status and navigation
 * bars.
 */
package com.hm.dralavia.onboarding

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.dralavia.databinding.LoginOnboardingBinding
import com.hm.weekday.R
import flows.collectIn
import app.helpers.dpToPx
import app.onboarding.LoginOnboardingViewModel
import recommendations.RecommendationAdapter
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import app.ui.SpacingItemDecoration

class LoginOnboardingFragment : Fragment(R.layout.login_onboarding) {

    private val binding by viewBinding(LoginOnboardingBinding::bind)

    private val viewModel by viewModels<LoginOnboardingViewModel>()

    /**
     * Lazy because requireContext only works once the fragment is attached; the first use is when
     * onViewCreated sets up the RecyclerView.
     */
    private val adapter by lazy { RecommendationAdapter(requireContext()) }

    /**
     * Set on each start because the window belongs to the activity, not this fragment.
     */
    override fun onStart() {
        super.onStart()
        val window = requireActivity().window
        window.setLightNavigationBarsCompat(true)
        window.setLightStatusBars(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        collectIn(viewModel.uiState) { uiState ->
            binding.recommendationsProgress.isVisible = uiState.isLoading

            // Keeps the previous products while loading or on error, so the list is only replaced
            // by a finished, error-free result.
            if (uiState.isLoading || uiState.error != null) return@collectIn
            // The adapter refreshes itself when its products are replaced
            adapter.products = uiState.recommendations
        }
        // A null store binds an empty name with null region and hours.
        collectIn(viewModel.selectedStore) { store ->
            binding.storePicker.bind(
                storeName = store?.name ?: "",
                storeRegion = store?.region,
                storeOpeningHours = store?.getOpenStatusText(requireContext()),
                onSurface = false,
            )
        }

        // Underline is added to the existing paint flags.
        binding.loginButton.paintFlags = binding.loginButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.deferButton.paintFlags = binding.deferButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.signupButton.setOnClickListener {
            findNavController().navigate(OnboardingNavGraphDirections.toSignUp())
        }
        binding.loginButton.setOnClickListener {
            findNavController().navigate(OnboardingNavGraphDirections.toLogin())
        }
        binding.deferButton.setOnClickListener {
            findNavController().navigate(OnboardingNavGraphDirections.startShopping())
        }

        binding.recommendationsRV.apply {
            adapter = this@LoginOnboardingFragment.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                SpacingItemDecoration(dpToPx(8)))
        }

        // Only the left and right insets become padding, and top and bottom padding stay
        // unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.root.updatePadding(
                left = systemBars.left,
                right = systemBars.right,
            )
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
    }
}
