package app.attribution

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hm.weekday.R

/**
 * Holds the view for a single [Attribution] object.
 *
 * @param view The inflated view with the UI elements
 * @param urlClickListener The listener that will notify of clicks in the url section of the view
 */
internal class AttributionViewHolder(
        view: View,
        urlClickListener: (AttributionViewHolder, Attribution) -> Unit
): RecyclerView.ViewHolder(view) {
    /**
     * The currently associated attribution.
     */
    var attribution: Attribution? = null

    /**
     * The view where the title is displayed.
     */
    val titleView: TextView = view.findViewById(R.id.title)

    /**
     * The view where the URL is displayed.
     */
    val urlView: TextView = view.findViewById(R.id.url)

    /**
     * The view where the license is displayed.
     */
    val licenseView: TextView = view.findViewById(R.id.license)

    init {
        urlView.setOnClickListener {
            // The listener is set once per holder and reads attribution at click time, so it
            // follows rebinding. A click before the first bind throws.
            urlClickListener(this, attribution!!)
        }
    }
}
