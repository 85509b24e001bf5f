package com.garvatro.oob.common

import com.garvatro.oob.BuildConfig
import com.garvatro.oob.Environment

object Utils {

    /**
     * Returns the base URL string based on the environment.
     *
     * @return base URL string.
     */
    fun baseUrl(environment: Environment): String = when (environment) {
        Environment.SANDBOX -> BuildConfig.API_URL_SANDBOX
        Environment.PRODUCTION -> BuildConfig.API_URL_PRODUCTION
    }

    /**
     * Accepts 1 to 7 non-blank characters. The characters themselves are not checked.
     */
    fun isValidPhoneCountryCode(code: String): Boolean = code.isNotBlank() && code.length in 1..7

    /**
     * Accepts 6 to 25 non-blank characters. The content is not checked.
     */
    fun isValidPhoneNumber(number: String): Boolean = number.isNotBlank() && number.length in 6..25
}
