package app.protobuf

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

object ProductTitleFormatter {

    /**
     * Logs each request and response, headers and body, through Timber under [tag]; nothing is
     * written unless the app has planted a Timber tree.
     */
    fun createLoggingInterceptor(tag: String): Interceptor =
        HttpLoggingInterceptor { message -> Timber.tag(tag).d(message) }
            .setLevel(HttpLoggingInterceptor.Level.BODY)
}
