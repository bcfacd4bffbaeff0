/*
 * Base ViewModel for NewBaseActivity and NewBaseFragment. It holds the intent or arguments the
 * screen passes in, a page state with five numbered states, a loading-dialog flag, and the starter
 * and finishCommand events the fragment observes. It can also register with EventBus.
 */
package com.evteza.lib_common.base;

import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.os.Bundle;

import com.evteza.lib_common.event.SingleLiveEvent;
import com.evteza.lib_common.event.StartActivityEvent;
import com.kelin.mvvmlight.command.ReplyCommand;

import org.greenrobot.eventbus.EventBus;

/**
 * ViewModel基类
 */
public class BaseViewModel extends ViewModel {

  protected Bundle mArguments;

  public Bundle getArguments() {
    return mArguments;
  }

  public void setArguments(Bundle arguments) {
    mArguments = arguments;
  }

  protected Intent mIntent;

  public Intent getIntent() {
    return mIntent;
  }

  public void setIntent(Intent intent) {
    mIntent = intent;
  }

  public Page page = new Page();

  public class Page {
    /**
     * States 0 to 4; pageState starts at Loading (4) and reload sets it back there.
     */
    public static final int Success = 0;

    public static final int Empty = 1;

    public static final int Error = 2;

    public static final int No_Network = 3;

    public static final int Loading = 4;

    public final MyLiveData<Integer> pageState = new MyLiveData<Integer>().initValue(Loading);
    public final MyLiveData<String> errorMsg = new MyLiveData<String>().initValue("");

    /**
     * Bound to the outer instance, so a layout running reloadCommand reaches a subclass's reload
     * override.
     */
    public final ReplyCommand reloadCommand = new ReplyCommand<>(BaseViewModel.this::reload);
  }

  /**
   * 控制加载对话框：异步任务开始时置为 true，结束时置为 false
   */
  public final MyLiveData<Boolean> dialog = new MyLiveData<Boolean>().initValue(false);

  /**
   * Single-shot event, so a finish request is delivered once and not replayed to observers that
   * subscribe later; NewBaseFragment closes its screen on it.
   */
  protected final SingleLiveEvent<Void> finishCommand = new SingleLiveEvent<Void>();//获取瞬时的变化数据

  public void finish() {
    // postValue lets finish be called from any thread; the null is only a signal and carries no
    // data.
    finishCommand.postValue(null);
  }

  /**
   * 重新加载
   */
  protected void reload() {
    // setValue, unlike postValue, must run on the main thread, so reload is for main-thread
    // callers such as the layout command.
    page.pageState.setValue(Page.Loading);
    initData();
  }

  public BaseViewModel() {
    // Called from the constructor before subclass fields are set, so an override must return a
    // constant; onCleared checks the same method to unregister.
    if (this.getUseEventBus()) {
      EventBus.getDefault().register(this);
    }
  }

  public Boolean getUseEventBus() {
    return false;
  }

  protected final StartActivityEvent starter = new StartActivityEvent();

  @Override
  protected void onCleared() {
    if (this.getUseEventBus()) {
      EventBus.getDefault().unregister(this);
    }
    super.onCleared();
  }

  /**
   * 初始化数据，这个最终是要执行到的
   * 这里重声明，方便你按需写，而不是必须写
   */
  public void initData() {
  }
}
