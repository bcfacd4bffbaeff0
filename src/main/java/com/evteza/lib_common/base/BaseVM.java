/*
 * A separate ViewModel base, not derived from BaseViewModel, that pages data: mPage holds the page
 * to load. reload, onRefresh and onLoadMore set mPage and the state flags, then call initData,
 * which a subclass implements to fetch page mPage. Values go out through postValue, so these
 * methods can run off the main thread.
 */
package com.evteza.lib_common.base;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import com.kelin.mvvmlight.command.ReplyCommand;

import io.reactivex.functions.Action;

/**
 * desc：VM基类
 * <p>
 */

public abstract class BaseVM extends ViewModel {

  protected int mPage = 1;//默认为1

  //页面数据状态控制
  public final Page page = new Page();

  public class Page {
    /**
     * Starts at 0, the same number BaseViewModel.Page uses for Success, while reload posts 4, its
     * Loading.
     */
    public final MyLiveData<Integer> pageState = new MyLiveData<Integer>().initValue(0);
    public final MyLiveData<String> errorMsg = new MyLiveData<String>().initValue("");

    public final ReplyCommand reloadCommand = new ReplyCommand<>(new Action() {
      @Override
      public void run() {
        BaseVM.this.reload();
      }
    });
  }

  //此变量用于控制SwipeRefreshLayout
  public final Refresh refresh = new Refresh();

  public class Refresh {
    //控制是否开始刷新动画
    public final MyLiveData<Boolean> isRefreshing = new MyLiveData<Boolean>().initValue(false);
    //控制是否开始加载动画
    public final MyLiveData<Boolean> isLoadingMore = new MyLiveData<Boolean>().initValue(false);

    public final ReplyCommand onRefreshCommand = new ReplyCommand<>(new Action() {
      @Override
      public void run() throws Exception {
        BaseVM.this.onRefresh();
      }
    });

    public final ReplyCommand onLoadMoreCommand = new ReplyCommand<>(new Action() {
      @Override
      public void run() throws Exception {
        BaseVM.this.onLoadMore();
      }
    });
  }

  protected void reload() {
    mPage = 1;
    // 4 表示加载中
    page.pageState.postValue(4);
    initData();
  }

  protected void onRefresh() {
    mPage = 1;
    // Refreshing shows the top spinner and clears load-more, so only one animation is active.
    refresh.isRefreshing.postValue(true);
    refresh.isLoadingMore.postValue(false);
    initData();
  }

  protected void onLoadMore() {
    // Incremented before initData, so from a fresh state two load-more calls fetch pages 2 and 3,
    // and onRefresh or reload sets it back to 1.
    mPage += 1;
    refresh.isRefreshing.postValue(false);
    refresh.isLoadingMore.postValue(true);
    initData();
  }

  public abstract void initData();

  private Bundle bundle;

  public Bundle getBundle() {
    return bundle;
  }

  public void setBundle(Bundle bundle) {
    this.bundle = bundle;
  }
}
