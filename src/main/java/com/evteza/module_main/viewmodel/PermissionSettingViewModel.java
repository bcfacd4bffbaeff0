/*
 * Holds the observable state of the permission-settings page: mPermissionType, viewStyle, and
 * refresh, load-more and reload commands. getData has an empty body, so the constructor and the
 * commands only change flags. Refresh sets isRefreshing, load-more sets isLoadingMore and reload
 * sets pageState back to 4. Nothing in this class resets them.
 */
package com.evteza.module_main.viewmodel;

import android.databinding.ObservableField;

import com.evteza.lib_common.base.BaseFragment;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.reactivex.functions.Action;

/**
 * 权限设置
 */
public class PermissionSettingViewModel {
    private static final String TAG = "PermissionSettingViewModel";
    /**
     * Starts empty, and no code in this class writes it.
     */
    public final ObservableField<String> mPermissionType = new ObservableField<>();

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
     * Stores the fragment and calls the empty getData.
     */
    public PermissionSettingViewModel(BaseFragment fragment) {
        mFragment = fragment;
        getData();
    }

    //获取数据
    private void getData() {
    }


    /*
     * 页面相关样式
     * */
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
