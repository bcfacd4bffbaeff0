package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteza.lib_common.base.BaseFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.view.widget.BottomBar;
import com.evteza.module_login.model.datasouce.RemoteDataSource;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentMainBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The main screen: a pager of five tabs (home, messages, contacts, discover, personal centre)
 * switched by the bottom bar. The tabs are child fragments; they open their sub-screens on this
 * fragment (getParentFragment().start(...)), so those cover the bottom bar. DiscoverFragment shows
 * and hides the bottom bar through mBinding. Logging out or switching the account posts
 * "newLogin", which brings back the login screen.
 */
@Route(path = "/main/MainFragment")
public class MainFragment extends BaseFragment {

    /**
     * The discover tab's page, relative to Domain.getBaseUrl(): the wall of posts by the user and
     * their friends.
     */
    private static final String DISCOVER_URL = "wall/index/1";

    public MainFragmentMainBinding mBinding;

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_main, container, false);
        // The layout binds to this fragment itself.
        mBinding.setViewModel(this);
        initTabs();
        return mBinding.getRoot();
    }

    private void initTabs() {
        final List<Fragment> tabs = new ArrayList<>();
        tabs.add(new BuildingFragment());
        tabs.add(new ConversationListParentFragment());
        tabs.add(new ContactsFragment());
        DiscoverFragment discover = new DiscoverFragment();
        Bundle discoverArgs = new Bundle();
        discoverArgs.putString("url", DISCOVER_URL);
        discover.setArguments(discoverArgs);
        tabs.add(discover);
        tabs.add(new PersonalCenterFragment());

        // Every tab stays alive when another one is shown, so a tab keeps its state (and the
        // discover page its loaded page).
        mBinding.viewPager.setOffscreenPageLimit(tabs.size() - 1);
        // getItem is only called for a page the child manager does not already hold under the
        // pager's tag. After a restore, the restored tabs are shown and the new ones in tabs stay
        // unused.
        mBinding.viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The order of tabs must match the order of the bottom bar items, because the
                // bar's position is used as the page index.
                return tabs.get(position);
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        });

        mBinding.bottomBar
                .addItem(0, "乐康")
                .addItem(0, "腾体消息")
                .addItem(0, "联系人")
                .addItem(0, "发现")
                .addItem(0, "个人中心");
        mBinding.bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                mBinding.viewPager.setCurrentItem(position);
            }
        });
        mBinding.bottomBar.setCurrentItem(0);
    }

    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    /**
     * Runs on the main thread whatever thread posted the event, since it changes fragments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event) {
        if ("newLogin".equals(event.getTag())) {
            backToLogin();
        }
    }

    /**
     * Closes every screen of the activity and shows the login screen as the new root. The user
     * who left is logged out on the backend and not logged in automatically on the next start.
     */
    private void backToLogin() {
        // A fragment that is already detached has no activity to reset, so nothing is done.
        if (getActivity() == null) {
            return;
        }
        User user = UserManager.INSTANCE.getCurrentUser();
        if (user != null) {
            // Fire and forget: the result and any error are ignored, so the local logout goes
            // ahead even when the backend call fails.
            RemoteDataSource.INSTANCE.logout(user.getUserToken()).subscribe(entity -> { }, e -> { });
            // The flag is stored through updateCurrentUser, so the next start shows login instead
            // of signing in again.
            user.setAutoLogin(false);
            UserManager.INSTANCE.updateCurrentUser(user);
        }
        // Pops every entry of the activity's back stack before the login screen becomes the new
        // root.
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The route must resolve to a SupportFragment, or this cast throws.
        SupportFragment login = (SupportFragment) ARouter.getInstance().build("/login/LoginFragment").navigation();
        ((SupportActivity) getActivity()).loadRootFragment(R.id.fragment_container, login, true, true);
    }
}
