/*
 * Shows a store's name, optional region, optional opening hours and a tinted icon. The first init
 * block inflates the layout and keeps its four children in a MultiViewBinding, which the typed
 * getters read back. The second init block applies the XML attributes for icon visibility and text
 * colors. bind fills in the text and re-tints the icon on each call.
 */
package com.dralavia.sdk.internal.ui.store

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.use
import androidx.viewbinding.ViewBindings
import app.ui.binding.MultiViewBinding
import com.hm.weekday.R
import app.explore.Session
import strings.containsText
import app.util2.resolveColorAttr

@SuppressLint("ViewConstructor")
internal class SlStoreDetailsView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    private val binding: MultiViewBinding

    /**
     * Kotlin runs init blocks in declaration order, so this one runs before the attribute block
     * below; binding must be assigned here before any getter is used.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sl_store_details, this, false)
        addView(view)
        // Names the id by its resource name, so the layout that lacks the view is easy to find.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val iconView = ViewBindings.findChildViewById<View>(view, R.id.storeDetailsIcon) as ImageView?
            ?: throw missingView(R.id.storeDetailsIcon)
        val nameView = ViewBindings.findChildViewById<View>(view, R.id.storeDetailsName) as TextView?
            ?: throw missingView(R.id.storeDetailsName)
        val hoursView = ViewBindings.findChildViewById<View>(view, R.id.storeDetailsOpeningHours) as TextView?
            ?: throw missingView(R.id.storeDetailsOpeningHours)
        val separatorView = ViewBindings.findChildViewById<View>(view, R.id.storeDetailsSeparator) as TextView?
            ?: throw missingView(R.id.storeDetailsSeparator)
        // The inflated root comes first and the four children follow in order, so secondView to
        // fifthView map to icon, name, hours and separator.
        binding = MultiViewBinding(view as RelativeLayout, iconView, nameView, hoursView, separatorView, 2)
    }

    val icon: ImageView
        get() = binding.secondView as ImageView
    val store: TextView
        get() = binding.thirdView as TextView
    val hours: TextView
        get() = binding.fourthView as TextView
    val separator: TextView
        get() = binding.fifthView as TextView

    /**
     * The first match wins. The personal shopper session or an enabled analytics sink gives the
     * brand highlight whatever onSurface is; otherwise onSurface picks the surface color and false
     * picks the primary text color.
     */
    fun resolveIconTint(onSurface: Boolean): Int =
        when {
            Session.isPersonalShopper -> context.resolveColorAttr(R.attr.slColorBrandHighlight)
            Session.analyticsSink.isEnabled() -> context.resolveColorAttr(R.attr.slColorBrandHighlight)
            onSurface -> context.resolveColorAttr(R.attr.slColorSurfacePrimary)
            else -> context.resolveColorAttr(R.attr.slColorTextPrimary)
        }

    /**
     * The region is appended as ", region" only when it is non-empty and containsText does not
     * find it in the name, so "Mall" with "North" shows "Mall, North". Empty or null hours hide
     * the separator and clear the hours text, but the hours view stays visible. Here onSurface
     * changes only the icon tint; text colors keep what the attributes set.
     */
    fun bind(storeName: String, storeRegion: String?, storeOpeningHours: String?, onSurface: Boolean) {
        store.text = storeName
        if (!storeRegion.isNullOrEmpty()) {
            if (!storeName.containsText(storeRegion)) {
                store.append(", ")
                store.append(storeRegion)
            }
        }
        if (!storeOpeningHours.isNullOrEmpty()) {
            separator.visibility = View.VISIBLE
            hours.text = storeOpeningHours
        } else {
            separator.visibility = View.GONE
            hours.text = null
        }
        icon.setColorFilter(resolveIconTint(onSurface), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Re-tints only the icon and leaves the text and text colors as they were.
     */
    fun updateIconTint(onSurface: Boolean) {
        icon.setColorFilter(resolveIconTint(onSurface), PorterDuff.Mode.SRC_IN)
    }

    init {
        // Index 0 is onSurface, default false, and index 1 shows the icon, default true. Both
        // default style arguments are 0, so no default style is consulted, and use recycles the
        // array afterwards.
        context.obtainStyledAttributes(
            attrs, R.styleable.SlStoreDetailsView,
            DEFAULT_FLAGS,
            DEFAULT_FLAGS
        ).use { styleAttrs ->
            val onSurface = styleAttrs.getBoolean(0, false)
            val textColor =
                if (onSurface) context.resolveColorAttr(R.attr.slColorSurfacePrimary) else context.resolveColorAttr(R.attr.slColorTextPrimary)
            val showIcon =
                styleAttrs.getBoolean(1, true)

            // The drawable is chosen once, at construction; later calls change only its tint.
            val pickerIcon = if (Session.isPersonalShopper) {
                AppCompatResources.getDrawable(context, R.drawable.sl_ic_personal_shopper)
            } else {
                AppCompatResources.getDrawable(context, R.drawable.sl_ic_location)
            }

            icon.setImageDrawable(pickerIcon)
            icon.visibility = if (showIcon) View.VISIBLE else View.GONE
            icon.setColorFilter(resolveIconTint(onSurface), PorterDuff.Mode.SRC_IN)
            store.setTextColor(textColor)
            hours.setTextColor(textColor)
            separator.setTextColor(textColor)
        }
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
