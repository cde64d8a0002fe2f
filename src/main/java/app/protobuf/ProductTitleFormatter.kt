package app.protobuf

import android.content.Context
import com.dralavia.sdk.internal.repository.Product
import com.hm.weekday.R
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

object ProductTitleFormatter {

    /**
     * A product's details line: its size (none for "NOSIZE") and its colour, e.g. "M · Black".
     */
    fun format(product: Product, context: Context): String =
        listOfNotNull(product.sizeName?.takeIf { it != "NOSIZE" }, product.colorName)
            .joinToString(context.getString(R.string.sl_product_details_separator))

    /**
     * Logs each request and response, headers and body, through Timber under [tag]; nothing is
     * written unless the app has planted a Timber tree.
     */
    fun createLoggingInterceptor(tag: String): Interceptor =
        HttpLoggingInterceptor { message -> Timber.tag(tag).d(message) }
            .setLevel(HttpLoggingInterceptor.Level.BODY)
}
