/*
 * Binds main_fragment_manager_by_me_request, whose root wraps an included refresh-and-load
 * RecyclerView layout, to a ManagerByMeRequestViewModel. Four dirty bits drive executeBindings:
 * 0x1 when the included binding changes, 0x2 when the page-state LiveData changes, 0x4 from
 * setViewModel and 0x8 from invalidateAll. executeBindings reads page.pageState and
 * page.reloadCommand from the view model and hands them to the included binding. It then runs that
 * binding's own bindings in the same pass. The included binding also shares invalidation, pending
 * checks and the lifecycle owner with this one.
 */
package com.evteza.module_main.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.lib_common.base.MyLiveData;
import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.ManagerByMeRequestViewModel;

@SuppressWarnings("unchecked")
public class MainFragmentManagerByMeRequestBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Two slots: the root at 0 includes common_view_recyclerview_with_refresh_loading, whose
    // binding is placed in slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"common_view_recyclerview_with_refresh_loading"},
            new int[] {1},
            new int[] {R.layout.common_view_recyclerview_with_refresh_loading});
    // No views are looked up by id; only the root and the include are used.
    sViewsWithIds = null;
  }
  // views
  @Nullable
  public final com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding includeLoadingSwipeRecyclerview;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  @Nullable
  private ManagerByMeRequestViewModel mViewModel;

  public MainFragmentManagerByMeRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of observed local fields: 0 for the included binding and 1 for the
    // page-state LiveData.
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.includeLoadingSwipeRecyclerview = (com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding) bindings[1];
    // Registers the include as a child, so its changes reach onFieldChange as local field 0.
    setContainedBinding(this.includeLoadingSwipeRecyclerview);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit, and every mask tested in executeBindings contains it, so
        // all bindings rerun, including the disabling of refresh and load more.
        mDirtyFlags = 0x8L;
    }
    // The include is invalidated as well, so both bindings rebind after a full refresh.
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
    // Pending bindings in the include also count as pending for this binding.
    if (includeLoadingSwipeRecyclerview.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 27 is the variable id of viewModel
    if (27 == variableId) {
      setViewModel((ManagerByMeRequestViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ManagerByMeRequestViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 reruns the page-state and reload-command bindings but not the refresh and load-more
      // settings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Nullable
  public ManagerByMeRequestViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include gets the same owner, so the LiveData it observes follows the same lifecycle.
    includeLoadingSwipeRecyclerview.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeLoadingSwipeRecyclerview((com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding) object, fieldId);
      case 1 :
        return onChangeViewModelPagePageState((MyLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeLoadingSwipeRecyclerview(com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding IncludeLoadingSwipeRecyclerview, int fieldId) {
    // field id 0 means the whole object changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPagePageState(MyLiveData<Integer> ViewModelPagePageState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyLiveData<Integer> viewModelPagePageState = null;
    com.evteza.lib_common.base.BaseViewModel.Page viewModelPage = null;
    ManagerByMeRequestViewModel viewModel = mViewModel;
    com.kelin.mvvmlight.command.ReplyCommand viewModelPageReloadCommand = null;

    // 0xe is 0x2, 0x4 and 0x8 combined: a new page state, a new view model or a full refresh means
    // viewModel.page is read again; a null view model leaves every value null.
    if ((dirtyFlags & 0xeL) != 0) {



            if (viewModel != null) {
                // read viewModel.page
                viewModelPage = viewModel.page;
            }

        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModelPage != null) {
                    // read viewModel.page.pageState
                    viewModelPagePageState = viewModelPage.pageState;
                }
                // Points local field 1 at the current pageState, so later changes to it set 0x2
                // through onChangeViewModelPagePageState.
                updateLiveDataRegistration(1, viewModelPagePageState);


                if (viewModelPagePageState != null) {
                    // read viewModel.page.pageState.getValue()
                    viewModelPagePageState.getValue();
                }
        }
        // 0xc is 0x4 with 0x8, so the reload command is read only for a new view model or a full
        // refresh; for example, a page-state update sets only 0x2, 0x2 & 0xc is 0, and setOnReload
        // is skipped.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModelPage != null) {
                    // read viewModel.page.reloadCommand
                    viewModelPageReloadCommand = viewModelPage.reloadCommand;
                }
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

            // Runs only under 0x8, so these settings are applied after invalidateAll and are not
            // reapplied when the view model or page state changes.
            includeLoadingSwipeRecyclerview.setEnableLoadMore(false);
            includeLoadingSwipeRecyclerview.setEnableRefresh(false);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.includeLoadingSwipeRecyclerview.setOnReload(viewModelPageReloadCommand);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // The LiveData itself, not its value, goes to the include; with a null view model, null is
        // passed.
        this.includeLoadingSwipeRecyclerview.setPageState(viewModelPagePageState);
    }
    // Runs the include's pending bindings now, so the values set above take effect in this pass.
    executeBindingsOn(includeLoadingSwipeRecyclerview);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static MainFragmentManagerByMeRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainFragmentManagerByMeRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil chooses this class from the layout id.
    return DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_manager_by_me_request, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static MainFragmentManagerByMeRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainFragmentManagerByMeRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_manager_by_me_request, null, false), bindingComponent);
  }
  @NonNull
  public static MainFragmentManagerByMeRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainFragmentManagerByMeRequestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Any view not inflated from main_fragment_manager_by_me_request fails this tag check and throws.
    if (!"layout/main_fragment_manager_by_me_request_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MainFragmentManagerByMeRequestBinding(bindingComponent, view);
  }
}
