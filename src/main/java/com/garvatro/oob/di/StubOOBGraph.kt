package com.garvatro.oob.di

import com.garvatro.oob.network.api.OOBNetworkClient
import dagger.Component
import javax.inject.Singleton

/**
 * Graph that provides a supplied network client in place of the network stack.
 */
@Singleton
@Component(modules = [StubNetworkModule::class])
internal interface StubOOBGraph : BaseGraph {

    override fun networkClient(): OOBNetworkClient

    companion object {
        /**
         * Only the given client is exposed; no HTTP stack, Retrofit or logging objects are built.
         */
        fun initialize(networkClient: OOBNetworkClient): StubOOBGraph {
            return DaggerStubOOBGraph.builder()
                .stubNetworkModule(StubNetworkModule(networkClient))
                .build()
        }
    }
}
