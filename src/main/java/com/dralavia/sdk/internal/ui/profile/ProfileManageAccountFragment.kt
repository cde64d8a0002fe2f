/*
 * Shows the manage-account screen, where the user can ask for a copy of their data or delete their
 * account. Clicks go to the view model, and the fragment reacts to two streams from it: one-off
 * events, each mapped to a dialog, and a state stream that switches between the progress bar and
 * the input layout and fills in the email fields. Deletion takes two steps: the delete button only
 * calls requestDeletion, the DeleteAccountRequested event opens a confirmation dialog, and only
 * that dialog's OK button calls deleteAccount.
 */
package com.dralavia.sdk.internal.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch
import app.analytics2.Analytics
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.weekday.R
import com.dralavia.sdk.databinding.SlFragmentProfileManageAccountBinding
import app.protobuf.DialogFactory
import flows.collectIn
import app.ui.profile.ProfileManageAccountViewModel
import app.ui.profile.ProfileManageAccountViewModel.ManageAccountAction.DeleteAccountFailed
import app.ui.profile.ProfileManageAccountViewModel.ManageAccountAction.DeleteAccountRequested
import app.ui.profile.ProfileManageAccountViewModel.ManageAccountAction.RequestMyDataFailed
import app.ui.profile.ProfileManageAccountViewModel.ManageAccountAction.RequestMyDataSucceeded
import app.ui.profile.deleteAccount
import app.ui.profile.onRequestMyDataClicked
import app.analytics.Screen
import views.setUpCloseButton

class ProfileManageAccountFragment : Fragment() {

  /**
   * Scoped to this fragment through viewModels, so the same instance serves every view this
   * fragment creates.
   */
  private val viewModel by viewModels<ProfileManageAccountViewModel>()

  /**
   * Binds the root view that onCreateView returns, so it may only be read from onViewCreated and
   * from the callbacks registered there.
   */
  private val binding by viewBinding(SlFragmentProfileManageAccountBinding::bind)

  /**
   * Passing false leaves the view unattached to container, because the fragment manager adds the
   * returned root itself.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    SlFragmentProfileManageAccountBinding.inflate(inflater, container, false).root

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so coming back to this screen from another one logs it again.
    Analytics.logScreen(Screen.ProfileManageAccount)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.closeButton.root.apply {
      setUpCloseButton()
      setOnClickListener { findNavController().navigateUp() }
    }

    binding.requestMyData.setOnClickListener {
      // The coroutine runs in the view model's scope, so destroying only this fragment's view does
      // not cancel the request.
      viewModel.viewModelScope.launch { viewModel.onRequestMyDataClicked() }
    }

    binding.deleteAccount.setOnClickListener {
      // Nothing is deleted here; the delete call runs only from the OK button of the dialog that
      // DeleteAccountRequested opens.
      viewModel.requestDeletion()
    }

    // Each of the four handled actions opens exactly one dialog, and the fragment keeps no other
    // state about them.
    collectIn(viewModel.events()) { action ->
      when (action) {
        RequestMyDataFailed -> showRequestMyDataFailedDialog()

        RequestMyDataSucceeded -> showRequestMyDataSucceededDialog()

        DeleteAccountRequested -> showAreYouSureDialog()

        DeleteAccountFailed -> showDeleteAccountFailedDialog()

      }
    }

    collectIn(viewModel.stateHolder) { state ->

      binding.progressBar.isVisible = state.isLoading
      // The input layout is hidden while loading, so the buttons can't be pressed again while a
      // request is running.
      binding.inputLayout.isVisible = !state.isLoading

      // The same address fills both the request-data field and the delete-account field; a null
      // address leaves whatever text they already hold.
      state.emailAddress?.let {
        binding.emailRequestMyData.setText(it)
        binding.emailDeleteAccount.setText(it)
      }
    }

    // Keep the content clear of the system bars.
    ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
      val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
      // Only the bottom padding changes, and the insets are returned unconsumed so child views
      // still receive them.
      binding.root.updatePadding(bottom = systemBars.bottom)
      insets
    }
  }

  /**
   * The OK button is the only place that launches deleteAccount; Cancel only dismisses the dialog.
   */
  private fun showAreYouSureDialog() =
    DialogFactory.builder(requireContext()).apply {
      setTitle(R.string.sl_account_delete_confirm_title)
      setMessage(R.string.sl_account_delete_confirm_message)
      setPositiveButton(R.string.sl_general_ok_action) { _, _ ->
        viewModel.viewModelScope.launch { viewModel.deleteAccount() }
      }
      setNegativeButton(R.string.sl_general_cancel_action) { dialog, _ -> dialog.dismiss() }
    }.show()

  private fun showRequestMyDataFailedDialog() =
    DialogFactory.builder(requireContext()).apply {
      setTitle(R.string.sl_request_user_data_failed_title)
      setMessage(R.string.sl_request_user_data_failed_message)
      setPositiveButton(R.string.sl_general_ok_action) { dialog, _ -> dialog.dismiss() }
    }.show()

  private fun showRequestMyDataSucceededDialog() =
    DialogFactory.builder(requireContext()).apply {
      setTitle(R.string.sl_request_user_data_title)
      setMessage(R.string.sl_request_user_data_message)
      setPositiveButton(R.string.sl_general_ok_action) { dialog, _ -> dialog.dismiss() }
    }.show()

  private fun showDeleteAccountFailedDialog() =
    DialogFactory.builder(requireContext()).apply {
      setTitle(R.string.sl_account_delete_failed_title)
      setMessage(R.string.sl_account_delete_failed_message)
      setPositiveButton(R.string.sl_error_action_ok) { dialog, _ -> dialog.dismiss() }
    }.show()
}
