/*
 * Defines callbacks for each stage of a u5.i_2 request, from pending and size resolution through
 * fetch, decode and transform, on top of those inherited from u5.i_2.b_2. ListenerHolder maps a
 * request to a listener, and its INSTANCE always hands out NONE, whose every override has an empty
 * body, so callers can invoke any hook without null checks.
 */
package image.loader

import android.graphics.Bitmap

interface ImageRequestListener : u5.i_2.b_2 {

    fun onRestart(request: u5.i_2)

    fun onPending(request: u5.i_2)

    fun onCancel(request: u5.i_2)

    fun onSizeResolved(request: u5.i_2, size: v5.h)

    fun onPlaceholderSet(request: u5.i_2, placeholder: Bitmap)

    fun onBitmapDecoded(request: u5.i_2, result: Bitmap)

    fun onTransformStart(request: u5.i_2, input: Any)

    fun onTransformed(request: u5.i_2, output: Any)

    fun onDecodeStart(request: u5.i_2, decoder: n5.e_2, options: n5.i_2)

    fun onDecodeComplete(
        request: u5.i_2,
        decoder: n5.e_2,
        options: n5.i_2,
        result: n5.c_2
    )

    /**
     * The fetch callbacks take a p5.g_2 of any type argument, so one listener covers every
     * fetcher.
     */
    fun onFetchStart(request: u5.i_2, fetcher: p5.g_2<*>, options: n5.i_2)

    fun onFetchComplete(
        request: u5.i_2,
        fetcher: p5.g_2<*>,
        options: n5.i_2,
        result: p5.f_2
    )

    /**
     * Being a fun interface, a lambda that takes the request can act as a holder, as INSTANCE
     * does.
     */
    fun interface ListenerHolder {
        fun create(request: u5.i_2): ImageRequestListener

        companion object {
            // Always hands out the no-op listener.
            @JvmField
            val INSTANCE: ListenerHolder = ListenerHolder { ImageRequestListener.NONE }
        }
    }

    companion object {
        @JvmField
        val NONE: ImageRequestListener = object : ImageRequestListener {
            override fun onRestart(request: u5.i_2) {}
            override fun onPending(request: u5.i_2) {}
            override fun onCancel(request: u5.i_2) {}
            override fun onSizeResolved(request: u5.i_2, size: v5.h) {}
            override fun onPlaceholderSet(request: u5.i_2, placeholder: Bitmap) {}
            // a, b, c and d are required by u5.i_2.b_2 and do nothing here as well.
            override fun a(request: u5.i_2) {}
            override fun b(request: u5.i_2, metadata: u5.j_2.a_2) {}
            override fun c(request: u5.i_2, throwable: Throwable) {}
            override fun d(request: u5.i_2) {}
            override fun onBitmapDecoded(request: u5.i_2, result: Bitmap) {}
            override fun onTransformStart(request: u5.i_2, input: Any) {}
            override fun onTransformed(request: u5.i_2, output: Any) {}
            override fun onDecodeStart(request: u5.i_2, decoder: n5.e_2, options: n5.i_2) {}
            override fun onDecodeComplete(
                request: u5.i_2,
                decoder: n5.e_2,
                options: n5.i_2,
                result: n5.c_2,
            ) {}

            override fun onFetchStart(
                request: u5.i_2,
                fetcher: p5.g_2<*>,
                options: n5.i_2,
            ) {}

            override fun onFetchComplete(
                request: u5.i_2,
                fetcher: p5.g_2<*>,
                options: n5.i_2,
                result: p5.f_2,
            ) {}
        }
    }
}
