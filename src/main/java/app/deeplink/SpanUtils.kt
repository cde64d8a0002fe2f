/*
 * Makes one substring of a spannable clickable and runs a callback when it is tapped.
 */
package app.deeplink

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.View

object SpanUtils {

    fun setClickableSpan(spannableString: Spannable, text: CharSequence, path: String, onClick: () -> Unit) {
        val privacyClickableSpan = object: ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }
        }
        // Indices come from text, not spannableString, and cover only the first occurrence of
        // path; for example, "terms" at 10 gives the span 10..15.
        val startIndex = text.indexOf(path)
        val endIndex = text.indexOf(path) + path.length

        spannableString.setSpan(
            privacyClickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
}
