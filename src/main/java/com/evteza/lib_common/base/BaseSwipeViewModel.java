/*
 * Extends BaseViewModel with a Refresh holder for a swipe list: two LiveData flags, both starting
 * false, and two commands that forward to the abstract onRefresh and onLoadMore a subclass must
 * implement.
 */
package com.evteza.lib_common.base;

import com.kelin.mvvmlight.command.ReplyCommand;

/**
 * desc：带刷新和加载更多的ViewModel基类
 * <p>
 */

public abstract class BaseSwipeViewModel extends BaseViewModel {

  //此变量用于控制SwipeRefreshLayout
  public final Refresh refresh = new Refresh();

  //异步任务开始时把 isRefreshing 置为 true，结束时置为 false
  public class Refresh {
    //控制是否开始刷新动画
    public final MyLiveData<Boolean> isRefreshing = new MyLiveData<Boolean>().initValue(false);
    //控制是否开始加载动画
    public final MyLiveData<Boolean> isLoadingMore = new MyLiveData<Boolean>().initValue(false);

    /**
     * The method reference is bound to the outer instance, so running the command calls the
     * subclass override.
     */
    public final ReplyCommand onRefreshCommand = new ReplyCommand<>(BaseSwipeViewModel.this::onRefresh);

    public final ReplyCommand onLoadMoreCommand = new ReplyCommand<>(BaseSwipeViewModel.this::onLoadMore);
  }


  protected abstract void onRefresh();

  protected abstract void onLoadMore();
}
