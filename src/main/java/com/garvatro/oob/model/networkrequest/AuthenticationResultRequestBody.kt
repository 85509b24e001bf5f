/*
 * Gson request body reporting an out-of-band authentication outcome for one ACS transaction, as
 * three snake_case string fields.
 */
package com.garvatro.oob.model.networkrequest

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthenticationResultRequestBody(
    @SerializedName("acs_transaction_id")
    val acsTransactionId: String,
    @SerializedName("authentication_method")
    val authenticationMethod: String,
    @SerializedName("authentication_result")
    val authenticationResult: String
)
