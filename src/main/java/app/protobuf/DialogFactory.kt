package app.protobuf

import android.content.Context
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Builds the app's alert dialogs.
 */
object DialogFactory {

    @JvmStatic
    fun builder(context: Context): MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(context)

    /**
     * A dialog with [title], [message] and an OK button that closes it.
     */
    @JvmStatic
    fun errorDialog(context: Context, @StringRes title: Int, @StringRes message: Int): AlertDialog =
        builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    /**
     * A spinner the user cannot dismiss; the screen closes it.
     */
    @JvmStatic
    fun nonCancelableProgressDialog(context: Context): AlertDialog =
        builder(context)
            .setView(ProgressBar(context))
            .setCancelable(false)
            .create()
}
