package store.picker

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dralavia.sdk.databinding.SlSpinnerBinding

internal abstract class SpinnerBottomSheet : BottomSheetDialogFragment() {

    /**
     * Mutable so a new set can be assigned; onDestroy cancels whichever set is current.
     */
    var animatorSet = AnimatorSet()
    val binding by viewBinding(SlSpinnerBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated unattached because the dialog attaches the root; binding binds to this view.
        return SlSpinnerBinding.inflate(inflater, container, false).root
    }

    override fun onDestroy() {
        super.onDestroy()
        animatorSet.cancel()
    }

    /**
     * Set once the sheet leaves through navigation: popping its entry makes the navigator dismiss
     * it once more, and that call closes the dialog.
     */
    private var leaving = false

    override fun dismiss() {
        if (leaving) return super.dismiss()
        leaving = true
        onStoreSelected()
    }

    /**
     * The sheet's end once a store is selected and its animation ran: it closes. The onboarding
     * picker hands the selection back to its screen instead.
     */
    open fun onStoreSelected() {
        findNavController().navigateUp()
    }
}
