/*
 * Drives registration from the phone, code and password fields, with two ReplyCommands starting
 * the two flows. getCode first asks the server whether the phone may register, then requests an
 * SMS code and, on success, starts a countdown that rewrites the button label each second.
 * register checks the input locally before making one network call; on success it stores the phone
 * with Hawk and fires registered. The inherited dialog flag is raised for each request and lowered
 * in every outcome, and onCleared stops a running countdown.
 */
package com.evteza.module_login.viewmodel;

import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.SingleLiveEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.lib_common.util.Validator;
import com.evteza.module_login.model.datasouce.RemoteDataSource;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Registering with a phone number: the number must be free, the SMS code the server sent must be
 * given back, and the password must have 6 to 20 characters. While the code is on its way the
 * get-code button counts down and cannot be pressed.
 */
public class RegisterViewModel extends BaseViewModel {

    /**
     * Length of the countdown and also the number of ticks taken, so the label runs from 60s down
     * to 1s before it is reset.
     */
    private static final int COUNT_DOWN_SECONDS = 60;
    private static final String GET_CODE = "获取验证码";

    public final MyLiveData<String> mUserName = new MyLiveData<String>().initValue("");
    public final MyLiveData<String> mPassword = new MyLiveData<String>().initValue("");
    public final MyLiveData<String> mCode = new MyLiveData<String>().initValue("");
    /**
     * Label of the get-code button; startCountDown rewrites it every second and leaves the retry
     * text when done.
     */
    public final MyLiveData<String> mCountNumStr = new MyLiveData<String>().initValue(GET_CODE);
    /**
     * Cleared before each code request and set back to true only on failure or at the end of the
     * countdown.
     */
    public final MyLiveData<Boolean> isEnableClickGetCode = new MyLiveData<Boolean>().initValue(true);

    /**
     * Fires with the phone number once the account exists.
     */
    public final SingleLiveEvent<String> registered = new SingleLiveEvent<>();

    /**
     * Handle of the running countdown, kept so onCleared can stop the ticks from writing to the
     * label after the view model is gone.
     */
    private Disposable mCountDown;

    public final ReplyCommand getCodeCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            getCode();
        }
    });

    public final ReplyCommand registerCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            register();
        }
    });

    /**
     * The trimmed phone is checked first; an invalid number only shows a toast and leaves the
     * button state and dialog untouched.
     */
    private void getCode() {
        final String phone = trim(mUserName.getValue());
        if (!Validator.isMobile(phone)) {
            ToastUtil.INSTANCE.toast("请输入正确的手机号");
            return;
        }
        isEnableClickGetCode.setValue(false);
        dialog.setValue(true);
        // The availability check and the code request are chained, so the second call starts only
        // after the first has answered.
        RemoteDataSource.INSTANCE.checkUserName(phone)
                .flatMap(new Function<BaseEntity, ObservableSource<BaseEntity>>() {
                    @Override
                    public ObservableSource<BaseEntity> apply(BaseEntity entity) throws Exception {
                        // Throwing here fails the stream, so getVerifyCode is not called when the
                        // check reports failure.
                        if (!entity.isSuccess()) {
                            throw new ExceptionHandle.ResponseThrowable(entity.getDescribe(), entity.getStatusCode());
                        }
                        return RemoteDataSource.INSTANCE.getVerifyCode(phone, RemoteDataSource.CODE_TYPE_REGISTER);
                    }
                })
                .subscribe(new HttpSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        dialog.setValue(false);
                        // A response that arrives but reports failure re-enables the button so the
                        // user can retry; only a successful one starts the countdown.
                        if (entity.isSuccess()) {
                            ToastUtil.INSTANCE.toast("验证码已发送");
                            startCountDown();
                        } else {
                            isEnableClickGetCode.setValue(true);
                            ToastUtil.INSTANCE.toast(entity.getDescribe());
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        dialog.setValue(false);
                        isEnableClickGetCode.setValue(true);
                        ToastUtil.INSTANCE.toast(e.message);
                    }
                });
    }

    private void startCountDown() {
        mCountNumStr.setValue(COUNT_DOWN_SECONDS + "s后重新获取");
        // interval first emits tick 0 one second after subscribing, and take stops after 60 ticks;
        // observeOn moves each tick to the main thread before the label is set.
        mCountDown = Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        // Seconds remaining after this tick: tick 0 gives 59, tick 58 gives 1, and
                        // the last tick, 59, gives 0, which restores the label and re-enables the
                        // button 60 seconds after the start.
                        long left = COUNT_DOWN_SECONDS - tick - 1;
                        if (left > 0) {
                            mCountNumStr.setValue(left + "s后重新获取");
                        } else {
                            mCountNumStr.setValue("重新获取");
                            isEnableClickGetCode.setValue(true);
                        }
                    }
                });
    }

    private void register() {
        // Phone and code are trimmed, but the password is taken as typed, so spaces count toward
        // its length.
        final String phone = trim(mUserName.getValue());
        String code = trim(mCode.getValue());
        String pwd = mPassword.getValue() == null ? "" : mPassword.getValue();
        if (!Validator.isMobile(phone)) {
            ToastUtil.INSTANCE.toast("请输入正确的手机号");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtil.INSTANCE.toast("请输入验证码");
            return;
        }
        // Inclusive range: 5 characters fail, 6 and 20 pass, and 21 fails.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtil.INSTANCE.toast("密码长度为6-20位");
            return;
        }
        dialog.setValue(true);
        // The code is sent along with the phone and password; whether it is valid is decided by
        // the server, not here.
        RemoteDataSource.INSTANCE.register(phone, pwd, code)
                .subscribe(new HttpSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        dialog.setValue(false);
                        if (entity.isSuccess()) {
                            // Shows the server's message, or a default text when that message is
                            // empty.
                            ToastUtil.INSTANCE.toast(StringUtils.isEmpty(entity.getMessage()) ? "注册成功" : entity.getMessage());
                            // The login screen offers the new number.
                            Hawk.put("register_success", phone);
                            // Emitted after the Hawk write, so an observer reacting to it can
                            // already read the stored phone.
                            registered.setValue(phone);
                        } else {
                            ToastUtil.INSTANCE.toast(entity.getDescribe());
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        dialog.setValue(false);
                        ToastUtil.INSTANCE.toast(e.message);
                    }
                });
    }

    /**
     * Null-safe trim: a null field value becomes an empty string, so the validators never receive
     * null.
     */
    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    @Override
    protected void onCleared() {
        // Still null when getCode never reached startCountDown.
        if (mCountDown != null) {
            mCountDown.dispose();
        }
        super.onCleared();
    }
}
