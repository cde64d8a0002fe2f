package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View

/**
 * A link span that runs [onClick] when tapped.
 */
class ClickableSpanWrapper(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick.invoke()
}

/**
 * Underlines [linkText] where it stands in [text], the text this spannable was made from.
 */
fun SpannableString.replaceSpan(text: CharSequence, linkText: String) {
    val start = text.indexOf(linkText)
    if (start >= 0) setSpan(UnderlineSpan(), start, start + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
