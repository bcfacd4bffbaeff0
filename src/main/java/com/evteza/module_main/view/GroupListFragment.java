/*
 * Shows the user's group list with a toolbar. A search menu item toggles an inline search field,
 * and an add item opens the friend picker to create a group. The view model is created only when
 * the enter animation ends, so onResume checks that it exists before refreshing. After that, the
 * list refreshes on every resume and whenever a CommonEvent tagged REFRESH_GROUP_LIST arrives.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentGroupListBinding;
import com.evteza.module_main.viewmodel.GroupListViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/GroupListFragment")
public class GroupListFragment extends ToolbarFragment {
    public MainFragmentGroupListBinding mBinding;
    private GroupListViewModel mViewModel;


    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("群聊")
                .leftButtonClickListener(new Builder.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        // While the search field is visible, the back arrow only closes it and
                        // restores the search menu item. onBackPressedSupport does the same, so
                        // both back paths behave alike.
                        if (mBinding.search.getVisibility() == View.VISIBLE){
                            mBinding.search.setVisibility(View.GONE);
                            getmToolBar().getMenu().findItem(R.id.action_search).setVisible(true);
                        }else {
                            pop();
                        }
                    }
                })
                .rightMenuRes(R.menu.main_menu_group_list)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem item) {
                        if (item.getItemId() == R.id.action_search){
                            mBinding.search.setVisibility(View.VISIBLE);
                            // The search item stays hidden while the field is open; both back
                            // paths make it visible again.
                            item.setVisible(false);
                            mBinding.search.requestFocus();
                        }else if (item.getItemId() == R.id.action_add){
                            Bundle bundle = new Bundle();
                            // The "create_group" tag is how FriendFragment is opened for group
                            // creation from this screen.
                            bundle.putString("tag", "create_group");
                            start("/main/FriendFragment", bundle);
                        }
                    }
                });
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_group_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Creating the view model here, not in initBinding, means mViewModel stays null until the
        // enter animation finishes.
        mViewModel = new GroupListViewModel(this);
        mBinding.setViewModel(mViewModel);
    }

    @Override
    public boolean onBackPressedSupport() {
        if (mBinding.search.getVisibility() == View.VISIBLE){
            mBinding.search.setVisibility(View.GONE);
            getmToolBar().getMenu().findItem(R.id.action_search).setVisible(true);
            // Returning true consumes the back press, so the fragment is not popped while the
            // search field is being closed.
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh until onEnterAnimationEnd has created the view model.
        if (mViewModel != null){
            mViewModel.onRefreshCommand.execute();
        }
    }

    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent msg) {
        // Only the REFRESH_GROUP_LIST tag triggers a reload; other CommonEvent tags are ignored.
        if (msg.getTag().equals("REFRESH_GROUP_LIST")) {
            mViewModel.onRefreshCommand.execute();
        }
    }
}
