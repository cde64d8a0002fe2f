package developer

import com.hm.dralavia.awaitStoreUpdates
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.datastore.migration.developerSettingsDataStore
import app.explore.Session
import app.proto.AppSettings
import com.dralavia.sdk.internal.ui.developer.DeveloperSettingsStoreFragment
import com.dralavia.sdk.internal.ui.profile.UserProfileFragment
import app.profile.UserProfileAction
import com.hm.dralavia.MainActivity
import com.hm.dralavia.offMain
import com.hm.dralavia.settle
import com.hm.dralavia.startForTheApp
import com.hm.weekday.R
import developer.DeveloperSettingsViewModel2.FeatureFlag
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.BackendStandIn

/**
 * The developer settings screens, reached from the profile of a started MainActivity, against the
 * backend stand-in; each screen is driven through the view model its fragment shows.
 */
@RunWith(RobolectricTestRunner::class)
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

    @Before
    fun clearStoredSettings() = offMain<Unit> {
        RuntimeEnvironment.getApplication().developerSettingsDataStore.updateData { AppSettings.getDefaultInstance() }
    }

    private fun stored() = offMain { Session.repository().developerSettingsRepository().settingsFlow.first() }

    /** Starts the app and opens the developer settings from the profile's menu. */
    private fun openDeveloperSettings(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.getDirection().currentDestination?.id == R.id.introFragment }
        UserProfileAction(activity)()
        settle { shown(activity) is UserProfileFragment }
        shown(activity)!!.requireView().findViewById<LinearLayout>(R.id.menuLayout).children
            .first { it.findViewById<TextView>(R.id.itemText)?.text == "Developer settings" }.performClick()
        settle { activity.getDirection().currentDestination?.id == R.id.developerSettingsFragment && shown(activity) != null }
        return activity
    }

    private fun shown(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed }

    private inline fun <reified T : ViewModel> MainActivity.model(): T = ViewModelProvider(shown(this)!!)[T::class.java]

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun togglesAndValuesPersistAndARestartReadsThemBack() {
        val activity = openDeveloperSettings()
        val settings = activity.model<DeveloperSettingsViewModel2>()
        settle { settings.state.settings != null }
        assertFalse(settings.state.settings!!.developerSettingsEnabled)

        // The enable switch persists at once.
        settings.postViewAction(DeveloperSettingsViewModel2.ToggleEnabled)
        settle { stored().developerSettingsEnabled }
        assertTrue(stored().developerSettingsEnabled)

        val wishlist = settings.state.settings!!.wishlistEnabled
        settings.postViewAction(DeveloperSettingsViewModel2.ToggleFeature(FeatureFlag.Wishlist))
        settings.postViewAction(DeveloperSettingsViewModel2.SetFloatValue("near"))
        settings.postViewAction(DeveloperSettingsViewModel2.SetFloatValue("42.5"))
        settings.postViewAction(DeveloperSettingsViewModel2.SetIntegerValue("3.5"))
        settings.postViewAction(DeveloperSettingsViewModel2.SetTtlValue("20"))
        settings.postViewAction(DeveloperSettingsViewModel2.SaveAndRestart)
        settle { stored().distanceToStore == 42.5f }

        // A new start reads the stored settings back.
        val restarted = openDeveloperSettings().model<DeveloperSettingsViewModel2>()
        settle { restarted.state.settings != null }
        val read = restarted.state.settings!!
        assertEquals(!wishlist, read.wishlistEnabled)
        assertEquals(42.5f, read.distanceToStore)
        assertEquals(1800L, read.periodOfValidity)
        assertEquals(20L, read.geofencingUpdateInterval)
        // and applies them
        assertEquals(!wishlist, Session.state.featureFlags.wishlistEnabled)
        assertEquals(42.5f, Session.state.storeValidationConfiguration.distanceToStore)
    }

    @Test
    fun overridesListTheStoresAndAStoreIsEditedAppliedAndReset() {
        val activity = openDeveloperSettings()
        activity.model<DeveloperSettingsViewModel2>().postViewAction(DeveloperSettingsViewModel2.ToggleEnabled)
        settle { stored().developerSettingsEnabled }
        activity.model<DeveloperSettingsViewModel2>().postViewAction(DeveloperSettingsViewModel2.Dismiss)
        settle { activity.getDirection().currentDestination?.id == R.id.developerSettingsStoreSelectorFragment && shown(activity) != null }
        val selector = activity.model<DeveloperSettingsStoreSelectorViewModel>()
        settle { selector.state.stores.isNotEmpty() }
        val stockholm = selector.state.stores.first { it.id == "SE0001" }
        assertEquals(59.3346, stockholm.latitude!!, 1e-9)
        assertEquals(18.0632, stockholm.longitude!!, 1e-9)

        selector.postViewAction(DeveloperSettingsStoreSelectorViewModel.ViewAction.StoreChosen(stockholm))
        settle { shown(activity) is DeveloperSettingsStoreFragment }
        val store = activity.model<DeveloperSettingsViewModel>()
        assertEquals(stockholm, store.state.store)

        store.postViewAction(DeveloperSettingsViewModel.ViewEvent.LatitudeChanged("59.5"))
        store.postViewAction(DeveloperSettingsViewModel.ViewEvent.LongitudeChanged("east"))
        store.postViewAction(DeveloperSettingsViewModel.ViewEvent.RefreshRequested)
        settle { stored().storeOverrides.isNotEmpty() }
        assertEquals(listOf(StoreOverride("SE0001", "[CUSTOM]" + stockholm.name, 59.5, 18.0632)), stored().storeOverrides)
        assertEquals("Store override saved", ShadowToast.getTextOfLatestToast())
        // The stores the app loads take the override.
        assertEquals(59.5, offMain { Session.repository().storeRepository().getStore("SE0001")!!.latitude!! }, 1e-9)

        store.postViewAction(DeveloperSettingsViewModel.ViewEvent.ResetStarted)
        settle { store.state.resetStore && store.state.store == stockholm }
        assertEquals(stockholm, store.state.store)
        assertEquals(emptyList<StoreOverride>(), stored().storeOverrides)
    }
}
