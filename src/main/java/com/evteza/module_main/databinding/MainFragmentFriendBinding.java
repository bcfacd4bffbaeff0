/*
 * Binds the friend-list layout to a FriendViewModel in both directions: mSearchStr feeds the text
 * of searchEdit, and a text watcher writes the user's edits back into mSearchStr. The view model's
 * viewStyle pageState and errorMsg, and its reloadCommand, drive a LoadingLayout. Bits in
 * mDirtyFlags record what changed, and executeBindings takes and clears them under the lock,
 * re-reads and re-registers only the affected observables, then calls the view adapters. The text
 * watcher is installed only on a pass carrying flag 0x10, which invalidateAll sets. Static inflate
 * and bind overloads create instances, and bind requires the root's layout tag.
 */
package com.evteza.module_main.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evteza.module_main.R;

public class MainFragmentFriendBinding extends android.databinding.ViewDataBinding  {
 
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        includedLayouts = null;
           
    }
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // View ids map to slots 3 to 7. The root, loading layout and search box take slots 0, 2
        // and 1, are not listed here, and have their tags cleared in the constructor.
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.title_textview, 4);
        viewsWithIds.put(com.evteza.tendoctor.R.id.confirm, 5);
        viewsWithIds.put(R.id.recyclerview, 6);
        viewsWithIds.put(R.id.side_bar, 7);
           
    }
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatButton confirm;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final com.weavey.loading.lib.LoadingLayout loadingLayout;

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
    private com.evteza.module_main.viewmodel.FriendViewModel mViewModel;

    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener searchEditTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each text change of searchEdit through the watcher installed in executeBindings.
        // It reads the current text and stores it in viewModel.mSearchStr. If the view model or
        // that field is null, the edit is dropped. Storing it fires the field's callback, which
        // sets flag 0x1, so the next rebind passes the same text to setText under mask 0x19.
        @Override
        public void onChange() {
            // Inverse of viewModel.mSearchStr.get().toString()
            //         is viewModel.mSearchStr.set((java.lang.String) ((java.lang.Object) stringObservableFieldGet))
            java.lang.String stringObservableFieldGet = android.databinding.adapters.TextViewBindingAdapter.getTextString(searchEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mSearchStr
            android.databinding.ObservableField<java.lang.String> viewModelMSearchStr = null;
            // viewModel
            com.evteza.module_main.viewmodel.FriendViewModel viewModel = mViewModel;
            // viewModel.mSearchStr != null
            boolean viewModelMSearchStrJavaLangObjectNull = false;



            // mViewModel is copied to a local first, so both the null check and the write use the
            // same object even if setViewModel runs meanwhile.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMSearchStr = viewModel.mSearchStr;

                viewModelMSearchStrJavaLangObjectNull = (viewModelMSearchStr) != (null);
                if (viewModelMSearchStrJavaLangObjectNull) {




                    viewModelMSearchStr.set(((java.lang.String) (stringObservableFieldGet)));
                }
            }
        }
    };
    /**
     * -1L sets every bit, so a pending rebind is reported until the constructor narrows the flags
     * to 0x10.
     */
    private  long mDirtyFlags = -1L;

    public MainFragmentFriendBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,  @NonNull View root) {
        // 3 local fields: id 0 for mSearchStr, 1 for pageState and 2 for errorMsg, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3);
        // 8 is the array size, covering slots 0 to 7 for the root and the seven other views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds);
        this.confirm = (android.support.v7.widget.AppCompatButton) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingLayout = (com.weavey.loading.lib.LoadingLayout) bindings[2];
        this.loadingLayout.setTag(null);
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[6];
        this.searchEdit = (android.widget.EditText) bindings[1];
        this.searchEdit.setTag(null);
        this.sideBar = (com.xp.wavesidebar.WaveSideBar) bindings[7];
        this.titleTextview = (android.widget.TextView) bindings[4];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the flag mapped to null. Every mask in executeBindings (0x1f, 0x19,
                // 0x1e, 0x1a, 0x1c) contains it, and the bare 0x10 test is the only path that
                // installs the text watcher, so the watcher is attached only on a full
                // invalidation.
                mDirtyFlags = 0x10L;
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
        // Only id 27 is accepted, and any other id returns false. A value of another type fails
        // the cast.
        switch(variableId) {
            // viewModel variable id
            case 27 :
                setViewModel((com.evteza.module_main.viewmodel.FriendViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.evteza.module_main.viewmodel.FriendViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies inside 0x19, 0x1a and 0x1c but is not 0x10. A new view model therefore
            // refreshes the search text, page state, reload command and error text, but does not
            // install the watcher again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public com.evteza.module_main.viewmodel.FriendViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that executeBindings passes to updateRegistration. Any id
        // other than 0, 1 or 2 yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMSearchStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelViewStylePageState((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelViewStyleErrorMsg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMSearchStr(android.databinding.ObservableField<java.lang.String> ViewModelMSearchStr, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports when set. Other ids
        // return false and request nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 only falls under mask 0x19, so a search-text change re-runs setText
                    // alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStylePageState(android.databinding.ObservableField<java.lang.Integer> ViewModelViewStylePageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 only falls under mask 0x1a, so a page-state change re-runs setPageState
                    // with the reload command.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleErrorMsg(android.databinding.ObservableField<java.lang.String> ViewModelViewStyleErrorMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 only falls under mask 0x1c, so a new error message re-runs setErrorText
                    // alone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means changes arriving during this
            // pass, such as a write from the watcher, set fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelViewStylePageStateGet = null;
        java.lang.String viewModelViewStyleErrorMsgGet = null;
        java.lang.String viewModelMSearchStrGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelViewStylePageState = null;
        com.evteza.module_main.viewmodel.FriendViewModel viewModel = mViewModel;
        int viewModelViewStylePageStateGetUnbox = 0;
        android.databinding.ObservableField<java.lang.String> viewModelMSearchStr = null;
        android.databinding.ObservableField<java.lang.String> viewModelViewStyleErrorMsg = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelReloadCommand = null;
        com.evteza.module_main.viewmodel.FriendViewModel.ViewStyle viewModelViewStyle = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // For example, typing in the search box sets 0x1: this branch runs while the 0x1e
            // branch and its page-state and error-text updates are skipped.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mSearchStr
                        viewModelMSearchStr = viewModel.mSearchStr;
                    }
                    // Registering even a null field drops the listener on the previous mSearchStr,
                    // so replacing the view model stops updates from the old one.
                    updateRegistration(0, viewModelMSearchStr);


                if (viewModelMSearchStr != null) {
                    // read viewModel.mSearchStr.get()
                    viewModelMSearchStrGet = viewModelMSearchStr.get();
                }
            }
            // viewStyle is read whenever page state or error text needs refreshing: 0x1e covers
            // bits 0x2, 0x4, 0x8 and 0x10.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }

                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.pageState
                            viewModelViewStylePageState = viewModelViewStyle.pageState;
                        }
                        updateRegistration(1, viewModelViewStylePageState);


                    if (viewModelViewStylePageState != null) {
                        // read viewModel.viewStyle.pageState.get()
                        viewModelViewStylePageStateGet = viewModelViewStylePageState.get();
                    }

                    // safeUnbox turns a null Integer into 0, so a missing view model or page state
                    // reaches setPageState as 0 instead of throwing.
                    viewModelViewStylePageStateGetUnbox = android.databinding.ViewDataBinding.safeUnbox(viewModelViewStylePageStateGet);
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.errorMsg
                            viewModelViewStyleErrorMsg = viewModelViewStyle.errorMsg;
                        }
                        updateRegistration(2, viewModelViewStyleErrorMsg);


                    if (viewModelViewStyleErrorMsg != null) {
                        // read viewModel.viewStyle.errorMsg.get()
                        viewModelViewStyleErrorMsgGet = viewModelViewStyleErrorMsg.get();
                    }
                }
            }
            // The reload command is read under the same mask as page state because setPageState
            // takes both.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel != null ? viewModel.reloadCommand : null
                    viewModelReloadCommand = ((viewModel) != null) ? viewModel.reloadCommand : null;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.loadingLayout, viewModelViewStyleErrorMsgGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.loadingLayout, viewModelViewStylePageStateGetUnbox, viewModelReloadCommand);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null view model or mSearchStr reaches the adapter as null text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, viewModelMSearchStrGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The watcher's only non-null callback is searchEditTextAttrChanged, so every change
            // to the box calls its onChange.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEditTextAttrChanged);
        }
    }
    @NonNull
    public static MainFragmentFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainFragmentFriendBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_friend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentFriendBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentFriendBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_friend, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentFriendBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentFriendBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged exactly with this layout's tag is accepted. Any other tag, including
        // null, throws a RuntimeException that shows the tag found.
        if (!"layout/main_fragment_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentFriendBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mSearchStr
        flag 1 (0x2L): viewModel.viewStyle.pageState
        flag 2 (0x4L): viewModel.viewStyle.errorMsg
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
