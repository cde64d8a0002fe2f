package app.explore.ui

import android.os.Looper
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.proto.StoreId
import app.proto.UserToken
import com.hm.dralavia.MainActivity
import com.hm.dralavia.startForTheApp
import com.hm.weekday.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository2.ProductMapper
import stubs.BackendStandIn
import java.net.URI

/**
 * The explore feed's view model, in the app started from its launcher activity with a store,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreViewModelTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startWithAStore() = runBlocking<Unit> {
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { first.getDirection().currentDestination?.id == R.id.introFragment }
        val stores = Session.repository().storeRepository()
        stores.setCurrentStore(stores.getStore("SE0001")!!)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.getDirection().currentDestination?.id == R.id.mainFragment }
    }

    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun ExploreViewModel.section(id: String) = exploreStateFlow.value.explore!!.sections.first { it.id == id }

    @Test
    fun theFeedOfTheCurrentStoreLoadsAndASectionPagesOn() {
        val viewModel = ExploreViewModel(app)
        settle { viewModel.exploreStateFlow.value.explore != null }
        val explore = viewModel.exploreStateFlow.value.explore!!
        assertEquals(listOf("itemModel", "itemModel", "instagramModel", "content"), explore.sections.map { it.sectionType })
        assertEquals(4, viewModel.section("new-in").items!!.size)

        runBlocking { viewModel.loadMoreItems(explore.id, "new-in") }
        assertEquals(7, viewModel.section("new-in").items!!.size)
        assertTrue(viewModel.exploreStateFlow.value.hasPagedItems)
    }

    @Test
    fun aNetworkFailureLeavesAnErrorAndTheNextLoadShowsTheFeed() {
        val port = URI(backend.baseUrl).port
        backend.stop()
        try {
            val viewModel = ExploreViewModel(app)
            settle { viewModel.exploreStateFlow.value.error != null }
            assertNotNull(viewModel.exploreStateFlow.value.error)
            assertFalse(viewModel.exploreStateFlow.value.isLoading)

            backend.start(port)
            runBlocking { viewModel.loadExplore() }
            assertEquals(null, viewModel.exploreStateFlow.value.error)
            assertNotNull(viewModel.exploreStateFlow.value.explore)
        } finally {
            runCatching { backend.start(port) }
        }
    }

    @Test
    fun theHeartAddsAndRemovesTheProductInTheWishlist() {
        val viewModel = ExploreViewModel(app)
        settle { viewModel.exploreStateFlow.value.explore != null }
        val product = ProductMapper.toProduct(viewModel.section("basics").items!!.first().itemModel)

        runBlocking { viewModel.onWishlistClicked(product) }
        assertTrue(viewModel.getSession().containsProduct(product))
        runBlocking { viewModel.onWishlistClicked(product) }
        assertFalse(viewModel.getSession().containsProduct(product))
    }
}
