/*
 * Builds one Api proxy when INSTANCE initializes; get instead delegates every call to
 * RetrofitClient.CreateApi.
 */
package com.evteza.module_main.support.api;

import com.evteza.lib_common.http.client.RetrofitClient;

public enum  Service {
    INSTANCE;
    private Api mApi;

    Service() {
        mApi = RetrofitClient.INSTANCE.get(Api.class);
    }

    public Api getApi() {
        return mApi;
    }

    public <T> T get(Class<T> clazz) {
        return RetrofitClient.INSTANCE.CreateApi(clazz);
    }
}
