package app.util2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.dralavia.slapi.api.SlapiException
import com.dralavia.slapi.model.SlapiBaseResponseJsonAdapter
import com.dralavia.slapi.model.SlapiBaseResponseOptionalJsonAdapter
import com.dralavia.slapi.model.SlapiWishlist
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import app.explore.Environment2
import app.shopping.Wishlist
import app.shopping.WishlistItem
import app.shopping.ShoppingBagItem
import app.data.ShoppingBagsData.NamedShoppingBags
import app.stores.ShopStore
import app.json.MoshiProvider
import app.callbacks.Logger2
import ci.f1_2
import f8.o9_2
import i8.g2_2
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections

/**
 * Supplier that hands out the value provided by [o9_2].
 */
open class ValueSupplier : o8.a1_2 {
    /**
     * The value is fetched on every call and never cached. INSTANCE and SHARED are separate
     * objects with identical behaviour.
     */
    override fun zza(): Any? = o9_2.b.zza().i()

    companion object {
        @JvmField
        val INSTANCE = ValueSupplier()

        @JvmField
        val SHARED = ValueSupplier()
    }
}

fun asSetterName(f: lh.f_2, z: Boolean): lh.f_2? =
    propertyNameFromAccessor(f, "set", true, if (z) "is" else null)

fun propertyNameFromAccessor(
    name: lh.f_2,
    prefix: String,
    removePrefix: Boolean = true,
    addPrefix: String? = null
): lh.f_2? {
    if (name.b) {
        return null
    }
    val identifier = name.r()
    if (!mi.j_2.I(identifier, prefix, false, 2)) {
        return null
    }
    // A name that is exactly the prefix has no property part, so it yields null.
    if (identifier.length == prefix.length) {
        return null
    }
    val charAt = identifier[prefix.length]
    // A lower-case letter right after the prefix means the name only starts with the prefix, as
    // "settle" does with "set". It is then not an accessor.
    if ('a' <= charAt && charAt <= 'z') {
        return null
    }
    // With addPrefix, the result is addPrefix plus the stripped remainder and no case change is
    // applied. asSetterName uses this to turn "setFoo" into "isFoo".
    if (addPrefix != null) {
        return lh.f_2.C(addPrefix + mi.n_2.Y(identifier, prefix))
    }
    if (!removePrefix) {
        return name
    }
    var stripped = mi.n_2.Y(identifier, prefix)
    if (stripped.isNotEmpty() && androidx.appcompat.widget.n_2.N(stripped, 0, true)) {
        if (stripped.length != 1 && androidx.appcompat.widget.n_2.N(stripped, 1, true)) {
            // lower-case the leading run of upper-case characters, keeping the last one before a non-upper-case character
            var firstNonUpper: Int? = null
            for (i in 0..stripped.length - 1) {
                if (!androidx.appcompat.widget.n_2.N(stripped, i, true)) {
                    firstNonUpper = i
                    break
                }
            }
            if (firstNonUpper == null) {
                stripped = androidx.appcompat.widget.n_2.e0(stripped)
            } else {
                val end = firstNonUpper - 1
                // For "URLValue", firstNonUpper is 4 and end is 3, so "URL" goes through e0 and
                // "Value" is appended unchanged.
                stripped = androidx.appcompat.widget.n_2.e0(stripped.substring(0, end)) + stripped.substring(end)
            }
        } else if (stripped.isNotEmpty()) {
            val first = stripped[0]
            if ('A' <= first && first <= 'Z') {
                // it's an uppercase character.
                stripped = Character.toLowerCase(first).toString() + stripped.substring(1)
            }
        }
    }
    if (lh.f_2.E(stripped)) {
        return lh.f_2.C(stripped)
    }
    return null
}

fun clearElement(array: Array<Any?>, i: Int) {
    array[i] = null
}

fun clearRange(array: Array<Any?>, from: Int, to: Int) {
    // to is exclusive, and from >= to clears nothing.
    for (i in from until to) {
        clearElement(array, i)
    }
}

fun resolveBooleanAttr(context: Context, attr: Int): Boolean {
    val value = TypedValue()
    val theme = context.getTheme()
    if (theme != null && theme.resolveAttribute(attr, value, true)) {
        // Any non-zero data counts as true. A resolved attribute with data 0 returns false without
        // logging.
        if (value.data != 0) return true
    } else {
        Logger2.log("Could not resolve boolean attribute with resource ID: $attr")
    }
    return false
}

fun resolveColorAttr(context: Context, attr: Int): Int {
    // Returned when the theme is missing or lacks the attribute, so callers always get some color
    // value.
    val color = -0xff01

    val value = TypedValue()
    val theme = context.getTheme()

    if (theme != null && theme.resolveAttribute(attr, value, true)) {
        return value.data
    } else {
        Logger2.log("Could not resolve color attribute with resource ID: $attr")
        return color
    }
}

fun showSoftKeyboard(activity: Activity) {
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(
        activity.currentFocus ?: View(activity),
        InputMethodManager.SHOW_IMPLICIT
    )
}

fun <K, V> Map<out K, V>.singletonFirstEntry(): Map<K, V> {
    // Throws NoSuchElementException on an empty map. Only the first entry in iteration order is
    // kept, in an immutable map.
    val entry = this.entries.iterator().next()
    return Collections.singletonMap(entry.key, entry.value)
}

fun NamedShoppingBags.toRecordOrNull(): ShoppingBagItem? {
    // Local copies let the null checks smart-cast the values. A missing name or color yields null.
    val name = name
    val color = color
    return if (name != null && color != null) {
        ShoppingBagItem(name, display, color)
    } else null
}

fun SlapiWishlist.toDomainWishlist(): Wishlist = Wishlist(
    name,
    id,
    items?.map {
        WishlistItem(null, it.item, null)
    }
)

fun openUrl(context: Context, url: String?) {
    // Null or empty URLs are only logged. Failures from startActivity are ignored.
    if (url.isNullOrEmpty()) {
        Logger2.log("Failed to open url")
        return
    }
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try {
        context.startActivity(intent)
    } catch (e: Exception) {}
}

fun <T : Any> bl.y_2<T>.unwrap(): T {
    // The !! throws if a successful response carries a null body.
    if (a()) return b!!
    throw toApiException()
}

fun <T : Any> bl.y_2<T>.unwrapOptional(): T {
    if (a()) return b!!

    // Parse failures become a null body, so the SlapiException is always thrown with the status.
    val optBase = try {
        val json = c?.d()
        if (json != null) {
            SlapiBaseResponseOptionalJsonAdapter<String>(
                MoshiProvider.get(), arrayOf<Type>(String::class.java)
            ).b(json)
        } else null
    } catch (e: Exception) { null }

    throw SlapiException(a.e, optBase)
}

/**
 * A true mangledNameActsAsSpecial selects the getter side, and false selects the setter side. The
 * same meaning is passed on as isGetter.
 */
fun createPropertyCaller(accessor: hg.e0_2.a_2, mangledNameActsAsSpecial: Boolean): ig.e_2 {
    val caller = if (hg.o_2.b.a(accessor.s().g)) {
        ig.i_2.a
    } else {
        val signature = hg.q0_2.c(accessor.s().n())
        val baseCaller = when (signature) {
            is hg.d_2.c_2 -> {
                val proto = signature.c
                val accessorSignature = if (mangledNameActsAsSpecial) {
                    if (proto.j()) proto.e else null
                } else {
                    if (proto.k()) proto.f else null
                }
                val method: Method? = accessorSignature?.let {
                    accessor.s().e.l(signature.d.a(it.c), signature.d.a(it.d))
                }
                // With no accessor method, an inline-class property is reached through its unbox
                // method; otherwise the backing field is used. If neither exists, hg.k0_2 is
                // thrown.
                if (method == null) {
                    if (oh.h.d(accessor.s().n()) && accessor.s().n().visibility == ng.q_2.d) {
                        val inlineClass = dc.a_2.c0(accessor.s().n().c())
                            ?: throw hg.k0_2(
                                androidx.activity.e_2.a("Underlying property of inline class ")
                                    .append(accessor.s()).append(" should have a field").toString()
                            )
                        val unboxMethod = dc.a_2.A(inlineClass, accessor.s().n())
                        if (accessor.q()) ig.h.a_2(unboxMethod, getBoundReceiver(accessor))
                        else ig.h.b_2(unboxMethod)
                    } else {
                        val field = accessor.s().i.invoke() as Field?
                            ?: throw hg.k0_2("No accessors or field is found for property ${accessor.s()}")
                        createFieldAccessor(accessor, mangledNameActsAsSpecial, field)
                    }
                } else {
                    // The q() variants receive their receiver from getBoundReceiver.
                    if (!Modifier.isStatic(method.modifiers)) {
                        if (accessor.q()) ig.f_2.g_2.a_2(method, getBoundReceiver(accessor))
                        else ig.f_2.g_2.d_2(method)
                    } else {
                        if (accessor.s().n().annotations.C0(hg.s0_2.a)) {
                            if (accessor.q()) ig.f_2.g_2.b_2(method)
                            else ig.f_2.g_2.e_2(method)
                        } else {
                            if (accessor.q()) ig.f_2.g_2.c_2(method, getBoundReceiver(accessor))
                            else ig.f_2.g_2.f_3(method)
                        }
                    }
                }
            }

            is hg.d_2.a_2 -> createFieldAccessor(accessor, mangledNameActsAsSpecial, signature.a)
            is hg.d_2.b_2 -> {
                // The elvis binds only to the else branch, so the throw happens only when the
                // setter is missing. A getter request always returns signature.a.
                val method = if (mangledNameActsAsSpecial) signature.a else signature.b
                    ?: throw hg.k0_2("No source found for setter of Java method property: ${signature.a}")
                if (accessor.q()) ig.f_2.g_2.a_2(method, getBoundReceiver(accessor))
                else ig.f_2.g_2.d_2(method)
            }
            is hg.d_2.d_3 -> {
                // As above, only a missing setter signature throws here.
                val accessorSignature = if (mangledNameActsAsSpecial) signature.a else signature.b
                    ?: throw hg.k0_2("No setter found for property ${accessor.s()}")
                val jvmSignature = accessorSignature.a
                val method = accessor.s().e.l(jvmSignature.a, jvmSignature.b)
                    ?: throw hg.k0_2("No accessor found for property ${accessor.s()}")
                // returned without the inline-class wrapping applied to the other branches
                return if (Modifier.isStatic(method.modifiers)) {
                    if (accessor.q()) ig.f_2.g_2.a_2(method, getBoundReceiver(accessor))
                    else ig.f_2.g_2.d_2(method)
                } else {
                    if (accessor.q()) ig.f_2.g_2.a_2(method, getBoundReceiver(accessor))
                    else ig.f_2.g_2.d_2(method)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        dc.a_2.m(baseCaller, accessor.r(), false)
    }
    return caller
}

fun newObjectArray(capacity: Int) : Array<Any?>{
    // A negative capacity throws IllegalArgumentException.
    require(capacity >= 0) { "capacity must be non-negative." }
    return arrayOfNulls<Any>(capacity)
}

/**
 * Null sorts before any value. Identical references, including two nulls, give 0 without calling
 * compareTo.
 */
fun compareNullable(a: Comparable<Any>?, b: Comparable<Any>?): Int = when {
    a === b -> 0
    a == null -> -1
    b == null -> 1
    else -> a.compareTo(b)
}

fun createFieldAccessor(accessor: hg.e0_2.a_2, isGetter: Boolean, field: Field): ig.f_2 {
    val descriptor = accessor.s().n()
    val container = descriptor.c()
    // a companion-object property keeps the instance field callers unless its outer declaration
    // is an interface (or matches oh.f_2.m) and the property does not pass the kh.g_2.d check
    val useInstanceAccessor = if (oh.f_2.p(container)) {
        val outer = container.c()
        val isInterface = oh.f_2.s(outer, ng.f_2.INTERFACE)
        !((isInterface || oh.f_2.m(outer)) && (descriptor !is ai.k_2 || !kh.g_2.d(descriptor.Y)))
    } else {
        false
    }
    return if (!useInstanceAccessor && Modifier.isStatic(field.modifiers)) {
        if (accessor.s().n().annotations.C0(hg.s0_2.a)) {
            if (isGetter) {
                if (accessor.q()) ig.f_2.e_2.b_2(field)
                else ig.f_2.e_2.d_2(field)
            } else {
                if (accessor.q()) ig.f_2.f_3.b_2(field, isNotNullableType(accessor))
                else ig.f_2.f_3.d_2(field, isNotNullableType(accessor))
            }
        } else {
            if (isGetter) {
                ig.f_2.e_2.e_3(field)
            } else {
                ig.f_2.f_3.e_2(
                    field,
                    isNotNullableType(accessor)
                )
            }
        }
    } else {
        // Normal instance field
        if (isGetter) {
            if (accessor.q()) ig.f_2.e_2.a_2(field, getBoundReceiver(accessor))
            else ig.f_2.e_2.c_2(field)
        } else {
            if (accessor.q()) ig.f_2.f_3.a_2(field, isNotNullableType(accessor), getBoundReceiver(accessor))
            else ig.f_2.f_3.c_2(field, isNotNullableType(accessor))
        }
    }
}

/**
 * Returns true if the property's type is not nullable.
 */
fun isNotNullableType(accessor: hg.e0_2.a_2): Boolean {
    return !f1_2.h(accessor.s().n().b())
}

fun Iterable<Any?>.toSafeCollection(iterable: Iterable<Any?>): Collection<Any?> {
    return when {
        this is Set<*> -> this
        // When the receiver is a Collection, iterable must be a Collection as well, or the cast
        // throws ClassCastException. If iterable has fewer than 2 elements, the receiver is
        // returned unchanged.
        this is Collection<*> -> if ((iterable as Collection<*>).size < 2) this
        else if (mf.p_2.a && size > 2 && this is ArrayList<*>) mf.u_2.J0(this)
        else this
        else -> if (mf.p_2.a) mf.u_2.J0(this) else mf.u_2.L0(this)
    }
}

fun copyArrayOf(array: Array<Any?>, newSize: Int): Array<Any?>  {
    // Pads with nulls when growing and drops the tail when shrinking.
    return Arrays.copyOf(array, newSize)
}

fun distanceBetween(x1: Float, y1: Float, x2: Float, y2: Float) : Float{
    // hypot avoids overflow and underflow in the intermediate squares.
    return Math.hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
}

/**
 * For example, 16dp at density 2.0 gives 32px.
 */
fun dpToPixels(context: Context, dp: Float): Float {
    val res = context.resources
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp, res.displayMetrics
    )
}

fun getBoundReceiver(accessor: hg.e0_2.a_2): Any? {
    val property = accessor.s()
    return dc.a_2.j(property.h_2, property.n())
}

fun mixHash(index: Int, table: Array<String>, seed: Long): Long  {
    val mixed = s0.p0_2.u(seed)
    // The char code goes into the high 32 bits, and the mixed seed is XORed over it. For example,
    // index 8200 reads table[1][9].
    return (table[index / 8191][index % 8191].code.toLong() shl 32) xor mixed
}

fun currentEnvironment(): Environment2 {
    val isProduction = "prod" == "prod"

    return if (isProduction) Environment2.PRODUCTION else Environment2.DEVELOPMENT
}

// runtime permissions
fun hasLocationPermission(context: Context): Boolean {
    // Coarse permission suffices. Fine location is checked first.
    return hasFineLocation(context) ||
            g2_2.k(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
}

fun hasFineLocation(context: Context): Boolean {
    return g2_2.k(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}

fun hideSoftKeyboard(activity: Activity) {
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(
        (activity.currentFocus ?: View(activity)).windowToken,
        0
    )
}

/**
 * Throws ClassCastException if the returned object is not a d8.d_2.
 */
fun isEnabledFlag(context: Context): Boolean = (v7.a_2.a(context) as d8.d_2).a()

fun kg.c_2.isKnownSpecialClass(classDescriptor: ng.e_2): Boolean {
    if (oh.f_2.p(classDescriptor)) {
        val classId = sh.a_2.f(classDescriptor)
        if (mf.u_2.a0(kg.c_2.b, classId?.g())) {
            return true
        }
    }
    return false
}

fun isValidEmail(target: String?): Boolean {
    return if (target == null)
        false
    else
        Patterns.EMAIL_ADDRESS.matcher(target).matches();
}

fun iterator(array: Array<Any?>): Iterator<Any?> = array.iterator()

fun ShopStore.toLocation(): Location? {
    val lat = latitude
    val lng = longitude
    // Either coordinate missing means no Location. Only latitude and longitude are set.
    if (lat == null || lng == null) return null;

    val storeLocation = Location("storeLocation")
    storeLocation.latitude = lat
    storeLocation.longitude = lng

    return storeLocation
}

/**
 * The returned map is immutable.
 */
fun <A, B> Pair<A, B>.singletonMapOf(): Map<A, B> = Collections.singletonMap(first, second)

/**
 * Math.max propagates NaN, so a single NaN argument makes the result NaN.
 */
fun maxOf(first: Float, vararg others: Float): Float {
    var maxValue = first
    for(element in others) {
        maxValue = Math.max(maxValue, element)
    }
    return maxValue
}

/**
 * Math.min propagates NaN, so a single NaN argument makes the result NaN.
 */
fun minOf(first: Float, vararg others: Float): Float {
    var minValue = first
    for(element in others) {
        minValue = Math.min(minValue, element)
    }
    return minValue
}

fun <T : Any> bl.y_2<T>.toApiException(): SlapiException {

    // Any failure reading or parsing the error body gives null instead of escaping.
    val optbase = try {
        val json = this.c?.d()
        if (json != null) {
            SlapiBaseResponseJsonAdapter<String>(
                MoshiProvider.get(), arrayOf<Type>(String::class.java)
            ).b(json)
        } else null
    } catch (e: Exception) { null }

    return SlapiException(this.a.e, optbase)
}

/**
 * Exact for the full unsigned range. The shifted high part fits in 53 bits, so it converts without
 * rounding, and the low 11 bits are added back. For example, -1L gives (2^53 - 1) * 2048 + 2047,
 * about 1.8446744073709552E19, not -1.0.
 */
fun Long.unsignedToDouble(): Double = (this ushr 11).toDouble() * 2048 + (this and 0x7ffL)

/**
 * fraction is not clamped, so values outside 0..1 extrapolate. This form returns exactly stop at
 * fraction 1. For example, 10 to 20 at 0.25 gives 12.5.
 */
fun lerp(start: Float, stop: Float, fraction: Float): Float {
    return (1 - fraction) * start + fraction * stop
}

/**
 * Sizes a hash table so it can hold expectedSize entries at a 0.75 load factor without resizing.
 * For example, 12 gives 12 / 0.75 + 1 = 17. Values below 3 only get +1, negatives pass through
 * unchanged, and from 2^30 up the result is Integer.MAX_VALUE.
 */
fun growCapacity(expectedSize: Int): Int {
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
