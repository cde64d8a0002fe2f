package app.navigation

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hm.weekday.R

/**
 * Shows the generic error on the dialog builder it is handed.
 */
class GenericErrorNavigator {
    fun navigate(builder: MaterialAlertDialogBuilder) {
        builder.setTitle(R.string.sl_error_title_generic)
            .setMessage(R.string.sl_error_message_generic_secondary)
            .setPositiveButton(R.string.sl_error_action_ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
