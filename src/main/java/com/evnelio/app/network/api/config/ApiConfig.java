package com.evnelio.app.network.api.config;

/**
 * Base URL of the server that ServerController and ServiceLocator talk to. The Application sets it
 * in onCreate; requests queued before that (initManagers runs on its own thread) use the same
 * address as the default.
 */
public class ApiConfig {
    private static volatile String baseUrl = "https://apiv2.example";

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
