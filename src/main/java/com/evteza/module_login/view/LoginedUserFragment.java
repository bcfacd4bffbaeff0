/*
 * Account-switch screen built on NewToolbarFragment with a LoginedUserViewModel; the fragment only
 * watches the view model's toMain signal, and when it fires it clears the activity's back stack
 * and loads MainFragment as the new root.
 */
package com.evteza.module_login.view;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.module_login.BR;
import com.evteza.module_login.R;
import com.evteza.module_login.databinding.LoginFragmentLoginedUserBinding;
import com.evteza.module_login.viewmodel.LoginedUserViewModel;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

@Route(path = "/login/LoginedUserFragment")
public class LoginedUserFragment extends NewToolbarFragment<LoginFragmentLoginedUserBinding, LoginedUserViewModel>{
    @Override
    protected int getLayoutId() {
        return R.layout.login_fragment_logined_user;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LoginedUserViewModel initViewModel() {
        return new LoginedUserViewModel(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The observer is bound to this fragment's lifecycle, so it stops receiving events once
        // the fragment is destroyed.
        viewModel.toMain.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {

                if(getActivity()!= null){
                    // popBackStack only queues a pop, so the entry count does not drop during the
                    // loop and one pop is queued for each current entry.
                    for(int i=0;i<getActivity().getSupportFragmentManager().getBackStackEntryCount();i++){
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    // ARouter returns a new fragment instance for the path, which is then loaded
                    // into fragment_container as the root.
                    SupportFragment fragment = (SupportFragment) ARouter.getInstance().build("/main/MainFragment").navigation();
                    SupportFragment mFragment = fragment;
                    ((SupportActivity) getActivity()).loadRootFragment(R.id.fragment_container, mFragment, true, true);
                }

            }
        });
    }


    @Override
    public NewToolbarFragment.Builder configToolbar() {
        return new NewToolbarFragment.Builder().leftTitle("切换账号");
    }
}
