/*
 * Data binding mapper whose a() returns two mappers, the base adapters one and the one from the
 * sdk package, in that order.
 */
package com.hm.dralavia;

import android.util.SparseIntArray;

import androidx.databinding.a_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
    static {
        new SparseIntArray(0);
    }

    @Override
    public List<a_2> a() {
        ArrayList<a_2> result = new ArrayList<a_2>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.dralavia.sdk.DataBinderMapperImpl());
        return result;
    }
}
