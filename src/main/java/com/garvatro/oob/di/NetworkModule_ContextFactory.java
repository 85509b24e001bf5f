/*
 * Supplies the Android Context held by NetworkModule; being unscoped, each get() asks the module
 * again. In OOBGraphImpl it feeds only NetworkValidator_Factory, whose DoubleCheck wrapper means
 * the context is read once, when the validator is first built.
 */
package com.garvatro.oob.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ContextFactory implements Factory<Context> {
  private final NetworkModule module;

  private NetworkModule_ContextFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return context(module);
  }

  public static NetworkModule_ContextFactory create(NetworkModule module) {
    return new NetworkModule_ContextFactory(module);
  }

  public static Context context(NetworkModule instance) {
    // A null from the module's context() becomes an exception here instead of a null Context
    // passed downstream.
    return Preconditions.checkNotNullFromProvides(instance.context());
  }
}
