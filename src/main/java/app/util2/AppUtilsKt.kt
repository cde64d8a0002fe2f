/*
 * Top-level helpers for theme attributes, the soft keyboard, launching intents, permission checks,
 * turning Retrofit responses into SlapiException, and small math and array utilities. The
 * functions share no state and need no call order. On failure, unwrap hands off to toApiException,
 * while unwrapOptional does the same error-body parsing with the optional response adapter. In
 * both, any failure while reading or parsing the error body becomes null, so the thrown exception
 * still carries the HTTP code.
 */
@file:JvmName("AppUtilsKt")

package app.util2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dralavia.slapi.api.SlapiException
import com.dralavia.slapi.model.SlapiBaseResponseJsonAdapter
import com.dralavia.slapi.model.SlapiBaseResponseOptionalJsonAdapter
import androidx.core.content.ContextCompat
import com.google.android.gms.common.wrappers.InstantApps
import java.lang.reflect.Type
import app.json.MoshiProvider
import retrofit2.Response
import timber.log.Timber
import java.util.Arrays
import java.util.Collections

fun clearElement(array: Array<Any?>, i: Int) {
    array[i] = null
}

/**
 * from is inclusive and to is exclusive, so from >= to clears nothing; an index outside the array
 * throws ArrayIndexOutOfBoundsException.
 */
fun clearRange(array: Array<Any?>, from: Int, to: Int) {
    for (i in from until to) {
        clearElement(array, i)
    }
}

fun resolveBooleanAttr(context: Context, attr: Int): Boolean {
    val value = TypedValue()
    val theme = context.getTheme()
    // Passing true for resolveRefs follows references, so value.data holds the final value. An
    // attribute that resolves with data 0 returns false without logging.
    if (theme != null && theme.resolveAttribute(attr, value, true)) {
        if (value.data != 0) return true
    } else {
        Timber.d("Could not resolve boolean attribute with resource ID: $attr")
    }
    return false
}

fun Context.resolveColorAttr(attr: Int): Int {
    // This fallback is returned only when the attribute cannot be resolved.
    val color = -0xff01

    val value = TypedValue()
    val theme = getTheme()

    if (theme != null && theme.resolveAttribute(attr, value, true)) {
        return value.data
    } else {
        Timber.d("Could not resolve color attribute with resource ID: $attr")
        return color
    }
}

fun showSoftKeyboard(activity: Activity) {
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // When no view has focus, a new View that is not attached to the window is passed instead.
    inputMethodManager.showSoftInput(
        activity.currentFocus ?: View(activity),
        InputMethodManager.SHOW_IMPLICIT
    )
}

fun <K, V> Map<out K, V>.singletonFirstEntry(): Map<K, V> {
    // An empty map throws NoSuchElementException here. Only the first entry in iteration order is
    // kept, and the returned map is immutable.
    val entry = this.entries.iterator().next()
    return Collections.singletonMap(entry.key, entry.value)
}

fun openUrl(context: Context, url: String?) {
    if (url.isNullOrEmpty()) {
        Timber.d("Failed to open url")
        return
    }
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try {
        // Every exception from starting the activity is caught and dropped, including
        // ActivityNotFoundException.
        context.startActivity(intent)
    } catch (e: Exception) {}
}

fun <T : Any> Response<T>.unwrap(): T {
    // A successful response must have a body, because a null body (for example, HTTP 204) throws
    // NullPointerException at the !! check.
    if (isSuccessful) return body()!!
    throw toApiException()
}

fun <T : Any> Response<T>.unwrapOptional(): T {
    if (isSuccessful) return body()!!

    val optBase = try {
        // string() consumes the error body, so it can be read only once per response.
        val json = errorBody()?.string()
        if (json != null) {
            SlapiBaseResponseOptionalJsonAdapter<String>(
                MoshiProvider.get(), arrayOf<Type>(String::class.java)
            ).fromJson(json)
        } else null
    } catch (e: Exception) { null }

    throw SlapiException(code(), optBase)
}

fun newObjectArray(capacity: Int) : Array<Any?>{
    require(capacity >= 0) { "capacity must be non-negative." }
    return arrayOfNulls<Any>(capacity)
}

fun <T : Comparable<T>> compareNullable(a: T?, b: T?): Int = when {
    // The identity check also covers both values being null, so nulls sort before every non-null
    // value.
    a === b -> 0
    a == null -> -1
    b == null -> 1
    else -> a.compareTo(b)
}

fun copyArrayOf(array: Array<Any?>, newSize: Int): Array<Any?>  {
    // Shorter sizes truncate the array, and longer sizes pad it with nulls. A negative newSize
    // throws NegativeArraySizeException.
    return Arrays.copyOf(array, newSize)
}

fun distanceBetween(x1: Float, y1: Float, x2: Float, y2: Float) : Float{
    return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
}

fun Context.dpToPixels(dp: Float): Float {
    val res = resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp, res.displayMetrics
    )
}

// runtime permissions
fun hasLocationPermission(context: Context): Boolean {
    // A grant of coarse location alone is enough for this check to return true.
    return hasFineLocation(context) ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
}

fun hasFineLocation(context: Context): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Opens this app's page in the system settings, where the user can grant a permission.
 */
fun createAppSettingsIntent(context: Context): Intent =
    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

/**
 * Does nothing but log when no activity can handle the intent.
 */
fun tryStartActivity(context: Context, intent: Intent) {
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Only ActivityNotFoundException is caught, so exceptions such as SecurityException still
        // propagate to the caller.
        Timber.w(e, "No activity for $intent")
    }
}

fun hideSoftKeyboard(activity: Activity) {
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(
        (activity.currentFocus ?: View(activity)).windowToken,
        0
    )
}

/**
 * True when the app runs as an instant app.
 */
fun Context.isEnabledFlag(): Boolean = InstantApps.isInstantApp(this)

fun isValidEmail(target: String?): Boolean {
    return if (target == null)
        false
    else
        Patterns.EMAIL_ADDRESS.matcher(target).matches();
}

fun iterator(array: Array<Any?>): Iterator<Any?> = array.iterator()

fun <A, B> Pair<A, B>.singletonMapOf(): Map<A, B> = Collections.singletonMap(first, second)

fun maxOf(first: Float, vararg others: Float): Float {
    var maxValue = first
    for(element in others) {
        // Math.max returns NaN if either argument is NaN, so a single NaN argument makes the
        // result NaN. minOf below behaves the same way.
        maxValue = Math.max(maxValue, element)
    }
    return maxValue
}

fun minOf(first: Float, vararg others: Float): Float {
    var minValue = first
    for(element in others) {
        minValue = Math.min(minValue, element)
    }
    return minValue
}

fun <T : Any> Response<T>.toApiException(): SlapiException {

    val optbase = try {
        val json = this.errorBody()?.string()
        if (json != null) {
            SlapiBaseResponseJsonAdapter<String>(
                MoshiProvider.get(), arrayOf<Type>(String::class.java)
            ).fromJson(json)
        } else null
    } catch (e: Exception) { null }

    return SlapiException(this.code(), optbase)
}

/**
 * The high 53 bits and the low 11 bits are each exact as a Double, so only the final addition
 * rounds. For example, -1L becomes (2^53-1)*2048 + 2047 = 2^64-1, which rounds to about
 * 1.8446744073709552E19.
 */
fun Long.unsignedToDouble(): Double = (this ushr 11).toDouble() * 2048 + (this and 0x7ffL)

fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // A fraction of 0 gives start and 1 gives stop, while values outside [0,1] extrapolate. For
    // example, start 10, stop 20 and fraction 0.25 give 12.5.
    return (1 - fraction) * start + fraction * stop
}

fun growCapacity(expectedSize: Int): Int {
    // Negative sizes pass through unchanged, and sizes below 3 get one extra slot. Sizes up to
    // 2^30 get size/0.75+1, which keeps expectedSize entries under a 0.75 load factor (12 → 17).
    // Anything larger is capped at Int.MAX_VALUE.
    return if (expectedSize < 0) {
        expectedSize
    } else if (expectedSize < 3) {
        expectedSize + 1
    } else if (expectedSize < 1073741824) { // 2^30
        (expectedSize / 0.75f + 1.0f).toInt()
    } else {
        Integer.MAX_VALUE
    }
}
