package repository2

import app.dralavia.api.DralaViaApiService
import checkout.CheckoutInfo
import app.shopping.PaymentPreview
import app.shopping.ShoppingBagEntry

class CheckoutRepository(private val api: DralaViaApiService) : ScopedComponent() {

    private lateinit var checkoutInfo: CheckoutInfo

    suspend fun getPaymentPreview(
        basketId: String,
        storeId: String? = null,
        items: List<ShoppingBagEntry> = emptyList(),
        currency: String,
        country: String,
    ): PaymentPreview = wrapApiCall {
        // Duplicate ids keep the quantity of the last entry; an empty bag sends an empty map.
        val orderItems = items.associate { it.id to it.quantity }
        val paymentPreview = api.paymentPreview(
            basketId = basketId,
            storeId = storeId,
            orderItems = orderItems,
            currency = currency,
            country = country,
        )
        // Only totalCharge is carried into the domain PaymentPreview; other response fields are
        // dropped.
        with(paymentPreview) {
            PaymentPreview(totalCharge)
        }
    }
}
