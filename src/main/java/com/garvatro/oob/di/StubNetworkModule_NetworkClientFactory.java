/*
 * Supplies an OOBNetworkClient from a StubNetworkModule instead of building one from the network
 * stack; the client comes entirely from the module's networkClient(). The static networkClient
 * method lets callers that already hold a module get the client without creating a factory.
 */
package com.garvatro.oob.di;

import com.garvatro.oob.network.api.OOBNetworkClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: each get() asks the stub module again, and nothing is cached by this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StubNetworkModule_NetworkClientFactory implements Factory<OOBNetworkClient> {
  private final StubNetworkModule module;

  private StubNetworkModule_NetworkClientFactory(StubNetworkModule module) {
    this.module = module;
  }

  @Override
  public OOBNetworkClient get() {
    return networkClient(module);
  }

  public static StubNetworkModule_NetworkClientFactory create(StubNetworkModule module) {
    return new StubNetworkModule_NetworkClientFactory(module);
  }

  public static OOBNetworkClient networkClient(StubNetworkModule instance) {
    // A null from the stub module raises an exception instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.networkClient());
  }
}
