/*
 * Group chat-history screen built on NewToolbarFragment's generic binding setup: the base class
 * gets the layout id and the binding variable for GroupMessageHistoryViewModel, and initView adds
 * no extra setup.
 */
package com.evteza.module_main.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.FragmentGroupMessageHistoryBinding;
import com.evteza.module_main.viewmodel.GroupMessageHistoryViewModel;

@Route(path = "/main/GroupMessageHistoryFragment")
public class GroupMessageHistoryFragment extends NewToolbarFragment<FragmentGroupMessageHistoryBinding, GroupMessageHistoryViewModel> {
    private static final String TAG = "GroupMessageHistoryFragment";


    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("聊天记录");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_message_history;
    }

    @Override
    protected int initVariableId() {
        // BR.viewModel is the layout variable that the base class fills with the view model.
        return BR.viewModel;
    }

}
