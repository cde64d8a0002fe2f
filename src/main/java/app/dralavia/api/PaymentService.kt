/*
 * Declares the Retrofit calls for payment: list payment methods, initiate a payment, submit
 * additional details and read the status for a basket. The two POSTs that start or continue a
 * payment return an untyped Map payload, so the caller reads the fields itself. The methods and
 * status calls return typed results.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiGetPaymentMethods
import com.dralavia.slapi.model.SlapiInitiatePayment
import com.dralavia.slapi.model.SlapiPaymentMethods
import com.dralavia.slapi.model.SlapiSubmitAdditionalPaymentDetails
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PaymentService {

    @POST("payment/details")
    suspend fun submitPaymentDetails(
            @QueryMap clientConfigMap: Map<String, String>,
            @Body body: SlapiSubmitAdditionalPaymentDetails
    ): Response<SlapiBaseResponse<Map<*, *>>>

    @POST("payment/methods")
    suspend fun getPaymentMethods(
            @QueryMap clientConfigMap: Map<String, String>,
            @Body body: SlapiGetPaymentMethods
    ): Response<SlapiBaseResponse<SlapiPaymentMethods>>

    /**
     * The status is read by GET for one basket in one store and comes back as a bare String inside
     * the base response.
     */
    @GET("payment/status")
    suspend fun getPaymentStatus(
            @QueryMap clientConfigMap: Map<String, String>,
            @Query("UserToken") userToken: String,
            @Query("StoreId") storeId: String,
            @Query("BasketId") basketId: String,
    ): Response<SlapiBaseResponse<String>>

    @POST("payment/initiate")
    suspend fun initiatePayment(
            @QueryMap clientConfigMap: Map<String, String>,
            @Body body: SlapiInitiatePayment
    ): Response<SlapiBaseResponse<Map<*, *>>>
}
