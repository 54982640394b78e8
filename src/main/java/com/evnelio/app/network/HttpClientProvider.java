/*
 * Lazily builds one OkHttpClient with 30-second connect, read and write timeouts and returns that
 * same instance on every call.
 */
package com.evnelio.app.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One OkHttp client shared by the legacy network code (ServerController, Analytics).
 */
public class HttpClientProvider {
    private static OkHttpClient client;

    /**
     * Synchronized so concurrent first calls cannot each build a client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
