/*
 * Contract for any graph: it must supply an OOBNetworkClient.
 */
package com.garvatro.oob.di

import com.garvatro.oob.network.api.OOBNetworkClient

internal interface BaseGraph {
    fun networkClient(): OOBNetworkClient
}
