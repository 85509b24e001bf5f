/*
 * Wires the network dependencies into one object graph and hands out the OOBNetworkClient. The
 * constructor creates a provider for each binding from the given NetworkModule, wrapping each in
 * DoubleCheck so it is built lazily on first use and reused for the life of the graph. Nothing is
 * instantiated during construction; the first networkClient() call resolves the client, which
 * resolves the validator, delegate, logger and repository, and the repository pulls in the API,
 * OkHttpClient and logging interceptor. Only four providers are kept as fields; the rest live only
 * inside the factories that capture them.
 */
package com.garvatro.oob.di;

import com.garvatro.oob.common.ThrowableDelegate;
import com.garvatro.oob.logging.NetworkLogger;
import com.garvatro.oob.network.NetworkValidator;
import com.garvatro.oob.network.NetworkValidator_Factory;
import com.garvatro.oob.network.api.OOBNetworkApi;
import com.garvatro.oob.network.api.OOBNetworkClient;
import com.garvatro.oob.network.repository.OOBNetworkRepository;
import com.garvatro.oob.network.repository.OOBNetworkRepositoryImpl;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OOBGraphImpl implements OOBGraph {

    public final Provider<NetworkValidator> networkValidatorProvider;

    public final Provider<NetworkLogger> networkLogger$oob_releaseProvider;

    public final Provider<ThrowableDelegate> errorDelegateProvider;

    public final Provider<OOBNetworkClient> networkClientProvider;

    @SuppressWarnings("unchecked")
    public OOBGraphImpl(NetworkModule networkModule) {

        // Providers are created in dependency order, because each create() receives providers that
        // must already be assigned; a provider has to exist before any line that passes it on.
        this.networkValidatorProvider = DoubleCheck.provider(NetworkValidator_Factory.create(NetworkModule_ContextFactory.create(networkModule)));
        this.networkLogger$oob_releaseProvider = DoubleCheck.provider(NetworkModule_NetworkLogger$oob_releaseFactory.create(networkModule));
        // The delegate gets the same memoized logger provider as the network client, so both log
        // through one NetworkLogger.
        this.errorDelegateProvider = DoubleCheck.provider(NetworkModule_ErrorDelegateFactory.create(networkModule, networkLogger$oob_releaseProvider));
        Provider<HttpLoggingInterceptor> getLoggingInterceptor$oob_releaseProvider = DoubleCheck.provider(NetworkModule_GetLoggingInterceptor$oob_releaseFactory.create(networkModule));
        Provider<OkHttpClient> getOkHttpClient$oob_releaseProvider = DoubleCheck.provider(NetworkModule_GetOkHttpClient$oob_releaseFactory.create(networkModule, getLoggingInterceptor$oob_releaseProvider));
        Provider<OOBNetworkApi> networkApiProvider = DoubleCheck.provider(NetworkModule_NetworkApiFactory.create(networkModule, getOkHttpClient$oob_releaseProvider));
        Provider<OOBNetworkRepositoryImpl> networkRepositoryImplProvider = DoubleCheck.provider(NetworkModule_NetworkRepositoryImplFactory.create(networkModule, networkApiProvider));
        Provider<OOBNetworkRepository> networkRepositoryProvider = DoubleCheck.provider(NetworkModule_NetworkRepositoryFactory.create(networkModule, networkRepositoryImplProvider));
        this.networkClientProvider = DoubleCheck.provider(NetworkModule_NetworkClientFactory.create(networkModule, this.networkValidatorProvider, this.errorDelegateProvider, networkRepositoryProvider, this.networkLogger$oob_releaseProvider));
    }

    @Override
    public OOBNetworkClient networkClient() {
        // Repeated calls return the same client instance because networkClientProvider is
        // memoized.
        return this.networkClientProvider.get();
    }
}
