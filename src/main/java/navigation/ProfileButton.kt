package navigation

import android.view.View
import androidx.core.view.isVisible
import app.explore.Session

/**
 * A header's profile button shows only while the profile feature is on.
 */
fun View.bindProfileButton() {
    isVisible = Session.state.featureFlags.profileEnabled
}
