/*
 * Declares the form-encoded POST calls for manager relationships, split across two server path
 * families, friend/manage and friend/beManaged; a trailing 2 in a method name does not
 * consistently select one family. Each call sends the caller's map as form fields and emits one
 * BaseEntity, typed with a User list for the list endpoints.
 */
package com.evteza.module_main.support.api;

import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.User;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ManagerApi {
    @POST("friend/manage/requestManager/1")
    @FormUrlEncoded
    Observable<BaseEntity> requestManager(@FieldMap Map<String, Object> map);

    /**
     * Requests received from users asking to be managed by the user; byMeManagerRequests2 lists
     * those asking to manage the user.
     */
    @POST("friend/beManaged/receiveRequest/list/1")
    @FormUrlEncoded
    Observable<BaseEntity<List<User>>> byMeManagerRequests(@FieldMap Map<String, Object> map);

    /**
     * Answers a request listed by byMeManagerRequests, on the same beManaged path.
     */
    @POST("friend/beManaged/receiveRequest/deal/1")
    @FormUrlEncoded
    Observable<BaseEntity> actionByMeManagerRequests(@FieldMap Map<String, Object> map);

    @POST("friend/manage/deleteManager/1")
    @FormUrlEncoded
    Observable<BaseEntity> deleteManager(@FieldMap Map<String, Object> map);

    @POST("friend/manage/listManager/1")
    @FormUrlEncoded
    Observable<BaseEntity<List<User>>> listManager(@FieldMap Map<String, Object> map);
    /**
     * Shares the manage path family with requestManager, deleteManager and listManager, despite
     * the suffix.
     */
    @POST("friend/manage/receiveRequest/list/1")
    @FormUrlEncoded
    Observable<BaseEntity<List<User>>> byMeManagerRequests2(@FieldMap Map<String, Object> map);

    @POST("friend/manage/receiveRequest/deal/1")
    @FormUrlEncoded
    Observable<BaseEntity> actionByMeManagerRequests2(@FieldMap Map<String, Object> map);

    /**
     * Unlike deleteManager, removes through the beManaged family.
     */
    @POST("friend/beManaged/deleteManager/1")
    @FormUrlEncoded
    Observable<BaseEntity> deleteManager2(@FieldMap Map<String, Object> map);

    @POST("friend/beManaged/listManager/1")
    @FormUrlEncoded
    Observable<BaseEntity<List<User>>> listManager2(@FieldMap Map<String, Object> map);

    @POST("friend/beManaged/requestManager/1")
    @FormUrlEncoded
    Observable<BaseEntity> requestManager2(@FieldMap Map<String, Object> map);
}
