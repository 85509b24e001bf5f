/*
 * Exposes the OOBNetworkRepositoryImpl under the OOBNetworkRepository interface. get() pulls the
 * implementation from its provider and returns that same object after a null check, so no new
 * instance is made here. Because OOBGraphImpl memoizes the implementation provider, the repository
 * the client receives is the very instance the implementation factory built from the API.
 */
package com.garvatro.oob.di;

import com.garvatro.oob.network.repository.OOBNetworkRepository;
import com.garvatro.oob.network.repository.OOBNetworkRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_NetworkRepositoryFactory implements Factory<OOBNetworkRepository> {
  private final NetworkModule module;

  private final Provider<OOBNetworkRepositoryImpl> implProvider;

  private NetworkModule_NetworkRepositoryFactory(NetworkModule module,
      Provider<OOBNetworkRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public OOBNetworkRepository get() {
    return networkRepository(module, implProvider.get());
  }

  public static NetworkModule_NetworkRepositoryFactory create(NetworkModule module,
      Provider<OOBNetworkRepositoryImpl> implProvider) {
    return new NetworkModule_NetworkRepositoryFactory(module, implProvider);
  }

  public static OOBNetworkRepository networkRepository(NetworkModule instance,
      OOBNetworkRepositoryImpl impl) {
    // Only the non-null check happens; the module instance does not affect the result.
    return Preconditions.checkNotNullFromProvides(impl);
  }
}
