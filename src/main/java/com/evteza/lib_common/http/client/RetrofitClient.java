package com.evteza.lib_common.http.client;

import com.evteza.lib_common.constants.Domain;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit proxies of the backend's API interfaces: OkHttp, Gson for the JSON and
 * RxJava 2 Observables, against Domain.getBaseUrl().
 */
public enum RetrofitClient {
    INSTANCE;

    private final Map<Class<?>, Object> mApis = new HashMap<>();
    private OkHttpClient mOkHttpClient;

    /**
     * The proxy of this interface, made once and shared.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> service) {
        // Cached per interface class; each proxy keeps the base URL read when it was made.
        Object api = mApis.get(service);
        if (api == null) {
            api = CreateApi(service);
            mApis.put(service, api);
        }
        return (T) api;
    }

    /**
     * A new proxy of this interface.
     */
    public synchronized <T> T CreateApi(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(Domain.getBaseUrl())
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * It is called only from CreateApi with the enum's lock held, so only one client is ever made.
     */
    private OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            // 15 s to connect and 20 s for each read or write; a call that exceeds these fails
            // with a timeout.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }
}
