/*
 * Declares Retrofit GETs for an explore view and for one section of it. getExploreView fetches the
 * whole view for a user, store and country. getExploreSection pages through one section's items,
 * with the view and section ids placed in the URL path.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiExplore
import com.dralavia.slapi.model.SlapiExploreSectionItemPaging
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ExploreService {

    /**
     * Retrofit URL-encodes both path segments by default. Offset and Limit travel as strings, so
     * the caller formats the numbers.
     */
    @GET("explore-view/{exploreViewId}/section/{sectionId}")
    suspend fun getExploreSection(
            @Path("exploreViewId") exploreViewId: String,
            @Path("sectionId") sectionId: String,
            @QueryMap clientConfigMap: Map<String, String>,
            @Query("userToken") userToken: String,
            @Query("Country") country: String,
            @Query("StoreId") storeId: String,
            @Query("Offset") offset: String,
            @Query("Limit") limit: String
    ): Response<SlapiBaseResponse<SlapiExploreSectionItemPaging>>

    @GET("explore-view")
    suspend fun getExploreView(
            @QueryMap clientConfigMap: Map<String, String>,
            @Query("userToken") userToken: String,
            @Query("StoreId") storeId: String,
            @Query("Country") country: String
    ): Response<SlapiBaseResponse<SlapiExplore>>
}
