package com.evteza.module_login.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_login.R;
import com.evteza.module_login.databinding.LoginFragmentLoginBinding;
import com.evteza.module_login.model.datasouce.RemoteDataSource;
import com.evteza.module_login.view.LoginFragment;
import com.evteza.module_main.support.manager.LibManager;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.orhanobut.hawk.Hawk;
import com.weavey.loading.lib.LoadingDialog;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The login screen: account and password (bound two-way), "remember password", and the links to
 * register and to the forgotten-password screen. A successful login makes the user the current
 * one, puts it at the top of the saved accounts, connects the IM client and opens the main
 * screen in place of the login screens.
 */
public class LoginViewModel {

    public final ObservableField<String> mUserName = new ObservableField<>();
    public final ObservableField<String> mPassword = new ObservableField<>();
    public final ObservableBoolean mIsSavePwd = new ObservableBoolean(false);

    private final LoginFragment mFragment;

    /**
     * @param useHistory fill the fields from the last account that signed in
     */
    public LoginViewModel(boolean useHistory, LoginFragment fragment, LoginFragmentLoginBinding binding) {
        mFragment = fragment;
        // Tries the current user first, then the first saved account. With neither, fill(null)
        // empties the fields.
        if (useHistory) {
            User user = UserManager.INSTANCE.getCurrentUser();
            if (user == null && !UserManager.INSTANCE.getLoginUsers().isEmpty()) {
                user = UserManager.INSTANCE.getLoginUsers().get(0);
            }
            fill(user);
        }
        // A number just registered is offered for its first login.
        String registered = Hawk.get("register_success");
        // Overrides the history fill and clears the password, since no password is saved here for
        // the new account.
        if (!StringUtils.isEmpty(registered)) {
            mUserName.set(registered);
            mPassword.set("");
        }
    }

    /**
     * Shows a saved account: its name, and its password when it was remembered; null empties the
     * fields.
     */
    public final ReplyCommand<User> replaceAccount = new ReplyCommand<>(new Consumer<User>() {
        @Override
        public void accept(User user) {
            fill(user);
        }
    });

    public final ReplyCommand loginCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            login();
        }
    });

    public final ReplyCommand registCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            mFragment.start("/login/RegisterFragment");
        }
    });

    public final ReplyCommand forgetPwdCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAutoInflatePhone", false);
            bundle.putInt("type", 0);
            mFragment.start("/login/ForgetPwdFragment", bundle);
        }
    });

    /**
     * The password appears only for accounts saved with remember on.
     */
    private void fill(User user) {
        if (user == null) {
            mUserName.set("");
            mPassword.set("");
            mIsSavePwd.set(false);
            return;
        }
        mUserName.set(StringUtils.isEmpty(user.getLoginName()) ? user.getName() : user.getLoginName());
        mPassword.set(user.isRememberPwd() ? user.getPwd() : "");
        mIsSavePwd.set(user.isRememberPwd());
    }

    private void login() {
        // The name is trimmed; the password is sent exactly as typed.
        final String name = mUserName.get() == null ? "" : mUserName.get().trim();
        final String pwd = mPassword.get() == null ? "" : mPassword.get();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.INSTANCE.toast("请输入账号");
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            ToastUtil.INSTANCE.toast("请输入密码");
            return;
        }
        // Read at tap time, so toggling remember during the request does not change what gets
        // saved.
        final boolean savePwd = mIsSavePwd.get();
        RemoteDataSource.INSTANCE.login(name, pwd)
                .compose(mFragment.<User>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<User>() {
                    @Override
                    public void onNext(User user, LoadingDialog dialog) {
                        dialog.dismiss();
                        // Cleared so the registered number is offered only until the first
                        // successful login.
                        Hawk.delete("register_success");
                        // The password is kept for the quick login of a saved account and the
                        // automatic login at the next start; remember only decides whether the
                        // login screen shows it.
                        user.setLoginName(name);
                        user.setPwd(pwd);
                        user.setRememberPwd(savePwd);
                        user.setAutoLogin(true);
                        UserManager.INSTANCE.setCurrentUser(user);
                        UserManager.INSTANCE.addLoginUser(user);
                        FragmentActivity activity = mFragment.getActivity();
                        // Without an activity the user is already saved, but the screen does not
                        // change.
                        if (activity == null) {
                            return;
                        }
                        LibManager.setImToken(activity.getApplication(), user.getUserToken());
                        toMain(activity);
                    }
                }, mFragment.getActivity(), "正在登录..."));
    }

    /**
     * The main screen becomes the root of the stack, so back does not return to the login
     * screens.
     */
    private void toMain(FragmentActivity activity) {
        // popBackStack is queued, so the count stays the same while the loop runs and every entry
        // gets one pop.
        for (int i = 0; i < activity.getSupportFragmentManager().getBackStackEntryCount(); i++) {
            activity.getSupportFragmentManager().popBackStack();
        }
        // The main screen is looked up through ARouter by its path. The cast assumes the host
        // activity is a SupportActivity.
        SupportFragment main = (SupportFragment) ARouter.getInstance().build("/main/MainFragment").navigation();
        ((SupportActivity) activity).loadRootFragment(R.id.fragment_container, main, true, true);
    }
}
