/*
 * Declares the Retrofit calls for item lookup and search. Five GETs hit the same itemV3 endpoint
 * and differ mainly in the result type they ask the converter to build: sizes, discover results,
 * item documents or a plain string list. The caller's query parameters must therefore match the
 * type expected. Category lookup and search suggestions use their own endpoints.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiCategory
import com.dralavia.slapi.model.SlapiDiscoverResultResponse
import com.dralavia.slapi.model.SlapiDocumentResponse
import com.dralavia.slapi.model.SlapiItem
import com.dralavia.slapi.model.SlapiItemSize
import com.dralavia.slapi.model.SlapiSearchSuggestionsRequest
import com.dralavia.slapi.model.SlapiSearchSuggestionsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ItemService {

    /**
     * Both maps go into one query string. Retrofit appends each entry instead of replacing it, so
     * a key present in both maps is sent twice.
     */
    @GET("itemV3")
    suspend fun getItemSizes(
            @QueryMap clientConfigMap: Map<String, String>,
            @QueryMap queryMap: Map<String, String>
    ): Response<SlapiBaseResponse<SlapiDocumentResponse<SlapiItemSize>>>


    @POST("suggest")
    suspend fun suggestItems(
            @Query("code") code: String,
            @Body body: SlapiSearchSuggestionsRequest
    ): Response<SlapiBaseResponse<SlapiSearchSuggestionsResponse>>

    @GET("itemV3")
    suspend fun getDiscoverItems(
            @QueryMap clientConfigMap: Map<String, String>,
            @QueryMap queryMap: Map<String, String>
    ): Response<SlapiBaseResponse<SlapiDiscoverResultResponse<SlapiItem>>>

    @GET("itemV3")
    suspend fun getItemDocuments(
            @QueryMap clientConfigMap: Map<String, String>,
            @QueryMap queryMap: Map<String, String>
    ): Response<SlapiBaseResponse<SlapiDocumentResponse<SlapiItem>>>

    @GET("v1/category")
    suspend fun getCategories(
            @QueryMap clientConfigMap: Map<String, String>,
            @Query("CountryCode") countryCode: String
    ): Response<SlapiBaseResponse<SlapiCategory>>

    /**
     * The SimpleQuery value is added after the entries of both maps. The nullable list type lets a
     * successful reply carry a null payload.
     */
    @GET("itemV3")
    suspend fun getSimpleQueryItems(
            @QueryMap clientConfigMap: Map<String, String>,
            @QueryMap itemEndPointParams: Map<String, String>,
            @Query("SimpleQuery") simpleQuery: String
    ): Response<SlapiBaseResponse<MutableList<String>?>>

    @GET("itemV3")
    suspend fun getDiscoverItemList(
            @QueryMap clientConfigMap: Map<String, String>,
            @QueryMap queryMap: Map<String, String>
    ): Response<SlapiBaseResponse<SlapiDiscoverResultResponse<SlapiItem>>>
}
