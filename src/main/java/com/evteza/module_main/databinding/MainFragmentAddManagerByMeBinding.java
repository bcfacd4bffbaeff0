/*
 * Binds a fragment layout, a root LinearLayout holding one included refresh-and-loading
 * recycler-view layout, to an AddManagerByMeViewModel. setViewModel, invalidateAll and the
 * observed LiveData fields of the view model's refresh and page objects each set bits in the
 * shared mDirtyFlags word, always inside synchronized(this). requestRebind schedules
 * executeBindings, which takes and clears those bits and pushes only the affected objects into the
 * included binding, then runs that binding's own pass. The included binding is also invalidated,
 * checked for pending work and given the lifecycle owner together with this one. Instances come
 * from the static inflate and bind factories, and bind first checks the root view's layout tag.
 */
package com.evteza.module_main.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.AddManagerByMeViewModel;

public class MainFragmentAddManagerByMeBinding extends ViewDataBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Two binding slots: the root at index 0 includes one layout, and that layout's binding is
    // placed in slot 1.
    sIncludes =  new android.databinding.ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"common_view_recyclerview_with_refresh_loading"},
            new int[] {1},
            new int[] { R.layout.common_view_recyclerview_with_refresh_loading });
    // No view is bound by id alone, so mapBindings fills only the tagged root and the include.
    sViewsWithIds = null;
  }
  @Nullable
  public final com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding includeLoadingSwipeRecyclerview;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @Nullable
  private AddManagerByMeViewModel mViewModel;
  /**
   * Pending-change bits, read and cleared by executeBindings. Starting at -1 marks every bit, and
   * the constructor then replaces the value through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public MainFragmentAddManagerByMeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the number of observed-object slots, matching cases 0 to 3 in onFieldChange.
    super(bindingComponent, root, 4);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.includeLoadingSwipeRecyclerview = (com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding) bindings[1];
    // Links the included binding to this one as its container.
    setContainedBinding(this.includeLoadingSwipeRecyclerview);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's marker tag, which bind checked, is cleared here, and setRootTag then stores this
    // binding on the root in its place.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not OR-ed: 0x20 is part of every mask tested in executeBindings, so this alone
        // forces a full pass, including the one-time enable settings.
        mDirtyFlags = 0x20L;
    }
    // The included binding is fully invalidated too, so a full pass reaches its views as well.
    includeLoadingSwipeRecyclerview.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending only in the included binding also counts, because executeBindings finishes by
    // running it.
    if (includeLoadingSwipeRecyclerview.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 27 is accepted, the same id setViewModel notifies with. Any other id changes nothing
    // and returns false.
    if (27 == variableId) {
      setViewModel((AddManagerByMeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable AddManagerByMeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x10 is part of every data mask, so a new view model (or null) makes the next pass
        // re-read all its fields and re-register every observer.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Nullable
  public AddManagerByMeViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its LiveData observers follow the same
    // lifecycle.
    includeLoadingSwipeRecyclerview.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 is isRefreshing, 1 is
    // isLoadingMore and 3 is pageState. Slot 2 is the included binding. Returning true means a bit
    // was set and a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelRefreshIsRefreshing((com.evteza.lib_common.base.MyLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelRefreshIsLoadingMore((com.evteza.lib_common.base.MyLiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeIncludeLoadingSwipeRecyclerview((com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding) object, fieldId);
      case 3 :
        return onChangeViewModelPagePageState((com.evteza.lib_common.base.MyLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelRefreshIsRefreshing(com.evteza.lib_common.base.MyLiveData<Boolean> ViewModelRefreshIsRefreshing, int fieldId) {
    // Only fieldId 0, a change of the whole object, sets a bit. Other ids are ignored and return
    // false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRefreshIsLoadingMore(com.evteza.lib_common.base.MyLiveData<Boolean> ViewModelRefreshIsLoadingMore, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeLoadingSwipeRecyclerview(com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding IncludeLoadingSwipeRecyclerview, int fieldId) {
    // No mask in executeBindings tests 0x4, so this bit only makes a pass pending and is then
    // cleared.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPagePageState(com.evteza.lib_common.base.MyLiveData<Integer> ViewModelPagePageState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared under the lock, so a change arriving during the pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean viewModelRefreshIsRefreshingGetValue = null;
    com.kelin.mvvmlight.command.ReplyCommand onLoadMoreCommand = null;
    com.evteza.lib_common.base.MyLiveData<Boolean> viewModelRefreshIsRefreshing = null;
    java.lang.Boolean viewModelRefreshIsLoadingMoreGetValue = null;
    java.lang.Integer viewModelPagePageStateGetValue = null;
    com.evteza.lib_common.base.MyLiveData<Boolean> viewModelRefreshIsLoadingMore = null;
    com.kelin.mvvmlight.command.ReplyCommand onReload = null;
    com.evteza.lib_common.base.BaseSwipeViewModel.Refresh viewModelRefresh = null;
    com.kelin.mvvmlight.command.ReplyCommand onRefreshCommand = null;
    com.evteza.lib_common.base.MyLiveData<java.lang.Integer> viewModelPagePageState = null;
    com.evteza.lib_common.base.BaseViewModel.Page viewModelPage = null;
    com.evteza.module_main.viewmodel.AddManagerByMeViewModel viewModel = mViewModel;

    // 0x3b covers bits 0, 1, 3, 4 and 5, every bit that needs a value from the view model.
    if ((dirtyFlags & 0x3bL) != 0) {



            // 0x33 covers isRefreshing, isLoadingMore, the view model and a full pass, each of
            // which needs the refresh object.
            if ((dirtyFlags & 0x33L) != 0) {
                    // read viewModel.refresh
                    viewModelRefresh = viewModel != null ? viewModel.refresh : null;


                    // If only isRefreshing changed, dirtyFlags is 0x1. 0x1 & 0x31 is non-zero and
                    // 0x1 & 0x32 is zero, so only isRefreshing is re-read here and only
                    // setRefreshing runs below.
                    if ((dirtyFlags & 0x31L) != 0) {

                            // read viewModel.refresh.isRefreshing
                            viewModelRefreshIsRefreshing = viewModelRefresh != null ? viewModelRefresh.isRefreshing : null;
                            // Registering slot 0 against the current object moves observation to a
                            // replaced LiveData and drops it when the value is null.
                            updateLiveDataRegistration(0, viewModelRefreshIsRefreshing);
                            // read viewModel.refresh.isRefreshing.getValue()
                            viewModelRefreshIsRefreshingGetValue = viewModelRefreshIsRefreshing != null ? viewModelRefreshIsRefreshing.getValue() : null;
                    }
                    if ((dirtyFlags & 0x32L) != 0) {

                            // read viewModel.refresh.isLoadingMore
                            viewModelRefreshIsLoadingMore = viewModelRefresh != null ? viewModelRefresh.isLoadingMore : null;
                            updateLiveDataRegistration(1, viewModelRefreshIsLoadingMore);
                            // read viewModel.refresh.isLoadingMore.getValue()
                            viewModelRefreshIsLoadingMoreGetValue = viewModelRefreshIsLoadingMore != null ? viewModelRefreshIsLoadingMore.getValue() : null;
                    }
                    // The commands are fetched only when the view model is set or everything is
                    // invalidated, not when a LiveData value changes.
                    if ((dirtyFlags & 0x30L) != 0) {



                            // read viewModel.refresh.onLoadMoreCommand
                            onLoadMoreCommand = viewModelRefresh != null ? viewModelRefresh.onLoadMoreCommand : null;
                            // read viewModel.refresh.onRefreshCommand
                            onRefreshCommand = viewModelRefresh != null ? viewModelRefresh.onRefreshCommand : null;
                    }
            }
            // 0x38 covers pageState, the view model and a full pass.
            if ((dirtyFlags & 0x38L) != 0) {

                    // read viewModel.page
                    viewModelPage = viewModel != null ? viewModel.page : null;


                    // read viewModel.page.pageState
                    viewModelPagePageState = viewModelPage != null ? viewModelPage.pageState : null;
                    updateLiveDataRegistration(3, viewModelPagePageState);
                    // read viewModel.page.pageState.getValue()
                    viewModelPagePageStateGetValue = viewModelPagePageState != null ? viewModelPagePageState.getValue() : null;
                    // The reload command is read only under 0x30. That is also the only case in
                    // which onReload is handed on below, so the null default is never pushed on a
                    // pageState-only change.
                    if ((dirtyFlags & 0x30L) != 0) {
                            // read viewModel.page.reloadCommand
                            onReload = (viewModelPage != null) ? viewModelPage.reloadCommand : null;
                    }
            }
    }
    if ((dirtyFlags & 0x20L) != 0) {

        // Runs only on a full invalidation: load-more is turned off and pull-to-refresh on.
        this.includeLoadingSwipeRecyclerview.setEnableLoadMore(false);
        this.includeLoadingSwipeRecyclerview.setEnableRefresh(true);
    }
    if ((dirtyFlags & 0x32L) != 0) {

        // The LiveData object itself is handed over, so the included binding observes it rather
        // than receiving a copied value.
        this.includeLoadingSwipeRecyclerview.setLoadingMore(viewModelRefreshIsLoadingMore);
    }
    if ((dirtyFlags & 0x30L) != 0) {

        this.includeLoadingSwipeRecyclerview.setOnLoadMore(onLoadMoreCommand);
        this.includeLoadingSwipeRecyclerview.setOnRefresh(onRefreshCommand);
        this.includeLoadingSwipeRecyclerview.setOnReload(onReload);
    }
    if ((dirtyFlags & 0x38L) != 0) {

        this.includeLoadingSwipeRecyclerview.setPageState(viewModelPagePageState);
    }
    if ((dirtyFlags & 0x31L) != 0) {

        this.includeLoadingSwipeRecyclerview.setRefreshing(viewModelRefreshIsRefreshing);
    }
    // Runs the included binding's pending updates in this same pass, after its inputs above have
    // been set.
    executeBindingsOn(includeLoadingSwipeRecyclerview);
  }

  @NonNull
  public static MainFragmentAddManagerByMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentAddManagerByMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (MainFragmentAddManagerByMeBinding) DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_add_manager_by_me, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainFragmentAddManagerByMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentAddManagerByMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and then goes through bind, so the tag check still applies.
    return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_add_manager_by_me, null, false), bindingComponent);
  }

  @NonNull
  public static MainFragmentAddManagerByMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentAddManagerByMeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view's tag names the layout it came from. A different tag, or no tag at all since
    // equals(null) is false, throws a RuntimeException instead of binding the wrong views.
    if (!"layout/main_fragment_add_manager_by_me_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MainFragmentAddManagerByMeBinding(bindingComponent, view);
  }
    /* flag mapping
        flag 0 (0x1L): viewModel.refresh.isRefreshing
        flag 1 (0x2L): viewModel.refresh.isLoadingMore
        flag 2 (0x4L): includeLoadingSwipeRecyclerview
        flag 3 (0x8L): viewModel.page.pageState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
