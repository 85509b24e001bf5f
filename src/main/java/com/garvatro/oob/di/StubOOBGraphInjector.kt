package com.garvatro.oob.di

import com.garvatro.oob.network.api.OOBNetworkClient
import org.jetbrains.annotations.TestOnly

/**
 * Dependency injector that initialises dependencies using dagger and stubbed implementations of the services.
 */
@TestOnly
internal class StubOOBGraphInjector(private val networkClient: OOBNetworkClient) : GraphInjector {

    /**
     * Builds a new stub graph on every call, wrapping the same client.
     */
    override fun initialize(): BaseGraph {
        return StubOOBGraph.initialize(networkClient)
    }
}
