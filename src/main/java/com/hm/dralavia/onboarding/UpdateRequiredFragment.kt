package com.hm.dralavia.onboarding

import app.onboarding.UpdateRequiredBackKeyListener
import app.protobuf.DialogFactory
import app.util2.openUrl
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.hm.weekday.R
import dialog.DialogHolder

/**
 * Holds the dialog so that onDestroyView can dismiss it.
 */
class UpdateRequiredFragment : Fragment() {

    private val dialogHolder = DialogHolder()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.update_required, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back on the screen itself (the dialog closed after Continue) leaves the app, as Back on
        // the dialog does: the app is not used without updating.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { requireActivity().finish() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here keeps the non-cancelable dialog from outliving the fragment's view.
        dialogHolder.dialog?.dismiss()
    }

    override fun onStart() {
        super.onStart()
        val builder = DialogFactory.builder(requireContext())
        builder.setTitle(R.string.update_required_title)
        builder.setMessage(R.string.update_required_message)
        // The continue button is the only way out, since the dialog cannot be cancelled. It opens
        // the app's store listing.
        builder.setPositiveButton(R.string.update_required_continue) { _, _ ->
            openUrl(requireContext(), "market://details?id=${requireContext().packageName}")
        }
        builder.setOnKeyListener(UpdateRequiredBackKeyListener(this))
        // The user must not dismiss the dialog without updating
        builder.setCancelable(false)
        // The dialog is built and shown on every onStart.
        dialogHolder.show(builder.create())
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
