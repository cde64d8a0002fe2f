/*
 * Sets whether a window's status or navigation bars are drawn light, with dark icons, through
 * WindowInsetsControllerCompat on its decor view.
 */
@file:JvmName("MiscUtils")

package app.protobuf

import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

fun Window.setLightStatusBars(value: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = value
}

fun Window.setLightNavigationBarsCompat(value: Boolean) {
    // On API 30 alone, the legacy light-navigation flag is also set or cleared, with the other
    // visibility bits kept.
    if (Build.VERSION.SDK_INT == 30) {
        decorView.systemUiVisibility = if (value) (decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) else (decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
    }
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightNavigationBars = value
}
