/*
 * Obtains the OkHttp HttpLoggingInterceptor from NetworkModule's
 * getLoggingInterceptor$oob_release. It is marked singleton-scoped and cached by DoubleCheck in
 * OOBGraphImpl, so one interceptor exists per graph and that one is handed to the OkHttpClient
 * factory.
 */
package com.garvatro.oob.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.logging.HttpLoggingInterceptor;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_GetLoggingInterceptor$oob_releaseFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  private NetworkModule_GetLoggingInterceptor$oob_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return getLoggingInterceptor$oob_release(module);
  }

  public static NetworkModule_GetLoggingInterceptor$oob_releaseFactory create(NetworkModule module) {
    return new NetworkModule_GetLoggingInterceptor$oob_releaseFactory(module);
  }

  public static HttpLoggingInterceptor getLoggingInterceptor$oob_release(NetworkModule instance) {
    // How the interceptor is configured is decided by the module; this method only turns a null
    // result into an exception.
    return Preconditions.checkNotNullFromProvides(instance.getLoggingInterceptor$oob_release());
  }
}
