package com.garvatro.oob

import androidx.annotation.Keep

/**
 * Enum class representing the different environments available for the SDK to be run in.
 *
 * - [SANDBOX]: Use this environment to initialize the SDK against the sandbox environment.
 * - [PRODUCTION]: Use this environment to initialize the SDK against the production environment.
 */

@Keep
public enum class Environment {
    /**
     * Passed to both OOBGraphInjector and logger setup by CheckoutOOBManager.
     */
    SANDBOX,
    PRODUCTION
}
