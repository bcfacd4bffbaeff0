/*
 * Inflates the message tab's layout through data binding and sets the fragment itself as the
 * layout's viewModel variable, with no further state or logic of its own.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.BaseFragment;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentMessageBinding;

@Route(path = "/main/MessageFragment")
public class MessageFragment extends BaseFragment {
    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainFragmentMessageBinding mainFragmentMessageBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_message, container, false);
        // Bindings in the layout resolve against this fragment's public members.
        mainFragmentMessageBinding.setViewModel(this);
        return mainFragmentMessageBinding.getRoot();
    }
}
