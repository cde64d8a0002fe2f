package extensions

import android.util.TypedValue
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.snackbar.Snackbar
import com.hm.weekday.R

/**
 * Gives the view the theme's touch ripple as its foreground.
 */
fun View.applyClickFeedback() {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    foreground = AppCompatResources.getDrawable(context, value.resourceId)
}

/**
 * Tells the user to check the connection, with a retry button that runs [retry]; returns the
 * message shown, which stays until its retry or a dismiss.
 */
fun View.retryForInternetConnection(retry: () -> Unit): Snackbar =
    Snackbar.make(this, R.string.check_internet_connection_message, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.retry) { retry() }
        .apply { show() }
