/*
 * Clickable span that forwards a tap to the adapter's listener as a student activation request and
 * is drawn without the default underline.
 */
package app.basket

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class StudentActivateSpan(
    private val adapter: BasketAdapter
) : ClickableSpan() {

    override fun onClick(widget: View) {
        adapter.listener.onStudentActivateClicked()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        // remove underline...
        ds.isUnderlineText = false
    }
}
