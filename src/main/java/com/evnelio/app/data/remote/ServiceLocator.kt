/*
 * Builds a Retrofit service on each call: it derives an HTTP client from HttpClientProvider's
 * client with newBuilder, adds a Basic authorization interceptor when asked, and attaches
 * ApiConfig's base URL, Gson conversion and RxJava2 call adapters. Nothing is cached, so every
 * call creates a fresh client builder and Retrofit instance.
 */
package com.evnelio.app.data.remote

import android.util.Base64
import com.evnelio.app.UserSession
import com.evnelio.app.network.HttpClientProvider
import com.evnelio.app.network.api.config.ApiConfig
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the RxJava Retrofit services of the ApiConfig server.
 */
object ServiceLocator {

    /**
     * With authenticated set, each request carries the signed-in user's Basic credentials
     * (UserSession username and password).
     */
    fun <T> createService(service: Class<T>, authenticated: Boolean): T {
        val client = HttpClientProvider.getClient().newBuilder().apply {
            if (authenticated) {
                addInterceptor { chain ->
                    val session = UserSession.getInstance()
                    val credentials = "${session.username}:${session.password}"
                    chain.proceed(
                        chain.request().newBuilder()
                            .addHeader("Authorization", "Basic " + Base64.encodeToString(credentials.toByteArray(), Base64.NO_WRAP))
                            .build()
                    )
                }
            }
        }.build()
        return Retrofit.Builder()
            .baseUrl(ApiConfig.getBaseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
    }
}
