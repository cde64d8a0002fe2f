package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface BarcodeScanService {

    /**
     * Looks up the item behind a scanned barcode in one store and country. A null TagType or
     * TagInformation is left out; any other value, even an empty one, is sent (as "key=").
     */
    @GET("v5/BarCodes/Scan")
    suspend fun scanBarcode(
            @QueryMap clientConfigMap: Map<String, String>,
            @Query("UserToken") userToken: String,
            @Query("StoreId") storeId: String,
            @Query("CountryCode") countryCode: String,
            @Query("ScannedBarCode") scannedBarCode: String,
            @Query("TagType") tagType: String?,
            @Query("TagInformation") tagInformation: String?
    ): Response<SlapiBaseResponse<SlapiItem>>
}
