/*
 * Declares Retrofit GETs for a user's purchase list and for a single receipt. getPurchaseHistory
 * returns a page of purchases within a date range. getPurchaseReceipt fetches one receipt by its
 * number, date and store.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiPurchaseHistory
import com.dralavia.slapi.model.SlapiPurchaseHistoryReceipt
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PurchaseHistoryService {

    @GET("purchasehistory/receipt")
    suspend fun getPurchaseReceipt(
            @QueryMap clientConfigMap: Map<String, String>,
            @Query("Date") date: String,
            @Query("UserToken") userToken: String,
            @Query("StoreId") storeId: String,
            @Query("ReceiptNumber") receiptNumber: String
    ): Response<SlapiBaseResponse<SlapiPurchaseHistoryReceipt>>

    /**
     * offset, limit and both dates are sent as strings the caller formats. The Boolean GetRefunds
     * becomes the text true or false in the query.
     */
    @GET("purchasehistory")
    suspend fun getPurchaseHistory(
            @QueryMap clientConfigMap: Map<String, String>,
            @Query("offset") offset: String,
            @Query("limit") limit: String,
            @Query("fromDate") fromDate: String,
            @Query("toDate") toDate: String,
            @Query("UserToken") userToken: String,
            @Query("GetRefunds") getRefunds: Boolean
    ): Response<SlapiBaseResponse<SlapiPurchaseHistory>>
}
