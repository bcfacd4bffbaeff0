/*
 * Binds a phone number or an email address to the logged-in user, with the mode taken from the
 * "tag" argument. The public observable fields and the two commands are given to the layout
 * through setViewModel(this), so setting a field updates the view. getCodeCommand checks the
 * entered account, requests a verification code and, on success, starts a countdown that greys out
 * the get-code button and watches the code field. bindingCommand checks the account and code,
 * submits them, updates the stored user, posts a refresh event and closes the screen. The
 * countdown, the watchers and the error handlers share countDisposable, codeWatcher,
 * isEnableClickGetCode and mCountNumStr.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.lib_common.util.Validator;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentBindingPhoneOrEmailBinding;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.weavey.loading.lib.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/BindingPhoneOrEmailFragment")
public class BindingPhoneOrEmailFragment extends ToolbarFragment {
    /**
     * Snapshot of the user, read once in initData and used there only to choose what the
     * current-account row shows.
     */
    private User currentUser;
    /**
     * Overwritten in initData whenever arguments exist; getBoolean returns false for a missing
     * key, so a bundle without "tag" switches the screen to email mode.
     */
    public ObservableBoolean mTag = new ObservableBoolean(true);//true==mobile  false==email
    /**
     * True only when the account of the chosen kind is already verified, in which case
     * mCurrentAccount holds it.
     */
    public ObservableBoolean mIsShowCurrentAccount = new ObservableBoolean(false);
    public ObservableField<String> mCurrentAccount = new ObservableField<>();
    /**
     * The entered phone or email that both commands validate and send.
     */
    public ObservableField<String> mAccount = new ObservableField<>();
    //验证码
    public ObservableField<String> mCode = new ObservableField<>();
    //获取验证码字符
    public ObservableField<String> mCountNumStr = new ObservableField<>("获取验证码");
    //倒计时秒数
    public ObservableField<Integer> mCountNum = new ObservableField<>(60);
    /**
     * False while a countdown runs or after a successful code check; set back to true on request
     * errors, countdown end or edits to the account field.
     */
    public final ObservableField<Boolean> isEnableClickGetCode = new ObservableField<>(true);
    /**
     * Assigned in doOnSubscribe so a later request error or a successful code check can stop the
     * countdown.
     */
    private Disposable countDisposable;
    /**
     * Kept so the previous watcher can be removed before each countdown tick attaches a new one.
     */
    private TextWatcher codeWatcher;

    @Override
    public ToolbarFragment.Builder configToolbar() {
        return new ToolbarFragment.Builder().leftTitle("账号绑定");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself; initData runs
        // here so the fields are set before the view is returned.
        MainFragmentBindingPhoneOrEmailBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_binding_phone_or_email, container, false);
        binding.setViewModel(this);
        initData();
        return binding.getRoot();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Looked up in the activity's view tree after the enter animation; the countdown is not
        // disposed here, so while it runs the next tick replaces the label while the button stays
        // enabled.
        EditText edit = ((EditText) getActivity().findViewById(R.id.username_edit));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Acts only while a countdown has the button disabled, so normal typing does not
                // reset the label.
                if (!isEnableClickGetCode.get()) {
                    isEnableClickGetCode.set(true);
                    mCountNumStr.set("重新获取");
                }
            }
        });
    }

    private void initData() {
        // The user is dereferenced without a null check, so this screen requires a logged-in user.
        currentUser = UserManager.INSTANCE.getCurrentUser();
        if (getArguments() != null) {
            mTag.set(getArguments().getBoolean("tag"));
        }
        // Phone mode reads the phone fields, email mode the email fields; an unverified account
        // leaves the current-account row hidden.
        if (mTag.get()) {
            if (currentUser.isPhoneChecked()) {
                mIsShowCurrentAccount.set(true);
                mCurrentAccount.set(currentUser.getPhone());
            } else {
                mIsShowCurrentAccount.set(false);
            }
        } else {
            if (currentUser.isEmailChecked()) {
                mIsShowCurrentAccount.set(true);
                mCurrentAccount.set(currentUser.getEmail());
            } else {
                mIsShowCurrentAccount.set(false);
            }
        }
    }

    /**
     * Bound to the get-code button; the work is in getCode.
     */
    public final ReplyCommand getCodeCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            getCode();
        }
    });

    private void getCode() {
        // The empty check runs first so Validator never receives null.
        if (mAccount.get() == null || mAccount.get().isEmpty()) {
            ToastUtil.INSTANCE.toast(mTag.get() ? "请输入手机号" : "请输入邮箱");
            return;
        }
        // Input passes if it is either a valid email or a valid mobile number, whatever the mode;
        // in phone mode an email address gets through.
        if (!(Validator.isEmail(mAccount.get()) || Validator.isMobile(mAccount.get()))) {
            ToastUtil.INSTANCE.toast(mTag.get() ? "请输入正确的手机号" : "请输入正确的邮箱");
            return;
        }
        // The same literal "4" is passed to checkCode for this account.
        final Observable<BaseEntity> codeObservable = RemoteDataSource.INSTANCE.getVerifyCode(mAccount.get(), "4");
        HttpSubscriber<BaseEntity> subscriber = new HttpSubscriber<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity baseEntity) {
                // The countdown starts only when the server reports success; otherwise its
                // description is shown and the button stays enabled.
                if (baseEntity.isSuccess()) {
                    ToastUtil.INSTANCE.toast("验证码已发送至您的手机！");
                    //倒数
                    interval(this, codeObservable);
                } else ToastUtil.INSTANCE.toast(baseEntity.getDescribe());
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
                // A failed request re-enables the button and stops any countdown left from an
                // earlier request.
                isEnableClickGetCode.set(true);
                mCountNumStr.set("重新获取");
                if (countDisposable != null) {
                    countDisposable.dispose();
                }
            }

        };

        // The request runs on the io scheduler and results are delivered on the main thread, where
        // the bound fields and toasts are updated; bindToLifecycle ends the subscription with the
        // fragment.
        codeObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(subscriber);
    }

    /**
     * Repeats getCode's account checks and also requires a non-empty code.
     */
    public final ReplyCommand bindingCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            if (mAccount.get() == null || mAccount.get().isEmpty()) {
                ToastUtil.INSTANCE.toast(mTag.get() ? "请输入手机号" : "请输入邮箱");
                return;
            }
            if (!(Validator.isEmail(mAccount.get()) || Validator.isMobile(mAccount.get()))) {
                ToastUtil.INSTANCE.toast(mTag.get() ? "请输入正确的手机号" : "请输入正确的邮箱");
                return;
            }
            if (mCode.get() == null || mCode.get().isEmpty()) {
                ToastUtil.INSTANCE.toast("请输入验证码");
                return;
            }
            // The account goes in the phone slot in phone mode and the email slot otherwise, with
            // the other slot null.
            RemoteDataSource.INSTANCE.updateUserByBind(mTag.get() ? mAccount.get() : null, mTag.get() ? null : mAccount.get(), mCode.get())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity baseEntity, LoadingDialog loadingDialog) {
                            // Success is judged by status code 200 here, not by isSuccess as in
                            // getCode.
                            if (baseEntity.getStatusCode() == 200) {
                                // The user is re-read from UserManager, updated locally and saved
                                // back, then other screens are told through the event string
                                // before this one pops.
                                User currentUser = UserManager.INSTANCE.getCurrentUser();
                                ToastUtil.INSTANCE.toast("修改成功！");
                                if (mTag.get()) {
                                    currentUser.setPhoneChecked(true);
                                    currentUser.setPhone(mAccount.get());
                                } else {
                                    currentUser.setEmailChecked(true);
                                    currentUser.setEmail(mAccount.get());
                                }
                                UserManager.INSTANCE.updateCurrentUser(currentUser);
                                EventBus.getDefault().post(new CommonEvent<String>("Refresh_SafeFragment"));
                                pop();
                            } else
                                ToastUtil.INSTANCE.toast(baseEntity.getDescribe());
                        }
                    }, _mActivity, "正在更新个人信息..."));
        }
    });

    /**
     * 倒数
     */
    private void interval(HttpSubscriber<BaseEntity> subscriber, Observable<BaseEntity> codeObservable) {
        // With mCountNum at 60: interval emits 0,1,2,... immediately and then every second,
        // take(61) keeps 61 ticks and the map turns them into 60,59,...,0, so the label runs from
        // 60s to 0s over 60 seconds before completion.
        Observable.interval(0, 1, TimeUnit.SECONDS)//第一个参数:第一次发射的延时  第二个参数:后序事件的时间间隔
                .take(mCountNum.get() + 1)//设置轮询的次数
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mCountNum.get() - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Runs on subscription, before the first tick, so the button is disabled and
                    // the disposable stored before any label change.
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        countDisposable = disposable;
                        isEnableClickGetCode.set(false);//按钮变灰
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   mCountNumStr.set(aLong + "s后可重新获取");

                                   // The code field is looked up on every tick and its watcher
                                   // replaced, so at most one codeWatcher is attached at a time.
                                   final EditText codeEdit = ((EditText) _mActivity.findViewById(R.id.code_edit));

                                   if (codeWatcher != null) {
                                       codeEdit.removeTextChangedListener(codeWatcher);
                                   }
                                   codeWatcher = new TextWatcher() {
                                       @Override
                                       public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                       }

                                       @Override
                                       public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                       }

                                       @Override
                                       public void afterTextChanged(Editable editable) {
                                           String code = codeEdit.getText().toString();
                                           // Once the code has six or more characters, each
                                           // further edit sends another checkCode request.
                                           if (code.length() >= 6) {
                                               RemoteDataSource.INSTANCE.checkCode(mAccount.get(), code, "4")
                                                       .compose(bindToLifecycle())
                                                       .subscribe(new HttpSubscriber<Integer>() {
                                                           @Override
                                                           protected void onSuccess(Integer integer) {
                                                               // A 200 result disposes the countdown; a disposed
                                                               // stream does not call the completion action, so the
                                                               // button stays disabled and the label empty.
                                                               if (integer != 200) {
                                                                   ToastUtil.INSTANCE.toast("验证码错误！");
                                                               } else {
                                                                   isEnableClickGetCode.set(false);
                                                                   mCountNumStr.set("");
                                                                   countDisposable.dispose();
                                                               }
                                                           }

                                                           // Failures of the check request are ignored, leaving
                                                           // the countdown running.
                                                           @Override
                                                           protected void onError(ExceptionHandle.ResponseThrowable e) {

                                                           }
                                                       });
                                           }
                                       }
                                   };
                                   codeEdit.addTextChangedListener(codeWatcher);
                               }
                           }

                        , new Consumer<Throwable>() {
                            // If the countdown stream fails, the button is re-enabled with the
                            // retry label.
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                isEnableClickGetCode.set(true);
                                mCountNumStr.set("重新获取");
                            }
                        }

                        , new Action() {
                            @Override
                            public void run() throws Exception {
                                // Runs after the 0s tick when all ticks were taken, restoring the
                                // button for another request.
                                isEnableClickGetCode.set(true);  //按钮可点击
                                mCountNumStr.set("重新获取");
                            }
                        });
    }
}
