/*
 * Hosts the sign-up form bound to RegisterViewModel. Once the view model reports a registered
 * phone number, the fragment replaces itself with the login screen.
 */
package com.evteza.module_login.view;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.module_login.BR;
import com.evteza.module_login.R;
import com.evteza.module_login.databinding.LoginFragmentRegisterBinding;
import com.evteza.module_login.viewmodel.RegisterViewModel;

/**
 * Registering a new account; afterwards the login screen takes its place.
 */
@Route(path = "/login/RegisterFragment")
public class RegisterFragment extends NewToolbarFragment<LoginFragmentRegisterBinding, RegisterViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment_register;
    }

    @Override
    protected int initVariableId() {
        // Names the binding variable the base class assigns the view model to.
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any emitted value triggers the switch, and the phone itself is not used here. useHistory
        // is passed as the string "false", and startWithPop removes this screen, so back does not
        // return to registration.
        viewModel.registered.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String phone) {
                Bundle bundle = new Bundle();
                bundle.putString("useHistory", "false");
                startWithPop("/login/LoginFragment", bundle);
            }
        });
    }

    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("注册");
    }
}
