/*
 * Builds a StubOOBGraph in two steps: a Builder holds the one required StubNetworkModule, and
 * build() passes it to a new StubOOBGraphImpl, which hands that module to its network-client
 * factory.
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
public final class DaggerStubOOBGraph {
  // Same rules as the production graph, but built from a StubNetworkModule.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private StubNetworkModule stubNetworkModule;

    private Builder() {
    }

    public Builder stubNetworkModule(StubNetworkModule stubNetworkModule) {
      // Null is rejected here, so build() fails only when this setter was never called.
      this.stubNetworkModule = Preconditions.checkNotNull(stubNetworkModule);
      return this;
    }

    /**
     * Throws IllegalStateException if stubNetworkModule(...) was never set.
     */
    public StubOOBGraph build() {
      Preconditions.checkBuilderRequirement(stubNetworkModule, StubNetworkModule.class);
      return new StubOOBGraphImpl(stubNetworkModule);
    }
  }
}
