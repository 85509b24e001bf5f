/*
 * Provides the ThrowableDelegate used by the network client, pairing a newly created Gson with the
 * logger from its provider. It is marked singleton-scoped and OOBGraphImpl wraps it in
 * DoubleCheck, so within one graph the delegate and its Gson are created once and the logger is
 * the graph's shared NetworkLogger.
 */
package com.garvatro.oob.di;

import com.garvatro.oob.common.ThrowableDelegate;
import com.garvatro.oob.logging.NetworkLogger;
import com.google.gson.Gson;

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
public final class NetworkModule_ErrorDelegateFactory implements Factory<ThrowableDelegate> {
  private final NetworkModule module;

  private final Provider<NetworkLogger> loggerProvider;

  private NetworkModule_ErrorDelegateFactory(NetworkModule module,
      Provider<NetworkLogger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ThrowableDelegate get() {
    return errorDelegate(module, loggerProvider.get());
  }

  public static NetworkModule_ErrorDelegateFactory create(NetworkModule module,
      Provider<NetworkLogger> loggerProvider) {
    return new NetworkModule_ErrorDelegateFactory(module, loggerProvider);
  }

  public static ThrowableDelegate errorDelegate(NetworkModule instance, NetworkLogger logger) {
    // The module instance is not consulted; each direct call constructs a separate Gson and
    // delegate.
    return Preconditions.checkNotNullFromProvides(new ThrowableDelegate(new Gson(), logger));
  }
}
