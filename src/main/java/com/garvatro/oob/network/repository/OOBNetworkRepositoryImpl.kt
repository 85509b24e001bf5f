/*
 * Wraps the API so callers pass a bare token, which buildToken turns into a bearer header value.
 * It also turns authentication HTTP responses into result bodies or exceptions.
 */
package com.garvatro.oob.network.repository

import com.garvatro.oob.model.networkrequest.AuthenticationResultRequestBody
import com.garvatro.oob.model.networkrequest.RegisterDeviceRequestBody
import com.garvatro.oob.model.networkresponse.AuthenticationResultResponseBody
import com.garvatro.oob.network.api.OOBNetworkApi
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException

internal class OOBNetworkRepositoryImpl(
    private val api: OOBNetworkApi
) : OOBNetworkRepository {

    /**
     * The API result is returned as is; unlike authenticatePayment, this method does not inspect
     * status codes.
     */
    override suspend fun registerDevice(
        token: String,
        cardId: String,
        body: RegisterDeviceRequestBody
    ) = api.registerDevice(buildToken(token), cardId, body)

    override suspend fun authenticatePayment(
        token: String,
        cardId: String,
        body: AuthenticationResultRequestBody
    ): AuthenticationResultResponseBody? {
        val response = api.authenticatePayment(buildToken(token), cardId, body)
        // Any 2xx status maps to the Success object, and a 422 is parsed from the error body as
        // Fail. Every other status throws an HttpException carrying the response.
        return if (response.isSuccessful()) AuthenticationResultResponseBody.Success else {
            when (response.code()) {
                // A 422 response carries a failure body describing the rejection
                422 -> {
                    // The anonymous TypeToken subclass captures the Fail type for Gson.
                    val type =
                        object : TypeToken<AuthenticationResultResponseBody.Fail>() {}.type
                    Gson().fromJson<AuthenticationResultResponseBody.Fail>(response.errorBody()?.charStream(), type)
                }

                else -> throw HttpException(response)
            }
        }
    }

    companion object {
        const val BEARER = "Bearer"

        /**
         * For example, the token "abc" becomes "Bearer abc", with a single space between the two
         * parts.
         */
        private fun buildToken(token: String): String = "$BEARER $token"
    }
}
