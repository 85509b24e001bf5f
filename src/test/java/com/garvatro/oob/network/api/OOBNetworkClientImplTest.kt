/*
 * Builds the network client through NetworkModule.networkClient, with a NetworkValidator, a
 * ThrowableDelegate and an OOBNetworkRepositoryImpl. The repository wraps an object implementing
 * OOBNetworkApi whose two methods ignore their arguments and run the lambdas a test passes. Each
 * test thus chooses what the API returns or throws, without a server, and reads the outcome
 * through error() and loggedEvents().
 */
package com.garvatro.oob.network.api

import com.garvatro.oob.Environment
import com.garvatro.oob.common.ThrowableDelegate
import com.garvatro.oob.common.logger.EventLoggerProvider
import com.garvatro.oob.di.NetworkModule
import com.garvatro.oob.error.CheckoutOOBError.ConfigurationError
import com.garvatro.oob.error.CheckoutOOBError.UnprocessableContentError
import com.garvatro.oob.error
import com.garvatro.oob.loggedEvents
import com.garvatro.oob.logging.NetworkEventLogger
import com.garvatro.oob.model.CardLocale
import com.garvatro.oob.model.Decision
import com.garvatro.oob.model.Method
import com.garvatro.oob.model.networkrequest.AuthenticationResultRequestBody
import com.garvatro.oob.model.networkrequest.RegisterDeviceRequestBody
import com.garvatro.oob.model.networkresponse.AuthenticationResultResponseBody
import com.garvatro.oob.model.networkresponse.RegisterDeviceResponseBody
import com.garvatro.oob.network.NetworkValidator
import com.garvatro.oob.network.repository.OOBNetworkRepositoryImpl
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

/**
 * Answers the issuing API's stand-in does not give, through the client and repository the graph
 * builds, over an API that answers with [registerDevice] and [authenticatePayment].
 */
@RunWith(RobolectricTestRunner::class)
class OOBNetworkClientImplTest {

    /**
     * registerDevice yields the parsed body itself. authenticatePayment yields a Retrofit
     * Response, so it can answer with an error status without throwing.
     */
    private fun client(
        registerDevice: () -> RegisterDeviceResponseBody,
        authenticatePayment: () -> Response<AuthenticationResultResponseBody>,
    ): OOBNetworkClient {
        val api = object : OOBNetworkApi {
            override suspend fun registerDevice(token: String, cardId: String, body: RegisterDeviceRequestBody) =
                registerDevice()

            override suspend fun authenticatePayment(token: String, cardId: String, body: AuthenticationResultRequestBody) =
                authenticatePayment()
        }
        val context = RuntimeEnvironment.getApplication()
        // The ThrowableDelegate and the client share this one NetworkEventLogger, set up for the
        // sandbox.
        val logger = NetworkEventLogger(EventLoggerProvider.provide().apply { setup(context, Environment.SANDBOX) })
        return NetworkModule(context, Environment.SANDBOX).networkClient(
            NetworkValidator(context),
            ThrowableDelegate(Gson(), logger),
            OOBNetworkRepositoryImpl(api),
            logger
        )
    }

    @Test
    fun anEnrollmentWithoutLinksAndAnUnprocessableResultWithoutBodyAreFailures() = runBlocking {
        val client = client(
            registerDevice = { NetworkModule.GSON.fromJson("""{"request_id":"r1"}""", RegisterDeviceResponseBody::class.java) },
            authenticatePayment = { Response.error(422, "".toResponseBody()) }
        )

        assertEquals(
            ConfigurationError("UNEXPECTED_CONFIGURATION_ERROR", "Unexpectedly failed to register device"),
            client.registerDevice("token", "crd_1", "app", CardLocale.EN).error()
        )
        assertEquals(
            UnprocessableContentError("422", "Unexpectedly failed to authenticate the payment"),
            client.authenticatePayment("acs-1", "token", "crd_1", Method.OOB_LOGIN, Decision.ACCEPTED).error()
        )
    }

    @Test
    fun anUnexpectedThrowableIsLoggedWithTheRequestAndReportedAsConfigurationError() = runBlocking {
        // An exception of a kind with no mapping ends as UNEXPECTED_CONFIGURATION_ERROR, with the
        // flow's failure message.
        val client = client(
            registerDevice = { throw IllegalStateException("no body converter") },
            authenticatePayment = { throw IllegalStateException("no body converter") }
        )

        assertEquals(
            ConfigurationError("UNEXPECTED_CONFIGURATION_ERROR", "Unexpectedly failed to register device"),
            client.registerDevice("token", "crd_1", "app", CardLocale.EN).error()
        )
        assertEquals(
            ConfigurationError("UNEXPECTED_CONFIGURATION_ERROR", "Unexpectedly failed to authenticate the payment"),
            client.authenticatePayment("acs-1", "token", "crd_1", Method.OOB_LOGIN, Decision.ACCEPTED).error()
        )
        // The failure is logged on the request event at ERROR level, with the exception's message
        // as error_detail and the request's own fields. There is one such event per flow,
        // registration first.
        val failedRequests = loggedEvents().filter { "_request level=ERROR" in it }
        assertEquals(2, failedRequests.size)
        assertTrue(failedRequests.all {
            "error_type=ConfigurationError" in it && "error_detail=no body converter" in it && "cardId=crd_1" in it
        })
        assertTrue("applicationId=app" in failedRequests[0] && "acsTransactionId=acs-1" in failedRequests[1])
    }
}
