package com.hm.dralavia

import androidx.core.content.pm.PackageInfoCompat
import app.explore.EventDispatcher.Handler2
import app.explore.ListItem
import app.explore.ProfileConfiguration
import app.explore.Session
import app.explore.SignupConfiguration
import app.navigation.BaseActivity
import app.profile.AttributionsAction
import app.profile.DeepLinkHandler
import app.profile.DeveloperSettingsAction
import app.profile.ExternalLinkHandler
import app.profile.ManageAccountAction
import app.profile.NavigateHomeAction
import app.profile.NavigateSearchAction
import app.profile.PrivacyPolicyAction
import app.profile.ProfileDetailsAction
import app.profile.PurchaseHistoryAction
import app.profile.PurchaseRefundsAction
import app.profile.RateAppAction
import app.profile.TermsOfServiceAction
import app.util2.isEnabledFlag
import com.hm.weekday.R

/**
 * The host's side of the profile: the menu the profile screen lists (Session.state.profile) and the
 * handlers of the events the profile's screens send: a logout (ScanEvent) and a deleted account
 * (BackEvent) go back to the start screen, a link (TextEvent) opens; links from outside go to
 * ExternalLinkHandler. Each start of the activity replaces the handlers of the one before.
 */
internal fun BaseActivity.setUpProfile() {
    fun item(name: Int, action: () -> Unit) = ListItem.ClickableItem(getString(name), action)
    val shared = listOfNotNull(
        item(R.string.sl_profile_menu_purchases, PurchaseHistoryAction(this)),
        item(R.string.sl_profile_menu_refunds, PurchaseRefundsAction(this)),
        ListItem.Divider,
        item(R.string.sl_profile_menu_privacy, PrivacyPolicyAction(this)),
        item(R.string.sl_profile_menu_terms, TermsOfServiceAction(this)),
        item(R.string.sl_profile_menu_attributions, AttributionsAction(this)),
        item(R.string.sl_profile_menu_developer_settings, DeveloperSettingsAction(this)),
        // An instant app offers the full app.
        if (isEnabledFlag()) item(R.string.sl_profile_menu_download_app, RateAppAction(this)) else null,
    )
    val versionCode = PackageInfoCompat.getLongVersionCode(packageManager.getPackageInfo(packageName, 0))
    Session.state.profile = ProfileConfiguration(
        signupConfiguration = SignupConfiguration(banner = getString(R.string.sl_profile_signup_banner)),
        signedInMenuItems = listOf(
            item(R.string.sl_profile_menu_details, ProfileDetailsAction(this)),
            item(R.string.sl_profile_menu_manage_account, ManageAccountAction(this)),
        ) + shared,
        signedOutMenuItems = shared,
        versionNumber = getString(R.string.sl_profile_version, versionCode.toString()),
    )
    Session.eventDispatcher.navigator = ExternalLinkHandler(this)
    listOf(
        Handler2.TextHandler(DeepLinkHandler(this)),
        Handler2.BagHandler(NavigateSearchAction(this)),
        Handler2.LevelUpHandler(NavigateHomeAction(this)),
    ).forEach { handler ->
        // Handlers are equal by kind: the earlier activity's handler of this kind goes first.
        Session.eventDispatcher.handlers.remove(handler)
        Session.eventDispatcher.addHandler(handler)
    }
}
