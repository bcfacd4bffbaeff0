/*
 * Hosts the conversation list as a child fragment under a toolbar, next to a horizontal strip of
 * web tools loaded from the backend and a slide-out panel toggled by an arrow. Toolbar items, tool
 * taps and the quick-record button open screens through the parent SupportFragment. go2Web and
 * helpCommand both build a query string from MapSort.getSortWebMap and append it to a URL.
 * Lifecycle order matters: onCreateView commits the child list, onViewCreated registers the
 * broadcast receiver, onEnterAnimationEnd builds and fills the tool strip, and onDestroyView
 * unregisters the receiver.
 */
package com.evteza.module_main.view;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.util.MapSort;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentConversationListBinding;
import com.evteza.module_main.model.Tool;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.receiver.MyBroadcastReceiver;
import com.evteza.module_main.view.adapter.ToolAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

@Route(path = "/main/ConversationListParentFragment")
public class ConversationListParentFragment extends ToolbarFragment {

    /**
     * Set in initBinding and read by the tool-strip setup and the panel animations.
     */
    private MainFragmentConversationListBinding mBinding;


    private static final String TAG = "ConversationListParentF";
    private BaseQuickAdapter mToolAdapter;
    /**
     * The same list instance is handed to the adapter, so loads replace its contents in place
     * rather than assigning a new list.
     */
    private ArrayList<Tool> mToolDatas;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * The receiver listens only for this action, and senders must also put a true
     * "Refresh_Tool_Adapter" extra to trigger a reload.
     */
    public final static String BROADCAST_ACTION = "com.example.corn";
    /**
     * Assigned in onCreateView; until then refresh() does nothing.
     */
    private ConversationListFragment conversationListFragment;

    public ConversationListParentFragment() {
        // Required empty public constructor
    }


    /**
     * Lets other screens reload the child conversation list through this host.
     */
    public void refresh() {
        if (conversationListFragment != null) {
            conversationListFragment.refresh();
        }
    }

    @Override
    public Builder configToolbar() {


        // Each menu branch below casts the parent to SupportFragment and starts a screen without a
        // null check, so the parent must be present when the menu is used.
        return new Builder()
                .leftTitle("腾体消息")
                .isShowLeftButton(true)
                .rightMenuRes(R.menu.main_menu_add)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem item) {
                        if (item.getItemId() == R.id.action_search) {
                            SupportFragment fragment = (SupportFragment) ConversationListParentFragment.this.getParentFragment();

                            fragment.start("/main/SearchFragment");
                        } else if (item.getItemId() == R.id.action_add_friend) {
                            SupportFragment fragment = (SupportFragment) ConversationListParentFragment.this.getParentFragment();

                            fragment.start("/main/SearchFriendFragment");

                        } else if (item.getItemId() == R.id.action_group_chat) {
                            Bundle bundle = new Bundle();
                            // The "create_group" tag is handed to FriendFragment in its arguments.
                            bundle.putString("tag", "create_group");
                            SupportFragment fragment = (SupportFragment) ConversationListParentFragment.this.getParentFragment();
                            fragment.start("/main/FriendFragment", bundle);
                        } else if (item.getItemId() == R.id.action_scan) {
                            SupportFragment fragment = (SupportFragment) ConversationListParentFragment.this.getParentFragment();
                            fragment.start("/main/QRCodeScanFragment");

                        } else if (item.getItemId() == R.id.action_help) {
                            // Goes through the same command object that is exposed publicly as
                            // helpCommand.
                            helpCommand.execute();
                        }

                    }
                });
    }


    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_conversation_list, container, false);
        // The binding gets this fragment as its view model, so the layout can reach public members
        // such as helpCommand.
        mBinding.setViewModel(this);
        return mBinding.getRoot();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // The tool list and adapter are built only after the enter animation, so a broadcast
        // refresh arriving earlier is skipped.
        initButtomToolbar();
        initButtomToolbarData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The receiver lives on the activity, not the view. It is registered here and must be
        // unregistered in onDestroyView, or each recreated view would add another.
        mBroadcastReceiver = new MyBroadcastReceiver(new MyBroadcastReceiver.callBack() {
            @Override
            public void onReceive(Intent intent) {
                if (intent != null) {
                    if (mToolDatas != null && intent.getBooleanExtra("Refresh_Tool_Adapter", false)) {
                        initButtomToolbarData();
                    }
                }
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BROADCAST_ACTION);
        _mActivity.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void initButtomToolbarData() {
        // bindToLifecycle ties the request to this fragment's lifecycle, so a response that
        // arrives after the lifecycle ends is not delivered.
        RemoteDataSource.INSTANCE.getTools()
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<List<Tool>>() {
                    @Override
                    protected void onSuccess(List<Tool> tools) {
                        // Replaces the contents in place and notifies the adapter. On error the
                        // previous tools stay shown.
                        mToolDatas.clear();
                        mToolDatas.addAll(tools);
                        mToolAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver registered in onViewCreated.
        _mActivity.unregisterReceiver(mBroadcastReceiver);
    }

    private void initButtomToolbar() {

        // A fresh list is made on each call, and the adapter built below holds this exact
        // instance.
        mToolDatas = new ArrayList<>();
        mBinding.toolRecyclerview.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        mToolAdapter = new ToolAdapter(this, R.layout.main_item_tool, mToolDatas);
        mBinding.toolRecyclerview.setAdapter(mToolAdapter);
        mToolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mToolDatas, the same list the adapter displays.
                Tool tool = mToolDatas.get(position);
                go2Web(tool.getUrl());
            }
        });
        mBinding.indexImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the panel. When visible, the arrow rotates to 180 and the panel slides
                // left by its own width, for example 300 px to translationX -300, then becomes
                // GONE. When hidden, it is shown and slides back to 0 while the arrow returns to
                // 0.
                if (mBinding.animForm.getVisibility() == View.VISIBLE) {
                    mBinding.indexImageview.animate().setInterpolator(new DecelerateInterpolator()).rotation(180).start();
                    mBinding.animForm.animate()
                            .translationX(-mBinding.animForm.getWidth())
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    //禁用按钮防止动画执行时重复点击
                                    mBinding.indexImageview.setEnabled(false);
                                }

                                // GONE is set only after the slide finishes, so the panel stays
                                // visible while it moves out.
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    //隐藏控件
                                    mBinding.animForm.setVisibility(View.GONE);
                                    //启用按钮
                                    mBinding.indexImageview.setEnabled(true);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .start();  //开始动画
                } else {
                    mBinding.indexImageview.animate().setInterpolator(new DecelerateInterpolator()).rotation(0).start();
                    mBinding.animForm.animate()
                            .translationX(0)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new Animator.AnimatorListener() {
                                // The panel is made visible as the slide starts, so it is drawn
                                // while it moves back in.
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    //禁用按钮防止动画执行时重复点击
                                    mBinding.indexImageview.setEnabled(false);
                                    //显示控件
                                    mBinding.animForm.setVisibility(View.VISIBLE);

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    //启用按钮
                                    mBinding.indexImageview.setEnabled(true);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            })
                            .start();  //开始动画
                }
            }
        });
        mBinding.addImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed path under the base URL; go2Web appends the query string to it.
                String url = Domain.getBaseUrl() + "health/record/quick/index/1";
                go2Web(url);
            }
        });

    }

    private void go2Web(String url) {
        // Each non-empty key becomes "key=value&" after a leading "?". For example, pairs a=1 and
        // b=2 give "?a=1&b=2&", and the trailing "&" is then dropped.
        Map<String, Object> sortWebMap = MapSort.getSortWebMap(new HashMap<>());
        StringBuilder sbURL = new StringBuilder();
        sbURL.append("?");
        for (String key : sortWebMap.keySet()) {
            if (!StringUtils.isEmpty(key)) {
                sbURL.append(key).append("=").append(sortWebMap.get(key)).append("&");
            }
        }
        // Removes the trailing "&". When no pair was appended, it removes the lone "?" instead,
        // leaving the URL unchanged.
        sbURL.deleteCharAt(sbURL.length() - 1);
        String query = sbURL.toString();
        String realUrl = url + query;
        Bundle bundle = new Bundle();
        bundle.putString("url", realUrl);
        // Tool pages open without a toolbar but with the status bar, whereas the help page sets
        // only isShowToolbar to true.
        bundle.putBoolean("isShowToolbar", false);
        bundle.putBoolean("isShowStatusBar", true);
        // With no parent, the web screen is started from this fragment itself instead.
        final SupportFragment fragment = (SupportFragment) this.getParentFragment();
        if (fragment != null) {
            fragment.start("/main/WebFragment", bundle);
        } else {
            start("/main/WebFragment", bundle);

        }
    }

    public final ReplyCommand helpCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {

            // With no parent, help does nothing; the inner null check repeats this guard.
            if (ConversationListParentFragment.this.getParentFragment() != null) {
                Map<String, Object> sortWebMap = MapSort.getSortWebMap(new HashMap<>());
                StringBuilder sbURL = new StringBuilder();
                sbURL.append("?");
                for (String key : sortWebMap.keySet()) {
                    if (!StringUtils.isEmpty(key)) {
                        sbURL.append(key).append("=").append(sortWebMap.get(key)).append("&");
                    }
                }
                sbURL.deleteCharAt(sbURL.length() - 1);
                String query = sbURL.toString();
                // The query is built the same way as in go2Web, but it is appended to the
                // invitation path.
                String url = Domain.getBaseUrl() + "user/invitation/register/index/1";
                String realUrl = url + query;

                final SupportFragment fragment = (SupportFragment) ConversationListParentFragment.this.getParentFragment();
                if (fragment != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", realUrl);
                    bundle.putBoolean("isShowToolbar", true);
                    fragment.start("/main/WebFragment", bundle);
                }

            }

        }
    });


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A new child list is created on every onCreateView. commit() schedules the transaction,
        // so it runs after the base view returned below exists and contains fragment_container.
        conversationListFragment = new ConversationListFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, conversationListFragment);
        transaction.commit();


        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
