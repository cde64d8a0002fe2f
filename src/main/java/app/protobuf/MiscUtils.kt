@file:JvmName("MiscUtils")

package app.protobuf

import android.os.Build
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

fun Window.setLightStatusBars(value: Boolean) {
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = value
}

fun Window.setLightNavigationBarsCompat(value: Boolean) {
    if (Build.VERSION.SDK_INT == 30) {
        decorView.systemUiVisibility = if (value) (decorView.systemUiVisibility or 8192) else (decorView.systemUiVisibility and -8193)
    }
    WindowInsetsControllerCompat(this, decorView).isAppearanceLightNavigationBars = value
}
