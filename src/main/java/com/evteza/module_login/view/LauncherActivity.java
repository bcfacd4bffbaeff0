package com.evteza.module_login.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.EventActivity;
import com.evteza.module_login.databinding.LoginActivityLauncherBinding;
import com.evteza.tendoctor.R;

/**
 * The launcher: one fragment container that starts with the splash screen; every other screen of
 * the app is pushed onto it. As an EventActivity it draws text at the chosen font size.
 */
@Route(path = "/login/LauncherActivity")
public class LauncherActivity extends EventActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.<LoginActivityLauncherBinding>setContentView(this, R.layout.login_activity_launcher);
        // On recreation the fragments come back from the saved state. Loading the splash again
        // would stack a second one.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fragment_container, new SplashFragment(), false, false);
        }
    }
}
