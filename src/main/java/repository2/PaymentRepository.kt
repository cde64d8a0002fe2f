package repository2

import app.api.ApiService
import com.dralavia.slapi.model.SlapiPaymentMethods

class PaymentRepository(
    private val api: ApiService,
) : ScopedComponent() {

    /**
     * Null until getPaymentMethods succeeds; each later call overwrites it with the newest
     * transaction id.
     */
    var paymentSessionId: String? = null

    suspend fun getPaymentMethods(
        storeId: String,
        customerId: String,
        basketId: String,
        shippingMethodId: String,
        requestedCurrencies: Map<String, Int?>,
        subscriptionPaymentMethods: Boolean
    ): SlapiPaymentMethods {
        val paymentMethods =
            api.getPaymentMethods(
                storeId = storeId,
                customerId = customerId,
                basketId = basketId,
                shippingMethodId = shippingMethodId,
                requestedCurrencies = requestedCurrencies,
                subscriptionPaymentMethods = subscriptionPaymentMethods
            )
        // Stored only after the API call returns, so a failed call keeps the previous session id.
        paymentSessionId = paymentMethods.transactionId
        return paymentMethods
    }

    /**
     * Takes the id as an argument and does not read the stored paymentSessionId.
     */
    suspend fun getPaymentStatus(paymentSessionId: String): PaymentInfo =
        api.getPaymentStatus(paymentSessionId)

    suspend fun initiatePayment(
        paymentDocumentMap: Map<String, Any>,
        basketId: String,
        saveCard: Boolean
    ): PaymentInitiationResult =
        api.initiatePayment(
            paymentDocumentMap,
            basketId,
            saveCard
        )

    /**
     * Despite its name, the parameter is a map, passed through as is.
     */
    suspend fun submitAdditionalPaymentDetails(paymentSessionId: Map<String, Any>): PaymentInitiationResult =
        api.submitAdditionalPaymentDetails(paymentSessionId)
}
