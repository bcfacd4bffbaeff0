/*
 * Builds the Api proxy once, through RetrofitClient, when the enum initialises, then hands it out.
 */
package com.evteza.module_login.support.datasource.remote;

import com.evteza.lib_common.http.client.RetrofitClient;

public enum Service {
    INSTANCE;
    private Api mApi;

    Service() {
        mApi = RetrofitClient.INSTANCE.get(Api.class);

    }

    public Api getApi() {
        return mApi;
    }

}
