/*
 * Hosts the search home screen. It configures a toolbar with a back button and a voice-search
 * menu, and binds the layout to a SearchViewModel that receives this fragment.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentSearchBinding;
import com.evteza.module_main.viewmodel.SearchViewModel;

/**
 * A simple {@link Fragment} subclass.
 * 搜索主页
 */
@Route(path = "/main/SearchFragment")
public class SearchFragment extends ToolbarFragment  {

    public SearchFragment() {
    }


    @Override
    public ToolbarFragment.Builder configToolbar() {
        // Shows the left back button and inflates the voice menu. The menu listener switches on
        // the item id, and the voice-search item is its only case.
        return new ToolbarFragment.Builder()
                .isShowLeftButton(true)
                .rightMenuRes(R.menu.main_menu_search_voice)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem newItem) {
                        switch (newItem.getItemId()) {
                            case R.id.action_search_by_voice:
                                break;
                        }
                    }
                });
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainFragmentSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_search, container, false);
        // A new SearchViewModel is created on each inflation, with this fragment passed in. The
        // binding is held only in a local variable.
        binding.setViewModel(new SearchViewModel(this));
        return binding.getRoot();
    }
}
