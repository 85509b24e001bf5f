/*
 * Entry point for assembling the OOBGraph: callers get a Builder, must give it a non-null
 * NetworkModule, and build() passes that module to OOBGraphImpl, which creates every binding from
 * it.
 */
package com.garvatro.oob.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerOOBGraph {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder networkModule(NetworkModule networkModule) {
      // A null module is rejected here with an exception rather than failing later.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public OOBGraph build() {
      // Throws if networkModule() was never called, so no graph is built without a module.
      Preconditions.checkBuilderRequirement(networkModule, NetworkModule.class);
      return new OOBGraphImpl(networkModule);
    }
  }
}
