/*
 * Each card locale carries a language tag readable only within this module.
 */
package com.garvatro.oob.model

import androidx.annotation.Keep

@Keep
enum class CardLocale(internal val value: String) {
    @Keep EN("en-US"),
    @Keep FR("fr-FR")
}
