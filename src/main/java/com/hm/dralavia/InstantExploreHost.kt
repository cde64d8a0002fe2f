/*
 * Fills Session.state.exploreConfiguration with two text sections and a menu. The strings come
 * from this activity's resources, and the two menu actions are built on this activity. The strings
 * are resolved once, when this runs, and are not updated afterwards.
 */
package com.hm.dralavia

import app.explore.InstantAppExploreConfiguration
import app.explore.InstantAppExploreSection
import app.explore.ListItem
import app.explore.Session
import app.navigation.BaseActivity
import app.profile.PrivacyPolicyAction
import app.profile.TermsOfServiceAction
import com.hm.weekday.R

/**
 * The host's side of the instant app's explore tab (Session.state.exploreConfiguration): the scan
 * and download sections' texts and the menu under them.
 */
internal fun BaseActivity.setUpInstantExplore() {
    // The scan section's title reuses the intro's first header string. The privacy and terms
    // entries use the same labels as those entries in the profile menu.
    Session.state.exploreConfiguration = InstantAppExploreConfiguration(
        scanSection = InstantAppExploreSection(
            title = getString(R.string.intro_page1_header),
            body = getString(R.string.sl_instant_explore_scan_body),
        ),
        downloadSection = InstantAppExploreSection(
            title = getString(R.string.sl_instant_explore_download_title),
            body = getString(R.string.sl_instant_explore_download_body),
        ),
        menuItems = listOf(
            ListItem.ClickableItem(getString(R.string.sl_profile_menu_privacy), PrivacyPolicyAction(this)),
            ListItem.ClickableItem(getString(R.string.sl_profile_menu_terms), TermsOfServiceAction(this)),
        ),
    )
}
