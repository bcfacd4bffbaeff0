/*
 * Binds a fragment layout, a root LinearLayout with a LoadingLayout and a RecyclerView, to an
 * AddQuestionFragment used as its view model. The observable pageState and errorMsg fields of the
 * fragment's viewStyle, setViewModel and invalidateAll set bits in mDirtyFlags under the object's
 * lock. requestRebind leads to executeBindings, which takes and clears the bits. It then calls
 * binding adapters to update the loading layout's page state and error text, and on a full pass it
 * gives the recycler view a linear layout manager. The static inflate and bind methods build
 * instances after checking the root view's tag.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.module_main.view.AddQuestionFragment;
import com.evteza.tendoctor.R;

public class MainFragmentAddQuestionBinding extends ViewDataBinding {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // No includes and no id-only views: all three views are tagged and found by index.
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final com.weavey.loading.lib.LoadingLayout mboundView1;
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerview;
  @Nullable
  private AddQuestionFragment mViewModel;
  private long mDirtyFlags = -1L;

  public MainFragmentAddQuestionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Two observed-object slots: 0 for pageState and 1 for errorMsg.
    super(bindingComponent, root, 2);
    // Three binding slots: root 0, LoadingLayout 1, RecyclerView 2.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (com.weavey.loading.lib.LoadingLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[2];
    this.recyclerview.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of every mask used, so this forces a full pass, including the one-time
        // layout-manager setup.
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
    // Only id 27, the id setViewModel notifies with, is accepted. Any other id returns false.
    if (27 == variableId) {
      setViewModel((AddQuestionFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable AddQuestionFragment ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x4 is part of both 0xd and 0xe, so a new view model refreshes both the page state and
        // the error text.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Nullable
  public AddQuestionFragment getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelViewStylePageState((android.databinding.ObservableField<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelViewStyleErrorMsg((android.databinding.ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelViewStylePageState(android.databinding.ObservableField<Integer> ViewModelViewStylePageState, int fieldId) {
    // Only fieldId 0, a change of the whole field, sets a bit.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelViewStyleErrorMsg(android.databinding.ObservableField<String> ViewModelViewStyleErrorMsg, int fieldId) {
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
    java.lang.Integer viewModelViewStylePageStateGet = null;
    com.kelin.mvvmlight.command.ReplyCommand viewModelReloadCommand = null;
    java.lang.String viewModelViewStyleErrorMsgGet = null;
    com.evteza.module_main.view.AddQuestionFragment.ViewStyle viewModelViewStyle = null;
    android.databinding.ObservableField<java.lang.Integer> viewModelViewStylePageState = null;
    android.databinding.ObservableField<java.lang.String> viewModelViewStyleErrorMsg = null;
    com.evteza.module_main.view.AddQuestionFragment viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {



            // viewStyle is read on any pending bit, since both branches below need it.
            if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
            }


            // 0xd covers pageState, the view model and a full pass. If only errorMsg changed,
            // dirtyFlags is 0x2. 0x2 & 0xd is zero and 0x2 & 0xe is non-zero, so only the error
            // text is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.pageState
                            viewModelViewStylePageState = viewModelViewStyle.pageState;
                    }
                    // Re-registering slot 0 moves the change listener to the current field, or
                    // removes it when the field is null.
                    updateRegistration(0, viewModelViewStylePageState);


                    if (viewModelViewStylePageState != null) {
                            // read viewModel.viewStyle.pageState.get()
                            viewModelViewStylePageStateGet = viewModelViewStylePageState.get();
                    }

                    // The reload command is read together with the page state because both go to
                    // the same setPageState call.
                    if (viewModel != null) {
                            // read viewModel.reloadCommand
                            viewModelReloadCommand = viewModel.reloadCommand;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.errorMsg
                            viewModelViewStyleErrorMsg = viewModelViewStyle.errorMsg;
                    }
                    updateRegistration(1, viewModelViewStyleErrorMsg);


                    if (viewModelViewStyleErrorMsg != null) {
                            // read viewModel.viewStyle.errorMsg.get()
                            viewModelViewStyleErrorMsgGet = viewModelViewStyleErrorMsg.get();
                    }
            }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.mboundView1, viewModelViewStyleErrorMsgGet);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // safeUnbox turns a null Integer into 0, so with no view model or no pageState the loading
        // layout gets page state 0.
        com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.mboundView1, safeUnbox(viewModelViewStylePageStateGet), viewModelReloadCommand);
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // Runs only on a full invalidation, so the layout manager is set once per full pass rather
        // than on each field change.
        com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerview, com.kelin.mvvmlight.collectionadapter.recyclerview.LayoutManagers.linear());
    }
  }

  @NonNull
  public static MainFragmentAddQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentAddQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (MainFragmentAddQuestionBinding) DataBindingUtil.inflate(inflater, R.layout.main_fragment_add_question, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainFragmentAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentAddQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and routes through bind so the tag check applies.
    return bind(inflater.inflate(R.layout.main_fragment_add_question, null, false), bindingComponent);
  }

  @NonNull
  public static MainFragmentAddQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainFragmentAddQuestionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A root tag other than this layout's marker, including a missing tag, throws a
    // RuntimeException.
    if (!"layout/main_fragment_add_question_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MainFragmentAddQuestionBinding(bindingComponent, view);
  }
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStyle.pageState
        flag 1 (0x2L): viewModel.viewStyle.errorMsg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
