/*
 * Hosts the forgotten-password screen under a toolbar. The screen's logic sits in
 * ForgetPwdViewModel, which receives this fragment, the binding and the fragment's arguments.
 */
package com.evteza.module_login.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.module_login.databinding.LoginFragmentForgetPasswordBinding;
import com.evteza.module_login.viewmodel.ForgetPwdViewModel;

/**
 * Setting a new password with a code sent to the phone or e-mail (arguments isAutoInflatePhone
 * and type, 0 phone or 1 e-mail).
 */
@Route(path = "/login/ForgetPwdFragment")
public class ForgetPwdFragment extends ToolbarFragment {

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoginFragmentForgetPasswordBinding binding = LoginFragmentForgetPasswordBinding.inflate(inflater, container, false);
        // getArguments is handed over unchanged, and it is null when the fragment was started
        // without arguments.
        binding.setViewModel(new ForgetPwdViewModel(this, binding, getArguments()));
        return binding.getRoot();
    }

    @Override
    public Builder configToolbar() {
        // leftTitle sets the toolbar's title text.
        return new Builder().leftTitle("找回密码");
    }
}
