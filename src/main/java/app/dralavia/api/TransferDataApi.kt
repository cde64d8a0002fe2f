/*
 * Retrofit interface with one suspending POST that sends the code as a query parameter and the
 * request object as the body. It returns the raw Response, so callers check the HTTP status before
 * unwrapping the SlapiBaseResponse payload.
 */
package app.dralavia.api

import com.dralavia.slapi.model.SlapiBaseResponse
import com.dralavia.slapi.model.SlapiTransferDataToUserRequest
import com.dralavia.slapi.model.SlapiTransferDataToUserResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface TransferDataApi {
  @POST("TransferData/transfer")
  suspend fun transferData(@Query("code") code: String, @Body request: SlapiTransferDataToUserRequest): Response<SlapiBaseResponse<SlapiTransferDataToUserResponse>>
}
