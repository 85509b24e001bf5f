package com.garvatro.oob

import android.content.Context
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import com.garvatro.oob.common.logger.EventLoggerProvider
import com.garvatro.oob.common.logger.Logger
import com.garvatro.oob.common.logger.model.LoggingEvent
import com.garvatro.oob.di.BaseGraph
import com.garvatro.oob.di.GraphInjector
import com.garvatro.oob.di.OOBGraphInjector
import com.garvatro.oob.logging.eventtype.OOBManagerEventType
import com.garvatro.oob.model.Authentication
import com.garvatro.oob.model.DeviceRegistration
import com.garvatro.oob.network.api.OOBNetworkClient
import kotlinx.coroutines.flow.Flow

/**
 * CheckoutOOBManager is the main entry point of the OOB SDK for Payment Authentication and Device Registration.
 * To initiate any of the aforementioned flows please use the instance of the type provided.
 *   @param context Android's [Context] instance.
 *   @param environment Set to [Environment.SANDBOX] to target Sandbox environment, and [Environment.PRODUCTION] to target production environment
 *
 *   Example
 *   ```
 *    val checkoutOOBManager = CheckoutOOBManager(
 *        context,
 *        environment
 *    )
 *   ```
 **/
@Keep
public class CheckoutOOBManager @VisibleForTesting internal constructor(
    private val biometricManager: BiometricManager,
    graphInjector: GraphInjector,
    private val context: Context,
    private val environment: Environment,
    internal val logger: Logger<LoggingEvent>,
) {

    /**
     * The graph is built on first use of graph, so constructing the manager never calls
     * graphInjector.initialize(); the first network request does.
     */
    private val graph: BaseGraph by lazy {
        graphInjector.initialize()
    }

    @VisibleForTesting
    internal val networkClient: OOBNetworkClient by lazy {
        // The client is resolved on the first registerDevice or authenticatePayment call, which is
        // also when the graph gets initialised.
        graph.networkClient()
    }

    /**
     * Wires the production collaborators: a BiometricManager for this context, an OOBGraphInjector
     * for the chosen environment and the shared event logger.
     */
    public constructor(
        context: Context,
        environment: Environment,
    ) : this(
        BiometricManager.from(context),
        OOBGraphInjector(context, environment),
        context,
        environment,
        EventLoggerProvider.provide()
    )

    /**
     * Setup must come before the first log call. Every new instance repeats it and logs its own
     * "sdk_initialised" event.
     */
    init {
        logger.setup(context, environment)
        val eventType = OOBManagerEventType.SDKInitialize("sdk_initialised", emptyMap())
        logger.log(LoggingEvent(eventType = eventType, properties = eventType.additionalInfo))
    }

    /**
     * This method performs a device registration request.
     * If no biometrics are enrolled on the device, this is logged before the request is made.
     * @param deviceRegistration a [DeviceRegistration] instance which contains all the required information for this flow.
     * @return Flow<Result<Unit>> A Result value emitted where:
     *      - success represents if the registration was successful, or not.
     *      - failure will generally return a [CheckoutOOBError] containing the error details
     *
     * Example
     * ```
     * checkoutOOBManager.registerDevice(
     *                       deviceRegistration = DeviceRegistration(
     *                            token: String,
     *                            cardId: String,
     *                            applicationID: String,
     *                            cardLocale: CardLocale,
     *                            phoneNumber: PhoneNumber,
     *                       )
     *       )
     * ```
     */
    public suspend fun registerDevice(deviceRegistration: DeviceRegistration): Flow<Result<Unit>> {
        // Any status other than BIOMETRIC_SUCCESS is logged as "biometrics_not_enrolled",
        // including unsupported or unavailable hardware. Only the cardId goes into the event
        // properties.
        if (biometricManager.canAuthenticate(AUTHENTICATORS) != BIOMETRIC_SUCCESS) {
            val eventType = OOBManagerEventType.BiometricsNotEnrolled(
                "biometrics_not_enrolled",
                mapOf(
                    "cardId" to deviceRegistration.cardId,
                )
            )
            logger.log(LoggingEvent(eventType = eventType, properties = eventType.additionalInfo))
        }

        // Registration is requested whether or not the biometric check above passed; that check
        // only adds a log event.
        return networkClient.registerDevice(
            token = deviceRegistration.token,
            cardId = deviceRegistration.cardId,
            applicationID = deviceRegistration.applicationID,
            cardLocale = deviceRegistration.cardLocale,
            phoneNumber = deviceRegistration.phoneNumber
        )
    }

    /**
     * This method performs a payment authentication request.
     * @param paymentAuthentication a [Authentication] object contains all the required information for this flow
     * @return Flow<Result<Unit>> A Result value emitted where:
     *      - success represents if the payment authentication was made successfully, or not
     *      - failure will generally return a [CheckoutOOBError] containing the error details
     *
     * Example:
     * ```
     * checkoutOOBManager.authenticatePayment(
     *      paymentAuthentication = Authentication(
     *           transactionId: String,
     *           token: String,
     *           cardId: String,
     *           method: Method,
     *           decision: Decision
     *      )
     * )
     * ```
     */
    public suspend fun authenticatePayment(paymentAuthentication: Authentication): Flow<Result<Unit>> {
        return networkClient.authenticatePayment(
            transactionId = paymentAuthentication.transactionId,
            token = paymentAuthentication.token,
            cardId = paymentAuthentication.cardId,
            method = paymentAuthentication.method,
            decision = paymentAuthentication.decision
        )
    }

    /**
     * NONE_ENROLLED counts as supported because the hardware can authenticate once the user
     * enrols. The listed errors and any unknown status return false.
     */
    internal fun isBiometricSupported(): Boolean =
        when (biometricManager.canAuthenticate(AUTHENTICATORS)) {
            BIOMETRIC_SUCCESS, BIOMETRIC_ERROR_NONE_ENROLLED -> true

            BIOMETRIC_ERROR_UNSUPPORTED,
            BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
            BIOMETRIC_ERROR_HW_UNAVAILABLE -> false

            else -> false
        }

    @Keep
    public companion object {
        /**
         * Strong or weak biometrics both qualify. The same mask drives the check in registerDevice
         * and isBiometricSupported, so they agree on one status.
         */
        public const val AUTHENTICATORS: Int =
            BIOMETRIC_STRONG or BIOMETRIC_WEAK
        public const val VERSION: String = BuildConfig.PRODUCT_VERSION
    }

}
