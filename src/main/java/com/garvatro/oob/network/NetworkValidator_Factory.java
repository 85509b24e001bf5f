/*
 * Supplies NetworkValidator instances for Dagger: create wraps a Context provider, and each get
 * call pulls a Context from it and passes it to newInstance, which runs the constructor.
 */
package com.garvatro.oob.network;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkValidator_Factory implements Factory<NetworkValidator> {
  private final Provider<Context> contextProvider;

  private NetworkValidator_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkValidator get() {
    // Nothing is cached in this class, so every get call asks the provider for a Context and
    // builds a fresh validator.
    return newInstance(contextProvider.get());
  }

  public static NetworkValidator_Factory create(Provider<Context> contextProvider) {
    return new NetworkValidator_Factory(contextProvider);
  }

  public static NetworkValidator newInstance(Context context) {
    return new NetworkValidator(context);
  }
}
