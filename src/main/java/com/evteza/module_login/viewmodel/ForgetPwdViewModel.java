/*
 * Drives the password-reset form, which checks the account as a phone number or an e-mail address
 * depending on mType. A code request locks the get-code button and, on success, starts a 60-second
 * countdown; commit validates account, code and password before sending the reset.
 * otherMethodCommand flips mType, changes the field hint and refills or clears the account and
 * code. After a successful reset the signed-in user's stored password is updated when the account
 * matches its phone or e-mail, and then the screen closes.
 */
package com.evteza.module_login.viewmodel;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.lib_common.util.Validator;
import com.evteza.module_login.databinding.LoginFragmentForgetPasswordBinding;
import com.evteza.module_login.model.datasouce.RemoteDataSource;
import com.evteza.module_login.view.ForgetPwdFragment;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.weavey.loading.lib.LoadingDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * A new password by a verification code sent to the account's phone (type 0) or e-mail (type 1);
 * "other method" switches between the two. With isAutoInflatePhone the signed-in user's bound
 * phone or e-mail is filled in.
 */
public class ForgetPwdViewModel {

    /**
     * Seconds before a new code can be requested, and also the number of countdown ticks.
     */
    private static final int COUNT_DOWN_SECONDS = 60;

    public final ObservableField<String> mUserName = new ObservableField<>("");
    public final ObservableField<String> mCode = new ObservableField<>("");
    public final ObservableField<String> mNewPwd = new ObservableField<>("");
    /**
     * The get-code button label, which shows the remaining seconds during the countdown.
     */
    public final ObservableField<String> mCountNumStr = new ObservableField<>("获取验证码");

    public final ViewStyle viewStyle = new ViewStyle();

    public static class ViewStyle {
        /**
         * False from a code request until that request fails or the countdown ends.
         */
        public final ObservableField<Boolean> isEnableClickGetCode = new ObservableField<>(true);
    }

    private final ForgetPwdFragment mFragment;
    private final LoginFragmentForgetPasswordBinding mBinding;
    private final boolean mAutoInflate;
    /**
     * 0 for phone, 1 for e-mail; the toggle maps 0 to 1 and any other value to 0.
     */
    private int mType;
    /**
     * Kept so a successful reset can stop the countdown before the screen closes. It is null while
     * no code has been sent successfully.
     */
    private Disposable mCountDown;

    public ForgetPwdViewModel(ForgetPwdFragment fragment, LoginFragmentForgetPasswordBinding binding, Bundle arguments) {
        mFragment = fragment;
        mBinding = binding;
        // Null arguments mean no auto-fill and phone mode.
        mAutoInflate = arguments != null && arguments.getBoolean("isAutoInflatePhone", false);
        mType = arguments != null ? arguments.getInt("type", 0) : 0;
        // Needs the binding to be inflated already, since showType sets the hint on its username
        // layout.
        showType();
    }

    public final ReplyCommand getCodeCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            getCode();
        }
    });

    public final ReplyCommand otherMethodCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            mType = mType == 0 ? 1 : 0;
            showType();
        }
    });

    public final ReplyCommand commitCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            commit();
        }
    });

    private void showType() {
        mBinding.usernameLayout.setHint(mType == 0 ? "手机号" : "邮箱");
        String account = "";
        User user = UserManager.INSTANCE.getCurrentLoginUser();
        // The account is prefilled only with auto-fill and a current login user, and a null phone
        // or e-mail becomes an empty field. The code is cleared on every switch; the new password
        // is kept.
        if (mAutoInflate && user != null) {
            account = mType == 0 ? user.getPhone() : user.getEmail();
        }
        mUserName.set(account == null ? "" : account);
        mCode.set("");
    }

    private boolean checkAccount(String account) {
        if (mType == 0 && !Validator.isMobile(account)) {
            ToastUtil.INSTANCE.toast("请输入正确的手机号");
            return false;
        }
        if (mType == 1 && !Validator.isEmail(account)) {
            ToastUtil.INSTANCE.toast("请输入正确的邮箱");
            return false;
        }
        return true;
    }

    private void getCode() {
        String account = trim(mUserName.get());
        if (!checkAccount(account)) {
            return;
        }
        // Disabled before the request so repeated taps cannot send several requests. Every failure
        // path turns it back on, while success leaves it off for the countdown.
        viewStyle.isEnableClickGetCode.set(false);
        RemoteDataSource.INSTANCE.getVerifyCode(account, RemoteDataSource.CODE_TYPE_RESET_PASSWORD)
                .compose(mFragment.<BaseEntity>bindToLifecycle())
                .subscribe(new HttpSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        if (entity.isSuccess()) {
                            ToastUtil.INSTANCE.toast("验证码已发送");
                            startCountDown();
                        } else {
                            viewStyle.isEnableClickGetCode.set(true);
                            ToastUtil.INSTANCE.toast(entity.getDescribe());
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        viewStyle.isEnableClickGetCode.set(true);
                        ToastUtil.INSTANCE.toast(e.message);
                    }
                });
    }

    private void startCountDown() {
        mCountNumStr.set(COUNT_DOWN_SECONDS + "s后重新获取");
        // The first tick, 0, arrives after 1 s, and take stops after 60 ticks. Tick 0 gives 60-0-1
        // = 59 s and tick 58 gives 1 s; tick 59 gives 0, which shows the retry label and enables
        // the button again.
        mCountDown = Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mFragment.<Long>bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        long left = COUNT_DOWN_SECONDS - tick - 1;
                        if (left > 0) {
                            mCountNumStr.set(left + "s后重新获取");
                        } else {
                            mCountNumStr.set("重新获取");
                            viewStyle.isEnableClickGetCode.set(true);
                        }
                    }
                });
    }

    private void commit() {
        final String account = trim(mUserName.get());
        String code = trim(mCode.get());
        // Account and code are trimmed, but the password is taken as typed, so spaces count toward
        // its length.
        final String pwd = mNewPwd.get() == null ? "" : mNewPwd.get();
        // Checks run in the order account, code, password; the first failure shows a toast and
        // returns before any request is sent.
        if (!checkAccount(account)) {
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtil.INSTANCE.toast("请输入验证码");
            return;
        }
        // Accepts 6 to 20 characters: 5 is rejected, 6 and 20 pass, and 21 is rejected.
        if (pwd.length() < 6 || pwd.length() > 20) {
            ToastUtil.INSTANCE.toast("密码长度为6-20位");
            return;
        }
        RemoteDataSource.INSTANCE.resetPassword(account, code, pwd)
                .compose(mFragment.<BaseEntity<Object>>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEntity<Object>>() {
                    @Override
                    public void onNext(BaseEntity<Object> entity, LoadingDialog dialog) {
                        dialog.dismiss();
                        // A response that is not a success only shows its message and leaves the
                        // screen open for another try.
                        if (!entity.isSuccess()) {
                            ToastUtil.INSTANCE.toast(entity.getDescribe());
                            return;
                        }
                        ToastUtil.INSTANCE.toast("密码修改成功");
                        // The signed-in account keeps its new password for quick and automatic
                        // logins.
                        User user = UserManager.INSTANCE.getCurrentLoginUser();
                        if (user != null && (account.equals(user.getPhone()) || account.equals(user.getEmail()))) {
                            user.setPwd(pwd);
                            UserManager.INSTANCE.updateCurrentUser(user);
                        }
                        if (mCountDown != null) {
                            mCountDown.dispose();
                        }
                        mFragment.pop();
                    }
                }, mFragment.getActivity(), true, "正在修改密码..."));
    }

    /**
     * Null-safe trim used for both account and code; null becomes an empty string.
     */
    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
