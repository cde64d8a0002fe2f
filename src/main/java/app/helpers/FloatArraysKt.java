/*
 * Builds a float array from values over the range n_2.g0 forms from fromIndex and offset + size.
 */
package app.helpers;

import androidx.appcompat.widget.n_2;

import mf.u_2;

public final class FloatArraysKt {
    public static float[] copyRange(int offset, int size, int fromIndex, float[] values) {
        float[] content = u_2.I0(mf.n_2.a0(values, n_2.g0(fromIndex, offset + size)));
        return content;
    }
}
