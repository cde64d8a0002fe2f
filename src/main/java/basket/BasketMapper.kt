package basket

import android.content.Context
import android.view.View
import android.widget.TextView
import app.explore.Session

/**
 * Maps basket and product data to what the screens show.
 */
object BasketMapper {
    /**
     * Shows a product's first two tags on the two tag labels, each in the wording the session's
     * texts give it (the tag itself when they give none).
     */
    fun bindTags(context: Context, tags: List<String>, first: TextView, second: TextView) {
        listOf(first, second).forEachIndexed { index, label ->
            val tag = tags.getOrNull(index)
            label.visibility = if (tag == null) View.GONE else View.VISIBLE
            if (tag != null) label.text = Session.state.texts.tags[tag] ?: tag
        }
    }
}
