/*
 * Builds reflection callers for Kotlin properties and derives property names from accessor names.
 * createPropertyCaller branches on the kind of JVM signature found for the property: it wraps a
 * getter or setter Method, unboxes an inline class, or falls back to createFieldAccessor.
 * getBoundReceiver supplies the receiver whenever accessor.q() marks the reference as bound, and
 * every field setter receives isNotNullableType. propertyNameFromAccessor checks an accessor name
 * against a prefix and adjusts the case of what follows it.
 */
package app.util2

import ci.f1_2
import f8.o9_2
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.ArrayList

// Moved out of AppUtilsKt.kt, lines unchanged: code on internals of kotlin-reflect, the Kotlin
// standard library, Play services and an unidentified library (s0.p0_2, in mixHash) that no
// served version exposes; nothing in the project calls it. This file stays out of the build
// (pom.xml, build.excludes).

/**
 * Supplier that hands out the value provided by [o9_2].
 */
open class ValueSupplier : o8.a1_2 {
    /**
     * Each call goes back to o9_2.b.zza().i(); nothing is cached here.
     */
    override fun zza(): Any? = o9_2.b.zza().i()

    companion object {
        @JvmField
        val INSTANCE = ValueSupplier()

        @JvmField
        val SHARED = ValueSupplier()
    }
}

/**
 * With z set, the result comes from the addPrefix branch, "is" joined to mi.n_2.Y(identifier,
 * "set"), and the case folding is skipped.
 */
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
    // An identifier that is only the prefix, such as "set" alone, yields null.
    if (identifier.length == prefix.length) {
        return null
    }
    val charAt = identifier[prefix.length]
    // For prefix "set", "setup" is rejected here because 'u' is lower-case, while "setUp" goes on.
    if ('a' <= charAt && charAt <= 'z') {
        return null
    }
    if (addPrefix != null) {
        return lh.f_2.C(addPrefix + mi.n_2.Y(identifier, prefix))
    }
    // With removePrefix false the original name comes back unchanged, without the lh.f_2.E check
    // at the end.
    if (!removePrefix) {
        return name
    }
    var stripped = mi.n_2.Y(identifier, prefix)
    // Case folding runs only when N holds at index 0; otherwise stripped keeps its case.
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
            // When N holds for every character, the whole string goes through e0.
            if (firstNonUpper == null) {
                stripped = androidx.appcompat.widget.n_2.e0(stripped)
            } else {
                // N held at indices 0 and 1, so firstNonUpper is at least 2 and end at least 1. If
                // N first fails at index 3, characters 0–1 go through e0 and the rest from index 2
                // are kept.
                val end = firstNonUpper - 1
                stripped = androidx.appcompat.widget.n_2.e0(stripped.substring(0, end)) + stripped.substring(end)
            }
        } else if (stripped.isNotEmpty()) {
            // Reached when stripped has one character or N fails at index 1; only an ASCII A–Z
            // first letter is lowered.
            val first = stripped[0]
            if ('A' <= first && first <= 'Z') {
                // it's an uppercase character.
                stripped = Character.toLowerCase(first).toString() + stripped.substring(1)
            }
        }
    }
    // The result is returned only if lh.f_2.E accepts it, otherwise null.
    if (lh.f_2.E(stripped)) {
        return lh.f_2.C(stripped)
    }
    return null
}

fun createPropertyCaller(accessor: hg.e0_2.a_2, mangledNameActsAsSpecial: Boolean): ig.e_2 {
    // When hg.o_2.b.a holds, the shared ig.i_2.a is returned as is, without the dc.a_2.m step.
    val caller = if (hg.o_2.b.a(accessor.s().g)) {
        ig.i_2.a
    } else {
        val signature = hg.q0_2.c(accessor.s().n())
        val baseCaller = when (signature) {
            is hg.d_2.c_2 -> {
                val proto = signature.c
                // The flag picks proto.e or proto.f, each only when proto.j() or proto.k() holds;
                // the same flag reaches createFieldAccessor as isGetter.
                val accessorSignature = if (mangledNameActsAsSpecial) {
                    if (proto.j()) proto.e else null
                } else {
                    if (proto.k()) proto.f else null
                }
                val method: Method? = accessorSignature?.let {
                    accessor.s().e.l(signature.d.a(it.c), signature.d.a(it.d))
                }
                // Without a method, a property passing the oh.h.d and visibility test is read
                // through its inline class's unbox method; any other needs a backing field or
                // throws hg.k0_2.
                if (method == null) {
                    if (oh.h.d(accessor.s().n()) && accessor.s().n().visibility == ng.q_2.d) {
                        val inlineClass = dc.a_2.c0(accessor.s().n().c())
                            ?: throw hg.k0_2(
                                androidx.activity.e_2.a("Underlying property of inline class ")
                                    .append(accessor.s()).append(" should have a field").toString()
                            )
                        val unboxMethod = dc.a_2.A(inlineClass, accessor.s().n())
                        // accessor.q() picks the bound caller, which carries the receiver from
                        // getBoundReceiver; this choice recurs throughout.
                        if (accessor.q()) ig.h.a_2(unboxMethod, getBoundReceiver(accessor))
                        else ig.h.b_2(unboxMethod)
                    } else {
                        val field = accessor.s().i.invoke() as Field?
                            ?: throw hg.k0_2("No accessors or field is found for property ${accessor.s()}")
                        createFieldAccessor(accessor, mangledNameActsAsSpecial, field)
                    }
                } else {
                    if (!Modifier.isStatic(method.modifiers)) {
                        if (accessor.q()) ig.f_2.g_2.a_2(method, getBoundReceiver(accessor))
                        else ig.f_2.g_2.d_2(method)
                    } else {
                        // Annotated static methods get callers without a receiver even when bound;
                        // other static methods get the receiver when bound.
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
                // The elvis binds to signature.b alone, so the throw can occur only when the flag
                // is false.
                val method = if (mangledNameActsAsSpecial) signature.a else signature.b
                    ?: throw hg.k0_2("No source found for setter of Java method property: ${signature.a}")
                if (accessor.q()) ig.f_2.g_2.a_2(method, getBoundReceiver(accessor))
                else ig.f_2.g_2.d_2(method)
            }
            is hg.d_2.d_3 -> {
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
        // Callers from the when pass through dc.a_2.m with accessor.r() before being returned.
        dc.a_2.m(baseCaller, accessor.r(), false)
    }
    return caller
}

/**
 * isGetter chooses getter or setter callers; setters also receive isNotNullableType, and bound
 * ones get the receiver from getBoundReceiver.
 */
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
    // A static field gets static callers only when useInstanceAccessor is false; otherwise the
    // instance callers below serve it too.
    return if (!useInstanceAccessor && Modifier.isStatic(field.modifiers)) {
        // Annotated static fields distinguish bound from unbound references; unannotated ones use
        // the same caller either way.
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
    // Sets come back unchanged; receivers that are not collections are always converted, through
    // J0 when mf.p_2.a is set and L0 otherwise.
    return when {
        this is Set<*> -> this
        // The size test reads the argument, not the receiver, and an argument that is not a
        // Collection makes the cast throw ClassCastException. Only an ArrayList receiver longer
        // than 2, with mf.p_2.a set, goes through J0.
        this is Collection<*> -> if ((iterable as Collection<*>).size < 2) this
        else if (mf.p_2.a && size > 2 && this is ArrayList<*>) mf.u_2.J0(this)
        else this
        else -> if (mf.p_2.a) mf.u_2.J0(this) else mf.u_2.L0(this)
    }
}

fun getBoundReceiver(accessor: hg.e0_2.a_2): Any? {
    val property = accessor.s()
    return dc.a_2.j(property.h_2, property.n())
}

fun mixHash(index: Int, table: Array<String>, seed: Long): Long  {
    val mixed = s0.p0_2.u(seed)
    // index / 8191 picks the string and index % 8191 the character, so index 8192 reads
    // table[1][1]. That character's code fills the upper 32 bits and is xored with
    // s0.p0_2.u(seed). A string shorter than the column throws StringIndexOutOfBoundsException.
    return (table[index / 8191][index % 8191].code.toLong() shl 32) xor mixed
}

fun kg.c_2.isKnownSpecialClass(classDescriptor: ng.e_2): Boolean {
    if (oh.f_2.p(classDescriptor)) {
        val classId = sh.a_2.f(classDescriptor)
        // True only for a class passing oh.f_2.p whose class id's g() is found in kg.c_2.b by
        // mf.u_2.a0; a null class id passes null to that lookup.
        if (mf.u_2.a0(kg.c_2.b, classId?.g())) {
            return true
        }
    }
    return false
}
