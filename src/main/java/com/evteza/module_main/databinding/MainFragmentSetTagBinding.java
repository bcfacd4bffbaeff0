/*
 * Binds the set-tag screen layout to a SetTagViewModel, whose tag name and page state are held in
 * MyLiveData holders. The constructor locates the views and requests a full bind. Changes to the
 * view model, the tag name, or the page's error message and state set bits in mDirtyFlags, and
 * executeBindings reads and clears them to update the edit box and the loading layout. Text typed
 * into the tag name box is written back into viewModel.tagName through an inverse listener.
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

import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.SetTagViewModel;

public class MainFragmentSetTagBinding extends ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These have ids but no expressions and fill slots 4 to 6 of the bindings array; only
        // their references are kept.
        sViewsWithIds.put(R.id.tag_name_label, 4);
        sViewsWithIds.put(R.id.tag_user_label, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatEditText inputTagName;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout inputLayout;
    @NonNull
    private final com.weavey.loading.lib.LoadingLayout loadingLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tagNameLabel;
    @NonNull
    public final android.widget.TextView tagUserLabel;
    // variables
    @Nullable
    private SetTagViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener inputTagNameTextChangedListener = new android.databinding.InverseBindingListener() {
        // Copies the edit box text into viewModel.tagName with setValue. When the view model or
        // tagName is null, the typed text is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.tagName.value
            //         is viewModel.tagName.value = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(inputTagName);
            // localize variables for thread safety
            // viewModel.tagName
            com.evteza.lib_common.base.MyLiveData<java.lang.String> viewModelTagName = null;
            // viewModel
            com.evteza.module_main.viewmodel.SetTagViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tagName != null
            boolean viewModelTagNameJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelTagName = viewModel.tagName;

                viewModelTagNameJavaLangObjectNull = ((viewModelTagName) != (null));
                if (viewModelTagNameJavaLangObjectNull) {

                    // Because this binding watches tagName in slot 1, the write sets bit 0x2, and
                    // the next bind reads the value back into the box.
                    viewModelTagName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public MainFragmentSetTagBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three watched slots: 0 for the error message, 1 for the tag name and 2 for the page
        // state, matching onFieldChange.
        super(bindingComponent, root, 3);
        // Seven view slots: 0 to 3 hold bound views and 4 to 6 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.inputTagName = (android.support.v7.widget.AppCompatEditText) bindings[2];
        this.inputTagName.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputLayout = (android.widget.LinearLayout) bindings[1];
        this.inputLayout.setTag(null);
        this.loadingLayout = (com.weavey.loading.lib.LoadingLayout) bindings[3];
        this.loadingLayout.setTag(null);
        // The id-only views keep their tags, since only bound views carry a binding marker to
        // clear.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.tagNameLabel = (android.widget.TextView) bindings[4];
        this.tagUserLabel = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags. 0x10 alone selects every block in executeBindings, because
                // the masks 0x1a, 0x1d, 0x19, 0x1c and 0x10 all contain it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending; the all-ones start value is overwritten by
            // invalidateAll in the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 selects the view model; any other id leaves the binding unchanged and returns false.
        if (27 == variableId) {
            setViewModel((SetTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in every data mask, so a new view model rereads the tag name, error message, page
     * state and reload command on the next bind.
     */
    public void setViewModel(@Nullable SetTagViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public SetTagViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls in executeBindings, and
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageErrorMsg((com.evteza.lib_common.base.MyLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTagName((com.evteza.lib_common.base.MyLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPagePageState((com.evteza.lib_common.base.MyLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageErrorMsg(com.evteza.lib_common.base.MyLiveData<java.lang.String> ViewModelPageErrorMsg, int fieldId) {
        // Only fieldId 0, a change to the whole value, sets a bit; the same holds for the two
        // handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagName(com.evteza.lib_common.base.MyLiveData<java.lang.String> ViewModelTagName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagePageState(com.evteza.lib_common.base.MyLiveData<java.lang.Integer> ViewModelPagePageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. Bits: 0x1 error message, 0x2 tag name, 0x4
        // page state, 0x8 view model, 0x10 full invalidation.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPagePageStateSafeUnboxViewModelPagePageStateGet = 0;
        com.evteza.lib_common.base.MyLiveData<java.lang.String> viewModelPageErrorMsg = null;
        com.evteza.lib_common.base.MyLiveData<java.lang.String> viewModelTagName = null;
        java.lang.String viewModelPageErrorMsgGet = null;
        com.evteza.lib_common.base.MyLiveData<java.lang.Integer> viewModelPagePageState = null;
        java.lang.Integer viewModelPagePageStateGet = null;
        java.lang.String viewModelTagNameGet = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelPageReloadCommand = null;
        com.evteza.lib_common.base.BaseViewModel.Page viewModelPage = null;
        com.evteza.module_main.viewmodel.SetTagViewModel viewModel = mViewModel;

        // Example: a tag name change sets 0x2. 0x2 & 0x1a is nonzero while 0x2 & 0x1d is 0, so
        // only the edit box is refreshed and the page is not read.
        if ((dirtyFlags & 0x1aL) != 0) {



                // read viewModel.tagName
                if (viewModel != null) {
                    viewModelTagName = viewModel.tagName;
                }
                else {
                    viewModelTagName = null;
                }
                // Moves slot 1 onto the current tagName holder, or clears the slot when the holder
                // is null.
                updateLiveDataRegistration(1, viewModelTagName);


                // read viewModel.tagName.value
                if (viewModelTagName != null) {
                    viewModelTagNameGet = viewModelTagName.getValue();
                }
        }
        // viewModel.page is read once and serves both inner blocks: 0x19 for the error message and
        // 0x1c for the page state and reload command.
        if ((dirtyFlags & 0x1dL) != 0) {
                // read viewModel.page
                if (viewModel != null) {
                    viewModelPage = viewModel.page;
                }
                else {
                    viewModelPage = null;
                }
                if ((dirtyFlags & 0x19L) != 0) {

                        // read viewModel.page.errorMsg
                        if (viewModelPage != null) {
                            viewModelPageErrorMsg = viewModelPage.errorMsg;
                        }
                        else {
                            viewModelPageErrorMsg = null;
                        }
                    // Slot 0 follows the page's current errorMsg holder, so replacing the page or
                    // the view model re-targets the observer.
                    updateLiveDataRegistration(0, viewModelPageErrorMsg);

                        if (viewModelPageErrorMsg != null) {
                            // read viewModel.page.errorMsg.getValue()
                            viewModelPageErrorMsgGet = viewModelPageErrorMsg.getValue();
                        }
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        // read viewModel.page.pageState
                        if (viewModelPage != null) {
                            viewModelPagePageState = viewModelPage.pageState;
                            // The reload command is read together with pageState because
                            // setPageState takes both in a single call.
                            viewModelPageReloadCommand = viewModelPage.reloadCommand;
                        }
                        else {
                            viewModelPagePageState = null;
                            viewModelPageReloadCommand = null;
                        }
                    updateLiveDataRegistration(2, viewModelPagePageState);

                        // A missing holder or a null value leaves the Integer null, and safeUnbox
                        // turns that null into 0 before it reaches setPageState.
                        if (viewModelPagePageState != null) {
                            // read viewModel.page.pageState.getValue()
                            viewModelPagePageStateGet = viewModelPagePageState.getValue();
                        }


                        // read safeUnbox(viewModel.page.pageState.getValue())
                        viewModelPagePageStateSafeUnboxViewModelPagePageStateGet = android.databinding.ViewDataBinding.safeUnbox(viewModelPagePageStateGet);
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputTagName, viewModelTagNameGet);
        }
        // The inverse text watcher is attached only on a full bind; later passes reuse the one
        // already on inputTagName.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputTagName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputTagNameTextChangedListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on a full bind, a new view model or an error message change; a null message is
            // passed through unchanged.
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.loadingLayout, viewModelPageErrorMsgGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: a page state change sets 0x4, and 0x4 & 0x1c is nonzero, so the state and
            // the reload command are applied together.
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.loadingLayout, viewModelPagePageStateSafeUnboxViewModelPagePageStateGet, viewModelPageReloadCommand);
        }
    }

    @NonNull
    public static MainFragmentSetTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSetTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainFragmentSetTagBinding) DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_set_tag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentSetTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSetTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the tag check in bind runs on the new root.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_set_tag, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentSetTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSetTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag does not name this layout, including one with no tag, is rejected
        // with a RuntimeException before any binding is built.
        if (!"layout/main_fragment_set_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentSetTagBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
