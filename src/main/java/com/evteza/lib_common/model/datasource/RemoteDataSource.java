/*
 * Builds the version-check request: the installed versionName goes in as a query parameter to the
 * init endpoint through the shared Retrofit client. The response envelope is then unwrapped into
 * InitData or turned into an error, and the request runs on the io scheduler.
 */
package com.evteza.lib_common.model.datasource;

import com.evteza.lib_common.base.BaseApplication;
import com.evteza.lib_common.http.client.RetrofitClient;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.InitData;
import com.evteza.lib_common.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The backend calls of lib_common's own screens. Results arrive on the main thread.
 */
public enum RemoteDataSource {
    INSTANCE;

    /**
     * The app's init data, which tells whether a newer version than this one exists.
     */
    public Observable<InitData> checkVersion() {
        // Each entry becomes one query parameter through QueryMap. A versionName of 1.2.0 gives
        // version=1.2.0, and an unknown one gives an empty value, because getVersionName returns
        // "".
        Map<String, Object> map = new HashMap<>();
        map.put("version", DeviceUtils.getVersionName(BaseApplication.getInstance()));
        // Api.class is handed to RetrofitClient.get, and the result is used as the Api whose init
        // call is made here.
        return RetrofitClient.INSTANCE.get(Api.class).init(map)
                .map(new Function<BaseEntity<InitData>, InitData>() {
                    @Override
                    public InitData apply(BaseEntity<InitData> entity) throws Exception {
                        // A failed status and a missing result both become a ResponseThrowable
                        // carrying the server's description and status code. Subscribers therefore
                        // get onError instead of a null item, which RxJava 2 would reject.
                        if (!entity.isSuccess() || entity.getResult() == null) {
                            throw new ExceptionHandle.ResponseThrowable(entity.getDescribe(), entity.getStatusCode());
                        }
                        return entity.getResult();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    interface Api {
        /**
         * Relative path of the init call; its only parameters come from the map.
         */
        @GET("sys/init/1")
        Observable<BaseEntity<InitData>> init(@QueryMap Map<String, Object> map);
    }
}
