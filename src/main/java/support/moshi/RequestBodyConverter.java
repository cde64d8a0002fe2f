package support.moshi;

import bl.f_2;

import dd.r_2;
import dd.w_2;

import lj.g_2;
import lj.j_2;

import xi.d0;
import xi.y_2;

public final class RequestBodyConverter<T> implements f_2 {
    public static final y_2 MEDIA_TYPE = y_2.b("application/json; charset=UTF-8");

    public final r_2<T> adapter;

    public RequestBodyConverter(r_2<T> adapter){
        this.adapter = adapter;
    }

    /**
     * The whole value is written into an in-memory buffer first. The body is built from that
     * content with a JSON UTF-8 media type.
     */
    @Override
    public Object a(Object value) {
        g_2 buffer = new g_2();
        w_2 writer = new w_2(buffer);

        adapter.e(writer, (T) value);

        j_2 content = buffer.l();
        return new d0(content, MEDIA_TYPE);
    }
}
