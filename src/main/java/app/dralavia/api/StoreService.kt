package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiStore
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface StoreService {

    /**
     * Sends one Country query value plus storeId and useFormatter, all as plain strings; a null
     * storeId or useFormatter is left out.
     */
    @GET("storeV2")
    suspend fun getStores(
            @QueryMap clientConfigMap: Map<String, String>,
            @Query("Country") countryList: String,
            @Query("storeId") storeId: String?,
            @Query("useFormatter") useFormatter: String?
    ): Response<SlapiBaseResponse<MutableList<SlapiStore>>>
}
