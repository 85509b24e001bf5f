/*
 * Turns a Throwable from a device-registration or payment-authentication call into a
 * CheckoutOOBError and records a failed result event through NetworkLogger. The
 * isDeviceRegistration flag chooses both the event type that is logged and, for status 422, which
 * Fail body Gson parses out of the error body. HTTP failures and IOExceptions are logged once each
 * before the matching error is returned. Any other Throwable comes back as the caller's
 * defaultError and is not logged.
 */
package com.garvatro.oob.common

import com.garvatro.oob.common.logger.utils.CONNECTIVITY_ERROR
import com.garvatro.oob.common.logger.utils.HTTP_ERROR
import com.garvatro.oob.common.logger.utils.UNPROCESSABLE_CONTENT_ERROR
import com.garvatro.oob.error.CheckoutOOBError
import com.garvatro.oob.error.CommonErrorMessages
import com.garvatro.oob.error.ConnectivityErrorCode
import com.garvatro.oob.error.ErrorExtensions.isConnectionFailure
import com.garvatro.oob.logging.NetworkLogger
import com.garvatro.oob.logging.eventtype.NetworkEventType
import com.garvatro.oob.logging.model.ErrorData
import com.garvatro.oob.model.networkresponse.AuthenticationResultResponseBody
import com.garvatro.oob.model.networkresponse.RegisterDeviceResponseBody
import com.google.gson.Gson
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException

internal class ThrowableDelegate @Inject constructor(
    val gson: Gson,
    val networkLogger: NetworkLogger,
) {

    /**
     * Function returning a [CheckoutOOBError] subtype and logging the failed result event.
     * The returned error depends on the [Throwable] type:
     *
     * [HttpException] with status 422 - the error code is taken from the error body when present.
     *
     * [HttpException] with any other status - an error carrying the status code and a hint.
     *
     * [IOException] - Network call failed due to connectivity.
     *
     * else - Return a default [CheckoutOOBError].
     */
    internal fun toCheckoutOOBError(
        throwable: Throwable,
        defaultError: CheckoutOOBError,
        isDeviceRegistration: Boolean,
    ): CheckoutOOBError {
        // Chosen once, up front, so that the event logged by every branch below has the same
        // result event type.
        val networkEventType = when (isDeviceRegistration) {
            true -> NetworkEventType.REGISTER_DEVICE_RESULT
            else -> NetworkEventType.AUTHENTICATE_PAYMENT_RESULT
        }

        return when (throwable) {
            is HttpException -> {
                // This is a var because a 422 body can replace it: a 422 whose body lists
                // errorCodes ["E1", "E2"] ends as "E1", while a 422 with a null or empty list
                // keeps "422".
                var httpStatusCode = throwable.code().toString()
                // Computed for every HTTP failure but read only in the non-422 branch. 401 and 404
                // get fixed hints, and any other status, such as 500, gets a hint built from that
                // code.
                val errorHint = when (throwable.code()) {
                    401 -> CommonErrorMessages.ERROR_HINT_UNAUTHORIZED_REQUEST
                    404 -> CommonErrorMessages.ERROR_HINT_CARD_NOT_FOUND
                    else -> CommonErrorMessages.buildErrorHintUnexpectedStatusCode(throwable.code())
                }

                if (throwable.code() == 422) {
                    // Null when there is no response or no error body. Gson's fromJson returns
                    // null for a null string, and the safe calls below then keep the status code.
                    val errorBody = throwable.response()?.errorBody()?.string()
                    // Declared outside the when so the parsed body can be attached to the logged
                    // ErrorData; only the one that matches the flag is ever assigned.
                    var authResultFail: AuthenticationResultResponseBody.Fail? = null
                    var registerDeviceFail: RegisterDeviceResponseBody.Fail? = null

                    val (errorCode, errorMessage) = when (isDeviceRegistration) {
                        true -> {
                            registerDeviceFail = gson.fromJson(
                                errorBody,
                                RegisterDeviceResponseBody.Fail::class.java,
                            )

                            registerDeviceFail?.errorCodes?.firstOrNull()
                                ?.let { httpStatusCode = it }

                            Pair(
                                httpStatusCode,
                                CommonErrorMessages.ERROR_MESSAGE_FAILED_TO_REGISTER_DEVICE,
                            )
                        }
                        else -> {
                            authResultFail = gson.fromJson(
                                errorBody,
                                AuthenticationResultResponseBody.Fail::class.java,
                            )

                            authResultFail?.errorCodes?.firstOrNull()
                                ?.let { httpStatusCode = it }

                            Pair(
                                httpStatusCode,
                                CommonErrorMessages.ERROR_MESSAGE_FAILED_TO_AUTHENTICATE_PAYMENT,
                            )
                        }
                    }

                    // The status is passed as the literal "422" because httpStatusCode may by now
                    // hold a code taken from the body, and that code goes into the code field
                    // instead.
                    networkLogger.logResultEvent(
                        networkEventType = networkEventType,
                        isSuccessful = false,
                        errorData = ErrorData(
                            type = UNPROCESSABLE_CONTENT_ERROR,
                            code = errorCode,
                            httpStatusCode = "422",
                            authenticatePaymentResponse = authResultFail,
                            registerDeviceResponse = registerDeviceFail,
                        ),
                    )

                    CheckoutOOBError.UnprocessableContentError(
                        errorCode = errorCode,
                        errorMessage = errorMessage,
                    )
                } else {
                    // Non-422 failures log the exception's own message and the numeric status as
                    // text, with no parsed body attached.
                    networkLogger.logResultEvent(
                        networkEventType = networkEventType,
                        isSuccessful = false,
                        errorData = ErrorData(
                            type = HTTP_ERROR,
                            message = throwable.message,
                            httpStatusCode = httpStatusCode,
                        ),
                    )

                    CheckoutOOBError.HttpError(
                        errorCode = httpStatusCode,
                        errorMessage = errorHint,
                    )
                }
            }
            is IOException -> {
                // Any IOException that isConnectionFailure does not flag is reported as a timeout.
                val (errorCode, errorMessage) = if (throwable.isConnectionFailure()) {
                    Pair(ConnectivityErrorCode.E1007_CONNECTION_FAILED, CommonErrorMessages.ERROR_HINT_CONNECTION_FAILURE)
                } else {
                    Pair(ConnectivityErrorCode.E1008_CONNECTION_TIMEOUT, CommonErrorMessages.ERROR_HINT_CONNECTION_TIMEOUT)
                }

                // Connectivity events carry no HTTP status, only the chosen connectivity code and
                // the exception message.
                networkLogger.logResultEvent(
                    networkEventType = networkEventType,
                    isSuccessful = false,
                    errorData = ErrorData(
                        type = CONNECTIVITY_ERROR,
                        code = errorCode,
                        message = throwable.message,
                    ),
                )

                CheckoutOOBError.ConnectivityError(
                    errorCode = errorCode,
                    errorMessage = errorMessage,
                )
            }
            else -> defaultError
        }
    }
}
