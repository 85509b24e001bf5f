/*
 * Calls ThrowableDelegate.toCheckoutOOBError directly with a throwable, a fallback error and a
 * flag. Each case checks the SDK error returned and the result event logged through
 * NetworkEventLogger. Judged by the event types and messages, true selects the device-registration
 * flow and false the payment-authentication flow.
 */
package com.garvatro.oob.common

import com.garvatro.oob.Environment
import com.garvatro.oob.common.logger.EventLoggerProvider
import com.garvatro.oob.error.CheckoutOOBError.ConfigurationError
import com.garvatro.oob.error.CheckoutOOBError.ConnectivityError
import com.garvatro.oob.error.CheckoutOOBError.HttpError
import com.garvatro.oob.error.CheckoutOOBError.UnprocessableContentError
import com.garvatro.oob.logging.NetworkEventLogger
import com.garvatro.oob.loggedEvents
import com.google.gson.Gson
import java.net.SocketTimeoutException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ThrowableDelegateTest {

    private val logger = EventLoggerProvider.provide().apply { setup(RuntimeEnvironment.getApplication(), Environment.SANDBOX) }
    private val delegate = ThrowableDelegate(Gson(), NetworkEventLogger(logger))
    /**
     * Comes back as the very same instance for a throwable that no other case covers.
     */
    private val fallback = ConfigurationError("UNEXPECTED_CONFIGURATION_ERROR", "fallback")

    private fun httpException(code: Int, body: String = "") =
        HttpException(Response.error<Any>(code, body.toResponseBody()))

    @Test
    fun otherStatusesAndUnprocessableContentWithoutCodes() {
        // A status other than 422 becomes an HttpError whose code is the status. A 422 with an
        // empty error_codes list, or with no body, becomes an UnprocessableContentError with code
        // 422 and the flow's failure message.
        assertEquals(
            HttpError("503", "Received an unexpected HTTP response: 503"),
            delegate.toCheckoutOOBError(httpException(503), fallback, true)
        )
        assertEquals(
            UnprocessableContentError("422", "Unexpectedly failed to authenticate the payment"),
            delegate.toCheckoutOOBError(httpException(422, """{"request_id":"r1","error_codes":[]}"""), fallback, false)
        )
        assertEquals(
            UnprocessableContentError("422", "Unexpectedly failed to register device"),
            delegate.toCheckoutOOBError(httpException(422), fallback, true)
        )

        // Events come in call order. The second keeps the parsed body: request_id as requestID,
        // the absent error_type as null, and the empty codes.
        val events = loggedEvents()
        assertTrue(events[0].startsWith("SANDBOX register_device_result level=ERROR"))
        assertTrue(events[1].startsWith("SANDBOX authenticate_payment_result level=ERROR"))
        assertTrue("server_error_response={requestID=r1, errorType=null, errorCodes=[]}" in events[1])
    }

    @Test
    fun aTimeoutIsAConnectivityErrorAndAnythingElseTheFallback() {
        assertEquals(
            ConnectivityError("CONNECTION_TIMEOUT", "Network connection timeout. Please try again later"),
            delegate.toCheckoutOOBError(SocketTimeoutException("read timed out"), fallback, false)
        )
        assertSame(fallback, delegate.toCheckoutOOBError(IllegalStateException("boom"), fallback, false))
        // Exactly one event is expected for the two calls together.
        assertEquals(1, loggedEvents().size)
    }
}
