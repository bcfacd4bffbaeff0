package com.evteza.module_main.model.datasource;

import android.os.Looper;

import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.model.Dict;
import com.evteza.module_main.model.Floor;
import com.evteza.module_main.model.Group;
import com.evteza.module_main.model.Image;
import com.evteza.module_main.model.Tool;
import com.evteza.module_main.model.Vip;
import com.evteza.module_main.service.Tag;
import com.evteza.module_main.support.api.Api;
import com.evteza.module_main.support.api.ManagerApi;
import com.evteza.module_main.support.api.Service;
import com.evteza.module_main.support.utils.HttpUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The backend calls of the main module. Each call carries the common signed fields
 * (HttpUtils.getSortMap), runs on the io scheduler and delivers on the main thread.
 * <p>
 * A call returning Observable&lt;BaseEntity&gt; hands over the server's whole reply, a refusal
 * (success false) included, and leaves the check to the caller. A call returning the payload
 * alone fails with an ExceptionHandle.ResponseThrowable carrying the server's describe and
 * statusCode when the server refuses; a missing list arrives as an empty one.
 */
public enum RemoteDataSource {
    INSTANCE;

    // account, profile, security

    public Observable<BaseEntity<User>> getCurrentUser() {
        return api().getCurrentUser(fields()).compose(RemoteDataSource.<BaseEntity<User>>onMain());
    }

    /**
     * Subscribed on the main thread, the reply arrives there as with every call. Subscribed on
     * another thread, it arrives on the io scheduler, so that a caller blocking on the result
     * (the IM profile provider) does not wait for the main thread.
     */
    public Observable<BaseEntity<User>> getUserDetailInfo(String userId) {
        final Observable<BaseEntity<User>> request = api().getUserDetailInfo(fields("userId", userId))
                .subscribeOn(Schedulers.io());
        return Observable.defer(() -> Looper.myLooper() == Looper.getMainLooper()
                ? request.observeOn(AndroidSchedulers.mainThread())
                : request);
    }

    /**
     * @param birthday "yyyy-MM-dd"
     */
    public Observable<BaseEntity<User>> updateUser(String nickName, String signStr, String postAddress,
                                                   String address, String area, String sexName,
                                                   String maritalStatusCode, String maritalStatusName,
                                                   String occupationCode, String occupationName,
                                                   String birthday, String name, String recommendAccount) {
        return api().updateUser(fields("nickName", nickName, "signStr", signStr,
                "postAddress", postAddress, "address", address, "area", area, "sexName", sexName,
                "maritalStatusCode", maritalStatusCode, "maritalStatusName", maritalStatusName,
                "occupationCode", occupationCode, "occupationName", occupationName,
                "birthday", birthday, "name", name, "recommendAccount", recommendAccount))
                .compose(RemoteDataSource.<BaseEntity<User>>onMain());
    }

    public Observable<BaseEntity<User>> uploadAvatar(File file) {
        return api().uploadAvatar(parts(), filePart("file", file))
                .compose(RemoteDataSource.<BaseEntity<User>>onMain());
    }

    /**
     * Binds the phone or, when phone is null, the e-mail address the code was sent to.
     */
    public Observable<BaseEntity<User>> updateUserByBind(String phone, String email, String code) {
        return api().updateUserByBind(fields("phone", phone, "email", email, "code", code))
                .compose(RemoteDataSource.<BaseEntity<User>>onMain());
    }

    /**
     * Sends a verification code to the phone or e-mail address.
     *
     * @param type "4" binds the account to the signed-in user
     */
    public Observable<BaseEntity> getVerifyCode(String account, String type) {
        return loginApi().getVerifyCode(fields("account", account, "type", type))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * The statusCode of the check: 200 when the code is right.
     */
    public Observable<Integer> checkCode(String account, String code, String type) {
        return loginApi().checkCode(fields("account", account, "code", code, "type", type))
                .map(entity -> entity.getStatusCode())
                .compose(RemoteDataSource.<Integer>onMain());
    }

    public Observable<BaseEntity> checkOldPwd(String oldPwd) {
        return api().checkOldPwd(fields("oldPassword", oldPwd))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * Sets a new password, proved by the old one or by the answers to the security questions.
     *
     * @param type "oldPassword": a is the new password, c the old one; "question": a holds the
     *             answers ("id:answer,id:answer"), b is the new password
     */
    public Observable<BaseEntity<Object>> changePassword(String type, String a, String b, String c, String d) {
        Map<String, Object> map;
        if ("question".equals(type)) {
            map = fields("type", type, "answers", a, "password", b);
        } else {
            map = fields("type", type, "password", a, "oldPassword", c);
        }
        return loginApi().changePassword(map).compose(RemoteDataSource.<BaseEntity<Object>>onMain());
    }

    /**
     * The entries of a dictionary, e.g. "securityQuestion_type".
     */
    public Observable<List<Dict>> getDict(String type) {
        return api().getDict(fields("type", type))
                .map(RemoteDataSource.<Dict>list())
                .compose(RemoteDataSource.<List<Dict>>onMain());
    }

    /**
     * Saves the security questions with their answers (content).
     */
    public Observable<BaseEntity> saveQuestion(List<Dict> questions) {
        return api().saveQuestion(fields("questions", new Gson().toJson(questions)))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * The signed-in user's security questions, without answers.
     */
    public Observable<List<Dict>> getQuestion() {
        return api().getQuestion(fields())
                .map(RemoteDataSource.<Dict>list())
                .compose(RemoteDataSource.<List<Dict>>onMain());
    }

    /**
     * Checks the answers (content) to the security questions; statusCode 200 when all are right.
     */
    public Observable<BaseEntity> checkQuestion(List<Dict> answers) {
        return api().checkQuestion(fields("answers", answers(answers)))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    // friends, contacts, users

    public Observable<BaseEntity<List<User>>> getFriendList() {
        return api().getFriendList(fields()).compose(RemoteDataSource.<BaseEntity<List<User>>>onMain());
    }

    /**
     * Users whose phone, account or name matches the key.
     */
    public Observable<BaseEntity<List<User>>> findUser(String key) {
        return api().findUser(fields("key", key)).compose(RemoteDataSource.<BaseEntity<List<User>>>onMain());
    }

    /**
     * The user of a QR code; the result is the JSON {"userId": ...}.
     */
    public Observable<BaseEntity<JsonElement>> getUserIdByCode(String code) {
        return api().getUserIdByCode(fields("code", code))
                .compose(RemoteDataSource.<BaseEntity<JsonElement>>onMain());
    }

    public Observable<BaseEntity> sendFriendRequest(String userId, String message) {
        return api().sendFriendRequest(fields("userId", userId, "message", message))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * The friend requests the signed-in user received.
     */
    public Observable<BaseEntity<List<User>>> getFriendRequest() {
        return api().getFriendRequest(fields()).compose(RemoteDataSource.<BaseEntity<List<User>>>onMain());
    }

    /**
     * Accepts (accept), rejects (neither) or deletes (delete) the request of this user.
     */
    public Observable<BaseEntity<User>> dealWithFriendRequest(String userId, boolean accept, boolean delete) {
        return api().dealWithFriendRequest(fields("userId", userId, "accept", accept, "delete", delete))
                .compose(RemoteDataSource.<BaseEntity<User>>onMain());
    }

    public Observable<BaseEntity> deleteFriend(String userId) {
        return api().deleteFriend(fields("userId", userId)).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    public Observable<BaseEntity> updateFriendInfo(String userId, String remark) {
        return api().updateFriendInfo(fields("userId", userId, "remark", remark))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * @param contacts the phone book as a JSON array of {name, phone}
     */
    public Observable<BaseEntity<List<User>>> contactsList(String contacts) {
        return api().contactsList(fields("contacts", contacts))
                .compose(RemoteDataSource.<BaseEntity<List<User>>>onMain());
    }

    // tags

    public Observable<BaseEntity<List<Tag>>> listTag(String userId) {
        return api().listTag(fields("userId", userId)).compose(RemoteDataSource.<BaseEntity<List<Tag>>>onMain());
    }

    /**
     * The friends given this tag.
     */
    public Observable<BaseEntity<List<User>>> listFriendTag(String tagId) {
        return api().listFriendTag(fields("tagId", tagId))
                .compose(RemoteDataSource.<BaseEntity<List<User>>>onMain());
    }

    /**
     * Renames the tag and gives it to exactly these users; a null tagId makes a new tag.
     */
    public Observable<BaseEntity<Tag>> saveTag(String tagId, String name, String userIds) {
        return api().saveTag(fields("tagId", tagId, "name", name, "ids", userIds))
                .compose(RemoteDataSource.<BaseEntity<Tag>>onMain());
    }

    // groups (a group's id arrives as an Integer from Group, as a Long from a web page)

    public Observable<BaseEntity<List<Group>>> getGroupList() {
        return api().getGroupList(fields()).compose(RemoteDataSource.<BaseEntity<List<Group>>>onMain());
    }

    public Observable<BaseEntity<Group>> getGroup(long id) {
        return api().getGroup(fields("groupId", id)).compose(RemoteDataSource.<BaseEntity<Group>>onMain());
    }

    public Observable<BaseEntity<List<User>>> getGroupMembers(long groupId) {
        return api().getGroupMembers(fields("groupId", groupId))
                .compose(RemoteDataSource.<BaseEntity<List<User>>>onMain());
    }

    /**
     * @param userIds the members besides the signed-in user, comma-joined
     */
    public Observable<Group> createGroup(String name, String userIds) {
        return api().createGroup(fields("name", name, "ids", userIds))
                .map(RemoteDataSource.<Group>result())
                .compose(RemoteDataSource.<Group>onMain());
    }

    public Observable<BaseEntity> addGroupMember(long groupId, String userIds) {
        return api().addGroupMember(fields("groupId", groupId, "ids", userIds))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    public Observable<BaseEntity> deleteGroupMember(long groupId, String userIds) {
        return api().deleteGroupMember(fields("groupId", groupId, "ids", userIds))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    public Observable<BaseEntity> updateGroupInfo(long id, String name, String announcement) {
        return api().updateGroupInfo(fields("groupId", id, "name", name, "announcement", announcement))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * Dissolves the group; only its creator may.
     */
    public Observable<BaseEntity> deleteGroup(long id) {
        return api().deleteGroup(fields("groupId", id)).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * The signed-in user leaves the group.
     */
    public Observable<BaseEntity> exitGroup(long id) {
        return api().exitGroup(fields("groupId", id)).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    // home building, VIPs, tools

    /**
     * The floors of this user's home building.
     */
    public Observable<List<Floor>> homeInit(String userId) {
        return api().homeInit(fields("userId", userId))
                .map(RemoteDataSource.<Floor>list())
                .compose(RemoteDataSource.<List<Floor>>onMain());
    }

    /**
     * The VIPs shown on this floor, in their order.
     */
    public Observable<List<Vip>> listBuild(Long floorId) {
        return api().listBuild(fields("floorId", floorId))
                .map(RemoteDataSource.<Vip>list())
                .compose(RemoteDataSource.<List<Vip>>onMain());
    }

    /**
     * All VIPs of the signed-in user.
     */
    public Observable<List<Vip>> vipList() {
        return api().vipList(fields())
                .map(RemoteDataSource.<Vip>list())
                .compose(RemoteDataSource.<List<Vip>>onMain());
    }

    /**
     * @param vipIds the floor's VIPs in their new order, comma-joined
     */
    public Observable<BaseEntity> saveHomeVip(String floorId, String vipIds) {
        return api().saveHomeVip(fields("floorId", floorId, "ids", vipIds))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * Makes exactly these users the signed-in user's VIPs.
     */
    public Observable<BaseEntity> saveVip(String userIds) {
        return api().saveVip(fields("ids", userIds)).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    public Observable<List<Tool>> getTools() {
        return api().getTools(fields())
                .map(RemoteDataSource.<Tool>list())
                .compose(RemoteDataSource.<List<Tool>>onMain());
    }

    // privacy and permissions

    /**
     * The privacy settings: allowTrangerSee, needCheck, rangeStr, findmeNum, findmePhone,
     * findmeEmail, findmeQr.
     */
    public Observable<JsonObject> privacyFind() {
        return api().privacyFind(fields())
                .map(RemoteDataSource.<JsonObject>result())
                .compose(RemoteDataSource.<JsonObject>onMain());
    }

    /**
     * @param rangeStr "1", "2" or "3": how far back strangers may look
     */
    public Observable<BaseEntity> privacySave(boolean needCheck, boolean allowTrangerSee, String rangeStr) {
        return api().privacySave(fields("allowTrangerSee", allowTrangerSee, "needCheck", needCheck,
                "rangeStr", rangeStr))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * The ways others may find the signed-in user; a null way is left as it is.
     */
    public Observable<BaseEntity> privacySave2(Boolean findmeNum, Boolean findmePhone, Boolean findmeEmail, Boolean findmeQr) {
        return api().privacySave2(fields("findmeNum", findmeNum, "findmePhone", findmePhone,
                "findmeEmail", findmeEmail, "findmeQr", findmeQr))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * The users who may not see the signed-in user's posts.
     */
    public Observable<List<User>> notSeeMy() {
        return api().notSeeMy(fields())
                .map(RemoteDataSource.<User>list())
                .compose(RemoteDataSource.<List<User>>onMain());
    }

    /**
     * The users whose posts the signed-in user does not see.
     */
    public Observable<List<User>> notSeeHer() {
        return api().notSeeHer(fields())
                .map(RemoteDataSource.<User>list())
                .compose(RemoteDataSource.<List<User>>onMain());
    }

    public Observable<BaseEntity> notSeeMyPermission(String userIds) {
        return api().notSeeMyPermission(fields("ids", userIds)).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    public Observable<BaseEntity> notSeeHerPermission(String userIds) {
        return api().notSeeHerPermission(fields("ids", userIds)).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    // managers (ManagerApi): "2" calls act from the other side

    public Observable<List<User>> listManager() {
        return managerApi().listManager(fields())
                .map(RemoteDataSource.<User>list())
                .compose(RemoteDataSource.<List<User>>onMain());
    }

    public Observable<List<User>> listManager2() {
        return managerApi().listManager2(fields())
                .map(RemoteDataSource.<User>list())
                .compose(RemoteDataSource.<List<User>>onMain());
    }

    public Observable<List<User>> byMeManagerRequests() {
        return managerApi().byMeManagerRequests(fields())
                .map(RemoteDataSource.<User>list())
                .compose(RemoteDataSource.<List<User>>onMain());
    }

    public Observable<List<User>> byMeManagerRequests2() {
        return managerApi().byMeManagerRequests2(fields())
                .map(RemoteDataSource.<User>list())
                .compose(RemoteDataSource.<List<User>>onMain());
    }

    /**
     * Allows or deletes the request of this user; a null flag is not sent.
     */
    public Observable<BaseEntity> actionByMeManagerRequests(String userId, Boolean allow, Boolean delete) {
        return managerApi().actionByMeManagerRequests(fields("userId", userId, "allow", allow, "delete", delete))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    public Observable<BaseEntity> actionByMeManagerRequests2(String userId, Boolean allow, Boolean delete) {
        return managerApi().actionByMeManagerRequests2(fields("userId", userId, "allow", allow, "delete", delete))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    public Observable<BaseEntity> requestManager(String userIds) {
        return managerApi().requestManager(fields("ids", userIds)).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    public Observable<BaseEntity> requestManager2(String userIds) {
        return managerApi().requestManager2(fields("ids", userIds)).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    public Observable<BaseEntity> deleteManager(String userIds) {
        return managerApi().deleteManager(fields("ids", userIds)).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    public Observable<BaseEntity> deleteManager2(String userIds) {
        return managerApi().deleteManager2(fields("ids", userIds)).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    // uploads, posts, feedback

    /**
     * Uploads the files; the backend's records of them come back in the same order.
     */
    public Observable<List<Image>> upLoadFiles(File... files) {
        return api().upLoadFiles(parts(), fileParts(files))
                .map(RemoteDataSource.<Image>list())
                .compose(RemoteDataSource.<List<Image>>onMain());
    }

    /**
     * The same upload to an address a web page gave; one outside the app's domain is refused, as
     * it would get the user's token.
     */
    public Observable<List<Image>> upLoadFiles(String url, File[] files) {
        HttpUrl target = HttpUrl.get(Domain.getBaseUrl()).resolve(url);
        if (target == null || !target.toString().startsWith(Domain.getDomain())) {
            return Observable.<List<Image>>error(new IllegalArgumentException("not the app's server: " + url))
                    .compose(RemoteDataSource.<List<Image>>onMain());
        }
        return api().upLoadFiles(url, parts(), fileParts(files))
                .map(RemoteDataSource.<Image>list())
                .compose(RemoteDataSource.<List<Image>>onMain());
    }

    /**
     * @param type who may see the post: "all", "self", "selected_friend" or "unselected_friend"
     *             (the friends of userIds)
     */
    public Observable<BaseEntity> publish(String content, String imageIds, String categoryCode, String type,
                                          String userIds, String belongType) {
        return api().publish(fields("content", content, "imageIds", imageIds, "categoryCode", categoryCode,
                "type", type, "userIds", userIds, "belongType", belongType))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * Feedback about the app.
     */
    public Observable<BaseEntity> reply(String describe, String contact, String imageIds) {
        return api().reply(fields("describe", describe, "contact", contact, "imageIds", imageIds))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * A complaint about a user or a group (targetType).
     */
    public Observable<BaseEntity> report(String describe, String imageIds, long targetId, String targetType, String type) {
        return api().report(fields("describe", describe, "imageIds", imageIds, "targetId", targetId,
                "targetType", targetType, "type", type))
                .compose(RemoteDataSource.<BaseEntity>onMain());
    }

    private static Api api() {
        return Service.INSTANCE.getApi();
    }

    private static ManagerApi managerApi() {
        return Service.INSTANCE.get(ManagerApi.class);
    }

    private static com.evteza.module_login.support.datasource.remote.Api loginApi() {
        return com.evteza.module_login.support.datasource.remote.Service.INSTANCE.getApi();
    }

    /**
     * The fields of a call, given as name, value, name, value..., with the common signed fields
     * added; null values are not sent.
     */
    private static Map<String, Object> fields(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return HttpUtils.getSortMap(map);
    }

    /**
     * The common signed fields as the text parts of a multipart call.
     */
    private static Map<String, RequestBody> parts() {
        Map<String, RequestBody> parts = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : HttpUtils.getSortMap(new HashMap<String, Object>()).entrySet()) {
            parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(entry.getValue())));
        }
        return parts;
    }

    private static MultipartBody.Part filePart(String name, File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        return MultipartBody.Part.createFormData(name, file.getName(), RequestBody.create(mediaType, file));
    }

    private static List<MultipartBody.Part> fileParts(File[] files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(filePart("files", file));
        }
        return parts;
    }

    /**
     * "id:answer,id:answer" of the questions and their answers (content).
     */
    private static String answers(List<Dict> questions) {
        StringBuilder sb = new StringBuilder();
        for (Dict question : questions) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(question.getId()).append(":").append(question.getContent());
        }
        return sb.toString();
    }

    /**
     * The payload of an accepted reply; a refused or empty one fails with the server's describe.
     */
    private static <T> Function<BaseEntity<T>, T> result() {
        return entity -> {
            if (!entity.isSuccess() || entity.getResult() == null) {
                throw refusal(entity);
            }
            return entity.getResult();
        };
    }

    /**
     * The list of an accepted reply, empty when the server sent none; a refused reply fails with
     * the server's describe.
     */
    private static <T> Function<BaseEntity<List<T>>, List<T>> list() {
        return entity -> {
            if (!entity.isSuccess()) {
                throw refusal(entity);
            }
            return entity.getResult() != null ? entity.getResult() : new ArrayList<T>();
        };
    }

    private static ExceptionHandle.ResponseThrowable refusal(BaseEntity<?> entity) {
        String describe = entity.getDescribe() != null ? entity.getDescribe() : entity.getMessage();
        return new ExceptionHandle.ResponseThrowable(describe != null ? describe : "请求失败", entity.getStatusCode());
    }

    private static <T> ObservableTransformer<T, T> onMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
