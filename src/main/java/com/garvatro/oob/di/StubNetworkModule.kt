/*
 * Test-only module that supplies the client given to its constructor instead of building the
 * network stack.
 */
package com.garvatro.oob.di

import com.garvatro.oob.network.api.OOBNetworkClient
import dagger.Module
import dagger.Provides
import org.jetbrains.annotations.TestOnly

@Module
@TestOnly
internal class StubNetworkModule(private val networkClient: OOBNetworkClient) {
    @Provides
    fun networkClient(): OOBNetworkClient = networkClient
}
