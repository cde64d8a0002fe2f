/*
 * Shows a RecyclerView list of attributions, parsed once at construction from an XML resource by
 * readAttributions, optionally preceded by Attribution.defaultAttribution as a header row. Each
 * row is an AttributionViewHolder inflated from layoutRes. Binding fills its name, URL and license
 * views and stores the bound Attribution on the holder, so a click on the URL can pass it to
 * urlClickListener. When showHeader is true every position shifts by one, so getItemCount and
 * onBindViewHolder must apply the same offset. The default click listener opens the URL in a
 * Custom Tab tinted with the theme's colorPrimary and logs when no activity can handle it.
 */
package app.attribution

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.XmlRes
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.xml.readTagAsText
import com.hm.weekday.R
import java.util.Collections
import org.xmlpull.v1.XmlPullParser.END_DOCUMENT
import org.xmlpull.v1.XmlPullParser.END_TAG
import org.xmlpull.v1.XmlPullParser.START_DOCUMENT
import org.xmlpull.v1.XmlPullParser.START_TAG
import recycler.adapter.ClickableListAdapter
import timber.log.Timber

/**
 * A very simple adapter that shows a list of attributions.
 *
 * @param context A context that will be used to fetch the licenses
 * @param resource A resource id to a resource file with the `attributions` structured data
 * @param urlClickListener A listener that will be notified on clicks on the URL part.
 */
internal class AttributionAdapter(
    context: Context,
    resource: Int,
    private val urlClickListener: (AttributionViewHolder, Attribution) -> Unit =
        DEFAULT_URL_CLICK_LISTENER
) : ClickableListAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * The attributions in this adapter.
     */
    private val attributions: List<Attribution> =
        Collections.unmodifiableList(readAttributions(context, resource).toList())

    /**
     * If set to true, adds an extra entry at the start of the list that shows a default attribution
     * ([Attribution.defaultAttribution]).
     */
    var showHeader: Boolean = true

    /**
     * Can be used to set a new layout for the view holders.
     */
    @LayoutRes
    var layoutRes: Int = R.layout.bon_attribution

    /**
     * Inflates whatever layoutRes holds at this moment, with attachToRoot false because
     * RecyclerView attaches item views itself, and gives every holder the same urlClickListener.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = inflater.inflate(layoutRes, parent, false)
        return AttributionViewHolder(v, urlClickListener)
    }

    /**
     * showHeader is read on each call, so with three parsed attributions the count is 4 with the
     * header and 3 without.
     */
    override fun getItemCount(): Int = attributions.size + if (showHeader) 1 else 0

    /**
     * Using the layout id as the view type keeps holders inflated from an earlier layoutRes in a
     * separate pool from holders of a new one.
     */
    override fun getItemViewType(position: Int): Int = layoutRes

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // createItemViewHolder here only returns AttributionViewHolder, so the cast holds for
        // holders this adapter creates.
        holder as AttributionViewHolder
        // With the header shown, position 0 binds the default attribution and position 2 binds
        // attributions[1]; without it, position 2 binds attributions[2].
        val offset = if (showHeader) { 1 } else { 0 }
        val attribution = if (offset != 0 && position == 0) {
            Attribution.defaultAttribution
        } else {
            attributions[position - offset]
        }
        // The holder's URL click handler reads this field with !!, so it must be set on every
        // bind.
        holder.attribution = attribution
        holder.titleView.text = attribution.name
        holder.urlView.text = attribution.url.toString()
        holder.licenseView.text = "${attribution.copyright}\n\n${attribution.license.text}"
    }

    companion object {
        /**
         * Reads the attributions from a given resource.
         */
        fun readAttributions(context: Context, @XmlRes res: Int): List<Attribution> {
            // Stays null until an <attributions> tag is seen; this detects both a second such tag
            // and a file that has none.
            var attributions: MutableList<Attribution>? = null

            val parser = context.resources.getXml(res)
            // These values carry across the loop and are cleared after each entry is added, so one
            // entry's fields never fill gaps in the next.
            var name: String? = null
            var url: Uri? = null
            var copyright: String? = null
            var license: License? = null
            // Stops at the first top-level end tag or at the end of the document, whichever comes
            // first.
            while (true) {
                val type = parser.next()
                // A closing tag on the top level ends the document as well
                if (type == END_DOCUMENT || type == END_TAG) {
                    break
                }
                if (type == START_TAG) {
                    val tagName = parser.name
                    if (tagName == "attributions") {
                        if (attributions == null) {
                            attributions = mutableListOf()
                        } else {
                            throw IllegalArgumentException(
                                "The file contained multiple <attributions> tags " +
                                    "@ ${parser.lineNumber}"
                            )
                        }
                        // Reads the children of <attributions> until its end tag, skipping non-tag
                        // events; every child tag must be <attribution>, and any other tag throws.
                        while (parser.next() != END_TAG) {
                            if (parser.eventType != START_TAG) {
                                continue
                            }
                            val innerTagName = parser.name
                            if (innerTagName == "attribution") {
                                parser.require(START_TAG, null, "attribution");
                                // The start position is captured now because the parser moves on,
                                // and the missing-field errors below report it.
                                val startLine: Int = parser.lineNumber;
                                val startColumn: Int = parser.columnNumber;
                                // Cleared again on entry so a license from an earlier entry can
                                // never be reused.
                                license = null;
                                while (parser.next() != END_TAG) {
                                    if (parser.eventType != START_TAG) {
                                        continue;
                                    }
                                    // An entry may give a named license or a custom license-text;
                                    // if both appear, the later one in the file wins because each
                                    // simply assigns license. Any other child tag is rejected.
                                    when (parser.name) {
                                        "url" -> {
                                            url = Uri.parse(parser.readTagAsText("url"));
                                        }
                                        "name" -> {
                                            name = parser.readTagAsText("name");
                                        }
                                        "copyright" -> {
                                            copyright = parser.readTagAsText("copyright");
                                        }
                                        "license" -> {
                                            // Only these six names are accepted, and they are
                                            // matched exactly, so "MIT" in upper case throws.
                                            license = when (val licenseName =
                                                parser.readTagAsText("license")) {
                                                "mit" -> License.MIT;
                                                "bsd-2" -> License.BSD_2;
                                                "bsd-3" -> License.BSD_3;
                                                "apache-2" -> License.APACHE_2;
                                                "ofl-1.1" -> License.OFL_1_1;
                                                "bonapputils" -> License.BONAPPUTILS;
                                                else -> throw IllegalArgumentException(
                                                    "Unknown license $licenseName. " +
                                                        "Did you forget to register it?"
                                                )
                                            };
                                        }
                                        "license-text" -> {
                                            license =
                                                License(parser.readTagAsText("license-text"));
                                        }
                                        else -> throw IllegalArgumentException(
                                            "Unknown tag ${parser.name}"
                                        )
                                    }
                                }
                                // Each of the four fields is required; a missing one throws with
                                // the entry's start, for example "License at 12,5 had no url".
                                attributions.add(
                                    Attribution(
                                        name ?: throw IllegalArgumentException(
                                            "License at $startLine,$startColumn had no name"
                                        ),
                                        url ?: throw IllegalArgumentException(
                                            "License at $startLine,$startColumn had no url"
                                        ),
                                        copyright ?: throw IllegalArgumentException(
                                            "License at $startLine,$startColumn had no copyright"
                                        ),
                                        license ?: throw IllegalArgumentException(
                                            "License at $startLine,$startColumn had no license"
                                        )
                                    )
                                );
                                name = null;
                                url = null;
                                copyright = null;
                                license = null;
                            } else {
                                throw IllegalArgumentException(
                                    "Unknown tag ${parser.name} at line ${parser.lineNumber}"
                                )
                            }
                        }
                    }
                } else if (type != START_DOCUMENT) {
                    // Any top-level event other than a start tag or the document start, such as
                    // stray text, is rejected.
                    throw IllegalArgumentException("Malformed document @ ${parser.lineNumber}")
                }
            }

            // An empty <attributions></attributions> yields an empty list; only a file with no
            // such tag throws.
            return attributions?.let { Collections.unmodifiableList(it) }
                ?: throw IllegalArgumentException("No attributions found in the given file")
        }

        /**
         * Default handler for the url click event.
         */
        private val DEFAULT_URL_CLICK_LISTENER: (AttributionViewHolder, Attribution) -> Unit = { holder, attribution ->
            val context = holder.itemView.context
            val uri = attribution.url

            val intent = Intent(Intent.ACTION_VIEW)
            val typedValue = TypedValue()
            context.theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
            val themeColor = if (typedValue.resourceId == 0) {
                // A resourceId of 0 means the attribute held a literal color in data; otherwise it
                // pointed at a color resource that must be resolved.
                typedValue.data
            } else {
                ContextCompat.getColor(context, typedValue.resourceId)
            }
            val color = 0xFF000000.toInt() or themeColor
            intent.putExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE,
                CustomTabsIntent.SHOW_PAGE_TITLE)
            if (!intent.hasExtra(CustomTabsIntent.EXTRA_SESSION)) {
                // Custom Tabs identifies a tab intent by the presence of the EXTRA_SESSION key, so
                // the key is added even with a null binder.
                val extras = Bundle()
                extras.putBinder(CustomTabsIntent.EXTRA_SESSION, null)
                intent.putExtras(extras)
            }
            intent.putExtra(CustomTabsIntent.EXTRA_ENABLE_INSTANT_APPS, true)
            val extras = Bundle()
            extras.putInt(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, color)
            intent.putExtras(extras)
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", CustomTabsIntent.SHARE_STATE_DEFAULT)
            intent.data = uri
            try {
                // Forcing the alpha byte to 0xFF above makes the toolbar color opaque, for example
                // turning 0x00336699 into 0xFF336699.
                ContextCompat.startActivity(context, intent, null)
            } catch (e: ActivityNotFoundException) {
                // With no activity able to open the URL, the click only logs and nothing is shown
                // to the user.
                Timber.e(e, "Couldn't find activity")
            }
        }
    }
}
