/*
 * Shows the add-friend search screen. The generic base class is parameterised with the binding
 * type and SearchFriendViewModel. This class supplies the layout id, the binding variable id for
 * the view model, and a titled toolbar with a back button. initView and the enter-animation hook
 * add nothing.
 */
package com.evteza.module_main.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentSearchFriendBinding;
import com.evteza.module_main.viewmodel.SearchFriendViewModel;

/**
 * 搜索好友fragment
 */
@Route(path = "/main/SearchFriendFragment")
public class SearchFriendFragment extends NewToolbarFragment<MainFragmentSearchFriendBinding, SearchFriendViewModel> {

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("添加朋友")
                .isShowLeftButton(true)
                ;
    }
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_search_friend;
    }

    @Override
    protected int initVariableId() {
        // The generated id of the layout's viewModel variable, which is the slot the view model is
        // bound to.
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
}
