/*
 * Shows a bottom sheet that the user cannot drag away or cancel, with terms text in which two
 * phrases link to the terms and privacy URLs. Changing the consent box reports to
 * UserPrivacyViewModel. The sheet leaves only when the view model's state flow sets navigateBack,
 * which pops the navigation stack.
 */
package com.hm.dralavia.privacy

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.dralavia.databinding.FragmentUserPrivacyBinding
import com.hm.weekday.R
import flows.collectIn
import app.privacy.UserPrivacyViewModel
import app.deeplink.SpanUtils
import app.util2.openUrl

class UserPrivacyFragment : BottomSheetDialogFragment() {
    private val binding: FragmentUserPrivacyBinding by viewBinding(FragmentUserPrivacyBinding::bind)
    private val viewModel: UserPrivacyViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheet = dialog as BottomSheetDialog
        // Turning off hideable stops a downward drag from hiding the sheet. Together with
        // setCancelable(false) below, neither Back nor a tap outside closes it.
        bottomSheet.behavior.isHideable = false
        setCancelable(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewRef = FragmentUserPrivacyBinding.bind(
            inflater.inflate(
                R.layout.fragment_user_privacy,
                container,
                false
            )
        ).root
        return viewRef
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tosPpText = binding.termsTv.text
        val ss = SpannableString(tosPpText);
        SpanUtils.setClickableSpan(
            ss,
            tosPpText,
            "Terms of services",
            ::openTermsOfService
        )
        SpanUtils.setClickableSpan(
            ss,
            tosPpText,
            "Privacy Notice",
            ::openPrivacyNotice
        )
        // Without LinkMovementMethod, the text view does not pass taps on to the clickable spans,
        // so the two phrases would not respond.
        binding.termsTv.movementMethod = LinkMovementMethod()
        binding.termsTv.text = ss
        // Both arguments are ignored, so every change of the box calls onTermsAllowed, whether it
        // is ticked or unticked.
        binding.allowTermsPp.checkBox.setOnCheckedChangeListener { _, _ ->
            viewModel.onTermsAllowed()
        }
        // Because cancelling is off, this navigateUp is the sheet's only exit, and leaving depends
        // on the view model emitting navigateBack.
        collectIn(viewModel.privacyStateFlow) { state ->
            if (state.navigateBack) {
                findNavController().navigateUp()
            }
        }
    }

    private fun openTermsOfService() {
        openUrl(requireContext(), resources.getString(R.string.legal_terms_url))
    }

    private fun openPrivacyNotice() {
        openUrl(requireContext(), resources.getString(R.string.legal_privacy_url))
    }
}
