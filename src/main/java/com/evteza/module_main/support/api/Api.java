package com.evteza.module_main.support.api;

import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.model.Dict;
import com.evteza.module_main.model.Floor;
import com.evteza.module_main.model.Group;
import com.evteza.module_main.model.Image;
import com.evteza.module_main.model.Tool;
import com.evteza.module_main.model.Vip;
import com.evteza.module_main.service.Tag;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * Retrofit endpoints of the main module. Every call is a POST; the plain ones are form-encoded,
 * so the map must hold flat field values, and the uploads are multipart, with the common fields
 * as text parts. Calls without a payload return a raw BaseEntity.
 */
public interface Api {

    // account, profile, security

    @FormUrlEncoded
    @POST("user/current/1")
    Observable<BaseEntity<User>> getCurrentUser(@FieldMap Map<String, Object> map);

    /**
     * The user as the caller sees them: myFriend tells whether they are a friend.
     */
    @FormUrlEncoded
    @POST("user/detail/1")
    Observable<BaseEntity<User>> getUserDetailInfo(@FieldMap Map<String, Object> map);

    /**
     * Retrofit turns each map value into a string, and a null key or value fails the call before
     * it is sent. Paths are relative, so they are resolved against the base URL.
     */
    @FormUrlEncoded
    @POST("user/update/1")
    Observable<BaseEntity<User>> updateUser(@FieldMap Map<String, Object> map);

    @Multipart
    @POST("user/avatar/upload/1")
    Observable<BaseEntity<User>> uploadAvatar(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part file);

    /**
     * Binds the phone or the e-mail address whose verification code is given.
     */
    @FormUrlEncoded
    @POST("user/bind/1")
    Observable<BaseEntity<User>> updateUserByBind(@FieldMap Map<String, Object> map);

    /**
     * Only success or failure can be read, because a raw BaseEntity has no typed result.
     */
    @FormUrlEncoded
    @POST("auth/passwd/check/1")
    Observable<BaseEntity> checkOldPwd(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sys/dict/list/1")
    Observable<BaseEntity<List<Dict>>> getDict(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/question/save/1")
    Observable<BaseEntity> saveQuestion(@FieldMap Map<String, Object> map);

    /**
     * The questions come back as Dict entries, the same type getDict returns.
     */
    @FormUrlEncoded
    @POST("user/question/list/1")
    Observable<BaseEntity<List<Dict>>> getQuestion(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/question/check/1")
    Observable<BaseEntity> checkQuestion(@FieldMap Map<String, Object> map);

    // friends, contacts, users

    @FormUrlEncoded
    @POST("friend/list/1")
    Observable<BaseEntity<List<User>>> getFriendList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("user/find/1")
    Observable<BaseEntity<List<User>>> findUser(@FieldMap Map<String, Object> map);

    /**
     * The result is kept as JSON ({"userId": ...}); the caller reads it as a Code.
     */
    @FormUrlEncoded
    @POST("user/code/1")
    Observable<BaseEntity<JsonElement>> getUserIdByCode(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("friend/request/send/1")
    Observable<BaseEntity> sendFriendRequest(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("friend/request/list/1")
    Observable<BaseEntity<List<User>>> getFriendRequest(@FieldMap Map<String, Object> map);

    /**
     * Unlike sendFriendRequest, this returns a User.
     */
    @FormUrlEncoded
    @POST("friend/request/deal/1")
    Observable<BaseEntity<User>> dealWithFriendRequest(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("friend/delete/1")
    Observable<BaseEntity> deleteFriend(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("friend/update/1")
    Observable<BaseEntity> updateFriendInfo(@FieldMap Map<String, Object> map);

    /**
     * The users among the given phone book entries, marked register and myFriend.
     */
    @FormUrlEncoded
    @POST("friend/contacts/1")
    Observable<BaseEntity<List<User>>> contactsList(@FieldMap Map<String, Object> map);

    // tags

    @FormUrlEncoded
    @POST("tag/list/1")
    Observable<BaseEntity<List<Tag>>> listTag(@FieldMap Map<String, Object> map);

    /**
     * Returns users, not the Tag objects that listTag returns.
     */
    @FormUrlEncoded
    @POST("tag/friend/list/1")
    Observable<BaseEntity<List<User>>> listFriendTag(@FieldMap Map<String, Object> map);

    /**
     * Creates the tag when no tagId is sent.
     */
    @FormUrlEncoded
    @POST("tag/save/1")
    Observable<BaseEntity<Tag>> saveTag(@FieldMap Map<String, Object> map);

    // groups

    @FormUrlEncoded
    @POST("group/list/1")
    Observable<BaseEntity<List<Group>>> getGroupList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("group/detail/1")
    Observable<BaseEntity<Group>> getGroup(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("group/member/list/1")
    Observable<BaseEntity<List<User>>> getGroupMembers(@FieldMap Map<String, Object> map);

    /**
     * Returns the new Group, while the member, update, delete and exit calls return a raw
     * BaseEntity.
     */
    @FormUrlEncoded
    @POST("group/create/1")
    Observable<BaseEntity<Group>> createGroup(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("group/member/add/1")
    Observable<BaseEntity> addGroupMember(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("group/member/delete/1")
    Observable<BaseEntity> deleteGroupMember(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("group/update/1")
    Observable<BaseEntity> updateGroupInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("group/delete/1")
    Observable<BaseEntity> deleteGroup(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("group/exit/1")
    Observable<BaseEntity> exitGroup(@FieldMap Map<String, Object> map);

    // home building, VIPs, tools

    @FormUrlEncoded
    @POST("home/init/1")
    Observable<BaseEntity<List<Floor>>> homeInit(@FieldMap Map<String, Object> map);

    /**
     * Gives Vip entries, the same type vipList returns.
     */
    @FormUrlEncoded
    @POST("home/floor/vip/list/1")
    Observable<BaseEntity<List<Vip>>> listBuild(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("vip/list/1")
    Observable<BaseEntity<List<Vip>>> vipList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("home/floor/vip/save/1")
    Observable<BaseEntity> saveHomeVip(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("vip/save/1")
    Observable<BaseEntity> saveVip(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sys/tools/1")
    Observable<BaseEntity<List<Tool>>> getTools(@FieldMap Map<String, Object> map);

    // privacy and permissions

    @FormUrlEncoded
    @POST("privacy/find/1")
    Observable<BaseEntity<JsonObject>> privacyFind(@FieldMap Map<String, Object> map);

    /**
     * privacyFind returns a bare JsonObject, so no model class ties the keys saved here to what it
     * reads back.
     */
    @FormUrlEncoded
    @POST("privacy/save/1")
    Observable<BaseEntity> privacySave(@FieldMap Map<String, Object> map);

    /**
     * Posts to privacy/findme/save, a different path from privacySave.
     */
    @FormUrlEncoded
    @POST("privacy/findme/save/1")
    Observable<BaseEntity> privacySave2(@FieldMap Map<String, Object> map);

    /**
     * The users who may not see the caller's posts.
     */
    @FormUrlEncoded
    @POST("privacy/notSeeMy/list/1")
    Observable<BaseEntity<List<User>>> notSeeMy(@FieldMap Map<String, Object> map);

    /**
     * The users whose posts the caller does not see.
     */
    @FormUrlEncoded
    @POST("privacy/notSeeHer/list/1")
    Observable<BaseEntity<List<User>>> notSeeHer(@FieldMap Map<String, Object> map);

    /**
     * Saves the list that notSeeMy reads; notSeeHerPermission does the same for the list notSeeHer
     * reads.
     */
    @FormUrlEncoded
    @POST("privacy/notSeeMy/save/1")
    Observable<BaseEntity> notSeeMyPermission(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("privacy/notSeeHer/save/1")
    Observable<BaseEntity> notSeeHerPermission(@FieldMap Map<String, Object> map);

    // uploads, posts, feedback

    @Multipart
    @POST("sys/file/upload/1")
    Observable<BaseEntity<List<Image>>> upLoadFiles(@PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> files);

    /**
     * The same upload to an address a web page gives; a relative one is taken from the API root.
     */
    @Multipart
    @POST
    Observable<BaseEntity<List<Image>>> upLoadFiles(@Url String url, @PartMap Map<String, RequestBody> fields, @Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("post/publish/1")
    Observable<BaseEntity> publish(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sys/feedback/1")
    Observable<BaseEntity> reply(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sys/report/1")
    Observable<BaseEntity> report(@FieldMap Map<String, Object> map);
}
