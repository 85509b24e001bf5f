package com.garvatro.oob.error

import androidx.annotation.Keep

/**
 * Error codes for unprocessable responses from the server
 */
@Keep
internal object UnprocessableContentErrorCode {
    /**
     * Unlike the other codes, this value is the HTTP status number as text.
     */
    const val E1009_UNPROCESSABLE_CONTENT = "422"
}
