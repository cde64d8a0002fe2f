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
import androidx.core.content.res.use
import app.ui.binding.MultiViewBinding
import com.hm.weekday.R
import app.explore.Session
import drawables.DrawableLoader
import strings.containsText
import styles.Styleables
import app.util2.resolveColorAttr
import views.ViewUtils

@SuppressLint("ViewConstructor")
internal class SlStoreDetailsView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {

    private val binding: MultiViewBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.sl_store_details, this, false)
        addView(view)
        // The exception names the missing resource, so a broken layout fails at construction
        // instead of on first bind.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val iconView = ViewUtils.findChildViewById(view, R.id.storeDetailsIcon) as ImageView?
            ?: throw missingView(R.id.storeDetailsIcon)
        val nameView = ViewUtils.findChildViewById(view, R.id.storeDetailsName) as TextView?
            ?: throw missingView(R.id.storeDetailsName)
        val hoursView = ViewUtils.findChildViewById(view, R.id.storeDetailsOpeningHours) as TextView?
            ?: throw missingView(R.id.storeDetailsOpeningHours)
        val separatorView = ViewUtils.findChildViewById(view, R.id.storeDetailsSeparator) as TextView?
            ?: throw missingView(R.id.storeDetailsSeparator)
        // Throws ClassCastException unless the root of sl_store_details is a RelativeLayout.
        binding = MultiViewBinding(view as RelativeLayout, iconView, nameView, hoursView, separatorView, 2)
    }

    val icon: ImageView
        get() = binding.secondaryView as ImageView
    val store: TextView
        get() = binding.titleView as TextView
    val hours: TextView
        get() = binding.subtitleView as TextView
    val separator: TextView
        get() = binding.extraView as TextView

    /**
     * Either Session check wins over onSurface, so the icon is brand-highlighted on any background
     * once either holds.
     */
    fun resolveIconTint(onSurface: Boolean): Int =
        when {
            Session.initialized -> resolveColorAttr(context, R.attr.slColorBrandHighlight)
            Session.analyticsSink.isEnabled() -> resolveColorAttr(context, R.attr.slColorBrandHighlight)
            onSurface -> resolveColorAttr(context, R.attr.slColorSurfacePrimary)
            else -> resolveColorAttr(context, R.attr.slColorTextPrimary)
        }

    fun bind(storeName: String, storeRegion: String?, storeOpeningHours: String?, onSurface: Boolean) {
        store.text = storeName
        if (!storeRegion.isNullOrEmpty()) {
            // Keeps the region from showing twice. For example, "Downtown" + "Oslo" becomes
            // "Downtown, Oslo", while "Oslo City" + "Oslo" stays "Oslo City".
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
        }
        // Re-resolved on every bind, because the Session flags behind resolveIconTint can differ
        // from construction time.
        icon.setColorFilter(resolveIconTint(onSurface), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Lets the caller switch the background without rebinding the text.
     */
    fun updateIconTint(onSurface: Boolean) {
        icon.setColorFilter(resolveIconTint(onSurface), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Must stay after the first init block: icon, store, hours and separator read binding, which
     * is only assigned there.
     */
    init {
        // Zero for both defStyleAttr and defStyleRes means only the XML attrs and the theme are
        // read. use() recycles the TypedArray.
        context.obtainStyledAttributes(
            attrs, Styleables.storeDetailsView,
            DEFAULT_FLAGS,
            DEFAULT_FLAGS
        ).use { styleAttrs ->
            val onSurface = styleAttrs.getBoolean(0, false)
            val textColor =
                if (onSurface) resolveColorAttr(context, R.attr.slColorSurfacePrimary) else resolveColorAttr(context, R.attr.slColorTextPrimary)
            val showIcon =
                styleAttrs.getBoolean(1, true)

            // The drawable is picked only once, here; later binds change its tint but never swap
            // it.
            val pickerIcon = if (Session.initialized) {
                DrawableLoader.load(context, R.drawable.sl_ic_personal_shopper)
            } else {
                DrawableLoader.load(context, R.drawable.sl_ic_location)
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
