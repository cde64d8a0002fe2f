/*
 * Declares the Retrofit POST calls for checkout: delivery options, a payment preview and payment
 * methods. Each call puts the client config entries in the query string and the request object in
 * the body. The typed result comes back wrapped in SlapiBaseResponse inside a Retrofit Response,
 * so the caller must check the status on that Response.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiDeliveryOptionsRequest
import com.dralavia.slapi.model.SlapiDeliveryOptionsResponse
import com.dralavia.slapi.model.SlapiGetPaymentMethodsRequest
import com.dralavia.slapi.model.SlapiPaymentMethods
import com.dralavia.slapi.model.SlapiPaymentPreviewRequest
import com.dralavia.slapi.model.SlapiPaymentPreviewResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface CheckoutService {

    @POST("checkout/delivery")
    suspend fun getDeliveryOptions(
            @QueryMap clientConfigMap: Map<String, String>,
            @Body body: SlapiDeliveryOptionsRequest
    ): Response<SlapiBaseResponse<SlapiDeliveryOptionsResponse>>

    @POST("checkout/preview")
    suspend fun previewCheckout(
            @QueryMap clientConfigMap: Map<String, String>,
            @Body body: SlapiPaymentPreviewRequest
    ): Response<SlapiBaseResponse<SlapiPaymentPreviewResponse>>


    @POST("checkout ")
    suspend fun getCheckoutPaymentMethods(
            @QueryMap clientConfigMap: Map<String, String>,
            @Body body: SlapiGetPaymentMethodsRequest
    ): Response<SlapiBaseResponse<SlapiPaymentMethods>>
}
