/*
 * Drives the launcher activity under Robolectric through the profile, its menu, the personal
 * details and manage account screens, the attributions and the web page. It checks navigation
 * destinations, views, dialogs, started intents and the user repository. One backend serves every
 * test of the class; it is started once before them and stopped once after. Some tests stop it or
 * make it refuse tokens, and they restore it in finally blocks so later tests find it serving
 * again on the same port. Each test clears the stored user and store first. launchWithAStore then
 * picks a store and builds a fresh activity, and open or reach wait on the navigation destination
 * before asserting it.
 */
package com.dralavia.sdk.internal.ui.profile

import com.hm.dralavia.awaitStoreUpdates
import com.hm.dralavia.offMain
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.EventDispatcher
import app.explore.Session
import app.profile.UserProfileAction
import app.proto.StoreId
import app.proto.UserToken
import com.hm.dralavia.MainActivity
import com.hm.dralavia.settle
import com.hm.dralavia.web.WebPageFragmentNavArgs
import androidx.fragment.app.DialogFragment
import com.hm.dralavia.startForTheApp
import com.hm.dralavia.tap
import com.hm.weekday.R
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStandIn
import java.net.URI

/**
 * The profile, its menu, profile details and manage account, from the launcher activity against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    /**
     * JUnit makes a new ProfileTest for each test, so the backend lives in the companion to be
     * shared by all of them.
     */
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * Application context, used for the user and store data stores and for string resources.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks Session for the repository again rather than holding one across
     * tests.
     */
    private val users get() = Session.repository().userRepository()
    /**
     * Filled by the listener added in launchWithAStore with each destination reached after the
     * welcome screen. A test can then see that the start screen was passed through even after it
     * has moved on to the main screen. It is per instance, so it starts empty in every test.
     */
    private val visited = mutableListOf<Int>()

    /**
     * Resets both data stores to their default instances, so no test inherits a signed-in user or
     * a chosen store from an earlier one.
     */
    @Before
    fun clearStoredUserAndStore() = offMain<Unit> {
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        app.storeDataStore.updateData { StoreId.getDefaultInstance() }
    }

    /**
     * Id of the navigation controller's current destination, or null while there is none.
     */
    private fun MainActivity.destination() = getDirection().currentDestination?.id

    /**
     * View of the nav host's primary navigation fragment, or null while that fragment or its view
     * is absent. The cast throws if navHostFragment holds no NavHostFragment.
     */
    private fun MainActivity.screen(): View? =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment?.view

    /** A user with a store: a new launch starts through to the welcome screen, where the profile is reached. */
    private fun launchWithAStore(): MainActivity {
        // The store is chosen before the activity is built, so the launch runs through to
        // introOnboardingFragment.
        offMain {
            val stores = Session.repository().storeRepository()
            stores.setCurrentStore(stores.getStore("SE0001")!!)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.destination() == R.id.introOnboardingFragment }
        assertEquals(R.id.introOnboardingFragment, activity.destination())
        // Registered only after the welcome screen is reached, so visited holds just the
        // destinations caused by the test's own steps.
        activity.getDirection().addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        return activity
    }

    /** The user verifies an e-mail address (as the login's link would) under [name]. */
    private fun signIn(email: String = "ann${System.nanoTime()}@example.com", name: String = "Ann") = offMain {
        // The default address uses nanoTime, so each call names a new user. The block's last
        // value, the e-mail, is returned for tests that look up its mail.
        users.updateUser(email = email, name = name)
        email
    }

    /**
     * Runs the action, then waits until the destination matches and its view is laid out. The
     * assertion repeats the destination check, so the test fails if it never came. The !! fails if
     * the screen has no view.
     */
    private fun MainActivity.open(destination: Int, action: () -> Unit): View {
        action()
        settle { destination() == destination && screen()?.isLaidOut == true }
        assertEquals(destination, destination())
        return screen()!!
    }

    /** A screen of a later issue: a placeholder with no view. */
    private fun MainActivity.reach(destination: Int, action: () -> Unit) {
        // Like open, but waits only on the destination, because this screen has no view to return.
        action()
        settle { destination() == destination }
        assertEquals(destination, destination())
    }

    /**
     * Opens the profile by invoking a UserProfileAction built on this activity.
     */
    private fun MainActivity.openProfile() = open(R.id.userProfileFragment) { UserProfileAction(this)() }

    /**
     * Texts of the menu rows in layout order; rows without an itemText view are skipped by
     * mapNotNull.
     */
    private fun View.menuEntries() = findViewById<LinearLayout>(R.id.menuLayout).children
        .mapNotNull { it.findViewById<TextView>(R.id.itemText)?.text?.toString() }.toList()

    /**
     * The first row whose itemText equals name; first throws NoSuchElementException when no row
     * matches.
     */
    private fun View.menuEntry(name: String) = findViewById<LinearLayout>(R.id.menuLayout).children
        .first { it.findViewById<TextView>(R.id.itemText)?.text == name }

    /**
     * The cast fails when no dialog has been shown or the latest one is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    /**
     * Gives the string "null" when the dialog has no appcompat title view.
     */
    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text.toString()

    // ---------- profile ----------

    @After
    fun awaitStores() = awaitStoreUpdates()

    /**
     * Signed out, the signup block shows and logout is hidden. All six entries appear in this
     * exact order.
     */
    @Test
    fun signedOutProfileShowsTheSignupBlockTheMenuAndTheVersion() {
        val profile = launchWithAStore().openProfile()
        assertTrue(profile.findViewById<View>(R.id.signupLayout).isVisible)
        assertFalse(profile.findViewById<View>(R.id.logoutButton).isVisible)
        assertEquals(
            listOf("Purchases", "Returns", "Privacy notice", "Terms of service", "Attributions", "Developer settings"),
            profile.menuEntries()
        )
        assertEquals("Version 10017", profile.findViewById<TextView>(R.id.versionNumberText).text.toString())
    }

    /**
     * Both buttons lead to loginFragment. popBackStack returns to the profile between them, so the
     * second button is clicked on a freshly opened profile.
     */
    @Test
    fun joinAndLogInOpenTheLoginDialog() {
        val activity = launchWithAStore()
        activity.openProfile().findViewById<Button>(R.id.joinButton).performClick()
        settle { activity.destination() == R.id.loginFragment }
        assertEquals(R.id.loginFragment, activity.destination())
        activity.getDirection().popBackStack()
        activity.openProfile().findViewById<Button>(R.id.loginButton).performClick()
        settle { activity.destination() == R.id.loginFragment }
        assertEquals(R.id.loginFragment, activity.destination())
    }

    /**
     * Read before logging out, to compare with the token the start screen creates.
     */
    @Test
    fun signedInProfileShowsTheNameAndLogOutReturnsToTheStart() {
        val activity = launchWithAStore()
        signIn(name = "Ann")
        val token = offMain { users.preferenceUserToken.first() }
        val profile = activity.openProfile()
        assertEquals("Ann", profile.findViewById<TextView>(R.id.heading).text.toString())
        assertFalse(profile.findViewById<View>(R.id.signupLayout).isVisible)
        // Only the first two entries are checked; the signed-in menu puts the account entries
        // ahead of the rest.
        assertEquals(listOf("Personal details", "Manage account"), profile.menuEntries().take(2))

        profile.findViewById<Button>(R.id.logoutButton).performClick()
        // Waits for both conditions, because the start screen is passed through on the way to
        // mainFragment.
        settle { R.id.startFragment in visited && activity.destination() == R.id.mainFragment }
        assertTrue(R.id.startFragment in visited)
        assertEquals(R.id.mainFragment, activity.destination())
        // The start screen went on as a new anonymous user.
        assertNotEquals(token, offMain { users.preferenceUserToken.first() })
        assertFalse(users.userDetailsState.value!!.isVerified)
    }

    @Test
    fun logOutRejectedAsUnauthorizedResetsTheUserHere() {
        val activity = launchWithAStore()
        signIn()
        val profile = activity.openProfile()
        // Nothing may reach a thread's uncaught handler (on a phone it closes the app).
        val escaped = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> escaped += e }
        backend.refuseTokens(true)
        // The finally block turns refusal off and restores the handler, so later tests run against
        // a normal backend and the default handler.
        try {
            profile.findViewById<Button>(R.id.logoutButton).performClick()
            // The start's calls are refused too, and it says so.
            settle { R.id.startFragment in visited && ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue(R.id.startFragment in visited)
            // The stored token is cleared locally even though the backend refused the logout.
            assertEquals(null, offMain { users.preferenceUserToken.first() })
            assertEquals("Something went wrong", latestDialog().title())
            assertEquals(emptyList<Throwable>(), escaped)
        } finally {
            backend.refuseTokens(false)
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun logOutThatFailsAsksToRetryAndRetryLogsOut() {
        val activity = launchWithAStore()
        signIn()
        val profile = activity.openProfile()
        // The port is read before stopping, so the backend can come back at the same address the
        // app already uses.
        val port = URI(backend.baseUrl).port
        backend.stop()
        try {
            profile.findViewById<Button>(R.id.logoutButton).performClick()
            settle { ShadowDialog.getLatestDialog()?.isShowing == true }
            // The failed logout leaves the app on the profile while the retry dialog shows.
            assertEquals(R.id.userProfileFragment, activity.destination())
            // Restarted before retry is pressed, so the retried logout reaches a live backend.
            backend.start(port)
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle { R.id.startFragment in visited }
            assertTrue(R.id.startFragment in visited)
        } finally {
            // runCatching ignores any failure from a second start when the backend already came
            // back above.
            runCatching { backend.start(port) }
        }
    }

    // ---------- the profile's menu and the host's links ----------

    @Test
    fun menuEntriesOpenTheirScreensAndLinks() {
        val activity = launchWithAStore()
        // Each entry is clicked on a freshly opened profile, because reach leaves the profile
        // behind.
        for ((name, destination) in listOf(
            "Purchases" to R.id.purchaseHistoryFragment,
            "Attributions" to R.id.attributionsFragment,
            "Developer settings" to R.id.developerSettingsFragment,
        )) {
            activity.reach(destination) { activity.openProfile().menuEntry(name).performClick() }
        }
        // Returns leads to the same purchase history destination; only its getRefunds argument
        // being true sets it apart.
        activity.reach(R.id.purchaseHistoryFragment) { activity.openProfile().menuEntry("Returns").performClick() }
        assertTrue(activity.getDirection().currentBackStackEntry!!.arguments!!.getBoolean("getRefunds"))

        val profile = activity.openProfile()
        profile.menuEntry("Privacy notice").performClick()
        // nextStartedActivity takes the next intent off the shadow's queue, so each assertion sees
        // the intent of the click just before it.
        assertEquals(app.getString(R.string.legal_privacy_url), shadowOf(activity).nextStartedActivity.dataString)
        profile.menuEntry("Terms of service").performClick()
        assertEquals(app.getString(R.string.legal_terms_url), shadowOf(activity).nextStartedActivity.dataString)

        // A text event from a screen opens its link.
        Session.eventDispatcher.dispatch(EventDispatcher.Event.TextEvent("https://weekday.example/offer"))
        // The dispatched text event leads to an ACTION_VIEW intent carrying the same URL.
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://weekday.example/offer", link.dataString)
    }

    // ---------- profile details ----------

    private fun MainActivity.openDetails(): View {
        // The profile is opened first because details is reached only through its menu entry.
        val profile = openProfile()
        return open(R.id.profileDetailsFragment) { profile.menuEntry("Personal details").performClick() }
    }

    @Test
    fun profileDetailsSavesTheNameAndTheStudentSwitch() {
        val activity = launchWithAStore()
        // An address on a student domain, so the student discount switch can apply.
        signIn(email = "ann${System.nanoTime()}@student.example.org", name = "Ann")
        val details = activity.openDetails()
        val save = details.findViewById<Button>(R.id.saveButton)
        // Save stays disabled until a field changes and goes back to disabled once the save is
        // stored.
        assertFalse(save.isEnabled)
        details.findViewById<EditText>(R.id.nameInput).setText("Ann Berg")
        details.findViewById<CompoundButton>(R.id.studentDiscountSwitch).isChecked = true
        assertTrue(save.isEnabled)
        save.performClick()
        // Waits for the saved name in the repository and for the button turning off again.
        settle { users.userDetailsState.value?.name == "Ann Berg" && !save.isEnabled }
        assertEquals("Ann Berg", users.userDetailsState.value?.name)
        assertTrue(users.userDetailsState.value!!.isStudent)
        assertFalse(save.isEnabled)
    }

    @Test
    fun profileDetailsPersonalShopperSwitchRecreatesTheBasketAndStaysOn() {
        val activity = launchWithAStore()
        signIn(email = "shopper@example.com")
        val baskets = Session.repository().basketRepository()
        // The basket id before the switch; a new id shows the basket was recreated.
        val before = baskets.basketFlow.value!!.id
        val details = activity.openDetails()
        // The stand-in names this user a personal shopper, so the switch shows.
        tap(details.findViewById<CompoundButton>(R.id.personalShopperSwitch))
        assertTrue(details.findViewById<View>(R.id.personalShopperMessage).isVisible)
        details.findViewById<EditText>(R.id.nameInput).setText("Ann")
        tap(details.findViewById<Button>(R.id.saveButton))
        // Waits for a non-null id that differs from the one before the save.
        settle { baskets.basketFlow.value?.id.let { it != null && it != before } }
        assertNotEquals(before, baskets.basketFlow.value?.id)
        try {
            // The mode holds on the details opened again, and at each of the next two starts, from the basket.
            activity.getDirection().popBackStack()
            assertTrue(activity.openDetails().findViewById<CompoundButton>(R.id.personalShopperSwitch).isChecked)
            // Before each of two new launches, the in-memory Session flag is cleared. A
            // still-checked switch then has to come from state restored at launch, not from that
            // flag.
            repeat(2) {
                Session.isPersonalShopper = false
                val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
                // With a store and a user already stored, the new launch is expected to land on
                // mainFragment.
                settle { next.destination() == R.id.mainFragment }
                assertTrue(next.openDetails().findViewById<CompoundButton>(R.id.personalShopperSwitch).isChecked)
            }
        } finally {
            // Cleared here too, so later tests do not start in personal shopper mode.
            Session.isPersonalShopper = false
        }
    }

    // ---------- manage account ----------

    private fun MainActivity.openManageAccount(): View {
        val profile = openProfile()
        return open(R.id.profileManageAccountFragment) { profile.menuEntry("Manage account").performClick() }
    }

    @Test
    fun requestMyDataMailsTheDataAndShowsTheDialog() {
        val activity = launchWithAStore()
        val email = signIn()
        val manage = activity.openManageAccount()
        // The request form is filled in with the signed-in user's address.
        assertEquals(email, manage.findViewById<EditText>(R.id.emailRequestMyData).text.toString())
        manage.findViewById<Button>(R.id.requestMyData).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(app.getString(R.string.sl_request_user_data_title), latestDialog().title())
        // Exactly one mail, with this subject, reached the user's address.
        assertEquals(listOf("Your personal data"), backend.mailsTo(email).map { it.subject })
    }

    @Test
    fun deleteAccountConfirmsDeletesAndReturnsToTheStart() {
        val activity = launchWithAStore()
        signIn()
        val token = offMain { users.preferenceUserToken.first() }
        activity.openManageAccount().findViewById<Button>(R.id.deleteAccount).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The delete button only asks for confirmation; the account is deleted after the positive
        // button is pressed.
        assertEquals(app.getString(R.string.sl_account_delete_confirm_title), latestDialog().title())
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { R.id.startFragment in visited && activity.destination() == R.id.mainFragment }
        assertTrue(R.id.startFragment in visited)
        // A new token means the start screen went on as a different, new user.
        assertNotEquals(token, offMain { users.preferenceUserToken.first() })
    }

    @Test
    fun deleteAccountThatFailsShowsTheFailureAndStays() {
        val activity = launchWithAStore()
        signIn()
        val manage = activity.openManageAccount()
        manage.findViewById<Button>(R.id.deleteAccount).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The backend is stopped after the confirm dialog is shown and before confirming, so only
        // the delete call fails.
        val port = URI(backend.baseUrl).port
        backend.stop()
        try {
            latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            settle { latestDialog().title() == app.getString(R.string.sl_account_delete_failed_title) }
            assertEquals(app.getString(R.string.sl_account_delete_failed_title), latestDialog().title())
            assertEquals(R.id.profileManageAccountFragment, activity.destination())
            // The failed delete leaves the user verified and the app on manage account.
            assertTrue(users.userDetailsState.value!!.isVerified)
        } finally {
            // Restarted at the same port so later tests find the backend.
            backend.start(port)
        }
    }

    // ---------- attributions and web pages ----------

    @Test
    fun attributionsListTheLicencesAndATapOpensTheUrl() {
        val activity = launchWithAStore()
        val profile = activity.openProfile()
        val list = activity.open(R.id.attributionsFragment) { profile.menuEntry("Attributions").performClick() }
            .findViewById<RecyclerView>(R.id.attributionList)
        // The second row of the list, at index 1, is checked.
        val row = list.getChildAt(1)
        assertEquals("AndroidX (activity, appcompat, core, fragment, lifecycle, navigation, recyclerview, paging, datastore, camera and others)",
            row.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.license).text.contains("Apache License, Version 2.0"))
        row.findViewById<TextView>(R.id.url).performClick()
        assertEquals("https://developer.android.com/jetpack/androidx", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun webPageLoadsItsUrlGoesBackThroughItsHistoryAndCloses() {
        val activity = launchWithAStore()
        val url = "https://community.shop.example/stories"
        // The web page is reached by navigating with its arguments bundle rather than through a
        // menu.
        activity.getDirection().navigate(R.id.webPageFragment, bundleOf("webPageArgs" to WebPageFragmentNavArgs(url)))
        settle { activity.destination() == R.id.webPageFragment }
        // The page is a DialogFragment, so it is taken from the child fragment list. single()
        // fails unless exactly one is present.
        val page = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        val webView = page.requireView().findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)

        // A link off the community site opens the browser; one on it stays in the page.
        fun request(link: String) = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client handled the link itself by starting an activity for it. false,
        // below, lets the WebView load the community link in place.
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("https://elsewhere.example/a")))
        assertEquals("https://elsewhere.example/a", shadowOf(activity).nextStartedActivity.dataString)
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("https://community.shop.example/b")))

        // With back history present, the back press goes back once in the WebView and the
        // destination stays on webPageFragment.
        shadowOf(webView).setCanGoBack(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertEquals(R.id.webPageFragment, activity.destination())

        // The close button leaves the page and returns to the welcome screen it was opened from.
        page.requireView().findViewById<View>(R.id.closeButton).performClick()
        settle { activity.destination() == R.id.introOnboardingFragment }
        assertEquals(R.id.introOnboardingFragment, activity.destination())
    }
}
