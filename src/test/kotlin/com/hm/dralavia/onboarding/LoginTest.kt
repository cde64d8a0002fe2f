/*
 * Drives LoginFragment through MainActivity against a BackendStandIn that records the mails it
 * sends. Each test starts with no user and SE0001 stored. openLogin waits for the welcome,
 * navigates to the login form with a form type and waits for its view. submit fills the binding
 * fields and clicks submit, after which the form type changes, for instance to EMAIL_SENT.
 * openMailedLink launches on a link carrying the latest mailed code and waits for the user to show
 * that address; signUpAndVerify chains it after a sign up.
 */
package com.hm.dralavia.onboarding

import com.hm.dralavia.awaitStoreUpdates
import com.hm.dralavia.offMain
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.view.KeyEvent
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.datastore.migration.storeDataStore
import app.datastore.migration.userDataStore
import app.explore.Session
import app.util2.resolveColorAttr
import app.navigation.LoginNavAction
import app.proto.StoreId
import app.proto.UserToken
import com.hm.dralavia.MainActivity
import com.hm.dralavia.startForTheApp
import com.hm.weekday.R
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
import java.time.Duration
import com.hm.dralavia.tap

/**
 * Sign up and sign in (LoginFragment) from the program's start, against the backend stand-in,
 * and the e-mailed link that opens the app (an app link to StartFragment).
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Shared by all tests. The network-failure test stops it and starts it again on the same port.
     */
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startWithAStoredStore() = offMain<Unit> {
        app.userDataStore.updateData { UserToken.getDefaultInstance() }
        // The token is empty but SE0001 is stored, which is the state openLogin expects to start
        // from.
        app.storeDataStore.updateData { StoreId.newBuilder().setStoreId("SE0001").build() }
    }

    /**
     * Unlike idle(), idleFor moves the looper clock forward 50 ms per turn, so delayed posts and
     * animations run. The loop ends when the condition holds or after 20 s, without failing, and
     * callers assert afterwards.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun launch(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    private fun MainActivity.destination() = getDirection().currentDestination?.id

    /**
     * Null until the repository has user details.
     */
    private fun user() = Session.repository().userRepository().userDetailsState.value

    /** From the start (a first start with a store goes on to the welcome), the login form. */
    private fun openLogin(form: LoginFragment.FormType): Pair<MainActivity, LoginFragment> {
        val activity = launch()
        settle { activity.destination() == R.id.introOnboardingFragment }
        // Navigates straight there with the nav action instead of tapping through the welcome,
        // passing the form type as the argument.
        activity.getDirection().navigate(LoginNavAction(LoginFragmentNavArgs(form)))
        settle { activity.destination() == R.id.loginFragment }
        // The newest child of the nav host is taken as the login screen; the cast fails the test
        // otherwise.
        val login = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as LoginFragment
        // Waits for the view, since binding is read right after.
        settle { login.view != null }
        return activity to login
    }

    /**
     * The confirm box is set only when a name is given, which is the sign-up case. The student box
     * is tapped instead of set, so its click handling runs.
     */
    private fun LoginFragment.submit(email: String, name: String? = null, student: Boolean = false) {
        name?.let { binding.nameInput.setText(it) }
        binding.emailInput.setText(email)
        if (name != null) binding.loginConfirmCheckbox.isChecked = true
        if (student) tap(binding.loginStudentConfirmCheckbox)
        binding.loginSubmitButton.performClick()
    }

    /**
     * Back is sent as a down and up key pair to the dialog window's decor view, the way a key
     * reaches a dialog, not through the activity's back dispatcher.
     */
    private fun LoginFragment.pressBack() = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
        .forEach { requireDialog().window!!.decorView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }

    private fun latestDialogMessage(): String? {
        // Waits for an AlertDialog to show. The cast on the next line fails if the latest dialog
        // is of another kind.
        settle { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        return (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /** Opens the app on the app link with the code of the latest mail to [email]. */
    private fun openMailedLink(email: String): MainActivity {
        // last() throws when no mail went to the address, which fails the test here.
        val code = backend.mailsTo(email).last().code
        val link = Uri.parse("https://www.brand.example/app?verificationCode=$code")
        val activity = launch(Intent(Intent.ACTION_VIEW, link))
        // The user details carrying the address show that the link's code was applied.
        settle { user()?.email == email }
        return activity
    }

    private fun signUpAndVerify(email: String, student: Boolean = false) {
        val (_, login) = openLogin(LoginFragment.FormType.SIGN_UP)
        login.submit(email, name = "Ann", student = student)
        settle { login.form == LoginFragment.FormType.EMAIL_SENT }
        assertEquals(LoginFragment.FormType.EMAIL_SENT, login.form)
        openMailedLink(email)
    }

    @After
    fun awaitStores() = awaitStoreUpdates()

    @Test
    fun signUpMailsALinkThatSignsTheUserIn() {
        signUpAndVerify("ann@example.com")
        // Following the link marks the user verified, and the name typed in the form reaches the
        // user details.
        assertTrue(user()!!.isVerified)
        assertEquals("Ann", user()!!.name)
    }

    @Test
    fun theStudentBoxSignsUpAStudentAddressOnly() {
        // Another address is not signed up: no mail, the form stays and loading is cleared.
        val (_, login) = openLogin(LoginFragment.FormType.SIGN_UP)
        login.submit("karl.holm@example.dk", name = "Karl", student = true)
        // Waits for the submit button to show again, which is the form coming back after the
        // refused request.
        settle { login.binding.loginSubmitButton.isShown }
        assertTrue(backend.mailsTo("karl.holm@example.dk").isEmpty())
        assertEquals(LoginFragment.FormType.SIGN_UP, login.form)
        assertFalse(login.binding.loginSubmitProgress.isShown)

        // A second sign up in the same test, with the box ticked and a different address, leaves a
        // student user.
        signUpAndVerify("jonas.berg@uni.edu", student = true)
        assertTrue(user()!!.isStudent)
    }

    @Test
    fun tryAgainAndBackAfterTheEmailIsSentShowTheFormAgain() {
        val (activity, login) = openLogin(LoginFragment.FormType.SIGN_UP)
        val window = login.requireDialog().window!!
        // The colours of the dialog window's bars are kept before sending, to compare them after
        // the retry.
        val formColors = listOf(window.statusBarColor, window.navigationBarColor)
        login.submit("cy@example.com", name = "Cy")
        settle { login.form == LoginFragment.FormType.EMAIL_SENT }
        // The sent state's background is resolved from the loginLinkSentBackgroundColor theme
        // attribute in the fragment's context.
        val sentColor = login.requireContext().resolveColorAttr(R.attr.loginLinkSentBackgroundColor)
        assertEquals(sentColor, (login.binding.root.background as ColorDrawable).color)
        val retry = login.binding.loginRetry
        tap(retry)
        assertEquals(LoginFragment.FormType.SIGN_UP, login.form)
        assertTrue(login.binding.nameInputLayout.isShown && login.binding.loginSubmitButton.isShown)
        assertFalse(login.binding.emailSentText.isShown)
        // The form's own colours come back.
        assertEquals(formColors, listOf(window.statusBarColor, window.navigationBarColor))
        assertNotEquals(sentColor, (login.binding.root.background as? ColorDrawable)?.color)

        // Sent again, Back (a key on the dialog's window) returns to the form and the dialog stays;
        // Back on the form closes it.
        login.binding.loginSubmitButton.performClick()
        settle { login.form == LoginFragment.FormType.EMAIL_SENT }
        login.pressBack()
        assertEquals(LoginFragment.FormType.SIGN_UP, login.form)
        assertEquals(R.id.loginFragment, activity.destination())
        login.pressBack()
        settle { activity.destination() == R.id.introOnboardingFragment }
        assertEquals(R.id.introOnboardingFragment, activity.destination())
    }

    @Test
    fun signUpRefusesAnEmptyEmail() {
        val (_, login) = openLogin(LoginFragment.FormType.SIGN_UP)
        login.binding.nameInput.setText("Ann")
        login.binding.loginConfirmCheckbox.isChecked = true
        assertFalse(login.binding.loginSubmitButton.isEnabled)
        login.binding.emailInput.setText("ann@example.com")
        assertTrue(login.binding.loginSubmitButton.isEnabled)
    }

    @Test
    fun signInByEmailLink() {
        signUpAndVerify("bo@example.com")
        // Clearing only the token signs the user out while SE0001 stays stored, so openLogin
        // starts from the welcome again.
        offMain { app.userDataStore.updateData { UserToken.getDefaultInstance() } }
        val (_, login) = openLogin(LoginFragment.FormType.SIGN_IN)
        login.submit("bo@example.com")
        settle { login.form == LoginFragment.FormType.EMAIL_SENT }
        // last() picks the newest mail, and its subject tells this sign-in mail apart from the
        // earlier sign-up mail to the same address.
        assertEquals("Log in", backend.mailsTo("bo@example.com").last().subject)
        openMailedLink("bo@example.com")
        assertTrue(user()!!.isVerified)
    }

    @Test
    fun signInWithAnUnknownEmailShowsUserNotFound() {
        val (_, login) = openLogin(LoginFragment.FormType.SIGN_IN)
        login.submit("nobody@example.com")
        // An unknown address is answered with the user-not-found dialog, and the form stays on
        // sign in.
        assertEquals(app.getString(R.string.user_not_found_message), latestDialogMessage())
        assertEquals(LoginFragment.FormType.SIGN_IN, login.form)
    }

    @Test
    fun signInWithoutNetworkShowsTheFailure() {
        val (_, login) = openLogin(LoginFragment.FormType.SIGN_IN)
        val port = URI(backend.baseUrl).port
        backend.stop()
        try {
            login.submit("bo@example.com")
            assertEquals(app.getString(R.string.request_token_failed_message), latestDialogMessage())
        } finally {
            backend.start(port)
        }
    }

    @Test
    fun termsAndPrivacyLinksOpenTheBrowser() {
        val (activity, login) = openLogin(LoginFragment.FormType.SIGN_UP)
        // Each ClickableSpan is clicked in turn and the started activity is read right after, so
        // each URL is paired with the span that opened it. The expected list puts terms before
        // privacy.
        val text = login.binding.loginConfirmText.text as Spanned
        val urls = text.getSpans(0, text.length, ClickableSpan::class.java).map { span ->
            span.onClick(login.binding.loginConfirmText)
            shadowOf(activity).nextStartedActivity.let { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString }
        }
        assertEquals(listOf(app.getString(R.string.legal_terms_url), app.getString(R.string.legal_privacy_url)), urls)
    }
}
