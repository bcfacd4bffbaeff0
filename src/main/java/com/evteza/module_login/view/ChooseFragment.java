/*
 * A start screen offering login or registration. The fragment serves as its own view model, and
 * each of its two commands, triggered from the layout, opens the login or register screen by route
 * path through start.
 */
package com.evteza.module_login.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.BaseFragment;
import com.evteza.module_login.databinding.LoginFragmentChooseBinding;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.reactivex.functions.Action;

/**
 * Log in or register.
 */
@Route(path = "/login/ChooseFragment")
public class ChooseFragment extends BaseFragment {

    /**
     * ReplyCommand runs the wrapped Action when the layout triggers the command.
     */
    public final ReplyCommand mLoginCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            start("/login/LoginFragment");
        }
    });

    public final ReplyCommand mRegisterCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            start("/login/RegisterFragment");
        }
    });

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoginFragmentChooseBinding binding = LoginFragmentChooseBinding.inflate(inflater, container, false);
        // Passing this gives the layout direct access to both command fields.
        binding.setViewModel(this);
        return binding.getRoot();
    }
}
