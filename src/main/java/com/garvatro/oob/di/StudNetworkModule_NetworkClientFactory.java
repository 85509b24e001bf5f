package com.garvatro.oob.di;

import com.garvatro.oob.network.api.OOBNetworkClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Unscoped: each get() asks the stud module again, and nothing is cached by this factory.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StudNetworkModule_NetworkClientFactory implements Factory<OOBNetworkClient> {
  private final StudNetworkModule module;

  private StudNetworkModule_NetworkClientFactory(StudNetworkModule module) {
    this.module = module;
  }

  @Override
  public OOBNetworkClient get() {
    return networkClient(module);
  }

  public static StudNetworkModule_NetworkClientFactory create(StudNetworkModule module) {
    return new StudNetworkModule_NetworkClientFactory(module);
  }

  // A null client from the module becomes a NullPointerException here.
  public static OOBNetworkClient networkClient(StudNetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.networkClient());
  }
}
