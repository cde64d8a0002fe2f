package com.hm.dralavia

import android.os.Looper
import app.datastore.migration.developerSettingsDataStore
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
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

/**
 * Runs [block] on a worker thread while the main looper runs, and returns its result. Blocking the
 * main thread instead (runBlocking) can deadlock: a DataStore update that the app started from the
 * main thread runs its transform there, and the test's own update waits behind it.
 */
fun <T> offMain(block: suspend CoroutineScope.() -> T): T {
    val result = CoroutineScope(Dispatchers.IO).async(block = block)
    settle { result.isCompleted }
    check(result.isCompleted) { "still running after 20 s" }
    return runBlocking { result.await() }
}

/**
 * Call after each test (@After): waits, the main looper running, until the app's DataStores have
 * done every update asked of them so far. An update that the app asked for on the main thread runs
 * its step there; were the test to end first, the looper's reset between tests would drop that step,
 * and the store (one per process) would wait for it through every later test of the class.
 */
fun awaitStoreUpdates() {
    val app = RuntimeEnvironment.getApplication()
    offMain {
        app.userDataStore.updateData { it }
        app.storeDataStore.updateData { it }
        app.developerSettingsDataStore.updateData { it }
    }
}

/** Taps [view] as a user can: it must be shown, enabled and have a size. */
fun tap(view: android.view.View) {
    check(view.isShown && view.isEnabled && view.width > 0 && view.height > 0) {
        "can't tap $view: shown ${view.isShown}, enabled ${view.isEnabled}, ${view.width}x${view.height}"
    }
    view.performClick()
}
