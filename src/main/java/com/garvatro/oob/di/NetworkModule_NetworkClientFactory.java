/*
 * Assembles the OOBNetworkClient that OOBGraphImpl.networkClient() returns, from four
 * collaborators: a NetworkValidator, a ThrowableDelegate, an OOBNetworkRepository and a
 * NetworkLogger. Each get() resolves all four providers and constructs an OOBNetworkClientImpl
 * directly rather than asking the module. In OOBGraphImpl this factory and all four providers are
 * wrapped in DoubleCheck, so the first networkClient() call triggers the whole chain down to the
 * OkHttpClient, and later calls reuse the same client.
 */
package com.garvatro.oob.di;

import com.garvatro.oob.common.ThrowableDelegate;
import com.garvatro.oob.logging.NetworkLogger;
import com.garvatro.oob.network.NetworkValidator;
import com.garvatro.oob.network.api.OOBNetworkClient;
import com.garvatro.oob.network.api.OOBNetworkClientImpl;
import com.garvatro.oob.network.repository.OOBNetworkRepository;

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
public final class NetworkModule_NetworkClientFactory implements Factory<OOBNetworkClient> {
  private final NetworkModule module;

  private final Provider<NetworkValidator> validatorProvider;

  private final Provider<ThrowableDelegate> delegateProvider;

  private final Provider<OOBNetworkRepository> repositoryProvider;

  private final Provider<NetworkLogger> loggerProvider;

  private NetworkModule_NetworkClientFactory(NetworkModule module,
      Provider<NetworkValidator> validatorProvider, Provider<ThrowableDelegate> delegateProvider,
      Provider<OOBNetworkRepository> repositoryProvider, Provider<NetworkLogger> loggerProvider) {
    this.module = module;
    this.validatorProvider = validatorProvider;
    this.delegateProvider = delegateProvider;
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OOBNetworkClient get() {
    // Providers are resolved left to right, so the validator is built before the delegate, the
    // repository and the logger.
    return networkClient(module, validatorProvider.get(), delegateProvider.get(), repositoryProvider.get(), loggerProvider.get());
  }

  public static NetworkModule_NetworkClientFactory create(NetworkModule module,
      Provider<NetworkValidator> validatorProvider, Provider<ThrowableDelegate> delegateProvider,
      Provider<OOBNetworkRepository> repositoryProvider, Provider<NetworkLogger> loggerProvider) {
    return new NetworkModule_NetworkClientFactory(module, validatorProvider, delegateProvider, repositoryProvider, loggerProvider);
  }

  public static OOBNetworkClient networkClient(NetworkModule instance, NetworkValidator validator,
      ThrowableDelegate delegate, OOBNetworkRepository repository, NetworkLogger logger) {
    // Argument order must match the OOBNetworkClientImpl constructor (validator, delegate,
    // repository, logger); the module instance plays no part.
    return Preconditions.checkNotNullFromProvides(new OOBNetworkClientImpl(validator, delegate, repository, logger));
  }
}
