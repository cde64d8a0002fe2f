/*
 * Each call of instance builds a new OkHttp client that logs under "SLAuth".
 */
package app.auth

import app.protobuf.ProductTitleFormatter
import okhttp3.OkHttpClient

object DefaultHttpClientHolder {

    val instance = {
        OkHttpClient.Builder().addInterceptor(ProductTitleFormatter.createLoggingInterceptor("SLAuth")).build()
    }
}
