/*
 * Standalone Android helpers with no shared state: text-field cursor placement, starting
 * activities without crashing, locale-aware money and percent formatting, the system's app-details
 * settings screen, dp-to-pixel conversion and android.resource URIs.
 */
package app.helpers

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import com.google.android.material.textfield.TextInputEditText
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

fun TextInputEditText.setTextAndSelectEnd(text: String) {
    // Puts the cursor after the last character.
    setText(text)
    setSelection(text.length)
}

fun tryStartActivity(context: Context, intent: Intent): Boolean {
    // addFlags changes and returns the caller's own intent; NEW_TASK lets a context that is not an
    // Activity start it.
    val newTask = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        context.startActivity(newTask)
        true
    } catch (e: Exception) {
        // Any exception, such as no app handling the intent, becomes false instead of a crash.
        false
    }
}

fun formatCurrency(amount: BigDecimal, currencyCode: String): String {
    // compareTo ignores scale, so 12.00 counts as whole and prints with no decimals, while 12.5
    // prints as 12.50.
    val notEquals = amount.remainder(BigDecimal.ONE).compareTo(BigDecimal.ZERO) != 0

    val instance = NumberFormat.getCurrencyInstance()
    // An unknown currency code makes Currency.getInstance throw IllegalArgumentException.
    instance.currency = Currency.getInstance(currencyCode)
    if (notEquals) {
        instance.maximumFractionDigits = 2
        instance.minimumFractionDigits = 2
    } else {
        instance.maximumFractionDigits = 0
        instance.minimumFractionDigits = 0
    }
    return instance.format(amount)
}

fun formatPercent(number: Number): String {
    // Uses the default locale's percent format, so 0.25 becomes 25% before whitespace (such as
    // the no-break space some locales put before the sign) is dropped.
    return NumberFormat.getPercentInstance().format(number).filterNot { it.isWhitespace() }
}

fun createAppSettingsIntent(context: Context): Intent {
    val intent = Intent().setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
        .addCategory("android.intent.category.DEFAULT")
    val uri = Uri.parse("package:" + context.packageName)
    return intent.setData(uri).addFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK
            or Intent.FLAG_ACTIVITY_NO_HISTORY
            or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
    )
}

fun dpToPx(dp: Int): Int {
    // Uses the system's display metrics and truncates, so 10 dp at density 2.75 gives 27 px.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

fun buildResourceUri(context: Context, moduleName: String, resourceType: String, resourceName: String): Uri {
    return Uri.Builder()
        .scheme("android.resource")
        .authority(context.packageName)
        .appendPath(resourceType)
        .appendPath(context.packageName + "." + moduleName + ":" + resourceName)
        .build()
}
