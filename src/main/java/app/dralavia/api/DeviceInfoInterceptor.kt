/*
 * OkHttp interceptor that adds headers to every outgoing request before passing the rebuilt copy
 * down the chain. The headers describe the device OS, the model, the default locale, and the SDK
 * and app names and versions given to the constructor.
 */
package app.dralavia.api

import android.os.Build
import android.os.LocaleList
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

internal class DeviceInfoInterceptor(private val appName: String, private val appBuild: String, private val appVersion: String, private val sdkBuild: String, private val sdkVersion: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        val finalRequest = request.newBuilder().apply {
            addHeader("OS", "android")
            addHeader("OS-Version", Build.VERSION.RELEASE)
            addHeader("Device", "${Build.MANUFACTURER} ${Build.MODEL}")
            addHeader("Locale", LocaleList.getDefault().get(0).toString())
            // Version and build are joined as version (build); for example, sdkVersion "2.1" and
            // sdkBuild "40" give "2.1 (40)".
            addHeader("SDK", "${sdkVersion} (${sdkBuild})")
            addHeader("App", appName)
            addHeader("App-Version", "${appVersion} (${appBuild})")
        }.build()
        return realChain.proceed(finalRequest)
    }

}
