/*
 * Shows one of two member lists, chosen by the Bundle's "type". A case-insensitive
 * "notAllowSeeHer" loads notSeeMy and "notSeeHer" loads notSeeHer. The constructor and the
 * refresh, load-more and reload commands all call getData, which replaces items with the result
 * and updates viewStyle. With a missing Bundle, a missing type or any other type, getData returns
 * without a request and leaves every field as it was.
 */
package com.evteza.module_main.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;

import com.evteza.lib_common.base.BaseFragment;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

public class PermissionMemberViewModel {
    private static final String TAG = "PermissionMemberViewModel";
    public final ObservableList<User> items = new ObservableArrayList<>();

    //下拉刷新命令
    public final ReplyCommand onRefreshCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.isRefreshing.set(true);
            getData();
        }
    });
    private BaseFragment mFragment;
    private final Bundle mArg;

    /**
     * Construction starts the first load at once.
     */
    public PermissionMemberViewModel(BaseFragment fragment, Bundle bundle) {
        mFragment = fragment;
        mArg = bundle;
        getData();
    }

    //获取数据
    private void getData() {
        // A raw Observable lets either data-source method be assigned. It stays null when the type
        // matches neither name, which ends getData before anything subscribes.
        Observable listObservable = null;
        if (mArg != null && mArg.getString("type") != null) {
            String type = mArg.getString("type");
            if (type.equalsIgnoreCase("notAllowSeeHer")) {
                listObservable = RemoteDataSource.INSTANCE.notSeeMy();
            } else if (type.equalsIgnoreCase("notSeeHer")) {
                listObservable = RemoteDataSource.INSTANCE.notSeeHer();
            }
        }
        if (listObservable == null)
            return;
        listObservable
                .compose(mFragment.bindToLifecycle())
                .subscribe(new HttpSubscriber<List<User>>() {
                    @Override
                    protected void onSuccess(List<User> result) {
                        // The list is always replaced, never appended, so refresh, load-more and
                        // reload all end with the same full list.
                        items.clear();
                        items.addAll(result);
                        // pageState is set to 0 whether or not the returned list is empty.
                        viewStyle.pageState.set(0);
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        // On error, any items already shown stay in the list, but pageState 2
                        // switches the page to the error view with the message.
                        viewStyle.errorMsg.set(e.getMessage());
                        viewStyle.pageState.set(2);
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);
                    }


                });
    }


    public class ViewStyle {
        //封装了界面的可变因素,observable
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false); //刷新
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);//加载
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
