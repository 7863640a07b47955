/*
 * Wires networking into Koin: a shared Gson and HTTP cache, OkHttp client variants under
 * qualifiers, Retrofit APIs over those clients, and the remote repository taking four APIs.
 * Clients are factories but each API is a single, so every API keeps the one client built when it
 * was first resolved.
 */
package com.synevik.library.di

import android.content.Context
import com.galrovan.library.api.VideoService
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.time.TimeData
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.repository.remote.api.AuthApi
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.library.repository.remote.deserializers.NMessageItemDeserializer
import com.synevik.library.repository.remote.deserializers.TimeDataDeserializer
import com.synevik.library.repository.remote.interceptors.HostSelectionInterceptor
import com.synevik.library.repository.remote.interceptors.TokenInterceptor
import com.synevik.library.repository.storage.local.client.CustomerRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.token.SecureRepository
import com.synevik.library.utils.gson.LowercaseEnumTypeAdapterFactory
import com.synevik.library.utils.isDebug
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal val netModule = module {
    // This is a single, so every client shares one Cache over the directory.
    single { provideCache(get()) }
    single { provideGson() }
    // The auth API it takes runs on the "auth" client, which is built with no token interceptor;
    // giving that client one would make this definition depend on itself.
    single { provideTokenInterceptor(get(named("auth")), get(), get(), get()) }
    factory(named("device")) { createHttpClient(get(), get(), tokenInterceptor = get()) }
    factory(named("video")) { createHttpClient(get()) }
    factory(named("organization")) { createHttpClient(get(), get(), tokenInterceptor = get()) }
    // The knowledge-base client gets kbTokenInterceptor in the generic interceptor slot instead of
    // TokenInterceptor, so its calls carry the knowledge-base bearer token.
    factory(named("kb")) { createHttpClient(get(), get(), kbTokenInterceptor(get())) }
    factory(named("auth")) { createHttpClient(get(), get()) }
    single(named("device")) { createHcApi(get(), get(named("device"))) }
    single(named("organization")) { createHcApi(get(), get(named("organization"))) }
    single(named("auth")) { createAuthApi(get(), get(named("auth"))) }
    single(named("kb")) { createKbApi(get(), get(named("kb"))) }
    // The gateway BotApi reuses the "device" client definition, so it gets host selection and
    // TokenInterceptor like the device HcApi, but through a separate client instance.
    single(named("gateway")) { createBotApi(get(), get(named("device"))) }
    single { provideVideoService(get(), get(named("video"))) }
    // Argument order matters: device HcApi, then organization HcApi (taken by the parameter named
    // authApi), then the knowledge-base API, then the gateway API.
    single { createRemoteRepository(get(named("device")), get(named("organization")), get(named("kb")), get(named("gateway"))) }
}

/**
 * Runs on the "video" client, which has the shared cache but no host selection or token
 * interceptor; logging follows the debug flag.
 */
private fun provideVideoService(context: Context, client: OkHttpClient): VideoService =
    VideoService.Builder().run {
        context(context)
        httpClient(client)
        enableCache(true)
        enableLog(isDebug())
        build()
    }

/**
 * The size limit 10485760 bytes is 10 × 1024 × 1024, i.e. 10 MiB, kept in the app's cache
 * directory.
 */
internal fun provideCache(context: Context): Cache =
    Cache(context.cacheDir, 10485760L)

/**
 * Lenient parsing, field names used as-is for JSON keys, and custom deserializers bound to exactly
 * TimeData and NMessage, since registerTypeAdapter does not extend to subclasses.
 */
private fun provideGson(): Gson = GsonBuilder()
    .registerTypeAdapter(TimeData::class.java, TimeDataDeserializer())
    .registerTypeAdapter(NMessage::class.java, NMessageItemDeserializer())
    .registerTypeAdapterFactory(LowercaseEnumTypeAdapterFactory())
    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
    .setLenient()
    .create()

private fun provideTokenInterceptor(
    api: AuthApi,
    domainRepository: DomainRepository,
    customerRepository: CustomerRepository,
    secureRepository: SecureRepository
) = TokenInterceptor(
    api = api,
    domainRepository = domainRepository,
    customerRepository = customerRepository,
    secureRepository = secureRepository
)

/**
 * Signs knowledge-base calls with the token that the knowledge base's password gave, kept as the
 * secure repository's current domain (Repository.signInKb), once there is one.
 */
private fun kbTokenInterceptor(secureRepository: SecureRepository) = Interceptor { chain ->
    val token = secureRepository.getCurrentDomain()
    // header() replaces any Authorization value already on the request; with no current domain the
    // request goes out untouched.
    chain.proceed(token?.let { chain.request().newBuilder().header("Authorization", "Bearer $it").build() } ?: chain.request())
}

/**
 * Every parameter is optional and each null skips its feature, so createHttpClient() alone gives a
 * plain client with only the three-minute timeouts.
 */
fun createHttpClient(
    cache: Cache? = null,
    domain: DomainRepository? = null,
    interceptor: Interceptor? = null,
    tokenInterceptor: TokenInterceptor? = null
): OkHttpClient {
    return OkHttpClient
        .Builder()
        .apply {
            connectTimeout(3L, TimeUnit.MINUTES)
            readTimeout(3L, TimeUnit.MINUTES)
            writeTimeout(3L, TimeUnit.MINUTES)

            cache?.also {
                cache(cache)
            }

            // Application interceptors run in the order added: host selection first, then the
            // extra interceptor, then the token interceptor, with logging last so it records the
            // request as the others left it.
            domain?.also {
                addInterceptor(HostSelectionInterceptor(it))
            }
            interceptor?.also {
                addInterceptor(it)
            }
            tokenInterceptor?.also {
                addInterceptor(it)
            }

            if (isDebug()) {
                addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            }
        }
        .build()
}

private fun createBotApi(gson: Gson, client: OkHttpClient): BotApi =
    buildRetrofitApi(botApiUrl(), gson, client, BotApi::class.java)

internal fun createHcApi(gson: Gson, client: OkHttpClient): HcApi =
    buildRetrofitApi(apiUrl(), gson, client, HcApi::class.java)

private fun createAuthApi(gson: Gson, client: OkHttpClient): AuthApi =
    buildRetrofitApi(apiUrl(), gson, client, AuthApi::class.java)

private fun createKbApi(gson: Gson, client: OkHttpClient): KbApi =
    buildRetrofitApi(kbApiUrl(), gson, client, KbApi::class.java)

private fun <T> buildRetrofitApi(
    url: String,
    gson: Gson,
    client: OkHttpClient,
    type: Class<T>
): T {
    // Retrofit rejects a base URL whose path lacks a trailing slash; the coroutine adapter lets
    // interface methods return Deferred.
    return Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(client).build().create(type)
}

private fun createRemoteRepository(
    api: HcApi,
    authApi: HcApi,
    kbApi: KbApi,
    botApi: BotApi
): RemoteRepository = RemoteRepository(api, authApi, kbApi, botApi)
