/*
 * Holds refresh, load-more and reload commands that set flags on the observable ViewStyle and then
 * call getData. getData has no body, so none of those flags is reset here. The constructor also
 * calls getData once.
 */
package com.evteza.module_main.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;

import com.evteza.lib_common.base.BaseFragment;
import com.kelin.mvvmlight.command.ReplyCommand;

public class FriendSpaceViewModel {
    private static final String TAG = "FriendSpaceViewModel";

    public final ObservableList<Object> items = new ObservableArrayList<>();
    /**
     * The lambdas read viewStyle only when they run, so its later declaration is reached first.
     */
    public final ReplyCommand onRefreshCommand = new ReplyCommand(() -> {
        this.viewStyle.isRefreshing.set(true);
        getData();
    });
    public final ReplyCommand onLoadMoreCommand = new ReplyCommand(() -> {
        this.viewStyle.isLoadingMore.set(true);
        getData();
    });
    /**
     * Reload puts the page back into state 4, which the ViewStyle comment names as the loading
     * layout, before fetching again.
     */
    public final ReplyCommand reloadCommand = new ReplyCommand(() -> {
        this.viewStyle.pageState.set(4);
        getData();
    });
    public final ReplyCommand Command = new ReplyCommand(() -> {

    });

    //封装一个界面样式实体类.可以被观察
    public class ViewStyle {
        //控制下拉刷新的变量
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false);
        //控制上拉加载的变量
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);
        //控制多状态布局 默认使用加载中布局
        public final ObservableField<Integer> pageState = new ObservableField<Integer>(
                4);//ObservableField内部的值改变可以被观察
        // 配合pageState使用 用于在加载错误的时候显示
        public final ObservableField<String> errorMsg = new ObservableField<>();
    }

    //创建界面样式实体类
    public final ViewStyle viewStyle = new ViewStyle();
    private BaseFragment mFragment;

    public FriendSpaceViewModel(BaseFragment fragment) {
        mFragment = fragment;
        getData();
    }

    private void getData() {
    }
}
