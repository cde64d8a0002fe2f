/*
 * Static helpers for several unrelated jobs: choosing a pi channel type from a capacity and
 * overflow policy, bounds checks for list indices, building function and JVM signatures from ng
 * descriptors, class lookup by qualified name, a least-squares polynomial fit with its R² score, a
 * binary search over an int directory, and styling Spannable text. Signature building flows from
 * jvmSignature to functionSignature to appendTypeName to toTypeName. setBackground, setColor and
 * setFontSize each end in setSpan. The class holds no mutable state; its two final singleton
 * fields also let it be used as an instance of its two interfaces.
 */
package app.protobuf;

import android.content.Context;
import android.graphics.Path;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiscUtils implements na.f_2, o8.a1_2 {
  /**
   * INSTANCE and FACTORY are two distinct MiscUtils objects; INSTANCE is exposed only through its
   * na.f_2 type.
   */
  public static final na.f_2 INSTANCE = new MiscUtils();
  public static final MiscUtils FACTORY = new MiscUtils();

  /**
   * Bit 1 of mask replaces capacity with 0 and bit 2 replaces onBufferOverflow with SUSPEND, so a
   * caller can ask for either default; e.g. capacity 10 with mask 3 reaches case 0 with SUSPEND
   * and yields a pi.r_2. Capacities other than -2, -1, 0 and Integer.MAX_VALUE, negative ones
   * included, fall to the default branch.
   */
  public static pi.e_2 createChannel(int capacity, pi.d_2 onBufferOverflow, xf.l_2 onUndeliveredElement, int mask) {
    int bufferSize;
    if ((mask & 1) != 0) {
      capacity = 0;
    }
    if ((mask & 2) != 0) {
      onBufferOverflow = pi.d_2.SUSPEND;
    }
    pi.a_2 channel;
    switch (capacity) {
      case -2: {
        if (onBufferOverflow == pi.d_2.SUSPEND) {
          // With SUSPEND, case -2 takes its size from pi.e_2.a_2.b; any other policy gets a buffer
          // of one element.
          bufferSize = pi.e_2.a_2.b;
        } else {
          bufferSize = 1;
        }
        channel = new pi.c_2(bufferSize, onBufferOverflow, null);
        break;
      }
      case -1: {
        // Case -1 accepts only SUSPEND; every other policy throws instead of building anything.
        boolean isSuspend = onBufferOverflow == pi.d_2.SUSPEND;
        if (isSuspend) {
          channel = new pi.j_2(null);
        } else {
          String message = "CONFLATED capacity cannot be used with non-default onBufferOverflow".toString();
          throw new IllegalArgumentException(message);
        }
        break;
      }
      case 0: {
        // Zero capacity with SUSPEND gives a pi.r_2; with any other policy it becomes a pi.c_2 of
        // size 1.
        channel = onBufferOverflow == pi.d_2.SUSPEND ? new pi.r_2(null) : new pi.c_2(1, onBufferOverflow, null);
        break;
      }
      case Integer.MAX_VALUE: {
        channel = new pi.k_2(null);
        break;
      }
      default: {
        // Capacity 1 with DROP_OLDEST yields the same pi.j_2 type as case -1; any other pair, e.g.
        // capacity 5 with SUSPEND, yields pi.c_2(5, SUSPEND).
        channel = capacity != 1 || onBufferOverflow != pi.d_2.DROP_OLDEST ? new pi.c_2(capacity, onBufferOverflow, null) : new pi.j_2(null);
      }
    }
    return channel;
  }

  /**
   * Each call wraps its own new android.graphics.Path.
   */
  public static final p1.w_2 createPath() {
      return new p1.f_2(new Path());
  }

  /**
   * Passes every entry of event.a() to $this$applyEventPoints.a in list order, then the event's
   * own b and c pair. That pair is therefore always added last, and an event with an empty list
   * contributes only that one pair.
   */
  public static final void applyEventPoints(a2.e_2 $this$applyEventPoints, z1.q_2 event) {
      yf.i_2.e($this$applyEventPoints, "<this>");
      yf.i_2.e(event, "event");
      List<z1.e_2> $this$fastForEach$iv = event.a();
      int index$iv = 0;
      int size$iv = $this$fastForEach$iv.size();
      while (index$iv < size$iv) {
          z1.e_2 it = $this$fastForEach$iv.get(index$iv);
          $this$applyEventPoints.a(it.a, it.b);
          ++index$iv;
      }
      $this$applyEventPoints.a(event.b, event.c);
  }

  /**
   * Appends the string form of toTypeName's result with no separator, so consecutive calls run
   * together.
   */
  public static final void appendTypeName(StringBuilder $this$appendTypeName, ci.c0_2 type) {
      $this$appendTypeName.append(toTypeName(type));
  }

  /**
   * Valid element indices are 0 to size - 1; for size 3, index 3 throws, and when size is 0 every
   * index throws.
   */
  public static final void checkElementIndex(int index, int size) {
      if (index < 0 || index >= size) {
          throw new IndexOutOfBoundsException(q.s_2.a("index: ", index, ", size: ", size));
      }
  }

  /**
   * Unlike checkElementIndex, index == size passes, marking the position just past the end; for
   * size 3, index 3 is allowed and 4 throws.
   */
  public static final void checkPositionIndex(int index, int size) {
      if (index < 0 || index > size) {
          throw new IndexOutOfBoundsException(q.s_2.a("index: ", index, ", size: ", size));
      }
  }

  /**
   * Bounds are checked before order, so (-1, 2, 5) throws IndexOutOfBoundsException while (3, 2,
   * 5) throws IllegalArgumentException; fromIndex == toIndex is an allowed empty range.
   */
  public static final void checkRangeIndices(int fromIndex, int toIndex, int size) {
      if (fromIndex < 0 || toIndex > size) {
          throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
      }
      if (!(fromIndex <= toIndex)) {
          throw new IllegalArgumentException(q.s_2.a("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
      }
  }

  /**
   * Bit 1 of n forces the return type on and bit 2 forces the name on, whatever the booleans say;
   * jvmSignature passes 3, so both are on. The result is the name, then the receiver type and each
   * parameter type inside parentheses with no separators, then the optional return type. For
   * example, name foo with parameter types A and B and a kept return type R gives foo(AB)R, each
   * type written by toTypeName.
   */
  public static String functionSignature(ng.u_2 $this$functionSignature, boolean withReturnType, boolean withName, int n) {
      String name;
      boolean includeReturnType = (n & 1) != 0 ? true : withReturnType;
      boolean includeName = (n & 2) != 0 ? true : withName;
      yf.i_2.e($this$functionSignature, "<this>");
      StringBuilder builder = new StringBuilder();
      if (includeName) {
          // Instances of ng.j_2 are named <init> instead of taking their getName() text.
          if ($this$functionSignature instanceof ng.j_2) {
              name = "<init>";
          } else {
              String string = $this$functionSignature.getName().d();
              yf.i_2.d(string, "name.asString()");
              name = string;
          }
          ((StringBuilder)builder).append(name);
      }
      ((StringBuilder)builder).append("(");
      // A receiver, when N() returns one, is written before the ordinary parameters.
      ng.y0_2 receiverParameter = $this$functionSignature.N();
      if (receiverParameter != null) {
          ci.c0_2 type = receiverParameter.b();
          yf.i_2.d(type, "it.type");
          MiscUtils.appendTypeName((StringBuilder)builder, type);
      }
      for (ng.z0_2 parameter : $this$functionSignature.i()) {
          ci.c0_2 type = parameter.b();
          yf.i_2.d(type, "parameter.type");
          MiscUtils.appendTypeName((StringBuilder)builder, type);
      }
      ((StringBuilder)builder).append(")");
      if (includeReturnType) {
          // Constructors and functions whose return type passes the check below get no return type appended.
          boolean omitReturnType = true;
          if (!($this$functionSignature instanceof ng.j_2)) {
              ci.c0_2 kotlinType = $this$functionSignature.getReturnType();
              yf.i_2.c(kotlinType);
              // When kg.f_2.P fails for the return type, the type is always written. When P holds,
              // it is written only if ci.f1_2.h also holds or the function is an ng.l0_2.
              if (kg.f_2.P(kotlinType)) {
                  kotlinType = $this$functionSignature.getReturnType();
                  yf.i_2.c(kotlinType);
                  if (ci.f1_2.h(kotlinType) || $this$functionSignature instanceof ng.l0_2) {
                      omitReturnType = false;
                  }
              } else {
                  omitReturnType = false;
              }
          }
          if (omitReturnType) {
              ((StringBuilder)builder).append("");
          } else {
              ci.c0_2 kotlinType = $this$functionSignature.getReturnType();
              yf.i_2.c(kotlinType);
              MiscUtils.appendTypeName((StringBuilder)builder, kotlinType);
          }
      }
      String string = builder.toString();
      yf.i_2.d(string, "StringBuilder().apply(builderAction).toString()");
      return string;
  }

    /**
     * Yields null when oh.f_2.t holds, when the container is not an ng.e_2 or its name has flag b
     * set, or when a() is not an ng.q0_2. Otherwise it returns the owner's internal name, a dot
     * and the functionSignature of a(), e.g. Owner.foo(AB)R.
     */
    public static final String jvmSignature(ng.a_2 $this$jvmSignature) {
        yf.i_2.e($this$jvmSignature, "<this>");
        if (oh.f_2.t($this$jvmSignature)) {
            return null;
        }
        ng.k_2 containingDeclaration = $this$jvmSignature.c();
        ng.e_2 classDescriptor = containingDeclaration instanceof ng.e_2 ? (ng.e_2)containingDeclaration : null;
        if (classDescriptor == null || classDescriptor.getName().b) {
            return null;
        }
        ng.a_2 original = $this$jvmSignature.a();
        ng.q0_2 function = original instanceof ng.q0_2 ? (ng.q0_2)original : null;
        if (function == null) {
            return null;
        }
        String signature = MiscUtils.functionSignature(function, false, false, 3);
        // The owner's qualified name is first looked up in mg.c_2.a. A hit supplies the internal
        // name through th.b_2, and a miss falls back to si.h.h on the descriptor itself.
        mg.c_2 classMap = mg.c_2.a;
        lh.d_2 fqNameUnsafe = sh.a_2.g(classDescriptor).j();
        yf.i_2.d(fqNameUnsafe, "fqNameSafe.toUnsafe()");
        lh.b_2 classId = classMap.g(fqNameUnsafe);
        String internalName;
        if (classId == null) {
            internalName = si.h.h(classDescriptor, eh.v_2.a);
        } else {
            internalName = th.b_2.b(classId).e();
            yf.i_2.d(internalName, "byClassId(it).internalName");
        }
        return internalName + '.' + signature;
    }

  /**
   * Compares the type taken from v2.k_2.b with two fixed values: 0x100000000 maps to 0,
   * 0x200000000 to 1, and anything else to 2. setFontSize tells apart the same two values.
   */
  public static final int spanUnitType(long l) {
      long type = v2.k_2.b(l);
      return v2.l_2.a(type, 4294967296L) ? 0 : (v2.l_2.a(type, 0x200000000L) ? 1 : 2);
  }

    /**
     * Walks up containers until the current container's own container is an ng.c0_2, then returns
     * that container if it is an ng.h. For example, with the chain f → B → A → P where only P is
     * an ng.c0_2, starting at f it recurses on B and returns A. It returns null when there is no
     * container or the starting declaration is itself an ng.c0_2.
     */
    public static final ng.h findContainingClass(ng.k_2 $this$findContainingClass) {
        yf.i_2.e($this$findContainingClass, "<this>");
        ng.k_2 container = $this$findContainingClass.c();
        ng.h result = null;
        if (container != null && !($this$findContainingClass instanceof ng.c0_2)) {
            if (!(container.c() instanceof ng.c0_2)) {
                result = MiscUtils.findContainingClass(container);
            } else if (container instanceof ng.h) {
                result = (ng.h) container;
            }
        }
        return result;
    }

    public static final eh.j_2 toTypeName(ci.c0_2 $this$toTypeName) {
        yf.i_2.e($this$toTypeName, "<this>");
        // Every call passes the same four fixed arguments to si.h.A and casts the result to
        // eh.j_2.
        return (eh.j_2) si.h.A($this$toTypeName, eh.l_2.a, eh.w_2.k, eh.v_2.a, ji.b_2.b_4);
    }


  public static final Object getJavaClass(Object obj) {
    yf.i_2.e(obj, "<this>");
    return obj.getClass();
  }

    // Least-squares polynomial fit through a QR decomposition of the Vandermonde matrix.
    public static final a2.b_2 polynomialFit(List<Float> x, List<Float> y, int degree) {
        if (degree < 1) {
            throw new IllegalArgumentException("The degree must be at positive integer");
        }
        if (x.size() != y.size()) {
            throw new IllegalArgumentException("x and y must be the same length");
        }
        if (x.isEmpty()) {
            throw new IllegalArgumentException("At least one point must be provided");
        }
        // The fitted degree is capped at one less than the point count, since k points fix at most
        // k coefficients; e.g. 3 points with degree 5 give n = 2. The list still holds degree + 1
        // entries, so coefficients above n stay 0.
        int n = degree >= x.size() ? x.size() - 1 : degree;
        ArrayList<Float> coefficients = new ArrayList<Float>(degree + 1);
        for (int i = 0; i < degree + 1; i++) {
            coefficients.add(Float.valueOf(0.0f));
        }
        int pointCount = x.size();
        int dimension = n + 1;
        // Row j, column i holds x_i to the power j, each built by multiplying the row above by
        // x_i; for x_i = 2 and dimension 3 the column reads 1, 2, 4.
        e.m_2 vandermondeMatrix = new e.m_2(dimension, pointCount);
        for (int i = 0; i < pointCount; i++) {
            vandermondeMatrix.i(0, i, 1.0f);
            for (int j = 1; j < dimension; j++) {
                float previous = vandermondeMatrix.f(j - 1, i);
                vandermondeMatrix.i(j, i, x.get(i).floatValue() * previous);
            }
        }
        // Gram-Schmidt: row j of qMat starts as row j of the Vandermonde matrix and loses its
        // projection on every earlier, already normalised row, each dot product taken from the
        // partly reduced row.
        e.m_2 qMat = new e.m_2(dimension, pointCount);
        e.m_2 rMat = new e.m_2(dimension, dimension);
        for (int j = 0; j < dimension; j++) {
            for (int h = 0; h < pointCount; h++) {
                qMat.i(j, h, vandermondeMatrix.f(j, h));
            }
            for (int i = 0; i < j; i++) {
                float dot = qMat.g(j).e(qMat.g(i));
                for (int h = 0; h < pointCount; h++) {
                    qMat.i(j, h, qMat.f(j, h) - qMat.f(i, h) * dot);
                }
            }
            a2.c_2 row = qMat.g(j);
            float norm = (float) Math.sqrt(row.e(row));
            // A near-zero remainder means row j lies in the span of earlier rows. For example, two
            // points with the same x = 1 and degree 1 give rows (1, 1) and (1, 1); the second
            // reduces to zero and the method throws.
            if (norm < 1e-06) {
                throw new IllegalArgumentException("Vectors are linearly dependent or zero so no solution. TODO(jdoe), actually determine what this means");
            }
            float inverseNorm = 1.0f / norm;
            for (int h = 0; h < pointCount; h++) {
                qMat.i(j, h, qMat.f(j, h) * inverseNorm);
            }
            for (int i = 0; i < dimension; i++) {
                // rMat is upper triangular: entry (j, i) holds q_j · v_i for i ≥ j and 0 for i <
                // j.
                rMat.i(j, i, i < j ? 0.0f : qMat.g(j).e(vandermondeMatrix.g(i)));
            }
        }
        // Every point gets weight 1.0, so weightedY holds the same values as y.
        a2.c_2 weightedY = new a2.c_2(pointCount);
        for (int i = 0; i < pointCount; i++) {
            float value = y.get(i).floatValue() * 1.0f;
            ((Float[])weightedY.b)[i] = value;
        }
        // Back substitution over the upper triangular matrix.
        for (int i8 = dimension - 1; i8 >= 0; i8--) {
            // Coefficient i8 is (q_i8 · y minus the sum of c_k · R(i8, k) for k > i8) divided by
            // R(i8, i8). Working from the top index down ensures every c_k it uses is already
            // solved; e.g. points (0, 1) and (1, 3) with degree 1 give coefficients 1 and 2.
            coefficients.set(i8, Float.valueOf(qMat.g(i8).e(weightedY)));
            for (int i9 = dimension - 1; i9 > i8; i9--) {
                coefficients.set(i8, Float.valueOf(coefficients.get(i8).floatValue() - ((Number)coefficients.get(i9)).floatValue() * rMat.f(i8, i9)));
            }
            coefficients.set(i8, Float.valueOf(coefficients.get(i8).floatValue() / rMat.f(i8, i8)));
        }
        // The mean of y feeds the total sum of squares below.
        float sum = 0.0f;
        for (int i = 0; i < pointCount; i++) {
            sum += y.get(i).floatValue();
        }
        float mean = sum / pointCount;
        float sumSquaredError = 0.0f;
        float sumSquaredTotal = 0.0f;
        for (int i10 = 0; i10 < pointCount; i10++) {
            // residual is y_i minus the fitted polynomial at x_i, evaluated with a running power
            // term. Squared residuals sum to the error, and squared deviations from the mean sum
            // to the total.
            float residual = y.get(i10).floatValue() - ((Number)coefficients.get(0)).floatValue();
            float term = 1.0f;
            for (int i11 = 1; i11 < dimension; i11++) {
                term *= x.get(i10).floatValue();
                residual -= ((Number)coefficients.get(i11)).floatValue() * term;
            }
            sumSquaredError += residual * 1.0f * residual;
            float deviation = y.get(i10).floatValue() - mean;
            sumSquaredTotal += deviation * 1.0f * deviation;
        }
        // When y barely varies, the total is at most 1e-6 and R² is reported as 1 instead of
        // dividing by it. Otherwise it is 1 - error / total, e.g. 1 for the exact fit of (0, 1)
        // and (1, 3), where the error is 0 and the total is 2.
        boolean isFlat = sumSquaredTotal <= 1.0E-6f;
        return new a2.b_2(coefficients, isFlat ? 1.0f : 1.0f - sumSquaredError / sumSquaredTotal);
    }

    public static final ng.e_2 findClassByFqName(ng.a0_2 $this$findClassByFqName, lh.c_2 fqName, ug.b_2 lookupLocation) {
        yf.i_2.e($this$findClassByFqName, "<this>");
        yf.i_2.e(fqName, "fqName");
        yf.i_2.e(lookupLocation, "lookupLocation");
        // A root name gives null. The short name is first sought in the scope from D0(parent).t().
        // If that finds no ng.e_2, the parent is resolved as a class by recursion and the short
        // name is sought in its o0() scope; e.g. for a.Outer.Inner, a.Outer is resolved first and
        // Inner is found inside it. Each recursion shortens the name, so it ends at the root.
        if (fqName.d()) {
            return null;
        }
        lh.c_2 parent = fqName.e();
        yf.i_2.d(parent, "fqName.parent()");
        vh.k_2 scope = $this$findClassByFqName.D0(parent).t();
        lh.f_2 shortName = fqName.g();
        yf.i_2.d(shortName, "fqName.shortName()");
        ng.h classifier = scope.e(shortName, lookupLocation);
        ng.e_2 classDescriptor = classifier instanceof ng.e_2 ? (ng.e_2)classifier : null;
        if (classDescriptor == null) {
            parent = fqName.e();
            yf.i_2.d(parent, "fqName.parent()");
            classDescriptor = MiscUtils.findClassByFqName($this$findClassByFqName, parent, lookupLocation);
            classifier = classDescriptor == null ? null : classDescriptor.o0().e(fqName.g(), lookupLocation);
            classDescriptor = classifier instanceof ng.e_2 ? (ng.e_2)classifier : null;
        }
        return classDescriptor;
    }

  // Binary search for orderIndex + 1; when absent, returns the insertion point.
  public static final int binarySearchIndex(lj.z_2 $this$binarySearchIndex, int orderIndex) {
      // directory must be sorted ascending; the search covers only its first f.length entries, so
      // g needs at least that many.
      int[] directory = $this$binarySearchIndex.g;
      int key = orderIndex + 1;
      int size = $this$binarySearchIndex.f.length;
      int high = size - 1;
      int low = 0;
      int result;
      while (true) {
          if (low <= high) {
              // The unsigned shift halves low + high correctly even when the sum overflows int.
              int mid = low + high >>> 1;
              int value = directory[mid];
              if (value < key) {
                  low = mid + 1;
                  continue;
              }
              if (value > key) {
                  high = mid - 1;
                  continue;
              }
              result = mid;
          } else {
              result = -low - 1;
          }
          // ~(-low - 1) equals low, the insertion point. For directory [2, 5, 9], orderIndex 4
          // seeks 5 and returns 1, while orderIndex 5 seeks 6, ends with low = 2 and returns 2.
          return result < 0 ? ~result : result;
      }
  }

    public static final void setBackground(Spannable $this$setBackground, long color, int start, int end) {
        yf.i_2.e($this$setBackground, "$this$setBackground");
        // A color equal to p1.p_2.h adds no span; any other value is converted by d.f_2.L before
        // building the span.
        boolean isSpecified = color != p1.p_2.h;
        if (isSpecified) {
            MiscUtils.setSpan($this$setBackground, new BackgroundColorSpan(d.f_2.L(color)), start, end);
        }
    }

    public static final void setColor(Spannable $this$setColor, long color, int start, int end) {
        yf.i_2.e($this$setColor, "$this$setColor");
        // Same guard as setBackground: with p1.p_2.h, no ForegroundColorSpan is attached.
        boolean isSpecified = color != p1.p_2.h;
        if (isSpecified) {
            MiscUtils.setSpan($this$setColor, new ForegroundColorSpan(d.f_2.L(color)), start, end);
        }
    }

    public static final void setFontSize(Spannable $this$setFontSize, long fontSize, v2.b_2 density, int start, int end) {
        yf.i_2.e($this$setFontSize, "$this$setFontSize");
        yf.i_2.e(density, "density");
        // Type 0x100000000 gets an AbsoluteSizeSpan in pixels (dip false), sized by
        // density.a0(fontSize) rounded through ag.b_2.d. Type 0x200000000 gets a RelativeSizeSpan
        // scaled by v2.k_2.c(fontSize), and any other type leaves the text unchanged.
        long type = v2.k_2.b(fontSize);
        if (v2.l_2.a(type, 0x100000000L)) {
            MiscUtils.setSpan($this$setFontSize, new AbsoluteSizeSpan(ag.b_2.d(density.a0(fontSize)), false), start, end);
        } else if (v2.l_2.a(type, 0x200000000L)) {
            MiscUtils.setSpan($this$setFontSize, new RelativeSizeSpan(v2.k_2.c(fontSize)), start, end);
        }
    }

    public static final void setSpan(Spannable $this$setSpan, Object span, int start, int end) {
        yf.i_2.e($this$setSpan, "<this>");
        yf.i_2.e(span, "span");
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
        // start..end is not taken into the span.
        $this$setSpan.setSpan(span, start, end, 33);
    }

    public static final String describeObject(Object obj, String label) {
        // Anonymous classes have no simple name, so their full binary name is used instead.
        String simpleName = obj.getClass().isAnonymousClass() ? obj.getClass().getName() : obj.getClass().getSimpleName();
        Object[] args = new Object[]{System.identityHashCode(obj)};
        String hashText = String.format("", Arrays.copyOf(args, args.length));
        yf.i_2.d(hashText, "format(format, *args)");
        return simpleName + '@' + hashText;
    }

    @Override
    public Object c(na.d_2 container) {
        // Each call asks container.a for the Context and wraps it in a new ContextHolder.
        return new ContextHolder(container.a(Context.class));
    }
    @Override
    public Object zza() {
        // Delegates to f8.c9_2.b.zza() and returns e() of that result.
        return f8.c9_2.b.zza().e();
    }


}
