/*
 * Adapts the shared store picker for onboarding. It clears the dim behind its dialog, and on a
 * selection it logs an analytics event, closes itself and sets "storeSelected" on the store
 * onboarding entry.
 */
package com.hm.dralavia.onboarding

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import androidx.navigation.fragment.findNavController
import com.hm.weekday.R
import com.dralavia.sdk.internal.ui.store.StorePickerFragment

internal class StorePickerOnboardingFragment : StorePickerFragment() {

    override fun onCreateDialog(savedState: Bundle?): Dialog {
        return super.onCreateDialog(savedState).apply {
            window?.clearFlags(FLAG_DIM_BEHIND)
        }
    }

    override fun onStoreSelected() {
        AnalyticsTracker.logEvent(AnalyticsEvent.OnboardingUser)
        findNavController().popBackStack()
        // Popping first returns control to that entry, and getBackStackEntry throws if it is
        // absent.
        findNavController().getBackStackEntry(R.id.storeOnboardingFragment).run {
            savedStateHandle.set("storeSelected", true)
        }
    }
}
