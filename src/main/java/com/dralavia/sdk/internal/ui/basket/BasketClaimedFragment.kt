/*
 * A bottom sheet that shows the claimed-basket layout and closes itself when its button is tapped.
 * onCreateDialog styles the dialog window's system bars before any view exists. onCreateView then
 * inflates the layout, and onViewCreated wires the button and keeps the content clear of the
 * navigation bar.
 */
package com.dralavia.sdk.internal.ui.basket

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import app.util2.resolveColorAttr
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hm.weekday.R
import app.ui.binding.BasketClaimedBinding

internal class BasketClaimedFragment : BottomSheetDialogFragment() {
    private val binding by viewBinding(BasketClaimedBinding::bind)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val context = requireActivity()

        // run makes the resolved colour the receiver, so this@run inside the window block is that
        // colour Int, not the window.
        context.resolveColorAttr(R.attr.slColorBrandSecondary).run {
            dialog.window?.apply {
                setLightStatusBars(true)
                setLightNavigationBarsCompat(false)
                navigationBarColor = this@run
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = BasketClaimedBinding.bind(inflater.inflate(R.layout.sl_fragment_basket_claimed, container, false)).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.basketClaimedButton.setOnClickListener {
            dismiss()
        }

        // Bottom padding follows the navigation bar inset, so a 48 px bar gives 48 px of padding
        // and the button stays above it; the insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            binding.root.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }
}
