/*
 * Constructs OOBNetworkRepositoryImpl around the OOBNetworkApi obtained from its provider. In
 * OOBGraphImpl the interface binding reuses this output rather than building another, and
 * DoubleCheck caches it, so one implementation wraps the graph's single API. Resolving it pulls
 * the API, the OkHttpClient and the logging interceptor into existence.
 */
package com.garvatro.oob.di;

import com.garvatro.oob.network.api.OOBNetworkApi;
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
public final class NetworkModule_NetworkRepositoryImplFactory implements Factory<OOBNetworkRepositoryImpl> {
  private final NetworkModule module;

  private final Provider<OOBNetworkApi> apiProvider;

  private NetworkModule_NetworkRepositoryImplFactory(NetworkModule module,
      Provider<OOBNetworkApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public OOBNetworkRepositoryImpl get() {
    return networkRepositoryImpl(module, apiProvider.get());
  }

  public static NetworkModule_NetworkRepositoryImplFactory create(NetworkModule module,
      Provider<OOBNetworkApi> apiProvider) {
    return new NetworkModule_NetworkRepositoryImplFactory(module, apiProvider);
  }

  public static OOBNetworkRepositoryImpl networkRepositoryImpl(NetworkModule instance,
      OOBNetworkApi api) {
    // The module is not consulted; the implementation is built directly from the API.
    return Preconditions.checkNotNullFromProvides(new OOBNetworkRepositoryImpl(api));
  }
}
