/*
 * The three values an Authentication's method field can take.
 */
package com.garvatro.oob.model

import androidx.annotation.Keep

@Keep
enum class Method { OOB_BIOMETRICS, OOB_LOGIN, OOB_OTHER }
