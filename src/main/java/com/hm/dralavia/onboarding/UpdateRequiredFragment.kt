package com.hm.dralavia.onboarding

import app.protobuf.DialogFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.adyen.checkout.dropin.ui.paymentmethods.g_2
import com.hm.weekday.R
import dialog.DialogHolder
import listeners.UpdateRequiredKeyListener

/**
 * Holds the dialog so that onDestroyView can dismiss it.
 */
class UpdateRequiredFragment : Fragment() {

    private val dialogHolder = DialogHolder()

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.update_required, group, false)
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
        // The continue button is the only way out, since the dialog cannot be cancelled.
        builder.setPositiveButton(R.string.update_required_continue, g_2(this, 1))
        builder.setOnKeyListener(UpdateRequiredKeyListener(this))
        // The user must not dismiss the dialog without updating
        builder.setCancelable(false)
        // The dialog is built and shown on every onStart.
        dialogHolder.show(builder.create())
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
