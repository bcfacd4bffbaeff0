/*
 * Provides a swipe-list view model whose only state is the mData LiveData list; its overrides of
 * the base class's onRefresh, onLoadMore and initData hooks contain no statements.
 */
package com.evteza.module_main.viewmodel;

import com.evteza.lib_common.base.BaseSwipeViewModel;
import com.evteza.lib_common.base.MyLiveData;

import java.util.List;

public class GroupMessageHistoryViewModel extends BaseSwipeViewModel {
    private static final String TAG = "GroupMessageHistoryViewModel";


    //*************************LiveData******************************
    //列表展示数据源
    public final MyLiveData<List<Object>> mData = new MyLiveData<>();


    //*************************功能******************************
    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    @Override
    public void initData() {

    }

}
