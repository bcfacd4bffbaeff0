/*
 * Runs the start-up sequence: once the view exists an init request is sent, and both success and
 * failure lead to goOn, which routes to the next screen. goOn checks three things in order: the
 * guide-seen flag, a saved account allowed to sign in by itself, and whether any account is saved.
 * Each branch ends in startWithPop, so the splash leaves the back stack.
 */
package com.evteza.module_login.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.BaseFragment;
import com.evteza.lib_common.constants.HawkConstant;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.InitData;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_login.databinding.LoginFragmentSplashBinding;
import com.evteza.module_login.model.datasouce.RemoteDataSource;
import com.evteza.module_login.support.constants.Constants;
import com.evteza.module_main.support.manager.LibManager;
import com.orhanobut.hawk.Hawk;

/**
 * The first screen: fetches the start-up settings (kept for the login logo and the update check,
 * and the IM server handed to the IM set-up), then goes on: to the guide on the first run, to the
 * main screen when the remembered account signs in by itself, else to login (when an account was
 * used here before) or to the choice of login and register.
 */
@Route(path = "/login/SplashFragment")
public class SplashFragment extends BaseFragment {

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoginFragmentSplashBinding binding = LoginFragmentSplashBinding.inflate(inflater, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RemoteDataSource.INSTANCE.init()
                .compose(this.<InitData>bindToLifecycle())
                .subscribe(new HttpSubscriber<InitData>() {
                    @Override
                    protected void onSuccess(InitData initData) {
                        // On success the settings are saved under INIT_DATA, and their app key and
                        // servers start the IM client before routing.
                        Hawk.put(HawkConstant.INIT_DATA, initData);
                        LibManager.initIm(_mActivity.getApplicationContext(), initData.getAppKey(),
                                initData.getImServer(), initData.getImPort(), initData.getRestServer());
                        goOn();
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        // A failed init only shows a toast and still routes on, so it never keeps
                        // the app on the splash screen; IM is then not set up here.
                        ToastUtil.INSTANCE.toast(e.message);
                        goOn();
                    }
                });
    }

    private void goOn() {
        // The flag defaults to false, so a first run with nothing stored goes to the guide and
        // skips every login check.
        if (!Hawk.get(Constants.IS_INTO_GUIDE_PAGE, false)) {
            startWithPop("/login/GuideFragment", null);
            return;
        }
        final User user = UserManager.INSTANCE.getCurrentLoginUser();
        // Automatic login needs a current login user, its auto-login flag and a non-empty stored
        // password. If any is missing, control falls through to the saved-account check.
        if (user != null && user.getAutoLogin() && !StringUtils.isEmpty(user.getPwd())) {
            // The login name wins; an empty one falls back to the display name, the same rule the
            // saved-account list uses.
            final String name = StringUtils.isEmpty(user.getLoginName()) ? user.getName() : user.getLoginName();
            RemoteDataSource.INSTANCE.login(name, user.getPwd())
                    .compose(this.<User>bindToLifecycle())
                    .subscribe(new HttpSubscriber<User>() {
                        @Override
                        protected void onSuccess(User u) {
                            // The returned user gets the stored name, password and remember flag,
                            // so the next start can sign in by itself again. It is made current
                            // before it is added to the saved accounts.
                            u.setLoginName(name);
                            u.setPwd(user.getPwd());
                            u.setRememberPwd(user.isRememberPwd());
                            u.setAutoLogin(true);
                            UserManager.INSTANCE.setCurrentUser(u);
                            UserManager.INSTANCE.addLoginUser(u);
                            LibManager.setImToken(_mActivity.getApplication(), u.getUserToken());
                            startWithPop("/main/MainFragment", null);
                        }

                        @Override
                        protected void onError(ExceptionHandle.ResponseThrowable e) {
                            // A failed automatic login lands on the login screen, not on the
                            // choice screen.
                            ToastUtil.INSTANCE.toast(e.message);
                            startWithPop("/login/LoginFragment", null);
                        }
                    });
            return;
        }
        // Without a usable auto-login, any saved account leads to the login screen; with none
        // saved, the choice of login or register opens.
        if (!UserManager.INSTANCE.getLoginUsers().isEmpty()) {
            startWithPop("/login/LoginFragment", null);
        } else {
            startWithPop("/login/ChooseFragment", null);
        }
    }
}
