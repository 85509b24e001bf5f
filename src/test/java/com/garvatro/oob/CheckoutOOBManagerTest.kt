/*
 * Tests CheckoutOOBManager's two flows over HTTPS against IssuingApiStandIn. Each case checks
 * three things: what the server accepted (its enrollments and authenticationResults), the Result
 * each flow emits (read through single() or error()), and the events CheckoutEventLogger wrote
 * (read back through loggedEvents()). The registration and authentication helpers give inputs that
 * pass every check, so each test changes only the fields its case needs.
 */
package com.garvatro.oob

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.garvatro.oob.error.CheckoutOOBError.ConfigurationError
import com.garvatro.oob.error.CheckoutOOBError.ConnectivityError
import com.garvatro.oob.error.CheckoutOOBError.HttpError
import com.garvatro.oob.error.CheckoutOOBError.UnprocessableContentError
import com.garvatro.oob.error.CommonErrorMessages
import com.garvatro.oob.model.Authentication
import com.garvatro.oob.model.CardLocale
import com.garvatro.oob.model.Decision
import com.garvatro.oob.model.DeviceRegistration
import com.garvatro.oob.model.Method
import com.garvatro.oob.model.PhoneNumber
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.IssuingApiStandIn

@RunWith(RobolectricTestRunner::class)
class CheckoutOOBManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so every test gets a freshly started server with
     * empty records, and stopStandIn closes it afterwards.
     */
    private val standIn = IssuingApiStandIn(mapOf(CARD_ID to TOKEN)).start()

    @After
    fun stopStandIn() = standIn.close()

    /**
     * Builds a new manager on each call; creating one logs sdk_initialised, which the tests below
     * rely on.
     */
    private fun manager() = CheckoutOOBManager(context, Environment.SANDBOX)

    /**
     * The default phone number passes the server's checks: a country code matching \+?\d{1,6} and
     * a number matching \d{6,25}. CardLocale.FR is expected on the wire as fr-FR.
     */
    private fun registration(
        token: String = TOKEN,
        cardId: String = CARD_ID,
        applicationId: String = APPLICATION_ID,
        phoneNumber: PhoneNumber? = PhoneNumber("+44", "7700900123"),
    ) = DeviceRegistration(token, cardId, applicationId, phoneNumber, CardLocale.FR)

    private fun authentication(token: String = TOKEN, cardId: String = CARD_ID, transactionId: String = "acs-1") =
        Authentication(transactionId, token, cardId, Method.OOB_BIOMETRICS, Decision.DECLINED)

    /**
     * Takes the text after CORRELATION_ID= up to the next comma or closing brace, as the metadata
     * map prints it: "{CORRELATION_ID=abc, ...}" gives abc. No match throws, which fails the test.
     */
    private fun correlationId(event: String) = Regex("CORRELATION_ID=([^,}]+)").find(event)!!.groupValues[1]

    @Test
    fun creatingTheManagerSetsUpTheLoggerAndLogsSdkInitialised() {
        manager()

        // The spaces around the type name match only the event type in CheckoutEventLogger's
        // "environment type level=..." line, which also puts SANDBOX first.
        val event = loggedEvents().single { " sdk_initialised " in it }
        assertTrue(event.startsWith("SANDBOX "))
        // Both fields appear in the printed remote processor metadata, with productIdentifier
        // directly before productVersion.
        assertTrue("productIdentifier=com.garvatro.oob-mobile-sdk, productVersion=5.0.0" in event)
        assertTrue(correlationId(event).isNotBlank())
    }

    @Test
    fun registerDeviceEnrollsTheCardWithAMaskedPhoneNumberInTheLog() = runBlocking {
        // Registration must still succeed with no biometrics available, and a
        // biometrics_not_enrolled event carrying the card id is expected.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(BiometricManager::class.java))
            .setCanAuthenticate(false)

        assertTrue(manager().registerDevice(registration()).single().isSuccess)

        // getValue throws when the card has no accepted enrollment, so this line also asserts that
        // the server took it.
        val sent = standIn.enrollments.getValue(CARD_ID)
        assertEquals(APPLICATION_ID, sent.getAsJsonObject("out_of_band")["application_id"].asString)
        assertEquals("fr-FR", sent["locale"].asString)
        assertEquals("7700900123", sent.getAsJsonObject("phone_number")["number"].asString)
        val events = loggedEvents()
        assertTrue(events.single { " biometrics_not_enrolled " in it }.contains("cardId=$CARD_ID"))
        val request = events.single { " register_device_request " in it }
        // The logged request keeps only the last four digits: the ten digits 7700900123 become six
        // asterisks and 0123, and the full number must not appear anywhere in the event.
        assertTrue("phoneNumber={number=******0123, countryCode=+44}" in request)
        assertFalse("7700900123" in request)
        val result = events.single { " register_device_result " in it }
        assertTrue("is_successful=true" in result)
        // The success starts a new session: the next event carries another correlation id.
        manager()
        // The newest event is the sdk_initialised of the manager just created, so its id is the
        // one that follows the successful registration.
        assertNotEquals(correlationId(result), correlationId(loggedEvents().last()))
    }

    @Test
    fun authenticatePaymentSendsTheResultForAnEnrolledCard() = runBlocking {
        val manager = manager()
        // The server accepts an enrollment without a phone object, since it checks only one that
        // is present. The enrollment must exist, or the result below would be rejected as
        // card_not_enrolled.
        manager.registerDevice(registration(phoneNumber = null)).single()

        assertTrue(manager.authenticatePayment(authentication()).single().isSuccess)

        val (cardId, sent) = standIn.authenticationResults.single()
        assertEquals(CARD_ID, cardId)
        assertEquals("acs-1", sent["acs_transaction_id"].asString)
        assertEquals("OOB_BIOMETRICS", sent["authentication_method"].asString)
        assertEquals("DECLINED", sent["authentication_result"].asString)
        assertTrue(loggedEvents().single { " authenticate_payment_result " in it }.contains("is_successful=true"))
    }

    @Test
    fun serverRejectionsBecomeHttpAndUnprocessableContentErrors() = runBlocking {
        val manager = manager()
        val unauthorized = HttpError("401", "The request is unauthorized")
        val notFound = HttpError("404", "Card not found")

        assertEquals(unauthorized, manager.registerDevice(registration(token = "other-token")).error())
        assertEquals(notFound, manager.registerDevice(registration(cardId = "crd_unknown")).error())
        assertEquals(
            UnprocessableContentError("phone_number_invalid", CommonErrorMessages.ERROR_MESSAGE_FAILED_TO_REGISTER_DEVICE),
            manager.registerDevice(registration(phoneNumber = PhoneNumber("+44", "7700-900123"))).error()
        )
        assertEquals(
            UnprocessableContentError("card_not_enrolled", CommonErrorMessages.ERROR_MESSAGE_FAILED_TO_AUTHENTICATE_PAYMENT),
            manager.authenticatePayment(authentication()).error()
        )
        assertEquals(unauthorized, manager.authenticatePayment(authentication(token = "other-token")).error())
        assertEquals(notFound, manager.authenticatePayment(authentication(cardId = "crd_unknown")).error())

        assertTrue(standIn.enrollments.isEmpty() && standIn.authenticationResults.isEmpty())
        val failures = loggedEvents().filter { "is_successful=false" in it }
        // Six failing calls give six result events, each with is_successful=false.
        assertEquals(6, failures.size)
        assertTrue(failures.any { "error_code=phone_number_invalid" in it && "http_status_code=422" in it })
    }

    @Test
    fun inputIsCheckedInOrderBeforeAnyRequest() = runBlocking {
        val manager = manager()
        fun invalid(code: String, message: String) = ConfigurationError(code, message)

        assertEquals(
            invalid("INVALID_CARD_ID", CommonErrorMessages.ERROR_MESSAGE_INVALID_CARD_ID),
            manager.registerDevice(registration(cardId = " ", token = "")).error()
        )
        assertEquals(
            invalid("INVALID_TOKEN", CommonErrorMessages.ERROR_MESSAGE_INVALID_TOKEN),
            manager.registerDevice(registration(token = "", applicationId = "")).error()
        )
        assertEquals(
            invalid("INVALID_APPLICATION_ID", CommonErrorMessages.ERROR_MESSAGE_INVALID_APPLICATION_ID),
            manager.registerDevice(registration(applicationId = " ", phoneNumber = PhoneNumber("", ""))).error()
        )
        assertEquals(
            invalid("INVALID_PHONE_COUNTRY", CommonErrorMessages.ERROR_MESSAGE_INVALID_PHONE_COUNTRY),
            manager.registerDevice(registration(phoneNumber = PhoneNumber("+123456789", "1"))).error()
        )
        assertEquals(
            invalid("INVALID_PHONE_NUMBER", CommonErrorMessages.ERROR_MESSAGE_INVALID_PHONE_NUMBER),
            manager.registerDevice(registration(phoneNumber = PhoneNumber("+44", "12345"))).error()
        )
        assertEquals(
            invalid("INVALID_CARD_ID", CommonErrorMessages.ERROR_MESSAGE_INVALID_CARD_ID),
            manager.authenticatePayment(authentication(cardId = "", transactionId = "")).error()
        )
        assertEquals(
            invalid("INVALID_TRANSACTION_ID", CommonErrorMessages.ERROR_MESSAGE_INVALID_TRANSACTION_ID),
            manager.authenticatePayment(authentication(transactionId = " ", token = "")).error()
        )
        assertEquals(
            invalid("INVALID_TOKEN", CommonErrorMessages.ERROR_MESSAGE_INVALID_TOKEN),
            manager.authenticatePayment(authentication(token = " ")).error()
        )

        assertTrue(standIn.enrollments.isEmpty() && standIn.authenticationResults.isEmpty())
        // Not even a request event is logged, so validation fails before the request is logged.
        assertTrue(loggedEvents().none { "_request " in it })
    }

    @Test
    fun withoutWifiOrCellularNeitherFlowSendsARequest() = runBlocking {
        val manager = manager()
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val noInternet = ConnectivityError("NO_INTERNET_CONNECTION", CommonErrorMessages.ERROR_MESSAGE_NETWORK_UNAVAILABLE)

        // An active network whose only transport is ethernet counts as no internet connection.
        val ethernet = ShadowNetworkCapabilities.newInstance()
        shadowOf(ethernet).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, ethernet)
        assertEquals(noInternet, manager.authenticatePayment(authentication()).error())
        // With no active network info at all, registration fails with the same error.
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        assertEquals(noInternet, manager.registerDevice(registration()).error())

        assertTrue(standIn.enrollments.isEmpty() && standIn.authenticationResults.isEmpty())
    }

    @Test
    fun anUnreachableServerIsAConnectionFailure() = runBlocking {
        // The server is shut down while this JVM's proxy settings still point at its port, so the
        // request cannot connect. It comes back as CONNECTION_FAILED, with the connection failure
        // hint as its message.
        standIn.close()

        assertEquals(
            ConnectivityError("CONNECTION_FAILED", CommonErrorMessages.ERROR_HINT_CONNECTION_FAILURE),
            manager().registerDevice(registration()).error()
        )
        assertTrue(loggedEvents().single { " register_device_result " in it }.contains("error_type=ConnectivityError"))
    }

    private companion object {
        /**
         * TOKEN is the only token IssuingApiStandIn accepts for CARD_ID; any other gives 401.
         */
        const val CARD_ID = "crd_fa6psq242dcd6fdn5gifcq1491"
        const val TOKEN = "card-access-token"
        const val APPLICATION_ID = "com.example.wallet"
    }
}
