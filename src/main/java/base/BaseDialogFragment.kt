package base

import android.app.Dialog
import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment

/**
 * A full dialog screen drawn in its own [theme].
 */
open class BaseDialogFragment(@StyleRes private val theme: Int) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, theme)
    }

    /**
     * Back on the dialog's window goes on to the callbacks the screen registers on the activity's
     * dispatcher; Back they leave to the activity closes the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as ComponentDialog).apply {
            val activityBack = requireActivity().onBackPressedDispatcher
            activityBack.addCallback(this@BaseDialogFragment) { if (isCancelable) cancel() }
            onBackPressedDispatcher.addCallback(this@BaseDialogFragment) { activityBack.onBackPressed() }
        }
}
