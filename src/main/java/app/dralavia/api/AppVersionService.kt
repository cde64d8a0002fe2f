/*
 * Declares the Retrofit GET to minimumAppVersion, sending the client config map, BundleId and
 * platform as query parameters; HTTP error statuses come back inside the Response rather than as
 * exceptions.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiMinAppVersion
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AppVersionService {

    @GET("minimumAppVersion")
    suspend fun getMinAppVersion(
            @QueryMap clientConfigMap: Map<String, String>,
            @Query("BundleId") bundleId: String,
            @Query("platform") platform: String
    ): Response<SlapiBaseResponse<SlapiMinAppVersion>>
}
