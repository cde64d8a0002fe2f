package views

import android.view.View

/**
 * Styles a screen's close, back or icon button: it takes no keyboard focus, so focus goes to the
 * screen's inputs.
 */
fun View.setUpCloseButton() {
    isFocusable = false
}
