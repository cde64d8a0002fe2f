package com.hm.dralavia

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.proto.StoreId
import app.proto.UserToken
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hm.weekday.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/**
 * Starts the app as a returning user of store SE0001 (a fresh user, so an empty wishlist) and opens
 * the menu's tab [tab], after [beforeTab]; the backend stand-in must be started for the app already.
 */
fun launchToTab(tab: Int, beforeTab: () -> Unit = {}): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    offMain {
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
    }
    Robolectric.buildActivity(MainActivity::class.java).setup().get().let { first ->
        settle(TICK) { first.getDirection().currentDestination?.id == R.id.introFragment }
    }
    offMain {
        val stores = Session.repository().storeRepository()
        stores.setCurrentStore(stores.getStore("SE0001")!!)
    }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    settle(TICK) { activity.getDirection().currentDestination?.id == R.id.mainFragment }
    beforeTab()
    activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
    settle(TICK) { activity.tabs().currentDestination?.parent?.id == tab }
    return activity
}

/** The NavController of the menu's tabs. */
fun MainActivity.tabs(): NavController = Navigation.findNavController(this, R.id.navHostContainer)

/** The screen the tabs show now. */
fun MainActivity.tabScreen(): Fragment =
    supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.fragments.last()

/** The clock step of the tab screens' settling: their searches wait for debounces. */
val TICK: Duration = Duration.ofMillis(50)
