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

    override fun dismiss() {
        findNavController().navigateUp()
    }
}
