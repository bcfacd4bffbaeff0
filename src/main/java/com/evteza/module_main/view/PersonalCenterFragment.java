/*
 * Personal center screen, bound to PersonalCenterViewModel through NewToolbarFragment using the
 * layout id and the `BR.viewModel` variable id. `initView` wires the click handlers and two
 * horizontal avatar lists, fed by the view model's `users` and `manager` LiveData. Most taps
 * navigate through the parent SupportFragment, either to a routed screen or to WebFragment.
 * WebFragment gets a URL built from `Domain.getBaseUrl()`, a path and query parameters taken from
 * `MapSort.getSortWebMap`. The static `reinit` flag, set just before opening either manager list,
 * makes the next `onSupportVisible` reload the data; sticky refresh events also reload it.
 */
package com.evteza.module_main.view;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.MapSort;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentPersonalCenterBinding;
import com.evteza.module_main.viewmodel.PersonalCenterViewModel;
import com.kelin.mvvmlight.view.VerticalDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/PersonalCenterFragment")
public class PersonalCenterFragment extends NewToolbarFragment<MainFragmentPersonalCenterBinding, PersonalCenterViewModel> {

    private static final String TAG = "PersonalCenterFragment";
    /**
     * Static, so it is shared by all instances. The two manager-list taps set it, and
     * onSupportVisible reads it and clears it.
     */
    private static boolean reinit = false;
    /**
     * Public and static; set to 1 just before the "my posts" web page opens, and nothing in this
     * class sets it back.
     */
    public static int PUBLISH_TAG = 0;

    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("个人中心")
                .isShowLeftButton(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_personal_center;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Listeners are wired first, then the two lists; each list's observer is registered as the
     * list is built.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        initListener();
        initManagerByMeRecyclerview();
        initManagerRecyclerview();
    }

    @Override
    public void onSupportVisible() {
        Log.d(TAG, "onSupportVisible() called");
        super.onSupportVisible();
        // Reloads only after a return from a manager list screen; clearing the flag afterwards
        // limits it to one reload per trip.
        if (reinit) {
            viewModel.initData();
        }
        reinit = false;
    }

    private void initListener() {
        binding.userInfoForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation goes through the parent fragment so the new screen is pushed on the
                // parent's stack; with no parent the tap does nothing.
                SupportFragment fragment = (SupportFragment) getParentFragment();
                if (fragment != null) {
                    Bundle bundle = new Bundle();
                    User user = UserManager.INSTANCE.getCurrentUser();
                    // Passes the whole current User as a Parcelable, whereas the QR code screen
                    // below receives only the user id as a long.
                    bundle.putParcelable("user", user);
                    fragment.start("/main/EditProfileFragment", bundle);
                }
            }
        });

        binding.ivQrcode.setOnClickListener(view -> {
            SupportFragment fragment = (SupportFragment) getParentFragment();
            if (fragment != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("user", UserManager.INSTANCE.getCurrentUser().getId());
                fragment.start("/main/QRCodeFragment", bundle);
            }
        });

        binding.root.setOnClickListener(view -> {
            // Set before navigating, so that returning from the list triggers initData in
            // onSupportVisible.
            reinit = true;
            SupportFragment fragment = (SupportFragment) getParentFragment();
            if (fragment != null) {
                fragment.start("/main/ManagerByMeListFragment");
            }
        });
        binding.root2.setOnClickListener(view -> {
            reinit = true;
            SupportFragment fragment = (SupportFragment) getParentFragment();
            if (fragment != null) {
                fragment.start("/main/MyManagerListFragment");
            }
        });
        //亲友注册
        binding.includeHelpRegister.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Web ("user/invitation/register/index/1", UserManager.INSTANCE.getCurrentLoginUser().getId());

            }
        });
        //我的阿帖
        binding.includeMyAiti.root.setOnClickListener(view -> {
            SupportFragment fragment = (SupportFragment) getParentFragment();
            if (fragment != null) {
                // Builds the query string in the same way as go2Web but without a userId, and
                // hides the toolbar while showing the status bar.
                Map<String, Object> map = MapSort.getSortWebMap(new HashMap<>());
                StringBuilder sb = new StringBuilder();
                sb.append("?");
                Set<String> keySet = map.keySet();
                for (String key : keySet) {
                    if (!StringUtils.isEmpty(key)) {
                        sb.append(key).append("=");
                        sb.append(map.get(key));
                        sb.append("&");
                    }
                }
                // Drops the trailing '&'. For example, entries a=1 and b=2 give "?a=1&b=2&", which
                // becomes "?a=1&b=2"; with no entries, the lone '?' is removed instead.
                sb.deleteCharAt(sb.length() - 1);
                String temp = Domain.getBaseUrl() + "/user/quan/1";
                String url = temp + sb.toString();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("isShowToolbar", false);
                bundle.putBoolean("isShowStatusBar", true);
                PUBLISH_TAG = 1;
                fragment.start("/main/WebFragment", bundle);

            }
        });
        ///我的收藏
        binding.includeCollection.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalCenterFragment.this.go2Web("user/collection/1", UserManager.INSTANCE.getCurrentLoginUser().getId());
            }
        });
        //个人健康中心
        binding.includePersonalHealthCenter.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalCenterFragment.this.go2Web("user/person/1", UserManager.INSTANCE.getCurrentLoginUser().getId());

            }
        });
        ///健康墙
        binding.wall.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Web("wall/index/1");
            }
        });
        ///设置
        binding.includeSetting.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportFragment fragment = (SupportFragment) getParentFragment();
                if (fragment != null) {
                    fragment.start("/main/SettingFragment");
                }
            }
        });

        binding.changeAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SupportFragment fragment = (SupportFragment) getParentFragment();
                if (fragment != null) {
                    fragment.start("/login/LoginedUserFragment");
                }
            }
        });

        // Logging out is delegated to SettingFragment's static helper, which is given the host
        // activity.
        binding.loginOut.setOnClickListener(view -> SettingFragment.loginOut(_mActivity));
    }

    private void initManagerByMeRecyclerview() {
        final RecyclerView recyclerView = binding.recyclerviewManagerByMe;
        // Draws a 1-pixel gray divider between the horizontally scrolling avatars.
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.gray_normal))
                .size(1)
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        // Each row shows the user's name and their head image, loaded by Glide with a default
        // avatar placeholder while it loads.
        BaseQuickAdapter adapter = new BaseQuickAdapter<User, BaseViewHolder>(R.layout.main_item_personal_manager_by_me) {
            @Override
            protected void convert(BaseViewHolder helper, User item) {
                helper.setText(R.id.name, item.getName());
                Glide
                        .with(mContext)//上下文
                        .load(item.getHeadUrl())//要解析的图片路径
                        .placeholder(R.drawable.bg_default_avatar)//占位符图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存所有的图片
                        .centerCrop()//中心切割
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.avatar));
            }
        };
        TextView empView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, null, false);
        empView.setText("暂无数据");
        adapter.setEmptyView(empView);
        // The list starts hidden and is shown only when the observer receives a non-empty list.
        recyclerView.setVisibility(View.GONE);

        //点击 回调
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the current LiveData value, which is the same list handed
                // to setNewData, so the row and the user match.
                if (viewModel.users.getValue() != null) {
                    User temp = viewModel.users.getValue().get(position);
                    clickMeManageUser(temp.getId());
                }

            }
        });
        recyclerView.setAdapter(adapter);


        // Observes with this fragment as the lifecycle owner, so updates arrive only while the
        // fragment is active.
        viewModel.users.observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(@Nullable List<User> users) {
                // A null or empty list hides the view, but setNewData still runs so the adapter
                // holds the latest data.
                if (users != null && !users.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
                adapter.setNewData(users);
            }
        });
    }

    /**
     * Mirrors initManagerByMeRecyclerview, but is fed by the view model's `manager` LiveData and
     * opens a different web page on tap.
     */
    private void initManagerRecyclerview() {
        final RecyclerView recyclerView = binding.recyclerviewManager;
        recyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.gray_normal))
                .size(1)
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        BaseQuickAdapter adapter = new BaseQuickAdapter<User, BaseViewHolder>(R.layout.main_item_personal_manager_by_me) {
            @Override
            protected void convert(BaseViewHolder helper, User item) {
                helper.setText(R.id.name, item.getName());
                Glide
                        .with(mContext)//上下文
                        .load(item.getHeadUrl())//要解析的图片路径
                        .placeholder(R.drawable.bg_default_avatar)//占位符图片
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存所有的图片
                        .centerCrop()//中心切割
                        .crossFade()
                        .into((ImageView) helper.getView(R.id.avatar));
            }
        };
        TextView empView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view, null, false);
        empView.setText("暂无数据");
        adapter.setEmptyView(empView);
        recyclerView.setVisibility(View.GONE);

        //点击 回调
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the same `manager` list that was passed to setNewData, so the position
                // matches the tapped row.
                if (viewModel.manager.getValue() != null) {
                    User temp = viewModel.manager.getValue().get(position);
                    clickMeBeManageUser(temp.getId());
                }
            }
        });
        recyclerView.setAdapter(adapter);


        viewModel.manager.observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(@Nullable List<User> users) {
                if (users != null && !users.isEmpty()) {
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
                adapter.setNewData(users);
            }
        });
    }

    /**
     * Opens the web page for a user this account manages, passing that user's id.
     */
    private void clickMeManageUser(Long userId) {
        go2Web("manager/manage/index/1", userId);
    }

    /**
     * Opens the web page for a user who manages this account, passing that user's id.
     */
    private void clickMeBeManageUser(Long userId){
        go2Web("manager/auth/user/1", userId);
    }

    /**
     * Used for pages that need no user id, so no userId parameter is added.
     */
    private void go2Web(String url) {
        go2Web(url, null);
    }

    /**
     * Builds base URL + path + query. When userId is given, it goes first, followed by every
     * non-empty key from getSortWebMap. For example, userId 42 and a single entry k=v give
     * "?userId=42&k=v", after the trailing '&' is removed.
     */
    private void go2Web(String url, Long userId) {
        Map<String, Object> map = MapSort.getSortWebMap(new HashMap<>());
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        if (userId != null){
            sb.append("userId").append("=");
            sb.append(userId);
            sb.append("&");
        }
        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            //空的key不加入参数
            if (!StringUtils.isEmpty(key)) {
                sb.append(key).append("=");
                sb.append(map.get(key));
                sb.append("&");
            }
        }
        // Removes the final '&'. With no userId and no map entries it removes the '?', which
        // leaves the URL with no query at all.
        sb.deleteCharAt(sb.length() - 1);

        url = Domain.getBaseUrl() + url + sb.toString();

        SupportFragment fragment = (SupportFragment) getParentFragment();
        if (fragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // Keeps the web page's toolbar visible, unlike the "my posts" page, which hides it.
            bundle.putBoolean("isShowToolbar", true);
            fragment.start("/main/WebFragment", bundle);
        }
    }

    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(CommonEvent commonEvent) {
        // The subscription is sticky, so a refresh event posted before this fragment registers
        // still triggers initData. The profile screen asks for it as "Refresh_MeFragment".
        if (commonEvent.getTag().equals("refreshPersonalCenterFragment") || commonEvent.getTag().equals("Refresh_MeFragment")) {
            viewModel.initData();
        }
    }
}
