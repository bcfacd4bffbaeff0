/*
 * Declares the login module's Retrofit endpoints; each returns an RxJava Observable of a
 * BaseEntity, and every POST sends its map as form-encoded fields while every GET sends it as
 * query parameters.
 */
package com.evteza.module_login.support.datasource.remote;

import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.InitData;
import com.evteza.lib_common.model.User;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface Api {

    /**
     * Raw BaseEntity leaves the response payload untyped for callers.
     */
    @FormUrlEncoded
    @POST("auth/register/1")
    Observable<BaseEntity> register(@FieldMap Map<String, Object> map);


    /**
     * Only login is typed to carry a User in its response.
     */
    @FormUrlEncoded
    @POST("auth/login/1")
    Observable<BaseEntity<User>> login(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("auth/passwd/change/1")
    Observable<BaseEntity<Object>> changePassword(@FieldMap Map<String, Object> map);

    /**
     * Logout uses GET, so its map entries become query parameters, not form fields.
     */
    @GET("auth/logout/1")
    Observable<BaseEntity<Object>> logout(@QueryMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sys/code/check/1")
    Observable<BaseEntity> checkCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/phone/check/1")
    Observable<BaseEntity> checkUserName(@FieldMap Map<String, Object> map);

    @GET("sys/msm/send/1")
    Observable<BaseEntity> getVerifyCode(@QueryMap Map<String, Object> map);

    /**
     * Init returns InitData typed in the response body.
     */
    @GET("sys/init/1")
    Observable<BaseEntity<InitData>> init(@QueryMap Map<String, Object> map);
}
