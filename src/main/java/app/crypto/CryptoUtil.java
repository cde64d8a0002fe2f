/*
 * Collects unrelated static helpers: an MD5 hex digest of a composed string, array comparisons and
 * bounds checks, zigzag decoding, conversion of eight private-key types into one b_2 object,
 * conversions between Java and Kotlin classes, and substitution of type arguments and annotations.
 * The helpers share no state, since the class holds only its two static instances. The only
 * helpers that call each other are annotationClass, which calls toKClass, and replaceAttributes
 * and replaceWithDefaults, which both end in replaceArgumentsAndAnnotations. As an instance, the
 * class also supplies the factory method c, which builds a c6_2 from a container, and answers a()
 * and shutdown().
 */
package app.crypto;

import android.content.Context;

import app.protobuf.c6_2;

import ci.c0_2;
import ci.d0;
import ci.i1_2;
import ci.j0_2;

import gk.e_2;
import gk.j_2;

import hk.g_2;

import i8.r1_2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

import mf.s_2;

import na.f_2;

import ng.k0_2;

import ni.p0_2;
import ni.q0_2;

import nj.m_2;
import nj.u_2;
import nj.w0;

import nk.c_2;

import og.h;
import og.k_2;

import ok.q_2;
import ok.r_2;
import ok.w_2;
import ok.x_2;
import ok.z_2;

import sj.b_2;

import yf.i_2;
import yf.y_2;

public class CryptoUtil implements t5.a_2, f_2 {

    /**
     * PROVIDER and INSTANCE are two separate objects of this stateless class, so they behave alike
     * but are not the same reference.
     */
    public static final f_2 PROVIDER = new CryptoUtil();

    public static final CryptoUtil INSTANCE = new CryptoUtil();

    /**
     * Joins prefix (skipped when null), value, suffix and a fixed nine-character tail, digests
     * eight characters of that text with MD5, and returns the 32 lower-case hex characters as
     * bytes in the platform default charset; a null suffix is appended as the text "null".
     */
    public static byte[] md5Hex(String prefix, int value, String suffix) {
        StringBuffer sb = new StringBuffer();
        if (prefix != null) { sb.append(prefix); }
        sb.append(value)
                .append(suffix)
                .append("mMcShCsTr");
        // The fixed tail plus at least one digit of value makes the text at least ten characters
        // long, so the substring below cannot run past its end; e.g. prefix "pre", value 7 and
        // suffix "s" give "pre7s" plus the tail, and "re7s" plus the first four tail characters
        // are digested.
        String str = sb.toString();
        // only the characters at positions 1 to 8 are digested:
        str = str.substring(1, 8 + 1);
        byte[] bytes = str.getBytes();
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String hex = null;
        MessageDigest digestInstance = null;
        try {
            digestInstance = MessageDigest
                    .getInstance("MD5");
            digestInstance.update(bytes);
            bytes = digestInstance.digest();
            // lower-case hex of the digest:
            char[] hexChars = new char[bytes.length * 2];
            int pos = 0;
            for (int i = 0; i < bytes.length; i++) {
                byte digestByte = bytes[i];
                // A negative byte is sign-extended to int before >>> 4, and & 0xf keeps only its
                // high nibble: byte 0xA5 (-91) becomes 0xFFFFFFA5, shifts to 0x0FFFFFFA and masks
                // to 10, giving 'a', and the low nibble 5 then gives '5'.
                hexChars[pos++] = hexDigits[digestByte >>> 4 & 0xf];
                hexChars[pos++] = hexDigits[digestByte & 0xf];
            }
            hex = new String(hexChars);
        } catch (Exception ingored) {
        }
        return hex.getBytes();
    }

    /**
     * Compares byteCount bytes of a, starting at aOffset, with b, starting at bOffset, and returns
     * at the first difference; a count of zero or less returns true without reading either array,
     * and a range past the end of either array throws ArrayIndexOutOfBoundsException.
     */
    public static boolean regionMatches(
            byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        i_2.e(a, "a");
        for (
                int i = 0; i < byteCount; i++) {
            int aIndex = aOffset + i;
            int bIndex = bOffset + i;
            if (a[aIndex] != b[bIndex]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new array of the same length holding the same ints, so writes to the result do not
     * reach a; a null a throws NullPointerException at a.length.
     */
    public static int[] copyOf(int[] a) {
        int[] result = new int[a.length];
        System.arraycopy(a, 0, result, 0, a.length);
        return result;
    }

    /**
     * Arrays of different lengths are reported unequal at once; equal-length arrays are compared
     * from the last index down, and that order has no effect on the result.
     */
    public static boolean contentEquals(
            int[] a, int[] b) {

        if (a.length != b.length) return false;
        // & instead of && so that every element is compared
        boolean result = true;
        int length = a.length;
        for (int i = length - 1; i >= 0; i--) {
            result &= (a[i] == b[i]);
        }
        return result;
    }

    /**
     * Throws unless 0 <= offset <= size and offset + byteCount <= size. OR-ing offset and
     * byteCount gives a negative value exactly when either one is negative, and comparing size -
     * offset with byteCount avoids the overflow that offset + byteCount could hit; e.g. size 10,
     * offset 4 and byteCount 7 fail because 10 - 4 = 6 < 7.
     */
    public static void checkOffsetAndCount(
            long size,
            long offset,
            long byteCount
    ) {
        if ((offset | byteCount) < 0 || offset > size
                || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Allows index equal to size, as an exclusive end index, and rejects only larger values;
     * negative indexes pass this check.
     */
    public static void checkToIndex(int index, int size) {
        if (index > size) {
            String indexAsNum = Integer.toString(index);
            String sizeAsNum = Integer.toString(size);
            String message =
                    "toIndex (" +
                            indexAsNum +
                            ") is greater than size (" +
                            sizeAsNum + ").";
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Reverses zigzag encoding: an even n maps to n / 2 and an odd n to -(n + 1) / 2, because -(n
     * & 1) is either 0 or all one bits; e.g. 4 gives 2 ^ 0 = 2, and 3 gives 1 ^ -1 = -2.
     */
    public static int zigzagDecodeInt(int n) {
        return (n >>> 1) ^ -(n & 1);
    }

    /**
     * Applies the same mapping to 64 bits; -(n & 1) is 0L or -1L, so an odd n flips every bit of n
     * >>> 1.
     */
    public static long zigzagDecodeLong(long n) {
        return (n >>> 1) ^ -(n & 1);
    }

    /**
     * Tests privateKey against eight key types in turn and, for the first match, builds a b_2 from
     * an algorithm identifier, a key structure, the attributes or null, and, only for the g_2 and
     * hk.b_2 types, a public-key encoding.
     */
    public static b_2 createPrivateKeyInfo(
        xj.a_2 privateKey, u_2 attributes
    ) throws IOException {
        if (privateKey instanceof kk.a_2) {
            kk.a_2 priv = (kk.a_2)privateKey;
            tj.a_2 algorithmIdentifier = c_2.d(
                priv.b
            );
            byte[] keyStructure = priv.a();
            w0 keyInfo = new w0(keyStructure);
            return new b_2(
                algorithmIdentifier,
                    keyInfo, attributes, null
            );
        } else if (privateKey instanceof mk.b_2) {
            mk.b_2 priv = (mk.b_2)privateKey;
            m_2 oid = e_2.d;
            tj.a_2 digest = c_2.e(
                priv.b
            );
            gk.h mceParams =
                new gk.h(digest);
            tj.a_2 algorithmIdentifier = new tj.a_2(
                oid, mceParams
            );
            w0 keyInfo = new w0(
                priv.a()
            );
            // Here and in the jk.a_2 and ik.b_2 branches, attributes is not passed on and b_2
            // receives null in its place.
            return new b_2(
                algorithmIdentifier,
                    keyInfo, null, null
            );
        } else if (privateKey instanceof jk.a_2) {
            jk.a_2 priv = (jk.a_2)privateKey;
            m_2 oid = e_2.e;
            tj.a_2 algorithmIdentifier = new tj.a_2(oid);
            short[] s = priv.a();
            // little-endian bytes of the short values
            byte[] enc = new byte[s.length * 2];
            // Each short becomes two bytes, low byte first; e.g. 0x1234 is written as 0x34 and
            // then 0x12, so enc is twice as long as s.
            for (int i = 0; i != s.length; i++) {
                enc[i * 2] = (byte)s[i];
                enc[i * 2 + 1] = (byte)(s[i] >>> 8);
            }
            w0 keyInfo = new w0(enc);
            return new b_2(
                algorithmIdentifier,
                    keyInfo, null, null
            );
        } else if (privateKey instanceof g_2) {
            g_2 priv = (g_2)privateKey;
            // The private and public encodings are built the same way, with each writer given j(1)
            // before its key; the public one comes from priv.f(), and its bytes go in the fourth
            // argument of b_2.
            u.b_2 keyWriter = u.b_2.h();
            keyWriter.j(1);
            keyWriter.d(priv);
            byte[] keyEnc = keyWriter.a();
            u.b_2 pubWriter = u.b_2.h();
            pubWriter.j(1);
            pubWriter.d(priv.f());
            byte[] pubEnc = pubWriter.a();
            tj.a_2 algorithmIdentifier = new tj.a_2(
                    sj.a_2.f
            );
            w0 algorithm
                    = new w0(keyEnc);
            return new b_2(
                algorithmIdentifier,
                    algorithm, attributes, pubEnc
            );
        } else if (privateKey instanceof hk.b_2) {
            hk.b_2 priv;
            priv = (hk.b_2)privateKey;
            u.b_2 keyWriter = u.b_2.h();
            // Unlike the g_2 branch, both writers here get priv.b instead of 1 before the key.
            keyWriter.j(priv.b);
            keyWriter.d(priv);
            byte[] keyEnc = keyWriter.a();
            u.b_2 writer = u.b_2.h();
            int levels = priv.b;
            writer.j(levels);
            hk.h publicKey;
            // The first element of priv.d is fetched and f() is called on it while priv's monitor
            // is held, so other code that synchronizes on priv cannot run between the two steps.
            synchronized (priv) {
                publicKey = priv.d.get(0).f();
            }
            writer.d(publicKey);
            byte[] pubEnc = writer.a();
            return new b_2(
                new tj.a_2(
                    sj.a_2.f
                ),
                new w0(keyEnc),
                attributes, pubEnc
            );
        } else if (privateKey instanceof x_2) {
            x_2 priv = (x_2)privateKey;
            m_2 oid = e_2.f;
            gk.i_2 params =
                new gk.i_2(
                    priv.c.b,
                    c_2.g(priv.b)
                );
            tj.a_2 algorithmIdentifier = new tj.a_2(oid, params);
            // keyEnc is sliced as a 4-byte index, four fields of n bytes each and a trailing state
            // encoding; e.g. with n = 32 the fields start at 4, 36, 68 and 100, and the state
            // starts at 132.
            byte[] keyEnc = priv.getEncoded();
            w_2 keyParams = priv.c;
            int n = keyParams.g;
            int height = keyParams.b;
            int index = (int)z_2.a(keyEnc, 0, 4);
            // When z_2.h rejects the height and index pair, the method throws before any field is
            // sliced.
            if (!z_2.h(height, index)) {
                throw new IllegalArgumentException("index out of bounds");
            }
            byte[] secretKeySeed = z_2.f(keyEnc, 4, n);
            byte[] secretKeyPRF = z_2.f(keyEnc, 4 + n, n);
            byte[] publicSeed = z_2.f(keyEnc, 4 + n * 2, n);
            byte[] root = z_2.f(keyEnc, 4 + n * 3, n);
            byte[] bdsEnc = z_2.f(keyEnc, 4 + n * 4, keyEnc.length - (4 + n * 4));
            ok.a_2 bds;
            try {
                // A ClassNotFoundException from z_2.e is rethrown as IOException carrying its
                // message, so the failure reaches callers as the exception this method declares.
                bds = (ok.a_2)z_2.e(bdsEnc, ok.a_2.class);
            } catch (ClassNotFoundException ex) {
                throw new IOException("cannot parse BDS: " + ex.getMessage());
            }
            gk.m_2 keyStructure;
            // The constructor that also takes bds.l is used only when bds.l differs from 2^height
            // - 1; e.g. for height 10 the comparison is against 1023.
            if (bds.l != (1 << height) - 1) {
                keyStructure = new gk.m_2(index, secretKeySeed,
                            secretKeyPRF, publicSeed, root, bdsEnc, bds.l);
            } else {
                keyStructure = new gk.m_2(
                    index, secretKeySeed,
                        secretKeyPRF, publicSeed, root, bdsEnc);
            }

            return new b_2(
                algorithmIdentifier,
                keyStructure,
                attributes, null);
        } else if (privateKey instanceof r_2) {
            r_2 priv = (r_2)privateKey;
            m_2 oid = e_2.g;
            j_2 params =
                new j_2(
                    priv.c.c,
                    priv.c.d,
                    c_2.g(priv.b)
                );
            tj.a_2 algorithmIdentifier = new tj.a_2(oid, params);

            byte[] keyEnc = priv.getEncoded();
            q_2 keyParams = priv.c;
            int n = keyParams.b.g;
            int height = keyParams.c;
            // The index takes as many whole bytes as height needs: height 20 gives (20 + 7) / 8 =
            // 3 bytes and height 8 gives 1, and the four n-byte fields and the state encoding
            // follow from that offset.
            int indexSize = (height + 7) / 8;
            long index = (int)z_2.a(keyEnc, 0, indexSize);
            if (!z_2.h(height, index)) {
                throw new IllegalArgumentException("index out of bounds");
            }
            byte[] secretKeySeed = z_2.f(keyEnc, indexSize, n);
            byte[] secretKeyPRF = z_2.f(keyEnc, indexSize + n, n);
            byte[] publicSeed = z_2.f(keyEnc, indexSize + n * 2, n);
            byte[] root = z_2.f(keyEnc, indexSize + n * 3, n);
            byte[] bdsEnc = z_2.f(keyEnc, indexSize + n * 4, keyEnc.length - (indexSize + n * 4));
            ok.b_2 bds;
            try {
                bds = (ok.b_2)z_2.e(bdsEnc, ok.b_2.class);
            } catch (ClassNotFoundException ex) {
                throw new IOException("cannot parse BDSStateMap: " + ex.getMessage());
            }
            gk.k_2 keyStructure;
            // The comparison uses 1L << height, so the value stays correct for heights of 31 and
            // above, where an int shift would wrap.
            if (bds.b != (1L << height) - 1L) {
                keyStructure = new gk.k_2(index, secretKeySeed,
                            secretKeyPRF, publicSeed, root, bdsEnc, bds.b);
            } else {
                keyStructure = new gk.k_2(
                    index, secretKeySeed,
                        secretKeyPRF, publicSeed, root, bdsEnc);
            }

            return new b_2(
                algorithmIdentifier,
                keyStructure,
                attributes, null);
        } else if (privateKey instanceof ik.b_2) {
            ik.b_2 priv = (ik.b_2)(privateKey);
            tj.a_2 algorithmIdentifier =
                c_2.a(priv.b);
            gk.a_2 privateKeyStructure
                = new gk.a_2(priv.c, priv.d, priv.e, priv.f, priv.g, algorithmIdentifier);
            return new b_2(
                new tj.a_2(e_2.c), privateKeyStructure, null, null
            );
        } else {
            // A null privateKey also ends here, because instanceof is false for null.
            throw new IOException("key parameters not recognized");
        }
    }

    public static void subscribeTo(
            ni.h continuation,
                p0_2 handle) {
        q0_2 subscriber = new q0_2(
            handle
        );
        continuation.N(subscriber);
    }

    /**
     * Hands unionSet and each element's f() set to s_2.W in turn, casting every element to vh.i_2,
     * so any other type throws ClassCastException. An empty iterable gives an empty HashSet, and
     * once a null set is met, f() is not called on the remaining elements.
     */
    public static Set unionOf(
            Iterable iterable)
    {
        Set unionSet = new HashSet<lh.f_2>();
        Iterator i = iterable.iterator();
        while (i.hasNext()) {
            vh.i_2 unionSetFactory =
                    (vh.i_2)i.next();
            Set unit =
                unionSetFactory.f();
            // one unknown set makes the whole union unknown
            if (unit == null) {
                unionSet = null;
                break;
            }
            s_2.W(unionSet, unit);
        }
        return unionSet;
    }

    /**
     * Reads the annotation's Java type through annotationType() and converts it with toKClass, so
     * the result matches what toKClass gives for that Class.
     */
    public static fg.d_2 annotationClass(Annotation annotation) {
        i_2.e(annotation, "<this>");
        Class jClass = annotation.annotationType();
        i_2.d(jClass, "this as java.lang.annota…otation).annotationType()");
        return toKClass((Class)jClass);
    }

    /**
     * Works only when kClass is a yf.c_2; any other implementation throws ClassCastException at
     * the cast.
     */
    public static Class toJavaClass(fg.d_2 kClass) {
        i_2.e(kClass, "<this>");
        return ((yf.c_2)kClass).h();
    }

    /**
     * Maps a primitive class to its wrapper by name, e.g. int to Integer and void to Void, and
     * returns any other class unchanged; the nine cases cover every primitive Java has, so the
     * empty default is never reached with a primitive.
     */
    public static Class toWrapperClass(fg.d_2 constructor) {
        i_2.e(constructor, "<this>");
        Class result = ((yf.c_2)constructor).h();
        if (!result.isPrimitive()) {
            return result;
        } else {
            switch (result.getName()) {
            case "boolean":
                result = Boolean.class;
                break;
            case "void":
                result = Void.class;
                break;
            case "short":
                result = Short.class;
                break;
            case "byte":
                result = Byte.class;
                break;
            case "int":
                result = Integer.class;
                break;
            case "float":
                result = Float.class;
                break;
            case "long":
                result = Long.class;
                break;
            case "double":
                result = Double.class;
                break;
            case "char":
                result = Character.class;
                break;
            default:

            }
            return result;
        }
    }

    /**
     * Works in the opposite direction to toWrapperClass: a wrapper's name maps to its primitive
     * TYPE, e.g. java.lang.Integer to int, a primitive is returned unchanged, and any other class,
     * such as String, gives null.
     */
    public static Class toPrimitiveClass(fg.d_2 kClass) {
        i_2.e(kClass, "<this>");
        Class result = ((yf.c_2)kClass).h();
        if (result.isPrimitive()) {
            return result;
        } else {
            switch (result.getName()) {
            case "java.lang.Boolean":
                return Boolean.TYPE;
            case "java.lang.Void":
                return Void.TYPE;
            case "java.lang.Short":
                return Short.TYPE;
            case "java.lang.Byte":
                return Byte.TYPE;
            case "java.lang.Integer":
                return Integer.TYPE;
            case "java.lang.Float":
                return Float.TYPE;
            case "java.lang.Long":
                return Long.TYPE;
            case "java.lang.Double":
                return Double.TYPE;
            case "java.lang.Character":
                return Character.TYPE;
            default:
                return null;
            }
        }
    }

    public static fg.d_2 toKClass(Class kClass) {
        i_2.e(kClass, "<this>");
        return y_2.a(kClass);
    }

    /**
     * When coroutine is an si.e_2 whose i() returns an object for which x() is true, that object
     * is reused. In every other case a new ni.i_2 is made, with argument 2 for an si.e_2 and 1 for
     * any other coroutine type.
     */
    public static ni.i_2 wrapDeferred(
            pf.d_2 coroutine) {
        ni.i_2 imp;
        if (coroutine instanceof si.e_2) {
            imp = ((si.e_2)coroutine).i();
            if ((imp == null) || (
                    !imp.x())) {
                imp = null;
            }
            if (imp == null) {
                imp =
                    new ni.i_2<>(coroutine, 2);
            }
        } else {
            imp = new ni.i_2<>(coroutine, 1);
        }
        return imp;
    }

    /**
     * True only when o() returns null.
     */
    public static boolean hasNoValue(k0_2 descriptor) {
        return descriptor.o() == null;
    }

    /**
     * Unwraps type with N0 and requires a j0_2, otherwise throwing an IllegalStateException whose
     * message names the type.
     */
    public static j0_2 asSimpleType(c0_2 type) {
        i1_2 unwrapped = type.N0();
        j0_2 simpleType = (unwrapped instanceof j0_2) ? (j0_2)unwrapped : null;
        if (simpleType == null) {
            throw new IllegalStateException("This is should be simple type: " + type);
        }
        return simpleType;
    }

    /**
     * A new k_2 is created only when both sets are non-empty; an empty first returns second as it
     * is, even when second is also empty, and an empty second returns first.
     */
    public static h composeAnnotations(h first, h second) {
        if (first.isEmpty()) {
            return second;
        }
        if (!second.isEmpty()) {
            return new k_2(first, second);
        }
        return first;
    }

    /**
     * Make substitution of attributes
     */
    public static c0_2 replaceAttributes(
            c0_2 subject,
            List newArguments,
            h newAnnotations,
            List newArgumentsForUpperBound,
            int invokedAfter) {
        // Take them from the subject if not provided:
        newArguments =
                ((invokedAfter & 1) != 0) ?
                    (newArguments = subject.J0()) :
                        newArguments;
        // Bit 2 takes the annotations from the subject. The bits are applied in the order 1, 2, 4,
        // so with invokedAfter = 5 both the arguments and the upper-bound arguments become
        // subject.J0().
        newAnnotations =
            ((invokedAfter & 2) != 0) ?
                (newAnnotations = subject.getAnnotations()) :
                    newAnnotations;
        // when bit 4 is set, the upper-bound arguments come from newArguments
        newArgumentsForUpperBound =
            ((invokedAfter & 4) != 0) ?
                newArguments :
                newArgumentsForUpperBound;
        i_2.e(newArguments, "newArguments");
        i_2.e(newAnnotations, "newAnnotations");
        i_2.e(newArgumentsForUpperBound, "newArgumentsForUpperBound");
        // The arguments count as changed only when the list is non-empty and is not the same
        // object as subject.J0(); an equal but distinct list still counts as changed, and
        // annotations are likewise compared by identity.
        boolean useImplementation = !newArguments.isEmpty() &&
                newArguments != subject.J0();
        if (!useImplementation && (newAnnotations == subject.getAnnotations())) {
            return subject;
            // (nothing to change: return)
        }
        i1_2 delegated = subject.N0();
        // For a ci.w_2, its b field is rebuilt with newArguments and its c field with
        // newArgumentsForUpperBound, both with the same annotations, and d0.c joins the two
        // results; a plain j0_2 is rebuilt directly, and any other kind throws
        // NoWhenBranchMatchedException.
        if (delegated instanceof ci.w_2) {
            ci.w_2 delegatedFlexible = (ci.w_2)delegated;
            return d0.c(
                    replaceArgumentsAndAnnotations(
                            delegatedFlexible.b,
                            newArguments,
                            newAnnotations), replaceArgumentsAndAnnotations(delegatedFlexible.c,
                            newArgumentsForUpperBound,
                            newAnnotations));
        } else if (delegated instanceof j0_2) {
            return replaceArgumentsAndAnnotations(
                (j0_2)delegated,
                newArguments,
                newAnnotations
            );
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Make substitution of arguments and annotations:
     */
    public static j0_2 replaceWithDefaults(
            j0_2 subject,
            List newArguments,
            h newAnnotations,
            int optionRevealed
    ) {
        // Bits 1 and 2 of optionRevealed take the arguments and the annotations from subject, as
        // in replaceAttributes but with no upper-bound list; e.g. optionRevealed 2 keeps the given
        // arguments and reuses subject's annotations.
        if ((optionRevealed & 1) != 0) {
            newArguments =
                    subject.J0();
        }
        if ((optionRevealed & 2) != 0) {
            newAnnotations =
                    subject.getAnnotations();
        }
        return replaceArgumentsAndAnnotations(subject,
                newArguments,
                newAnnotations);
    }

    /**
     * Make substitution of arguments and annotations:
     */
    public static j0_2 replaceArgumentsAndAnnotations(
            j0_2 subject,
            List newArguments,
            h newAnnotations) {
        i_2.e(subject, "<this>");
        i_2.e(newArguments, "newArguments");
        i_2.e(newAnnotations, "newAnnotations");
        // Annotations are compared by identity. An empty argument list with subject's own
        // annotation object returns subject, and an empty list with any other annotation object
        // only swaps annotations through S0_2. A non-empty list always builds a new type through
        // d0.g from subject's K0() and L0().
        if (newArguments.isEmpty() &&
                (newAnnotations == subject.getAnnotations()))
        {
            return subject;
        } else if (newArguments.isEmpty()) {
            return subject.
                    S0_2(newAnnotations);
        } else {
            return d0.g(newAnnotations,
                subject.K0(),
                newArguments,
                subject.L0(),
            null, 16);
        }
    }


    /**
     * Creates a new c6_2 on every call from the object that container.a returns for Context.class;
     * this class keeps no reference to it.
     */
    @Override
    public Object c(na.d_2 container) {
        return new c6_2(
            container.a(Context.class)
        );
    }

    /**
     * Two hex digits for one byte.
     */
    public static String toHexString(byte value) {
        char[] resp = new char[2];
        // The byte is sign-extended, and the shift and the mask keep each nibble in 0..15 as an
        // index into r1_2.a; e.g. -1 becomes 0xFFFFFFFF, and both indexes are 15.
        int asByte = value;
        resp[0] = r1_2.a[(asByte >> 4) & 0xF];
        resp[1] = r1_2.a[asByte & 0x0F];
        return new String(resp);
    }

    /**
     * Answers true unconditionally.
     */
    @Override
    public boolean a() {
        return true;
    }

    /**
     * There is nothing to release, because the class holds no instance state.
     */
    @Override
    public void shutdown() { }
}
