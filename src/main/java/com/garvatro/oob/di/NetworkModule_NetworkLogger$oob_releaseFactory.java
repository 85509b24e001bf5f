/*
 * Supplies the NetworkLogger by wrapping the logger from EventLoggerProvider.INSTANCE.provide() in
 * a NetworkEventLogger, without using the module instance. Because it is singleton-scoped and
 * cached by DoubleCheck in OOBGraphImpl, one logger per graph is shared by the ThrowableDelegate
 * and the network client.
 */
package com.garvatro.oob.di;

import com.garvatro.oob.common.logger.EventLoggerProvider;
import com.garvatro.oob.logging.NetworkEventLogger;
import com.garvatro.oob.logging.NetworkLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_NetworkLogger$oob_releaseFactory implements Factory<NetworkLogger> {
  private final NetworkModule module;

  private NetworkModule_NetworkLogger$oob_releaseFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public NetworkLogger get() {
    return networkLogger$oob_release(module);
  }

  public static NetworkModule_NetworkLogger$oob_releaseFactory create(NetworkModule module) {
    return new NetworkModule_NetworkLogger$oob_releaseFactory(module);
  }

  public static NetworkLogger networkLogger$oob_release(NetworkModule instance) {
    // provide() runs on every direct call of this method, so only the graph's caching keeps the
    // logger single.
    return Preconditions.checkNotNullFromProvides(new NetworkEventLogger(EventLoggerProvider.INSTANCE.provide()));
  }
}
