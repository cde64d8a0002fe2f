/*
 * Passes payment calls through to the API service. Fetching payment methods also records the
 * returned transaction id in paymentSessionId, which none of the other methods here read.
 * Initiation and detail submission call the API directly and return its result without Resource
 * wrapping.
 */
package repository2

import app.dralavia.api.DralaViaApiService
import com.dralavia.slapi.model.SlapiPaymentMethods

class PaymentRepository(
    private val api: DralaViaApiService,
) : ScopedComponent() {

    /**
     * Null until getPaymentMethods gets a response; each later response overwrites it.
     */
    var paymentSessionId: String? = null

    suspend fun getPaymentMethods(
        basketId: String,
        deliverySessionId: String,
        customerName: String,
        email: String,
        products: Map<String, Int>,
        includeVirtual: Boolean
    ): Resource<SlapiPaymentMethods> = wrapApiCall {
        val paymentMethods =
            api.getPaymentMethods(
                basketId,
                deliverySessionId,
                customerName,
                email,
                products,
                includeVirtual
            )
        // Stored before the result is returned, so it is set by the time the Resource reaches the
        // caller.
        paymentSessionId = paymentMethods.transactionId
        paymentMethods
    }

    /**
     * Takes the basket id as an argument and does not read the stored paymentSessionId.
     */
    suspend fun getPaymentStatus(basketId: String): Resource<String> =
        wrapApiCall { api.getPaymentStatus(basketId) }

    /**
     * Not wrapped in wrapApiCall, so the caller gets the API's own return type.
     */
    suspend fun initiatePayment(
        paymentMethod: Map<String, Any>,
        returnUrl: String,
        saveCard: Boolean
    ) =
        api.initiatePayment(
            paymentMethod,
            returnUrl,
            saveCard
        )

    /**
     * The details map is passed through as is.
     */
    suspend fun submitAdditionalPaymentDetails(details: Map<String, Any>) =
        api.submitAdditionalPaymentDetails(details)
}
