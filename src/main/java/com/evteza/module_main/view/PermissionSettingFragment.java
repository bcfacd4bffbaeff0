/*
 * Declares a toolbar with a contacts title and a right-side menu built from `main_menu_add`.
 * `initBinding` returns no view, and `onViewCreated` only calls the base class. The menu listener
 * compares the tapped item's id against four menu ids, and none of the branches has any
 * statements.
 */
package com.evteza.module_main.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.PermissionSettingViewModel;

@Route(path = "/main/ContactsFragment")
public class PermissionSettingFragment extends ToolbarFragment {
    private PermissionSettingViewModel mViewModel;

    @Override
    public Builder configToolbar() {
        // The toolbar Builder chains the title, the menu resource and the click listener, and
        // returns the result to the base class to apply.
        return new Builder().leftTitle("联系人")
                .rightMenuRes(R.menu.main_menu_add)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem menuItem) {
                        if (menuItem.getItemId() == R.id.action_search) {

                        } else if (menuItem.getItemId() == R.id.action_add_friend) {

                        } else if (menuItem.getItemId() == R.id.action_group_chat) {

                        } else if (menuItem.getItemId() == R.id.action_scan) {

                        }
                    }
                });
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }
}
