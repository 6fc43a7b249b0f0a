package com.garrinia.config.server;

import com.garrinia.datasource.config.ApiConfig;

/**
 * The shop's web site, for the links the app shares or opens in a browser: the content host of the general
 * parameters (the backend's base URL until they are loaded), without its trailing slash.
 */
public final class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    /** Read on every call, so the host of newly loaded general parameters applies at once. */
    public String getServerUrl() {
        String host = ApiConfig.getContentHost();
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }
}
