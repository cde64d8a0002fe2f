package com.hm.dralavia

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.AppViewModel
import app.explore.Session
import app.navigation.BaseActivity
import app.navigation.loadDeveloperSettingsIfEnabled
import geofence.GeofenceManager
import com.hm.weekday.R
import kotlinx.coroutines.launch

/**
 * The launcher activity: hosts the root navigation graph, which starts on StartFragment, and shows
 * UpdateRequiredFragment when the backend requires a newer app.
 */
class MainActivity : BaseActivity() {
    private val appViewModel by viewModels<AppViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        setUpProfile()
        setUpInstantExplore()
        // The developer settings, where they are enabled, take effect at each start; then the geofence
        // runs where its flag says, while this activity is started, for whoever collects its events.
        lifecycleScope.launch {
            loadDeveloperSettingsIfEnabled()
            Session.tracker = if (Session.state.featureFlags.geofencingEnabled) GeofenceManager(lifecycle, Lifecycle.State.STARTED) else null
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                appViewModel.updateRequiredFlow.collect { updateRequired ->
                    if (updateRequired && getDirection().currentDestination?.id != R.id.updateRequiredFragment) {
                        getDirection().navigate(R.id.updateRequiredFragment)
                    }
                }
            }
        }
    }

    override fun getDirection(): NavController =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
}
