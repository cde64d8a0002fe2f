package dialog

import android.app.Dialog

/**
 * Keeps the dialog a screen shows, so the screen can dismiss it when its view goes.
 */
class DialogHolder {

    var dialog: Dialog? = null
        private set

    /**
     * Shows [dialog] in place of the one shown before, which is dismissed.
     */
    fun show(dialog: Dialog) {
        this.dialog?.dismiss()
        this.dialog = dialog
        dialog.show()
    }
}
