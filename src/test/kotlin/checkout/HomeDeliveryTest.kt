package checkout

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.hm.dralavia.settle
import com.hm.dralavia.startForTheApp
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

/**
 * Checkout's home-delivery page, from the program's start (a returning user with an item in the
 * basket) against the backend stand-in. The checkout screen whose tab holds the page is not in the
 * build yet: a plain parent fragment on MainActivity stands in for it.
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
    fun savedDetailsLoadTheDeliveryOptions() {
        val (activity, basketId) = startWithAnItemInTheBasket()
        val checkout = Fragment(R.layout.sl_dialog_home_delivery_web_view)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, checkout).commitNow()
        val page = HomeDeliveryFragment()
        checkout.childFragmentManager.beginTransaction().add(R.id.webViewContainer, page).commitNow()
        val delivery = page.deliveryViewModel
        settle { delivery.state.value.basketId == basketId }

        with(page.binding) {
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
            post.invoke(bridge, """{"key":"priceChange","value":"Standard delivery"}""")
            settle { delivery.state.value.paymentSummary.actionButtonEnabled }
            assertTrue(webView.isVisible && paymentSummary.continueToPaymentButton.isVisible)
            // The item's 149.00 and the delivery's 49.00.
            assertEquals(0, BigDecimal("198.00").compareTo(delivery.state.value.paymentSummary.totalAmount!!.amount))
        }
    }
}
