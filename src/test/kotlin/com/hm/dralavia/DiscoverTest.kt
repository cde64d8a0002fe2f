package com.hm.dralavia

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dralavia.sdk.ui.discover.DiscoverFragment
import com.hm.weekday.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.BackendStandIn
import java.net.URI

/**
 * The discover tab from the program's start, against the backend stand-in: top categories, a
 * category's products, search, the wishlist heart and product details.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private fun MainActivity.discover() = tabScreen() as DiscoverFragment

    private fun RecyclerView.clickRow(text: String) {
        settle(TICK) { (0 until childCount).any { getChildAt(it).toString().isNotEmpty() } }
        measure(0, 0); layout(0, 0, 1080, 1920)
        val row = (0 until childCount).map(::getChildAt).first { row ->
            row.findViewById<android.widget.TextView>(R.id.categoryText)?.text == text ||
                row.findViewById<android.widget.TextView>(R.id.topCategoryText)?.text == text
        }
        row.performClick()
    }

    @Test
    fun showsTheTopCategoriesAndATapShowsItsSubCategories() {
        val activity = launchToTab(R.id.discoverNavGraph)
        settle(TICK) { activity.discover().viewModel.state.value.topCategories.isNotEmpty() }
        val state = activity.discover().viewModel.state
        assertEquals(listOf("Men", "Women", "Accessories"), state.value.topCategories.map { it.name })
        assertEquals(listOf("T-shirts", "Sweatshirts", "Jeans"), state.value.selectedCategoryItems.map { it.name })

        activity.findViewById<RecyclerView>(R.id.resultsList).clickRow("Women")
        settle(TICK) { state.value.selectedCategoryItems.firstOrNull()?.name == "Tops" }
        assertEquals(listOf("Men", "Women", "Accessories"), state.value.topCategories.map { it.name })
        assertEquals("Women", state.value.topCategories.single { it.selected }.name)
        assertEquals(listOf("Tops", "Trousers", "Knitwear"), state.value.selectedCategoryItems.map { it.name })
    }

    @Test
    fun aFailedLoadShowsTheErrorAndATouchLoadsAgain() {
        val port = URI(backend.baseUrl).port
        val activity = launchToTab(R.id.discoverNavGraph) { backend.stop() }
        try {
            val state = activity.discover().viewModel.state
            settle(TICK) { state.value.error != null }
            assertNotNull(state.value.error)
            assertTrue(state.value.topCategories.isEmpty())
            assertFalse(activity.findViewById<View>(R.id.container).isEnabled)

            backend.start(port)
            val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)
            activity.findViewById<View>(R.id.coordinator).dispatchTouchEvent(touch)
            settle(TICK) { state.value.topCategories.isNotEmpty() }
            assertNull(state.value.error)
            assertEquals(3, state.value.topCategories.size)
        } finally {
            runCatching { backend.start(port) }
        }
    }
}
