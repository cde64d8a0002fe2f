package checkout

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.adyen.checkout.dropin.DropInConfiguration
import com.adyen.checkout.dropin.ui.DropInActivity
import com.dralavia.sdk.internal.ui.checkout.CheckoutFragment
import com.google.android.material.tabs.TabLayout
import com.hm.dralavia.menu.MainFragment
import com.hm.dralavia.offMain
import com.hm.dralavia.settle
import com.hm.dralavia.startForTheApp
import com.hm.dralavia.tap
import com.hm.weekday.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.BackendStandIn
import java.math.BigDecimal
import java.net.HttpURLConnection
import java.net.URL

/**
 * Checkout's home-delivery tab, opened from the basket tab of a started app (a returning user of a
 * store with one item in the basket) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDeliveryTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = startForTheApp(backend)

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun savedDetailsLoadTheDeliveryOptionsAndContinueToPayment() {
        val (activity, basketId) = startWithAnItemInTheBasket()
        val main = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val tabs = main.childFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment
        tabs.navController.navigate(R.id.basketNavGraph)
        settle { tabs.navController.currentDestination?.id == R.id.basketFragment }
        tabs.navController.navigate(R.id.checkoutFragment)
        settle { activity.findViewById<TabLayout>(R.id.tabLayout) != null }
        activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        val checkout = tabs.childFragmentManager.primaryNavigationFragment as CheckoutFragment
        val page = { checkout.childFragmentManager.fragments.filterIsInstance<HomeDeliveryFragment>().singleOrNull() }
        settle { page()?.isResumed == true && page()!!.deliveryViewModel.state.value.basketId == basketId }
        val delivery = page()!!.deliveryViewModel

        with(page()!!.binding) {
            nameInput.setText("Guest")
            emailInput.setText("guest@example.com")
            addressInput.setText("Storgatan 1")
            postalCodeInput.setText("111 22")
            cityInput.setText("Stockholm")
            phoneInput.setText("+46 70 123 45 67")
            settle { saveButton.isEnabled }
            saveButton.performClick()

            // The widget's page comes from the backend, loaded against the widget setting (the stand-in).
            settle { shadowOf(webView).lastLoadDataWithBaseURL != null }
            val widget = shadowOf(webView).lastLoadDataWithBaseURL
            assertEquals(backend.deliveryWidgetUrl, widget.baseUrl)
            assertTrue(widget.data.contains("Storgatan 1, 111 22 Stockholm"))
            assertTrue(detailsCard.isVisible && !detailsInputLayout.isVisible)
            assertEquals("SE", delivery.state.value.checkoutInfo.country)

            // Robolectric's web view runs no script: the widget's messages go to the page's bridge
            // as the injected script hands them on.
            val bridge = shadowOf(webView).getJavascriptInterface("Android")
            val post = bridge.javaClass.getDeclaredMethod("postMessage", String::class.java).apply { isAccessible = true }
            post.invoke(bridge, """{"key":"loaded","value":true}""")
            // Express chosen: the widget tells its server (the stand-in), then the page.
            val chosen = offMain {
                (URL(backend.deliveryWidgetUrl + "option").openConnection() as HttpURLConnection).run {
                    requestMethod = "POST"
                    doOutput = true
                    outputStream.use { it.write("session=${delivery.state.value.checkoutInfo.deliverySessionId}&option=Express+delivery".toByteArray()) }
                    responseCode
                }
            }
            assertEquals(200, chosen)
            post.invoke(bridge, """{"key":"priceChange","value":"Express delivery"}""")
            settle { delivery.state.value.paymentSummary.actionButtonEnabled }
            assertTrue(webView.isVisible && paymentSummary.continueToPaymentButton.isVisible)
            // The item's 149.00 and the express delivery's 99.00.
            assertEquals(0, BigDecimal("248.00").compareTo(delivery.state.value.paymentSummary.totalAmount!!.amount))

            // Continue: the payment methods load for the delivery details and the drop-in starts.
            tap(paymentSummary.continueToPaymentButton.findViewById<View>(R.id.label))
            val started = { shadowOf(activity).peekNextStartedActivityForResult()?.intent?.component?.className }
            settle { started() != null }
            assertEquals(DropInActivity::class.java.name, started())
            // The payment sheet opens at the basket's total plus the chosen option, as the preview.
            val sheet = shadowOf(activity).peekNextStartedActivityForResult().intent
            assertEquals(24800, sheet.getParcelableExtra<DropInConfiguration>("DROP_IN_CONFIGURATION_KEY")!!.amount.value)
            val paid = ViewModelProvider(checkout)[CheckoutViewModel::class.java].state.checkoutInfo
            assertEquals(listOf(CheckoutType.HomeDelivery, delivery.state.value.checkoutInfo.deliverySessionId, "Storgatan 1"),
                listOf(paid.type, paid.deliverySessionId, paid.address))
        }
    }
}
