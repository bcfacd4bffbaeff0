/*
 * Holds the observable state of the page for message visibility permissions: items, userIds,
 * viewStyle, and refresh, load-more and reload commands. getData has an empty body, so the
 * constructor and the commands only change viewStyle flags. Nothing in this class fills items or
 * userIds or resets the flags.
 */
package com.evteza.module_main.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.evteza.lib_common.base.BaseFragment;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.reactivex.functions.Action;

/**
 * 发布消息的可见权限
 */
public class PublishPermissionViewModel {
    private static final String TAG = "PublishPermissionViewModel";
    /**
     * Typed as Object so that rows of any kind could be bound. No code in this class adds to it.
     */
    public final ObservableList<Object> items = new ObservableArrayList<>();
    public final ObservableField<String> userIds = new ObservableField<>();

    //下拉刷新命令
    public final ReplyCommand onRefreshCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.isRefreshing.set(true);
            getData();
        }
    });
    private BaseFragment mFragment;

    /**
     * Stores the fragment and calls the empty getData, so construction sends no request.
     */
    public PublishPermissionViewModel(BaseFragment fragment) {
        mFragment = fragment;
        getData();
    }

    //获取数据
    private void getData() {
    }


    public class ViewStyle {
        //封装了界面的可变因素,observable
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false); //刷新
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);//加载
        /**
         * Starts at 4, so no status page shows until something sets another state.
         */
        public final ObservableField<Integer> pageState = new ObservableField<>(4);//0显示数据，1无数据，2请求失败 3请求超时 4不显示
        public final ObservableField<String> errorMsg = new ObservableField<>();//请求失败等下的提示信息

    }

    //上拉加载命令
    public final ReplyCommand onLoadMoreCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.isLoadingMore.set(true);
            getData();
        }
    });
    public final ReplyCommand reloadCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            // Only hides the status page. With getData empty, nothing sets a later state here.
            viewStyle.pageState.set(4);
            getData();
        }
    });

    public final ReplyCommand Command = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
        }
    });

    public final ViewStyle viewStyle = new ViewStyle();
}
