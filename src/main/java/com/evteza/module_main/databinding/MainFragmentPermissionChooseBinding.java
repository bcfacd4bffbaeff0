/*
 * Binds a permission-choosing layout to a PermissionChooseViewModel, driving a LoadingLayout's
 * page state, error text and reload command from the model's viewStyle. The other views are only
 * located and exposed as fields, never bound to data. ObservableField callbacks and setViewModel
 * set bits in mDirtyFlags and request a rebind; executeBindings then re-reads only the chain a bit
 * selects. Bit 0x1 marks the pageState field, 0x2 the errorMsg field, 0x4 a new model and 0x8 a
 * full invalidation.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.PermissionChooseViewModel;

@SuppressWarnings("unchecked")
public class MainFragmentPermissionChooseBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each id-only view to its slot in the mapped array; slots 0 and 1 are taken by the root
    // and the LoadingLayout, which carry binding expressions, so these start at 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.title_textview, 3);
    sViewsWithIds.put(com.evteza.tendoctor.R.id.confirm, 4);
    sViewsWithIds.put(R.id.search_edit, 5);
    sViewsWithIds.put(R.id.recyclerview, 6);
    sViewsWithIds.put(R.id.side_bar, 7);
  }
  // views
  @NonNull
  public final android.support.v7.widget.AppCompatButton confirm;
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.weavey.loading.lib.LoadingLayout mboundView1;
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerview;
  @NonNull
  public final android.widget.EditText searchEdit;
  @NonNull
  public final com.xp.wavesidebar.WaveSideBar sideBar;
  @NonNull
  public final android.widget.TextView titleTextview;
  @NonNull
  public final android.support.v7.widget.Toolbar toolbar;
  // variables
  @Nullable
  private PermissionChooseViewModel mViewModel;

  /**
   * The 2 passed to super reserves local observable ids 0 (pageState) and 1 (errorMsg);
   * mapBindings uses 8 slots, 0 through 7.
   */
  public MainFragmentPermissionChooseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 2);
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.confirm = (android.support.v7.widget.AppCompatButton) bindings[4];
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.weavey.loading.lib.LoadingLayout) bindings[1];
    // Only the two bound views have their tags cleared; the id-only views keep theirs.
    this.mboundView1.setTag(null);
    this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[6];
    this.searchEdit = (android.widget.EditText) bindings[5];
    this.sideBar = (com.xp.wavesidebar.WaveSideBar) bindings[7];
    this.titleTextview = (android.widget.TextView) bindings[3];
    this.toolbar = (android.support.v7.widget.Toolbar) bindings[2];
    setRootTag(root);
    // Leaves exactly 0x8 set, so the first pass sets both error text and page state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 27 is the variable id of viewModel
    if (27 == variableId) {
      setViewModel((PermissionChooseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x4 is in masks 0xe and 0xd, so error text, page state and reload command are all taken
   * from the new model, or become null and 0 when it is null.
   */
  public void setViewModel(@Nullable PermissionChooseViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Nullable
  public PermissionChooseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Id 0 is the pageState field and id 1 the errorMsg field, matching the ids used in the
   * updateRegistration calls; true requests a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelViewStylePageState((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelViewStyleErrorMsg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Sets 0x1, included in 0xd but not 0xe, so only the page-state group reruns.
   */
  private boolean onChangeViewModelViewStylePageState(android.databinding.ObservableField<java.lang.Integer> ViewModelViewStylePageState, int fieldId) {
    // field id 0 means the whole object changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x2, included in 0xe but not 0xd, so only the error text is reapplied.
   */
  private boolean onChangeViewModelViewStyleErrorMsg(android.databinding.ObservableField<java.lang.String> ViewModelViewStyleErrorMsg, int fieldId) {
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
    // Flags are taken and cleared together so a notification during this pass schedules another
    // pass rather than being dropped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Integer viewModelViewStylePageState = null;
    com.kelin.mvvmlight.command.ReplyCommand viewModelReloadCommand = null;
    PermissionChooseViewModel viewModel = mViewModel;
    java.lang.String viewModelViewStyleErrorMsgGet = null;
    android.databinding.ObservableField<java.lang.String> viewModelViewStyleErrorMsg = null;
    com.evteza.module_main.viewmodel.PermissionChooseViewModel.ViewStyle viewModelViewStyle = null;
    android.databinding.ObservableField<java.lang.Integer> viewModelViewStylePageState1 = null;

    // 0xf admits any bit; the inner masks then pick which chain to read.
    if ((dirtyFlags & 0xfL) != 0) {



            if (viewModel != null) {
                // read viewModel.viewStyle
                viewModelViewStyle = viewModel.viewStyle;
            }

        // 0xe is errorMsg, new model or invalidation; a pageState change alone skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.errorMsg
                    viewModelViewStyleErrorMsg = viewModelViewStyle.errorMsg;
                }
                // Moves the id-1 listener to the current errorMsg field so replacing viewStyle or
                // the model stops updates from the old one.
                updateRegistration(1, viewModelViewStyleErrorMsg);


                if (viewModelViewStyleErrorMsg != null) {
                    // read viewModel.viewStyle.errorMsg.get()
                    viewModelViewStyleErrorMsgGet = viewModelViewStyleErrorMsg.get();
                }
        }
        // 0xd is pageState, new model or invalidation. Example: flags 0x1 pass here but fail 0xe,
        // so the page state and reload command are re-read while the error text stays as set
        // earlier.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.pageState
                    viewModelViewStylePageState1 = viewModelViewStyle.pageState;
                }
                // Attaches id 0 to the current pageState field so its changes arrive in
                // onChangeViewModelViewStylePageState.
                updateRegistration(0, viewModelViewStylePageState1);


                if (viewModelViewStylePageState1 != null) {
                    // read viewModel.viewStyle.pageState.get()
                    viewModelViewStylePageState = viewModelViewStylePageState1.get();
                }
        }
        // Reload command is read under the same mask as page state because both feed the single
        // setPageState call below.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.reloadCommand
                    viewModelReloadCommand = viewModel.reloadCommand;
                }
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.mboundView1, viewModelViewStyleErrorMsgGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // safeUnbox turns a missing Integer into 0, so a null model or an unset pageState passes
        // page state 0 together with a null command.
        com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.mboundView1, ViewDataBinding.safeUnbox(viewModelViewStylePageState), viewModelReloadCommand);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public static MainFragmentPermissionChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainFragmentPermissionChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a parent, DataBindingUtil inflates and binds in one step.
    return DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_permission_choose, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static MainFragmentPermissionChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainFragmentPermissionChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Detached inflation followed by bind, so the tag check below applies.
    return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_permission_choose, null, false), bindingComponent);
  }
  @NonNull
  public static MainFragmentPermissionChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainFragmentPermissionChooseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view must carry this layout's tag from data-binding inflation; any other view
    // throws RuntimeException.
    if (!"layout/main_fragment_permission_choose_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MainFragmentPermissionChooseBinding(bindingComponent, view);
  }
}
