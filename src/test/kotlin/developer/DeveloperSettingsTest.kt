package developer

import com.hm.dralavia.awaitStoreUpdates
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.datastore.migration.developerSettingsDataStore
import app.explore.Session
import app.proto.AppSettings
import com.dralavia.sdk.internal.ui.profile.UserProfileFragment
import app.profile.UserProfileAction
import com.hm.dralavia.MainActivity
import com.hm.dralavia.offMain
import com.hm.dralavia.settle
import com.hm.dralavia.startForTheApp
import com.hm.weekday.R
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import stubs.BackendStandIn

/**
 * The developer settings screens, reached from the profile of a started MainActivity, against the
 * backend stand-in; each screen is driven through its Compose nodes with Compose's test rule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp") // tall enough that the settings list composes all its sections
class DeveloperSettingsTest {
    companion object {
        private val backend = BackendStandIn()

        /** A development build: the settings apply only there. */
        @BeforeClass @JvmStatic
        fun startBackend() {
            System.setProperty("weekday.flavor", "dev")
            startForTheApp(backend)
        }

        @AfterClass @JvmStatic
        fun stopBackend() {
            System.clearProperty("weekday.flavor")
            backend.stop()
        }
    }

    @get:Rule val compose = createEmptyComposeRule()

    @Before
    fun clearStoredSettings() = offMain<Unit> {
        RuntimeEnvironment.getApplication().developerSettingsDataStore.updateData { AppSettings.getDefaultInstance() }
    }

    private fun stored() = offMain { Session.repository().developerSettingsRepository().settingsFlow.first() }

    /** Starts the app and opens the developer settings from the profile's menu. */
    private fun openDeveloperSettings(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        settle { activity.getDirection().currentDestination?.id == R.id.introFragment }
        UserProfileAction(activity)()
        settle { shown(activity) is UserProfileFragment }
        shown(activity)!!.requireView().findViewById<LinearLayout>(R.id.menuLayout).children
            .first { it.findViewById<TextView>(R.id.itemText)?.text == "Developer settings" }.performClick()
        settle { activity.getDirection().currentDestination?.id == R.id.developerSettingsFragment && shown(activity) != null }
        await(isToggleable())
        return controller
    }
    private fun shown(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed }

    /** Waits until a node matches. */
    private fun await(matcher: SemanticsMatcher) = compose.waitUntil(20_000) {
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    /** The screen's switches (the enable switch, then the flags as listed) and number fields, in order. */
    private fun switch(index: Int) = compose.onAllNodes(isToggleable())[index]
    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    @After fun awaitStores() = awaitStoreUpdates()

    @Test
    fun togglesAndValuesPersistAndARestartReadsThemBack() {
        val first = openDeveloperSettings()
        // The enable switch persists at once.
        switch(0).assertIsOff().performClick()
        settle { stored().developerSettingsEnabled }
        assertTrue(stored().developerSettingsEnabled)
        await(hasText("Wishlist"))
        val wishlist = Session.state.featureFlags.wishlistEnabled
        switch(4).performClick()
        field(0).performTextReplacement("near")
        field(0).performTextReplacement("42.5")
        field(1).performTextReplacement("3.5")
        field(2).performTextReplacement("20")
        compose.onNodeWithText("Restart to apply changes").performClick()
        settle { stored().distanceToStore == 42.5f }
        first.pause().stop().destroy() // the restart ends the first start

        // A new start reads the stored settings back
        openDeveloperSettings()
        await(hasSetTextAction())
        switch(4).assert(if (wishlist) isOff() else isOn())
        field(0).assertTextEquals("42.5")
        field(1).assertTextEquals("1800")
        field(2).assertTextEquals("20")
        // and applies them.
        assertEquals(!wishlist, Session.state.featureFlags.wishlistEnabled)
        assertEquals(42.5f, Session.state.storeValidationConfiguration.distanceToStore)
    }

    @Test
    fun overridesListTheStoresAndAStoreIsEditedAppliedAndReset() {
        // Another store's override, saved before, outlives this store's reset.
        val other = StoreOverride("SE0002", "[CUSTOM]Kungsgatan", 57.7, 11.97)
        offMain { Session.repository().developerSettingsRepository().run { updateDeveloperSettings(settingsFlow.first().copy(storeOverrides = listOf(other))) } }
        openDeveloperSettings()
        switch(0).performClick()
        await(hasText("Store location overrides"))
        compose.onNodeWithText("Store location overrides").performClick()
        await(hasText("lat: 59.3346")) // the list shows the stand-in's stores with coordinates
        compose.onNodeWithText("long: 18.0632").performClick()

        field(0).performTextReplacement("59.5")
        field(1).performTextReplacement("east")
        compose.onAllNodes(hasClickAction())[1].performClick() // the refresh button beside the title applies
        settle { stored().storeOverrides.size == 2 }
        assertEquals(listOf(other, StoreOverride("SE0001", "[CUSTOM]Drottninggatan 53", 59.5, 18.0632)), stored().storeOverrides)
        assertEquals("Store override saved", ShadowToast.getTextOfLatestToast())
        // The stores the app loads take the override.
        assertEquals(59.5, offMain { Session.repository().storeRepository().getStore("SE0001")!!.latitude!! }, 1e-9)

        compose.onNodeWithText("Reset").performClick()
        await(hasText("Drottninggatan 53"))
        field(0).assertTextEquals("59.3346")
        assertEquals(listOf(other), stored().storeOverrides)
    }
}
