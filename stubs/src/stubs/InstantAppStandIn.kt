package stubs

import android.content.Context
import com.google.android.gms.common.wrappers.InstantApps
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Instant-app stand-in, written for this project: here the app is always installed as a full app,
 * so Play services' instant-app check answers false. This shadow of InstantApps answers true: the
 * app's own code takes its instant-app paths (the instant menu). Tests use it with
 * @Config(shadows = [InstantAppStandIn::class]).
 */
@Implements(value = InstantApps::class, isInAndroidSdk = false)
class InstantAppStandIn {
    companion object {
        @Implementation
        @JvmStatic
        fun isInstantApp(context: Context): Boolean = true
    }
}
