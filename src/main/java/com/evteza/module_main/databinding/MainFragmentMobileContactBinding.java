/*
 * Binds a layout holding a text input and an included refreshable list to a
 * MobileContactListViewModel. It pushes the model's page state, reload command and input debounce
 * emitter into those views. Setters and change callbacks only OR bits into mDirtyFlags and request
 * a rebind; executeBindings later snapshots those bits and re-applies just the groups they select.
 * Bit 0x1 marks the included binding, 0x2 the page-state LiveData, 0x4 a new view model and 0x8 a
 * full invalidation. Invalidation, lifecycle owner and pending checks are forwarded to the
 * included binding, and every pass ends by executing it.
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
import com.evteza.module_main.viewmodel.MobileContactListViewModel;

@SuppressWarnings("unchecked")
public class MainFragmentMobileContactBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root, contains one include whose binding lands in slot 2 of the mapped array;
    // the size 3 matches the count later passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, 
            new String[] {"common_view_recyclerview_with_refresh_loading"},
            new int[] {2},
            new int[] {R.layout.common_view_recyclerview_with_refresh_loading});
    sViewsWithIds = null;
  }
  // views
  @Nullable
  public final com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding includeLoadingSwipeRecyclerview;
  @NonNull
  public final android.support.v7.widget.AppCompatEditText input;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  @Nullable
  private MobileContactListViewModel mViewModel;

  /**
   * mapBindings fills slot 0 with the root layout, slot 1 with the text input and slot 2 with the
   * included binding, and bound views get their tags cleared once captured. The 2 passed to super
   * is the number of local observable ids (0 and 1) that onFieldChange dispatches on.
   */
  public MainFragmentMobileContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.includeLoadingSwipeRecyclerview = (com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding) bindings[2];
    setContainedBinding(this.includeLoadingSwipeRecyclerview);
    this.input = (android.support.v7.widget.AppCompatEditText) bindings[1];
    this.input.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The field initializer's all-ones value is overwritten here with 0x8, so the first pass runs
    // every group, including the one-time disabling of refresh and load-more.
    invalidateAll();
  }

  /**
   * Assigns rather than ORs 0x8, which every mask in executeBindings includes, and also
   * invalidates the include, so one pass refreshes everything.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    includeLoadingSwipeRecyclerview.invalidateAll();
    requestRebind();
  }

  /**
   * Pending work exists if either this binding or the include still has dirty bits.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeLoadingSwipeRecyclerview.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Only id 27 is accepted; any other id returns false so the caller knows the variable isn't part
   * of this layout, and a value of the wrong type fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 27 is the variable id of viewModel
    if (27 == variableId) {
      setViewModel((MobileContactListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x4 lies in both masks 0xe and 0xc, so page state, reload command and emitter are all
   * re-read from the new model; a null model leaves each of them null on the next pass.
   */
  public void setViewModel(@Nullable MobileContactListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Nullable
  public MobileContactListViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passing the owner on lets LiveData observed inside the include follow the same lifecycle.
    includeLoadingSwipeRecyclerview.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Local id 0 is the include and id 1 the page-state LiveData registered in executeBindings; a
   * true result tells the base class a rebind is needed.
   */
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
  /**
   * Only fieldId 0, the whole object changing, sets bit 0x1, and that bit is in none of the masks
   * in executeBindings, so on its own it leads only to executeBindingsOn.
   */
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
    // Copying and clearing under the lock means changes that arrive during this pass set fresh
    // bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MyLiveData<Integer> viewModelPagePageState = null;
    com.kelin.mvvmlight.bindingadapter.edittext.EditDebounce viewModelEditDebounce = null;
    io.reactivex.ObservableEmitter<java.lang.String> viewModelEditDebounceEmitter = null;
    com.evteza.lib_common.base.BaseViewModel.Page viewModelPage = null;
    MobileContactListViewModel viewModel = mViewModel;
    com.kelin.mvvmlight.command.ReplyCommand viewModelPageReloadCommand = null;

    // Mask 0xe covers 0x2, 0x4 and 0x8. For example, flags of 0x2 pass this check and the later
    // 0xe block but fail 0xc, so only setPageState runs while the reload command and debounce keep
    // their earlier values.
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
                // Moves the id-1 listener onto whatever LiveData the current page holds (or none
                // when it is null), so later value changes reach onChangeViewModelPagePageState.
                updateLiveDataRegistration(1, viewModelPagePageState);


                if (viewModelPagePageState != null) {
                    // read viewModel.page.pageState.getValue()
                    viewModelPagePageState.getValue();
                }
        }
        // 0xc needs a new model or full invalidation; a page-state change alone does not re-read
        // the emitter or reload command.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.editDebounce
                    viewModelEditDebounce = viewModel.editDebounce;
                }


                if (viewModelEditDebounce != null) {
                    // read viewModel.editDebounce.getEmitter()
                    viewModelEditDebounceEmitter = viewModelEditDebounce.getEmitter();
                }


                if (viewModelPage != null) {
                    // read viewModel.page.reloadCommand
                    viewModelPageReloadCommand = viewModelPage.reloadCommand;
                }
        }
    }
    // Only invalidateAll sets 0x8, so replacing the view model doesn't repeat these two calls.
    if ((dirtyFlags & 0x8L) != 0) {

            includeLoadingSwipeRecyclerview.setEnableLoadMore(false);
            includeLoadingSwipeRecyclerview.setEnableRefresh(false);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.includeLoadingSwipeRecyclerview.setOnReload(viewModelPageReloadCommand);
        // Wires the text input to the model's emitter through the debounce adapter; with no model
        // the adapter receives null.
        com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter.debounce(this.input, viewModelEditDebounceEmitter);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.includeLoadingSwipeRecyclerview.setPageState(viewModelPagePageState);
    }
    // Runs after the values above are pushed into the include so its own pending bindings see
    // them; it runs even when no mask matched.
    executeBindingsOn(includeLoadingSwipeRecyclerview);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static MainFragmentMobileContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  /**
   * With a parent, DataBindingUtil performs both inflation and binding, optionally attaching to
   * root.
   */
  @NonNull
  public static MainFragmentMobileContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_mobile_contact, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static MainFragmentMobileContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainFragmentMobileContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates detached from any parent and goes through bind, so the layout tag check applies.
    return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_mobile_contact, null, false), bindingComponent);
  }
  @NonNull
  public static MainFragmentMobileContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainFragmentMobileContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root must carry this layout's tag, which data-binding inflation puts there; any other
    // view throws RuntimeException.
    if (!"layout/main_fragment_mobile_contact_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MainFragmentMobileContactBinding(bindingComponent, view);
  }
}
