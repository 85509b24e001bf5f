/*
 * Builds the OkHttpClient by passing the HttpLoggingInterceptor from its provider into
 * NetworkModule's getOkHttpClient$oob_release. In OOBGraphImpl both the interceptor provider and
 * this factory are memoized, so a graph owns a single client built around a single interceptor,
 * and that client then feeds the network API factory.
 */
package com.garvatro.oob.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_GetOkHttpClient$oob_releaseFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  private NetworkModule_GetOkHttpClient$oob_releaseFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is resolved first, which forces its creation before the module builds the
    // client.
    return getOkHttpClient$oob_release(module, interceptorProvider.get());
  }

  public static NetworkModule_GetOkHttpClient$oob_releaseFactory create(NetworkModule module,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new NetworkModule_GetOkHttpClient$oob_releaseFactory(module, interceptorProvider);
  }

  public static OkHttpClient getOkHttpClient$oob_release(NetworkModule instance,
      HttpLoggingInterceptor interceptor) {
    // A null client from the module raises an exception instead of reaching the API factory.
    return Preconditions.checkNotNullFromProvides(instance.getOkHttpClient$oob_release(interceptor));
  }
}
