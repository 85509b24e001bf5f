/*
 * Drives the SDK's two public flows end to end inside a Robolectric test. IssuingApiStandIn starts
 * with one card and its access token, and a CheckoutOOBManager is built on the Robolectric
 * application for the sandbox. The device is then registered and a payment authenticated for that
 * card, with each emitted result printed. The order matters, because IssuingApiStandIn answers an
 * authentication result for a card it holds no enrollment for with a 422 card_not_enrolled.
 */
import com.garvatro.oob.CheckoutOOBManager
import com.garvatro.oob.Environment
import com.garvatro.oob.model.Authentication
import com.garvatro.oob.model.CardLocale
import com.garvatro.oob.model.Decision
import com.garvatro.oob.model.DeviceRegistration
import com.garvatro.oob.model.Method
import com.garvatro.oob.model.PhoneNumber
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import standin.IssuingApiStandIn

/**
 * An app's use of the SDK, run under Robolectric as its Android host, against the issuing API's
 * stand-in: registers a device for a card, then authenticates a payment for it.
 */
@RunWith(RobolectricTestRunner::class)
class OOBExample {

    @Test
    fun registerDeviceThenAuthenticatePayment() = runBlocking {
        val cardId = "crd_example_card_0000000000000"
        val token = "example-access-token"
        // Echoes Robolectric's log to standard output, next to the printed results, including the
        // lines CheckoutEventLogger writes.
        ShadowLog.stream = System.out

        // The token must match the one mapped to the card, or every request gets 401; use shuts
        // the server down when the block ends, also on an exception.
        IssuingApiStandIn(mapOf(cardId to token)).start().use {
            val checkoutOOBManager = CheckoutOOBManager(RuntimeEnvironment.getApplication(), Environment.SANDBOX)

            checkoutOOBManager.registerDevice(
                DeviceRegistration(
                    token = token,
                    cardId = cardId,
                    applicationID = "com.example.wallet",
                    phoneNumber = PhoneNumber(countryCode = "+44", number = "7700900123"),
                    cardLocale = CardLocale.EN
                )
            ).collect { println("registerDevice: $it") }

            checkoutOOBManager.authenticatePayment(
                Authentication(
                    transactionId = "acs-transaction-1",
                    token = token,
                    cardId = cardId,
                    method = Method.OOB_BIOMETRICS,
                    decision = Decision.ACCEPTED
                )
            ).collect { println("authenticatePayment: $it") }
        }
    }
}
