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
public final class DaggerStudOOBGraph {
  // Same rules as the production graph, but built from a StudNetworkModule.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private StudNetworkModule studNetworkModule;

    private Builder() {
    }

    /**
     * A null module is rejected here with a NullPointerException.
     */
    public Builder studNetworkModule(StudNetworkModule studNetworkModule) {
      this.studNetworkModule = Preconditions.checkNotNull(studNetworkModule);
      return this;
    }

    /**
     * Throws IllegalStateException if studNetworkModule(...) was never set.
     */
    public StudOOBGraph build() {
      Preconditions.checkBuilderRequirement(studNetworkModule, StudNetworkModule.class);
      return new StudOOBGraphImpl(studNetworkModule);
    }
  }
}
