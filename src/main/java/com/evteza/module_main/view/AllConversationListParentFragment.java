/*
 * Hosts the conversation list as a child fragment and adds a collapsible horizontal tool bar and
 * web shortcuts. onCreateView places a new AllConversationListFragment into fragment_container.
 * onViewCreated registers a broadcast receiver on the activity, and onDestroyView unregisters it.
 * The tool list and its adapter are created only once the enter animation ends, and then filled
 * from RemoteDataSource.getTools. Tool taps, the add button and helpCommand open WebFragment with
 * a query string built from MapSort's map. That is done through the parent fragment when one
 * exists. The binding's viewModel is this fragment itself.
 */
package com.evteza.module_main.view;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import com.evteza.module_main.databinding.MainFragmentAllConversationListBinding;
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

@Route(path = "/main/AllConversationListParentFragment")
public class AllConversationListParentFragment extends ToolbarFragment{

    private static final String TAG = "ConversationListParentF";

    private MainFragmentAllConversationListBinding mBinding;
    private AllConversationListFragment conversationListFragment;
    private ArrayList<Tool> mToolDatas;
    private BaseQuickAdapter mToolAdapter;
    private BroadcastReceiver mBroadcastReceiver;

    /**
     * The sender must use this exact action. The receiver reloads tools only when the
     * "Refresh_Tool_Adapter" extra is true.
     */
    public static final String BROADCAST_ACTION= "com.example.corn";

    /**
     * Does nothing before onCreateView has created the child list.
     */
    public void refresh(){
    	if(conversationListFragment!=null){
    		conversationListFragment.refresh();
    	}
    }

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("Tendoctor消息")
                .isShowLeftButton(true);
    }

    @Override
    protected View initBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_all_conversation_list, container, false);
        // With this fragment as the binding's viewModel, layout expressions can reach public
        // members such as helpCommand.
        mBinding.setViewModel(this);
        return mBinding.getRoot();

    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Order matters: initButtomToolbar creates mToolDatas and mToolAdapter, which the load's
        // onSuccess uses. If these two calls run again, a fresh list and adapter replace the old
        // ones.
        initButtomToolbar();
        initButtomToolbarData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册广播
        mBroadcastReceiver = new MyBroadcastReceiver(new MyBroadcastReceiver.callBack() {
            @Override
            public void onReceive(Intent intent) {
                // Broadcasts without the flag, or with it set to false, are ignored, and so are
                // those that come before the enter animation has built the tool list.
                if(intent!=null&&mToolDatas!=null&&intent.getBooleanExtra("Refresh_Tool_Adapter",false)){
                    initButtomToolbarData();
                }
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION);
        // The receiver is registered on the activity, not the fragment, so it outlives the view
        // unless onDestroyView removes it. Each onViewCreated registers a new receiver instance.
        _mActivity.registerReceiver(mBroadcastReceiver,filter);
    }

    private void initButtomToolbarData() {
        // bindToLifecycle ties the request to this fragment's lifecycle, so a reply that arrives
        // after the matching lifecycle event is dropped. Errors are ignored, and the tools shown
        // before stay in place.
        RemoteDataSource.INSTANCE.getTools()
                .compose(this.<List<Tool>>bindToLifecycle())
                .subscribe(new HttpSubscriber<List<Tool>>() {
                    @Override
                    protected void onSuccess(List<Tool> list) {
                        // The list is refilled in place because the adapter holds this same list
                        // object; assigning a new list would leave the adapter showing the old
                        // one.
                        mToolDatas.clear();
                        mToolDatas.addAll(list);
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
        // Pairs with the registration in onViewCreated. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay balanced.
        _mActivity.unregisterReceiver(mBroadcastReceiver);
    }

    private void initButtomToolbar() {
        mToolDatas = new ArrayList<>();
        mBinding.toolRecyclerview.setLayoutManager(new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false));
        mToolAdapter = new ToolAdapter(this, R.layout.main_item_tool, mToolDatas);
        mBinding.toolRecyclerview.setAdapter(mToolAdapter);
        mToolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mToolDatas directly, which is the list the adapter displays.
                go2Web(mToolDatas.get(position).getUrl());
            }
        });
        mBinding.indexImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panel visibility is the only record of the state. A visible panel rotates the
                // arrow to 180 and slides out to the left. A hidden one is made visible at
                // animation start and slides back to 0. The button is disabled while the animation
                // runs, so a second tap cannot start the opposite animation partway through.
                if (mBinding.animForm.getVisibility() == View.VISIBLE) {
                    mBinding.indexImageview.animate().rotation(180).setInterpolator(new DecelerateInterpolator()).start();
                    // The panel moves left by its own width. For example, a 300px-wide panel ends
                    // at translationX -300, entirely past its left edge.
                    mBinding.animForm.animate().translationX(-mBinding.animForm.getWidth()).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mBinding.indexImageview.setEnabled(false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // GONE only once the slide ends, so the panel stays visible while
                            // moving and takes no space afterwards.
                            mBinding.animForm.setVisibility(View.GONE);
                            mBinding.indexImageview.setEnabled(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                } else {
                    mBinding.indexImageview.animate().rotation(0).setInterpolator(new DecelerateInterpolator()).start();
                    mBinding.animForm.animate().translationX(0).setInterpolator(new DecelerateInterpolator()).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mBinding.indexImageview.setEnabled(false);
                            mBinding.animForm.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mBinding.indexImageview.setEnabled(true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                }
            }
        });
        //imageview 右侧添加按钮
        mBinding.addImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed page under Domain's base URL, with the same query string as tool
                // links.
                go2Web(Domain.getBaseUrl()+"health/record/quick/index/1");
            }
        });
    }

    private void go2Web(String url){
        Map<String,Object> webMap = new HashMap<>();
        webMap = MapSort.getSortWebMap(webMap);
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        // Keys that are empty are skipped, and each pair is written as key=value followed by '&'.
        for (String s:webMap.keySet()){
            if(!StringUtils.isEmpty(s)){
                sb.append(s).append("=").append(webMap.get(s)).append("&");
            }
        }
        // Removes the final character. For {a=1,b=2}, "?a=1&b=2&" becomes "?a=1&b=2". With no
        // pairs, the lone "?" is removed and the URL is left unchanged.
        sb.deleteCharAt(sb.length()-1);
        url = url + sb.toString();
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        bundle.putBoolean("isShowToolbar",false);
        bundle.putBoolean("isShowStatusBar",true);
        // A page opens from the parent fragment when there is one, otherwise from this fragment.
        // The page shows the status bar but no toolbar.
        SupportFragment parentFragment = (SupportFragment) getParentFragment();
        if(parentFragment!=null){
            parentFragment.start("/main/WebFragment",bundle);
        }else{
            start("/main/WebFragment",bundle);
        }

    }

    /**
     * Runs only when there is a parent fragment. It builds the same query string as go2Web but
     * opens the invitation page with the toolbar shown.
     */
    public final ReplyCommand helpCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            if(getParentFragment()!=null){
                Map<String,Object> webMap = new HashMap<>();
                webMap = MapSort.getSortWebMap(webMap);
                StringBuilder sb = new StringBuilder();
                sb.append("?");
                for (String s:webMap.keySet()){
                    if(!StringUtils.isEmpty(s)){
                        sb.append(s).append("=").append(webMap.get(s)).append("&");
                    }
                }
                sb.deleteCharAt(sb.length()-1);

                String url = Domain.getBaseUrl()+"user/invitation/register/index/1" + sb.toString();
                SupportFragment parentFragment = (SupportFragment) getParentFragment();
                if(parentFragment!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("url",url);
                    bundle.putBoolean("isShowToolbar",true);
                    parentFragment.start("/main/WebFragment",bundle);
                }
            }
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new child is made on each onCreateView. replace removes any previous child from the
        // container. commit is asynchronous, so fragment_container is looked up when the
        // transaction runs, after the view below has been returned.
        conversationListFragment = new AllConversationListFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //添加conversationListFragment到当前的fragment中
        fragmentTransaction.replace(R.id.fragment_container, conversationListFragment);
        fragmentTransaction.commit();
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
