/*
 * Produces the OOBNetworkApi by handing the OkHttpClient from its provider to
 * NetworkModule.networkApi. It sits between the client and repository layers: OOBGraphImpl caches
 * it with DoubleCheck, so the repository implementation receives one API instance per graph, and
 * resolving it pulls in the client and, through that, the logging interceptor.
 */
package com.garvatro.oob.di;

import com.garvatro.oob.network.api.OOBNetworkApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_NetworkApiFactory implements Factory<OOBNetworkApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private NetworkModule_NetworkApiFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public OOBNetworkApi get() {
    return networkApi(module, clientProvider.get());
  }

  public static NetworkModule_NetworkApiFactory create(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_NetworkApiFactory(module, clientProvider);
  }

  public static OOBNetworkApi networkApi(NetworkModule instance, OkHttpClient client) {
    // How the API is built from the client is left to the module; here a null result triggers an
    // exception.
    return Preconditions.checkNotNullFromProvides(instance.networkApi(client));
  }
}
