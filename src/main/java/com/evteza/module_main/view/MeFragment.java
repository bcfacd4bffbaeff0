/*
 * Shows the signed-in user's profile page and opens the pages reachable from it. The fragment
 * binds itself as the layout's view model, so its ObservableField values fill the header and its
 * ReplyCommand fields handle the taps. Profile data is fetched from RemoteDataSource after the
 * enter animation ends and again on each Refresh_MeFragment event, and every successful load also
 * updates UserManager's current user. Navigation goes through the parent SupportFragment. Several
 * commands open WebFragment with a URL built from the base domain, a path, the user id and the
 * entries of MapSort.getSortWebMap.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.MapSort;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentMeBinding;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.ImHelper;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/MeFragment")
public class MeFragment extends ToolbarFragment {

    /**
     * Public static marker set to 1 just before myLoveBodyCommand opens its web page; nothing in
     * this class reads or resets it.
     */
    public static int PUBLISH_TAG;
    private static final String TAG = "MeFragment";
    /**
     * Header fields bound by the layout; they stay empty until initData's first successful load.
     */
    public ObservableField<String> headUrl = new ObservableField<>();
    public ObservableField<String> nickName = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<String> points = new ObservableField<>();
    public ObservableField<String> coins = new ObservableField<>();
    /**
     * Opens the profile web page for the logged-in user's id.
     */
    public ReplyCommand profileCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            go2Web("user/person/1", UserManager.INSTANCE.getCurrentLoginUser().getId());
        }
    });
    public ReplyCommand helpRegisterCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            go2Web("user/invitation/register/index/1", UserManager.INSTANCE.getCurrentLoginUser().getId());
        }
    });
    public ReplyCommand myLoveBodyCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {

            // The web page is started from the parent fragment, so nothing happens when there is
            // none.
            SupportFragment parentFragment = (SupportFragment) getParentFragment();
            if (parentFragment != null) {
                // Builds the same query as go2Web: ?userId=<id>& followed by key=value& for each
                // non-empty key, with the final & removed.
                Map<String, Object> sortWebMap = MapSort.getSortWebMap(new HashMap<String, Object>());
                StringBuilder sb = new StringBuilder();
                sb.append("?");
                sb.append("userId");
                sb.append("=");
                sb.append(UserManager.INSTANCE.getCurrentLoginUser().getId());
                sb.append("&");
                for (String key : sortWebMap.keySet()) {
                    if (!StringUtils.isEmpty(key)) {
                        sb.append(key);
                        sb.append("=");
                        sb.append(sortWebMap.get(key));
                        sb.append("&");
                    }
                }
                sb.deleteCharAt(sb.length() - 1);
                String url = Domain.getBaseUrl() + "/user/quan/1";
                url += sb.toString();
                Bundle args = new Bundle();
                args.putString("url", url);
                // This page asks for no toolbar and a visible status bar, whereas the go2Web pages
                // ask for the toolbar.
                args.putBoolean("isShowToolbar", false);
                args.putBoolean("isShowStatusBar", true);
                PUBLISH_TAG = 1;
                parentFragment.start("/main/WebFragment", args);
            }
        }
    });
    /**
     * Uses the same URL scheme as go2Web for the invitation page; the toolbar's help item also
     * runs it through execute().
     */
    public final ReplyCommand helpFamilyCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            if (getParentFragment() != null) {
                Map<String, Object> sortWebMap = MapSort.getSortWebMap(new HashMap<String, Object>());
                StringBuilder sb = new StringBuilder();
                sb.append("?");
                sb.append("userId");
                sb.append("=");
                sb.append(UserManager.INSTANCE.getCurrentLoginUser().getId());
                sb.append("&");
                for (String key : sortWebMap.keySet()) {
                    if (!StringUtils.isEmpty(key)) {
                        sb.append(key);
                        sb.append("=");
                        sb.append(sortWebMap.get(key));
                        sb.append("&");
                    }
                }
                sb.deleteCharAt(sb.length() - 1);
                String url = Domain.getBaseUrl() + "user/invitation/register/index/1";
                url += sb.toString();
                SupportFragment parentFragment = (SupportFragment) getParentFragment();
                if (parentFragment != null) {
                    Bundle args = new Bundle();
                    args.putString("url", url);
                    args.putBoolean("isShowToolbar", true);
                    parentFragment.start("/main/WebFragment", args);
                }
            }
        }
    });

    /**
     * Appends the path to Domain.getBaseUrl() unchanged, adds the query and starts WebFragment
     * with the toolbar shown. With id 42 and a sorted map holding only k=v, the builder reaches
     * ?userId=42&k=v& and ends as ?userId=42&k=v; an empty map gives ?userId=42. Any separator
     * between base URL and path must already be in one of them.
     */
    private void go2Web(String s, Long userId) {
        Map<String, Object> sortWebMap = MapSort.getSortWebMap(new HashMap<String, Object>());
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        sb.append("userId");
        sb.append("=");
        sb.append(userId);
        sb.append("&");
        // Empty keys are skipped so they add no stray = or &.
        for (String key : sortWebMap.keySet()) {
            if (!StringUtils.isEmpty(key)) {
                sb.append(key);
                sb.append("=");
                sb.append(sortWebMap.get(key));
                sb.append("&");
            }
        }
        // A trailing & is always present, since userId= is written first, so removing the last
        // character never cuts into a value.
        sb.deleteCharAt(sb.length() - 1);
        String url = Domain.getBaseUrl() + s;
        url += sb.toString();
        SupportFragment parentFragment = (SupportFragment) getParentFragment();
        if (parentFragment != null) {
            Bundle args = new Bundle();
            args.putString("url", url);
            args.putBoolean("isShowToolbar", true);
            parentFragment.start("/main/WebFragment", args);
        }
    }

    public ReplyCommand collectionCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            go2Web("user/collection/1", UserManager.INSTANCE.getCurrentLoginUser().getId());
        }
    });

    /**
     * Opens the settings page from the parent fragment, if there is one.
     */
    public ReplyCommand settingCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            SupportFragment parentFragment = (SupportFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.start("/main/SettingFragment");
            }
        }
    });
    public ReplyCommand userInfoCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            SupportFragment parentFragment = (SupportFragment) getParentFragment();
            if (parentFragment != null) {
                Bundle args = new Bundle();
                // EditProfileFragment receives the whole current User as a Parcelable under user,
                // while QRCodeFragment below receives only its id as a long under the same key.
                args.putParcelable("user", UserManager.INSTANCE.getCurrentUser());
                parentFragment.start("/main/EditProfileFragment", args);
            }
        }
    });

    public ReplyCommand codeCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            SupportFragment parentFragment = (SupportFragment) getParentFragment();
            if (parentFragment != null) {
                Bundle args = new Bundle();
                args.putLong("user", UserManager.INSTANCE.getCurrentUser().getId());
                parentFragment.start("/main/QRCodeFragment", args);
            }
        }
    });

    /**
     * Opens the list of accounts this user manages.
     */
    public ReplyCommand meManageCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            SupportFragment parentFragment = (SupportFragment) getParentFragment();
            if (parentFragment != null) {
                parentFragment.start("/main/ManagerByMeListFragment");
            }
        }
    });

    public ReplyCommand meBeManageCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            ToastUtil.INSTANCE.toast("未实现！");
        }
    });

    private void clickMeManageUser(Long userId) {
        go2Web("manager/manage/index/1", userId);
    }

    private void clickMeBeManageUser(Long userId) {
        go2Web("manager/auth/user/1", userId);
    }


    /**
     * The toolbar belongs to a top-level tab: it has no back button, and its menu opens search,
     * friend search, group creation, the QR scanner or the help page.
     */
    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("个人中心")
                .isShowLeftButton(false)
                .rightMenuRes(R.menu.main_menu_add)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem item) {
                        if (item.getItemId() == R.id.action_search) {
                            SupportFragment supportFragment = (SupportFragment) getParentFragment();
                            supportFragment.start("/main/SearchFragment");
                        } else if (item.getItemId() == R.id.action_add_friend) {
                            SupportFragment supportFragment = (SupportFragment) getParentFragment();
                            supportFragment.start("/main/SearchFriendFragment");
                        } else if (item.getItemId() == R.id.action_group_chat) {
                            // FriendFragment is opened with its tag argument set to create_group.
                            Bundle args = new Bundle();
                            args.putString("tag", "create_group");
                            SupportFragment supportFragment = (SupportFragment) getParentFragment();
                            supportFragment.start("/main/FriendFragment", args);
                        } else if (item.getItemId() == R.id.action_scan) {
                            SupportFragment parentFragment = (SupportFragment) getParentFragment();
                            parentFragment.start("/main/QRCodeScanFragment");
                        } else if (item.getItemId() == R.id.action_help) {
                            helpFamilyCommand.execute();
                        }
                    }
                });
    }

    /**
     * Created in initBinding; the layout's viewModel variable is this fragment.
     */
    private MainFragmentMeBinding mBinding;
    /**
     * Last user loaded by initData, also handed to UserManager.
     */
    private User mUser;

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_me, container, false);
        mBinding.setViewModel(this);
        return mBinding.getRoot();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Profile data is first requested here, after the enter animation ends, rather than when
        // the view is created.
        initData();
    }


    private void initData() {
        // bindToLifecycle ties the subscription to this fragment's lifecycle, so the request is
        // disposed as the fragment goes away.
        RemoteDataSource.INSTANCE.getCurrentUser()
                .compose(bindToLifecycle())
                .subscribe(new NewHttpSubscriber<User>() {
                    @Override
                    protected void onSuccess(BaseEntity<User> model) {
                        User result = model.getResult();
                        // A null result leaves every field as it was, and onFail below leaves them
                        // unchanged too.
                        if (result != null) {
                            mUser = result;
                            headUrl.set(result.getHeadUrl());
                            name.set(result.getName());
                            nickName.set(result.getShowName());
                            // Points of 120 would show as 腾体积分:  120分, with two spaces after the
                            // colon; coins follow the same pattern.
                            points.set("腾体积分:  " + result.getPoints() + "分");
                            coins.set("腾体币:  " + result.getCoins() + "个");
                            //更新当前登录用户
                            UserManager.INSTANCE.updateCurrentUser(mUser);
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponseThrowable ex) {
                    }
                });
    }

    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    /**
     * Because sticky is true, a sticky CommonEvent posted before this fragment registered is still
     * delivered once it registers, on the main thread; only the Refresh_MeFragment tag reloads the
     * profile.
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(CommonEvent event) {
        if (event.getTag().equals("Refresh_MeFragment")) {
            initData();
        }
    }

    public final ReplyCommand replaceCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            // Logs out of the IM session first, then broadcasts a newLogin CommonEvent carrying
            // true to the other EventBus subscribers.
            ImHelper.getInstance().logout(true, null);
            EventBus.getDefault().post(new CommonEvent<>("newLogin", true));
        }
    });
}
