/*
 * Declares the Retrofit endpoints for two card 3-D Secure calls: enrolling a device and posting an
 * authentication result. Each is a POST that sends the token as the Authorization header and the
 * card id in the path.
 */
package com.garvatro.oob.network.api

import com.garvatro.oob.model.networkrequest.AuthenticationResultRequestBody
import com.garvatro.oob.model.networkrequest.RegisterDeviceRequestBody
import com.garvatro.oob.model.networkresponse.AuthenticationResultResponseBody
import com.garvatro.oob.model.networkresponse.RegisterDeviceResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface OOBNetworkApi {
    @POST("cards/{cardId}/3ds-enrollment")
    suspend fun registerDevice(
        @Header("Authorization") token: String,
        @Path("cardId") cardId: String,
        @Body body: RegisterDeviceRequestBody
    ): RegisterDeviceResponseBody

    /**
     * Returning Response lets callers read the status code and error body without an exception on
     * a non-2xx reply, whereas registerDevice throws HttpException on one.
     */
    @POST("cards/{cardId}/3ds-authentication-result")
    suspend fun authenticatePayment(
        @Header("Authorization") token: String,
        @Path("cardId") cardId: String,
        @Body body: AuthenticationResultRequestBody
    ): Response<AuthenticationResultResponseBody>
}
