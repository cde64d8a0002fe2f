package com.hm.dralavia

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.explore.Session
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStandIn
import java.io.File

/**
 * The app's start command (README): runs the launcher activity in Robolectric against the backend
 * stand-in, lets the screens settle, prints the texts the screen shows and saves a screenshot to
 * target/start-screen.png. Not a test: `mvn test` leaves it out; README's command names it.
 * With -Dweekday.store=STORE_CODE it starts as a returning user of that store: a first start
 * creates the user, the store is stored, and the app is started again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private fun startAndSettle(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val until = System.currentTimeMillis() + (System.getProperty("weekday.settleMillis") ?: "8000").toLong()
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun run() {
        val storeCode = System.getProperty("weekday.store")
        if (storeCode != null) {
            startAndSettle()
            offMain {
                val stores = Session.repository().storeRepository()
                stores.setCurrentStore(stores.getStore(storeCode) ?: error("no store $storeCode"))
            }
        }
        val activity = startAndSettle()
        val screen = activity.getDirection().currentDestination?.label ?: activity.getDirection().currentDestination?.displayName
        println("Screen: $screen")
        val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: activity.window.decorView
        texts(activity.window.decorView).forEach { println("Text: $it") }
        if (root !== activity.window.decorView) texts(root).forEach { println("Dialog text: $it") }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
