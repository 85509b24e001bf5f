/*
 * The two outcomes an Authentication can record: accepted or declined.
 */
package com.garvatro.oob.model

import androidx.annotation.Keep

@Keep
enum class Decision { ACCEPTED, DECLINED }
