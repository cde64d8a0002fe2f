/*
 * Wraps a context in the theme overlay that materialThemeOverlay names for the given attributes
 * and styles, then reapplies the theme those attributes name on top of it.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.hm.weekday.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS = {16842752, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};


    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        //先看这个属性
        TypedArray overlayAttributes = context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // A missing attribute yields 0, and the context is then returned unwrapped.
        int resourceId = overlayAttributes.getResourceId(0, 0);
        overlayAttributes.recycle();
        boolean alreadyWrapped = false;
        if (context instanceof ContextThemeWrapper ) {
            // A context already wrapped with this same overlay is returned as is, so repeated
            // calls do not stack wrappers.
            if (((ContextThemeWrapper) context).getThemeResId() == resourceId) {
                alreadyWrapped = true;
            }
        }
        if (resourceId == 0 || alreadyWrapped) {
            return context;
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, resourceId);
        //再看这两个属性
        TypedArray themeAttributes = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        int themeResource = themeAttributes.getResourceId(0, 0);
        int appThemeResource = themeAttributes.getResourceId(1, 0);
        themeAttributes.recycle();
        // Falls back from the first THEME_ATTRS entry to R.attr.theme, and applies the style with
        // force so its values override the overlay's.
        if (themeResource == 0) {
            themeResource = appThemeResource;
        }
        if (themeResource != 0) {
            wrapper.getTheme().applyStyle(themeResource, true);
        }
        return wrapper;
    }
}
