/*
 * Swipe-list view model whose list holder mData is never filled here: initialization, refresh and
 * load-more all do nothing, so any data must come from a caller.
 */
package com.evteza.module_main.viewmodel;

import com.evteza.lib_common.base.BaseSwipeViewModel;
import com.evteza.lib_common.base.MyLiveData;

import java.util.List;

public class FontResizeViewModel extends BaseSwipeViewModel {
    private static final String TAG = "FontResizeViewModel";

    public final MyLiveData<List<Object>> mData = new MyLiveData<>();

    public FontResizeViewModel() {

    }

    @Override
    public void initData() {

    }


    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }
}
