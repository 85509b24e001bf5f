/*
 * Defines the contract for the two 3-D Secure network operations, each reporting only success or
 * failure as a Flow of Result<Unit>.
 */
package com.garvatro.oob.network.api

import com.garvatro.oob.model.CardLocale
import com.garvatro.oob.model.Decision
import com.garvatro.oob.model.Method
import com.garvatro.oob.model.PhoneNumber
import kotlinx.coroutines.flow.Flow

interface OOBNetworkClient {
    suspend fun registerDevice(
        token: String,
        cardId: String,
        applicationID: String,
        cardLocale: CardLocale,
        phoneNumber: PhoneNumber? = null
    ): Flow<Result<Unit>>

    suspend fun authenticatePayment(
        transactionId: String,
        token: String,
        cardId: String,
        method: Method,
        decision: Decision
    ): Flow<Result<Unit>>
}
