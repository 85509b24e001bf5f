/*
 * Builds OOBNetworkClientImpl objects for Dagger from four providers: a network validator, a
 * throwable delegate, a repository and a network logger. create stores the providers, and get
 * resolves each one and hands the results to newInstance, which calls the constructor. newInstance
 * can also be called directly with ready objects, skipping the providers.
 */
package com.garvatro.oob.network.api;

import com.garvatro.oob.common.ThrowableDelegate;
import com.garvatro.oob.logging.NetworkLogger;
import com.garvatro.oob.network.NetworkValidator;
import com.garvatro.oob.network.repository.OOBNetworkRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class OOBNetworkClientImpl_Factory implements Factory<OOBNetworkClientImpl> {
  private final Provider<NetworkValidator> validatorProvider;

  private final Provider<ThrowableDelegate> delegateProvider;

  private final Provider<OOBNetworkRepository> repositoryProvider;

  private final Provider<NetworkLogger> loggerProvider;

  /**
   * The constructor is private, so instances come only through create; the four providers are kept
   * as given and are not resolved until get runs.
   */
  private OOBNetworkClientImpl_Factory(Provider<NetworkValidator> validatorProvider,
      Provider<ThrowableDelegate> delegateProvider,
      Provider<OOBNetworkRepository> repositoryProvider,
      Provider<NetworkLogger> loggerProvider) {
    this.validatorProvider = validatorProvider;
    this.delegateProvider = delegateProvider;
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public OOBNetworkClientImpl get() {
    // Each call resolves all four providers in constructor order and builds a new client; nothing
    // is stored between calls.
    return newInstance(validatorProvider.get(), delegateProvider.get(), repositoryProvider.get(), loggerProvider.get());
  }

  public static OOBNetworkClientImpl_Factory create(
      Provider<NetworkValidator> validatorProvider,
      Provider<ThrowableDelegate> delegateProvider,
      Provider<OOBNetworkRepository> repositoryProvider,
      Provider<NetworkLogger> loggerProvider) {
    return new OOBNetworkClientImpl_Factory(validatorProvider, delegateProvider, repositoryProvider, loggerProvider);
  }

  /**
   * The argument order must match the OOBNetworkClientImpl constructor: validator, delegate,
   * repository, logger.
   */
  public static OOBNetworkClientImpl newInstance(NetworkValidator validator,
      ThrowableDelegate delegate, OOBNetworkRepository repository, NetworkLogger logger) {
    return new OOBNetworkClientImpl(validator, delegate, repository, logger);
  }
}
