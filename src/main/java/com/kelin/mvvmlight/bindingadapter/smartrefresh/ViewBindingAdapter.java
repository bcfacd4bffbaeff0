/*
 * Data binding adapters that let layout XML control a SmartRefreshLayout: pull-to-refresh and
 * load-more gestures run ReplyCommands, boolean attributes start or finish those actions, and two
 * flags turn each gesture on or off.
 */
package com.kelin.mvvmlight.bindingadapter.smartrefresh;

import android.databinding.BindingAdapter;

import com.kelin.mvvmlight.command.ReplyCommand;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ViewBindingAdapter {

    @BindingAdapter("onRefresh")
    public static void onRefreshCommand(SmartRefreshLayout smartRefreshLayout,
                                        final ReplyCommand refreshCommand) {
        // The null check runs inside the listener, so a listener is installed even for a null
        // command and a pull then does nothing.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (refreshCommand != null) {
                refreshCommand.execute();
            }
        });
    }

    @BindingAdapter("onLoadMore")
    public static void onLoadMoreCommand(SmartRefreshLayout smartRefreshLayout,
                                         final ReplyCommand loadMoreCommand) {
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (loadMoreCommand != null) {
                loadMoreCommand.execute();
            }
        });
    }

    @BindingAdapter("refreshing")
    public static void setRefresh(SmartRefreshLayout smartRefreshLayout, boolean refresh) {
        // True starts a refresh through autoRefresh and false finishes the current one, so the
        // bound flag must be set back to false once new data arrives.
        if (refresh) {
            smartRefreshLayout.autoRefresh();
        } else {
            smartRefreshLayout.finishRefresh();
        }
    }

    @BindingAdapter("loadingMore")
    public static void setLoadMore(SmartRefreshLayout smartRefreshLayout, boolean loadingMore) {
        // Same pattern as refreshing: true starts loading more and false finishes it.
        if (loadingMore) {
            smartRefreshLayout.autoLoadMore();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @BindingAdapter("enableLoadMore")
    public static void setEnableLoadMore(SmartRefreshLayout smartRefreshLayout, boolean enableLoadMore) {
        smartRefreshLayout.setEnableLoadMore(enableLoadMore);
    }

    @BindingAdapter("enableRefresh")
    public static void setEnableRefresh(SmartRefreshLayout smartRefreshLayout, boolean enableRefresh) {
        smartRefreshLayout.setEnableRefresh(enableRefresh);
    }
}
