package com.hm.dralavia

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubs.BackendStandIn
import java.time.Duration

/**
 * Starts the backend stand-in and points the app's backend settings at it. Call it before the
 * Application is created (in a @BeforeClass): the Application reads the settings once.
 */
fun startForTheApp(backend: BackendStandIn) {
    backend.start()
    System.setProperty("weekday.baseUrl", backend.baseUrl)
    System.setProperty("weekday.tokenUrl", backend.tokenUrl)
    System.setProperty("weekday.deliveryWidgetUrl", backend.deliveryWidgetUrl)
}

/**
 * Runs the main looper until [until] holds, or at most 20 s; each round moves the looper's clock
 * on by [tick] (delayed tasks, such as a debounce, need it).
 */
fun settle(tick: Duration = Duration.ZERO, until: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!until() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(tick)
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
