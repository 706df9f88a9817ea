/*
 * Builds one Retrofit client lazily on the first request and returns that same client after that.
 * The base URL is read from the app_host setting at that moment, so a later change to the setting
 * doesn't reach the built client.
 */
package service;

import app.mask.JsonUtil;
import network.NetworkHosts;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the app's API client: one Retrofit on the app's API host (the setting NetworkHosts.getAppHost()), with
 * the app's Gson and RxJava 2 calls.
 */
public class ServiceContainer {
    private static final ServiceContainer INSTANCE = new ServiceContainer();

    private Retrofit apiClient;

    public static ServiceContainer getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls can't build two clients.
     */
    public synchronized Retrofit getApiClient() {
        if (apiClient == null) {
            apiClient = new Retrofit.Builder()
                    .baseUrl(NetworkHosts.getAppHost())
                    .addConverterFactory(GsonConverterFactory.create(JsonUtil.getInstance()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return apiClient;
    }
}
