/*
 * Dagger module that wires the real network stack. An OkHttp client carrying a logging interceptor
 * backs a Retrofit OOBNetworkApi, the API backs the repository, and the repository, a validator,
 * an error delegate and the event logger are combined into the OOBNetworkClient. The Context and
 * Environment given to the constructor are kept, and the environment selects the base URL. Every
 * provider except context is @Singleton, so one graph shares a single client, API and logger.
 */
package com.garvatro.oob.di

import android.content.Context
import android.util.Log
import com.garvatro.oob.Environment
import com.garvatro.oob.common.ThrowableDelegate
import com.garvatro.oob.common.Utils
import com.garvatro.oob.common.logger.EventLoggerProvider
import com.garvatro.oob.logging.NetworkEventLogger
import com.garvatro.oob.logging.NetworkLogger
import com.garvatro.oob.model.networkresponse.RegisterDeviceResponseBody
import com.garvatro.oob.model.networkresponse.RegisterDeviceResponseBodyDeserializer
import com.garvatro.oob.network.NetworkValidator
import com.garvatro.oob.network.api.OOBNetworkApi
import com.garvatro.oob.network.api.OOBNetworkClient
import com.garvatro.oob.network.api.OOBNetworkClientImpl
import com.garvatro.oob.network.repository.OOBNetworkRepository
import com.garvatro.oob.network.repository.OOBNetworkRepositoryImpl
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
internal class NetworkModule(
    private val appContext: Context,
    private val environment: Environment,
) {
    companion object {
        /**
         * serializeNulls writes null fields instead of dropping them, RegisterDeviceResponseBody
         * goes through its own deserializer, and setLenient relaxes parsing of nonstandard JSON.
         */
        internal val GSON: Gson = GsonBuilder().serializeNulls()
            .registerTypeAdapter(RegisterDeviceResponseBody::class.java, RegisterDeviceResponseBodyDeserializer())
            .setLenient()
            .create()
    }

    @Provides
    @Singleton
    internal fun getLoggingInterceptor(): HttpLoggingInterceptor =
        HttpLoggingInterceptor { message -> Log.d("Logger", message) }.apply {
            // With level NONE the installed interceptor logs nothing; raising it sends traffic to
            // Log.d under the tag Logger.
            level = HttpLoggingInterceptor.Level.NONE
        }

    @Provides
    @Singleton
    internal fun networkLogger(): NetworkLogger = NetworkEventLogger(EventLoggerProvider.provide())

    @Provides
    @Singleton
    internal fun getOkHttpClient(loggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(50, TimeUnit.SECONDS)
            .protocols(mutableListOf(Protocol.HTTP_1_1))
            .build()
    }

    @Provides
    @Singleton
    fun networkApi(client: OkHttpClient): OOBNetworkApi {
        // The base URL depends on the module's environment, and responses are parsed with GSON,
        // including its custom deserializer.
        return Retrofit.Builder()
            .baseUrl(Utils.baseUrl(environment))
            .addConverterFactory(GsonConverterFactory.create(GSON))
            .client(client)
            .build().create(OOBNetworkApi::class.java)
    }

    @Provides
    @Singleton
    fun errorDelegate(networkLogger: NetworkLogger): ThrowableDelegate {
        // A default Gson is used here, so GSON's lenient and null settings do not apply.
        return ThrowableDelegate(Gson(), networkLogger)
    }

    @Provides
    @Singleton
    fun networkRepositoryImpl(api: OOBNetworkApi): OOBNetworkRepositoryImpl = OOBNetworkRepositoryImpl(api)

    @Provides
    @Singleton
    fun networkClient(
        networkValidator: NetworkValidator,
        errorDelegate: ThrowableDelegate,
        repository: OOBNetworkRepository,
        networkLogger: NetworkLogger,
    ): OOBNetworkClient = OOBNetworkClientImpl(
        networkValidator = networkValidator,
        throwableDelegate = errorDelegate,
        repository = repository,
        logger = networkLogger,
    )

    /**
     * Binds the repository interface to the singleton implementation, so networkClient gets that
     * same instance.
     */
    @Provides
    @Singleton
    fun networkRepository(impl: OOBNetworkRepositoryImpl): OOBNetworkRepository {
        return impl
    }

    @Provides
    fun context(): Context = appContext
}
