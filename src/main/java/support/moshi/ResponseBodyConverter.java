package support.moshi;

import bl.f_2;

import com.squareup.moshi.JsonDataException;

import dd.r_2;
import dd.u_2;
import dd.v_2;

import lj.i_2;
import lj.j_2;

import xi.i0_2;

public final class ResponseBodyConverter<T> implements f_2 {

    public static final j_2 prefixBytes = j_2.e.b("EFBBBF");

    public final r_2<T> adapter;

    public ResponseBodyConverter(r_2<T> adapter){
        this.adapter = adapter;
    }

    @Override
    public Object a(Object value) {
        i0_2 body = (i0_2) value;
        Object result;
        i_2 source = body.c();

        try {
            // Skip a leading UTF-8 byte order mark.
            if (source.Z(0L, prefixBytes)) {
                source.skip(prefixBytes.s());
            }

            v_2 reader = new v_2(source);
            result = adapter.a(reader);

            // Anything after the first JSON value, other than the document end, fails the
            // conversion.
            if (reader.m() != u_2.b_2.END_DOCUMENT)
                throw new JsonDataException("JSON document was not fully consumed.");
        } finally {
            // Runs in finally so the body is released even when reading or validation throws.
            body.close();
        }

        return result;
    }
}
