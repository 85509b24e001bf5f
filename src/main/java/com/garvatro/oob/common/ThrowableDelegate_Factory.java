/*
 * Builds a ThrowableDelegate from a Gson and a NetworkLogger supplied through two providers. The
 * factory carries no scope, so every get() pulls fresh values from both providers and constructs a
 * new delegate, and any caching has to come from whatever wraps it. newInstance lets callers that
 * already hold both objects skip the providers.
 */
package com.garvatro.oob.common;

import com.garvatro.oob.logging.NetworkLogger;
import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThrowableDelegate_Factory implements Factory<ThrowableDelegate> {
  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkLogger> loggerProvider;

  private ThrowableDelegate_Factory(Provider<Gson> gsonProvider,
      Provider<NetworkLogger> loggerProvider) {
    this.gsonProvider = gsonProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ThrowableDelegate get() {
    // Gson is resolved before the logger, and both are fetched again on every call.
    return newInstance(gsonProvider.get(), loggerProvider.get());
  }

  public static ThrowableDelegate_Factory create(Provider<Gson> gsonProvider,
      Provider<NetworkLogger> loggerProvider) {
    return new ThrowableDelegate_Factory(gsonProvider, loggerProvider);
  }

  public static ThrowableDelegate newInstance(Gson gson, NetworkLogger logger) {
    return new ThrowableDelegate(gson, logger);
  }
}
