/*
 * Declares the repository calls for registering a device and for sending a payment authentication
 * result, both keyed by card id and authorised by a token.
 */
package com.garvatro.oob.network.repository

import com.garvatro.oob.model.networkrequest.AuthenticationResultRequestBody
import com.garvatro.oob.model.networkrequest.RegisterDeviceRequestBody
import com.garvatro.oob.model.networkresponse.AuthenticationResultResponseBody
import com.garvatro.oob.model.networkresponse.RegisterDeviceResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Path

interface OOBNetworkRepository {

    /**
     * The Retrofit annotations put token in the Authorization header, cardId into the path and
     * body in the request body. A null result is allowed.
     */
    suspend fun registerDevice(
        @Header("Authorization") token: String,
        @Path("cardId") cardId: String,
        @Body body: RegisterDeviceRequestBody
    ): RegisterDeviceResponseBody?

    suspend fun authenticatePayment(
        @Header("Authorization") token: String,
        @Path("cardId") cardId: String,
        @Body body: AuthenticationResultRequestBody
    ): AuthenticationResultResponseBody?
}
