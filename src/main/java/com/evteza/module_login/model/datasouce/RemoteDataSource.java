package com.evteza.module_login.model.datasouce;

import com.evteza.lib_common.base.BaseApplication;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.InitData;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.DeviceUtils;
import com.evteza.module_login.support.datasource.remote.Service;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The backend calls of the start, login, register and password screens. Results arrive on the
 * main thread. Calls that return the payload alone fail with the server's describe when it
 * refuses; calls that return the whole reply leave the check to the caller.
 */
public enum RemoteDataSource {
    /**
     * A single enum instance with no state of its own; each call only builds a request.
     */
    INSTANCE;

    /**
     * Verification code kinds sent with getVerifyCode and checked by resetPassword.
     */
    public static final String CODE_TYPE_REGISTER = "1";
    public static final String CODE_TYPE_RESET_PASSWORD = "2";

    /**
     * @param name the account: phone number, e-mail or account number
     */
    public Observable<User> login(String name, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginName", name);
        map.put("password", pwd);
        // A refused login becomes an error, so onNext only ever receives a User.
        return Service.INSTANCE.getApi().login(map)
                .map(RemoteDataSource::result)
                .compose(RemoteDataSource.<User>onMain());
    }

    /**
     * The start-up settings (login logo, newest version, IM server).
     */
    public Observable<InitData> init() {
        Map<String, Object> map = new HashMap<>();
        // The app's own version name is sent, and the reply carries the newest version.
        map.put("version", DeviceUtils.getVersionName(BaseApplication.getInstance()));
        return Service.INSTANCE.getApi().init(map)
                .map(RemoteDataSource::result)
                .compose(RemoteDataSource.<InitData>onMain());
    }

    /**
     * Whether the phone number is still free to register; success false (with describe) when it
     * is taken.
     */
    public Observable<BaseEntity> checkUserName(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // The whole reply is returned, so success false is not turned into an error here.
        return Service.INSTANCE.getApi().checkUserName(map).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * Sends a verification code to the phone or e-mail address.
     *
     * @param type CODE_TYPE_REGISTER or CODE_TYPE_RESET_PASSWORD
     */
    public Observable<BaseEntity> getVerifyCode(String account, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("account", account);
        map.put("type", type);
        return Service.INSTANCE.getApi().getVerifyCode(map).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    public Observable<BaseEntity> register(String phone, String pwd, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pwd);
        map.put("code", code);
        return Service.INSTANCE.getApi().register(map).compose(RemoteDataSource.<BaseEntity>onMain());
    }

    /**
     * Sets a new password of the account after its verification code was checked: the code
     * proves the owner, so the old password is not asked for.
     */
    public Observable<BaseEntity<Object>> resetPassword(final String account, final String code, final String newPwd) {
        Map<String, Object> check = new HashMap<>();
        check.put("account", account);
        check.put("code", code);
        check.put("type", CODE_TYPE_RESET_PASSWORD);
        // The code is checked first. result() turns a refusal into an error, so changePassword is
        // sent only for an accepted code.
        return Service.INSTANCE.getApi().checkCode(check)
                .flatMap(new Function<BaseEntity, ObservableSource<BaseEntity<Object>>>() {
                    @Override
                    public ObservableSource<BaseEntity<Object>> apply(BaseEntity entity) throws Exception {
                        result(entity);
                        Map<String, Object> map = new HashMap<>();
                        map.put("type", "code");
                        map.put("account", account);
                        map.put("code", code);
                        map.put("password", newPwd);
                        // This reply is returned unchecked, and the caller reads its success flag.
                        return Service.INSTANCE.getApi().changePassword(map);
                    }
                })
                .compose(RemoteDataSource.<BaseEntity<Object>>onMain());
    }

    /**
     * Ends the sign-in of this token on the backend.
     */
    public Observable<BaseEntity<Object>> logout(String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        return Service.INSTANCE.getApi().logout(map).compose(RemoteDataSource.<BaseEntity<Object>>onMain());
    }

    /**
     * The payload of a successful reply; a refused one becomes an error with its describe.
     */
    private static <T> T result(BaseEntity<T> entity) throws ExceptionHandle.ResponseThrowable {
        if (!entity.isSuccess()) {
            throw new ExceptionHandle.ResponseThrowable(entity.getDescribe(), entity.getStatusCode());
        }
        // If a successful reply carries a null result, map fails, because RxJava 2 does not emit
        // null values.
        return entity.getResult();
    }

    private static <T> io.reactivex.ObservableTransformer<T, T> onMain() {
        return new io.reactivex.ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Requests run on the io scheduler and results arrive on the main thread, so
                // subscribers may update views directly.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
