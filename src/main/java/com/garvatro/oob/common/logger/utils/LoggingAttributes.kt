/*
 * Fixed strings for logging events: the first group are property keys and the last four are error
 * category names. Keys mix camelCase and snake_case, so each must be used exactly as written.
 * SERVER_ERROR_TYPE ("errorType") and ERROR_TYPE ("error_type") are different keys, so both can
 * sit in one property map without overwriting each other.
 */
package com.garvatro.oob.common.logger.utils

internal const val CARD_ID: String = "cardId"
internal const val APPLICATION_ID: String = "applicationId"
internal const val CARD_LOCALE: String = "locale"
internal const val COUNTRY_CODE: String = "countryCode"
internal const val NUMBER: String = "number"
internal const val PHONE_NUMBER: String = "phoneNumber"
internal const val ACS_TRANSACTION_ID: String = "acsTransactionId"
internal const val METHOD: String = "method"
internal const val DECISION: String = "decision"
internal const val IS_SUCCESSFUL: String = "is_successful"
internal const val ERROR_DETAIL: String = "error_detail"
internal const val ERROR_CODE: String = "error_code"
internal const val SERVER_ERROR_RESPONSE: String = "server_error_response"
internal const val SERVER_ERROR_TYPE: String = "errorType"
internal const val ERROR_TYPE: String = "error_type"
internal const val SERVER_REQUEST_ID: String = "requestID"
internal const val SERVER_ERROR_CODES: String = "errorCodes"
internal const val HTTP_STATUS_CODE: String = "http_status_code"

internal const val UNPROCESSABLE_CONTENT_ERROR: String = "UnprocessableContentError"
internal const val CONFIGURATION_ERROR: String = "ConfigurationError"
internal const val HTTP_ERROR: String = "HttpError"
internal const val CONNECTIVITY_ERROR: String = "ConnectivityError"
