/*
 * Lets a logged-in user change their password through a data-bound form, or pick another way to
 * verify and go to a different screen. initBinding inflates the layout and sets this fragment as
 * the binding's view model, so the layout reaches the three password fields, the show-password
 * flag and the two ReplyCommands. onViewCreated builds the dialog of verification methods. It also
 * switches the three edit fields between masked and visible input, and asks the server to check
 * the old password once typing pauses. Submitting checks the form locally and then calls
 * RemoteDataSource.changePassword; on success it stores the new password on the current user and
 * pops the fragment.
 */
package com.evteza.module_main.view;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentChangePasswordBinding;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.weavey.loading.lib.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Registered with ARouter under this path string, the same way the dialog below opens other
 * screens by path.
 */
@Route(path = "/main/ChangePasswordFragment")
public class ChangePasswordFragment extends ToolbarFragment {

    private static final String TAG = "ChangePasswordFragment";
    /**
     * Assigned in initBinding; every listener set up in onViewCreated reads it, so it must be set
     * before the view is created.
     */
    private MainFragmentChangePasswordBinding mBinding;
    /**
     * These three fields are read by the layout through the view model. get() can return null
     * before any value is set, which is why the submit command checks for null before isEmpty.
     */
    public ObservableField<String> mOldPwd = new ObservableField<>();
    public ObservableField<String> mNewPwd = new ObservableField<>();
    public ObservableField<String> mCOnfirmPwd = new ObservableField<>();
    /**
     * Starts false. The callback registered in onViewCreated reacts only to later changes, so the
     * first masking state comes from the layout.
     */
    public ObservableBoolean mIsShowPwd = new ObservableBoolean(false);
    /**
     * Built in onViewCreated; mOtherWayCommand shows it, so that command depends on the view
     * having been created.
     */
    private MaterialDialog mDialog;
    /**
     * Becomes true once the server accepts the typed old password.
     */
    private boolean isOldPwdChecked = false;

    /**
     * Checks run in a fixed order: old password given, new password given, new length 6 to 20,
     * confirmation given, confirmation equal. The first failure shows a toast and returns before
     * any request is sent.
     */
    public ReplyCommand mConFirmChangeCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            if(mOldPwd.get()==null||mOldPwd.get().isEmpty()){
                ToastUtil.INSTANCE.toast("请输入旧密码");
                return;
            }
            if(mNewPwd.get()==null||mNewPwd.get().isEmpty()){
                ToastUtil.INSTANCE.toast("请输入新密码");
                return;
            }
            // Bounds are inclusive: a new password of 6 or 20 characters passes, while "abc12" (5)
            // or 21 characters fails, even if the confirmation matches.
            if(mNewPwd.get().length()>20||mNewPwd.get().length()<6){
                ToastUtil.INSTANCE.toast("新密码必须为6-20位字符");
                return;
            }
            if(mCOnfirmPwd.get()==null||mCOnfirmPwd.get().isEmpty()){
                ToastUtil.INSTANCE.toast("请确定新密码");
                return;
            }
            // Both values are known to be non-null and non-empty here because of the checks above.
            if(!StringUtils.equals(mCOnfirmPwd.get(),mNewPwd.get())){
                ToastUtil.INSTANCE.toast("两次输入密码不一致");
                return;
            }

            // The ProgressSubscriber is given the host activity, a true flag and a progress
            // message, and the server's answer arrives in onNext below.
            RemoteDataSource
                    .INSTANCE
                    .changePassword("oldPassword",
                            mNewPwd.get(),
                            mNewPwd.get(),
                            mOldPwd.get(),
                            "")
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<BaseEntity>(new SubscriberOnNextListener<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity o, LoadingDialog loadingDialog) {
                            // On success the cached user gets the new password and is saved
                            // through UserManager, so later reads of the current user see it;
                            // pop() then closes this screen. On failure the server's describe text
                            // is shown and the form stays open.
                            if(o.isSuccess()){
                                User currentLoginUser = UserManager.INSTANCE.getCurrentLoginUser();
                                currentLoginUser.setPwd(mNewPwd.get());
                                UserManager.INSTANCE.updateCurrentUser(currentLoginUser);
                                ToastUtil.INSTANCE.toast("修改密码成功！");
                                pop();
                            }else{
                                ToastUtil.INSTANCE.toast(o.getDescribe());
                            }
                        }
                    },_mActivity,true,"正在修改密码..."));
        }
    });

    /**
     * Shows the verification-method dialog that initChooseTypeDialog built.
     */
    public ReplyCommand mOtherWayCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            mDialog.show();
        }
    });

    /**
     * subscribe on the text-change stream returns a Disposable that is not kept, which is what the
     * CheckResult lint check reports.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first so mDialog exists before mOtherWayCommand can be run.
        initChooseTypeDialog();

        // All three fields switch together on each toggle; false puts back the masked
        // text-password input type.
        mIsShowPwd.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mIsShowPwd.get()) {
                    mBinding.usernameEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mBinding.codeEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mBinding.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    mBinding.usernameEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mBinding.codeEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mBinding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        //检查旧密码是否正确
        RxTextView.textChanges(mBinding.usernameEdit)
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) {
                        // Gets the text only after 300 ms with no further edits, and
                        // RxTextView.textChanges also sends the current text on subscribe. Text
                        // shorter than 6 characters skips the server call, matching the minimum
                        // used for new passwords. For example, typing "abc123" and pausing sends
                        // one check.
                        if (charSequence.toString().length() >= 6) {
                            RemoteDataSource
                                    .INSTANCE
                                    .checkOldPwd(mBinding.usernameEdit.getText().toString())
                                    .compose(bindToLifecycle())
                                    .subscribe(new HttpSubscriber<BaseEntity>() {
                                        @Override
                                        protected void onSuccess(BaseEntity entity) {
                                            // A rejected old password shows the server message as
                                            // the field's error; an accepted one sets
                                            // isOldPwdChecked.
                                            if (!entity.isSuccess()) {
                                                mBinding.usernameLayout.setError(entity.getDescribe());
                                            } else {
                                                isOldPwdChecked = true;
                                            }
                                        }

                                        // Failures of the check itself set no error and leave the
                                        // flag unchanged.
                                        @Override
                                        protected void onError(ExceptionHandle.ResponseThrowable e) {

                                        }
                                    });
                        }
                    }
                });

        //清除旧密码的错误提示
        mBinding.usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs on every edit, so a server error disappears as soon as the user types
                // again; the debounced check may set it again after the next pause.
                mBinding.usernameLayout.setError(null);
            }
        });
    }

    /**
     * Dialog rows map to indices 0 to 2. Index 0 has no case of its own and is handled by the
     * default branch.
     */
    private void initChooseTypeDialog() {
        mDialog = new MaterialDialog.Builder(_mActivity)
                .title("选择验证方式")
                .items("短信验证", "邮箱验证", "密保问题")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        Bundle bundle = new Bundle();
                        switch (which) {
                            default:
                                // Only opens the forgot-password screen when the user's phone is
                                // marked checked, passing type 0 and the auto-inflate flag;
                                // otherwise it shows a toast.
                                if (UserManager.INSTANCE.getCurrentLoginUser().isPhoneChecked()) {
                                    bundle.putBoolean("isAutoInflatePhone", true);
                                    bundle.putInt("type", 0);
                                    start("/login/ForgetPwdFragment", bundle);
                                }else{
                                    ToastUtil.INSTANCE.toast("你暂未绑定手机号...");
                                }
                                break;
                            case 1:
                                // Same as the phone branch but gated on the email being checked,
                                // with type 1.
                                if (UserManager.INSTANCE.getCurrentLoginUser().isEmailChecked()) {
                                    bundle.putBoolean("isAutoInflatePhone", true);
                                    bundle.putInt("type", 1);
                                    start("/login/ForgetPwdFragment", bundle);
                                }else{
                                    ToastUtil.INSTANCE.toast("你暂未绑定邮箱...");
                                }
                                break;
                            case 2:
                                // Opens the answer-question screen with a "which" value only when
                                // the user has a security question set.
                                if(UserManager.INSTANCE.getCurrentUser().isHasQuestion()){
                                    bundle.putString("which", "changePwdByQuestion");
                                    start("/main/AnswerQuestionFragment", bundle);
                                }else{
                                    ToastUtil.INSTANCE.toast("你暂未设置密保问题...");
                                }
                                break;
                        }
                    }
                })
                .autoDismiss(true)
                .build();
    }

    @Override
    public Builder configToolbar() {
        // Sets only a left-side title on the toolbar.
        return new Builder().leftTitle("修改密码");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned root view is handed back to the caller rather
        // than added to the container here.
        mBinding = DataBindingUtil.inflate(
                inflater, R.layout.main_fragment_change_password, container, false);
        // Passing this fragment as the view model lets the layout bind to its public
        // ObservableFields and ReplyCommands.
        mBinding.setViewModel(this);
        return mBinding.getRoot();
    }
}
