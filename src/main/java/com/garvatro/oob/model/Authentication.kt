/*
 * Pairs a transaction and card with the authentication method used and its decision.
 */
package com.garvatro.oob.model

import androidx.annotation.Keep

@Keep
data class Authentication(
    val transactionId: String,
    val token: String,
    val cardId: String,
    val method: Method,
    val decision: Decision
)
