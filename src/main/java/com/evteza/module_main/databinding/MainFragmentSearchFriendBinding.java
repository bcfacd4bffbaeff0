/*
 * Binds the search-friend screen layout to a SearchFriendViewModel and to the logged-in user held
 * by UserManager.INSTANCE. The constructor locates the views once. After that, a change to the
 * view model, its search text field, its item list or the current user sets a bit in mDirtyFlags
 * and requests a rebind, and executeBindings reads and clears those bits so it refreshes only the
 * affected views. Text typed into the search box flows back into mSearchStr through an inverse
 * listener. Clicks on three layouts are routed by source id to the view model's qr, scan and phone
 * actions.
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
import com.evteza.module_main.viewmodel.SearchFriendViewModel;

/**
 * Implements the click-callback listener interface so the three OnClickListener instances made in
 * the constructor can call back into _internalCallbackOnClick with their own source id.
 */
public class MainFragmentSearchFriendBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions, so only their references are kept; they
        // fill slots 7 to 10 of the mapped bindings array, after the bound views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv, 7);
        sViewsWithIds.put(R.id.tvscan, 8);
        sViewsWithIds.put(R.id.iv2, 9);
        sViewsWithIds.put(R.id.tvscan2, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.ImageView iv2;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout qrLayout;
    @NonNull
    private final android.widget.TextView userInfoText;
    @NonNull
    private final android.widget.RelativeLayout scanLayout;
    @NonNull
    private final android.widget.RelativeLayout phoneLayout;
    @NonNull
    private final android.support.v7.widget.RecyclerView resultRecyclerView;
    @NonNull
    public final android.widget.EditText searchEdit;
    @NonNull
    public final android.widget.TextView tvscan;
    @NonNull
    public final android.widget.TextView tvscan2;
    // variables
    @Nullable
    private SearchFriendViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Each callback carries a source id (mCallback4 is 1, mCallback5 is 2, mCallback6 is 3), and
     * _internalCallbackOnClick uses that id to pick the view model action.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    /**
     * Runs when the search box text changes and writes that text back into viewModel.mSearchStr.
     * If the view model or its field is null, the edit is dropped and no model value changes. It
     * is attached to searchEdit only in the full-invalidation pass of executeBindings.
     */
    private android.databinding.InverseBindingListener searchEditTextChangedListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mSearchStr.get()
            //         is viewModel.mSearchStr.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(searchEdit);
            // localize variables for thread safety
            // viewModel
            com.evteza.module_main.viewmodel.SearchFriendViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mSearchStr
            android.databinding.ObservableField<java.lang.String> viewModelMSearchStr = null;
            // viewModel.mSearchStr != null
            boolean viewModelMSearchStrJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = ((viewModel) != (null));
            if (viewModelJavaLangObjectNull) {

                viewModelMSearchStr = viewModel.mSearchStr;

                viewModelMSearchStrJavaLangObjectNull = ((viewModelMSearchStr) != (null));
                if (viewModelMSearchStrJavaLangObjectNull) {

                    // Setting the field notifies its observers, and this binding watches it
                    // through slot 0, so the change sets bit 0x1.
                    viewModelMSearchStr.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public MainFragmentSearchFriendBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots this binding can watch; slots 0, 1 and 2 match
        // the cases handled in onFieldChange.
        super(bindingComponent, root, 3);
        // Maps the layout's 11 views into an array: indices 0 to 6 hold views that carry binding
        // expressions, and 7 to 10 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.iv = (android.widget.ImageView) bindings[7];
        this.iv2 = (android.widget.ImageView) bindings[9];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the binding marker tag from each bound view once it has been found; the id-only
        // views below keep their tags.
        this.rootLayout.setTag(null);
        this.qrLayout = (android.widget.LinearLayout) bindings[2];
        this.qrLayout.setTag(null);
        this.userInfoText = (android.widget.TextView) bindings[3];
        this.userInfoText.setTag(null);
        this.scanLayout = (android.widget.RelativeLayout) bindings[4];
        this.scanLayout.setTag(null);
        this.phoneLayout = (android.widget.RelativeLayout) bindings[5];
        this.phoneLayout.setTag(null);
        this.resultRecyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.resultRecyclerView.setTag(null);
        this.searchEdit = (android.widget.EditText) bindings[1];
        this.searchEdit.setTag(null);
        this.tvscan = (android.widget.TextView) bindings[8];
        this.tvscan2 = (android.widget.TextView) bindings[10];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // listeners
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing them. 0x20 alone selects every block in
     * executeBindings, because each mask tested there (0x32, 0x2d, 0x29, 0x2c, 0x28, 0x20)
     * contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending. The field starts as all ones, but the
            // constructor resets it to 0x20 through invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id this binding maps to its view model. Any other id is ignored and
        // reported back as not set with false.
        if (27 == variableId) {
            setViewModel((SearchFriendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model, sets bit 0x8 and requests a rebind. Bit 0x8 is in the search text, item
     * list and debounce masks, but not in the user-name mask 0x32, so the user text is not reread.
     */
    public void setViewModel(@Nullable SearchFriendViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public SearchFriendViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. A true return
        // tells the base class the binding is dirty; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMSearchStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeUserManagerINSTANCECurrentLoginUser((com.evteza.lib_common.model.User) object, fieldId);
            case 2 :
                return onChangeViewModelItems((android.databinding.ObservableList<com.evteza.lib_common.model.User>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMSearchStr(android.databinding.ObservableField<java.lang.String> ViewModelMSearchStr, int fieldId) {
        // fieldId 0 means the whole field changed, which is how an ObservableField reports set;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserManagerINSTANCECurrentLoginUser(com.evteza.lib_common.model.User UserManagerINSTANCECurrentLoginUser, int fieldId) {
        // fieldId 0 (the whole user) sets 0x2 and property id 20 sets 0x10. Both bits are in the
        // 0x32 mask, so either one refreshes the user text; other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableList<com.evteza.lib_common.model.User> ViewModelItems, int fieldId) {
        // Only whole-list notifications with fieldId 0 mark the list dirty, through bit 0x4.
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
        // Snapshots and clears the flags under the lock, so a change that arrives during the bind
        // starts a fresh dirty set instead of being lost. Bits: 0x1 search field, 0x2 whole user,
        // 0x4 items, 0x8 view model, 0x10 user property 20, 0x20 full invalidation.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kelin.mvvmlight.command.ReplyItemCommand<java.lang.Integer, android.view.View> viewModelItemClickCommand = null;
        io.reactivex.ObservableEmitter<java.lang.String> viewModelEditDebounceEmitter = null;
        com.evteza.lib_common.model.User userManagerINSTANCECurrentLoginUser = null;
        com.kelin.mvvmlight.collectionadapter.ItemView viewModelItemView = null;
        com.kelin.mvvmlight.bindingadapter.edittext.EditDebounce viewModelEditDebounce = null;
        java.lang.String userManagerINSTANCECurrentLoginUserName = null;
        com.evteza.module_main.viewmodel.SearchFriendViewModel viewModel = mViewModel;
        android.databinding.ObservableList<com.evteza.lib_common.model.User> viewModelItems = null;
        android.databinding.ObservableField<java.lang.String> viewModelMSearchStr = null;
        java.lang.String viewModelMSearchStrGet = null;
        java.lang.String userManagerINSTANCECurrentLoginUserNameJavaLangString = null;

        // Example: after setViewModel alone the flags are 0x8, and 0x8 & 0x32 is 0, so the current
        // user is not read again on that pass.
        if ((dirtyFlags & 0x32L) != 0) {

                // read UserManager.INSTANCE.currentLoginUser
                userManagerINSTANCECurrentLoginUser = com.evteza.lib_common.manager.UserManager.INSTANCE.getCurrentLoginUser();
                // Moves slot 1 onto whichever user is current now, so later changes on that user
                // reach onChangeUserManagerINSTANCECurrentLoginUser; any earlier user in that slot
                // stops being watched.
                updateRegistration(1, userManagerINSTANCECurrentLoginUser);

                // If the user or its name is null, the name stays null, and string concatenation
                // then appends the text null after the fixed prefix.
                if (userManagerINSTANCECurrentLoginUser != null) {
                    // read UserManager.INSTANCE.currentLoginUser.name
                    userManagerINSTANCECurrentLoginUserName = userManagerINSTANCECurrentLoginUser.getName();
                }

                // read ("我的腾体号: ") + (UserManager.INSTANCE.currentLoginUser.name)
                userManagerINSTANCECurrentLoginUserNameJavaLangString = ("我的腾体号: " + userManagerINSTANCECurrentLoginUserName);
        }
        // 0x2d groups the view-model reads: 0x29 for the search text, 0x2c for the list and item
        // setup, and 0x28 for the debounce emitter.
        if ((dirtyFlags & 0x2dL) != 0) {

                if ((dirtyFlags & 0x29L) != 0) {
                        // read viewModel.mSearchStr
                        if (viewModel != null) {
                            viewModelMSearchStr = viewModel.mSearchStr;
                        }
                        else {
                            viewModelMSearchStr = null;
                        }
                        // Registers slot 0 on the current search field, or clears the slot when it
                        // is null, so text set from code sets bit 0x1.
                        updateRegistration(0, viewModelMSearchStr);


                        if (viewModelMSearchStr != null) {
                            // read viewModel.mSearchStr.get()
                            viewModelMSearchStrGet = viewModelMSearchStr.get();
                        }
                }

                if ((dirtyFlags & 0x2cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemClickCommand
                            viewModelItemClickCommand = viewModel.itemClickCommand;
                            // read viewModel.itemView
                            viewModelItemView = viewModel.itemView;
                            // read viewModel.items
                            viewModelItems = viewModel.items;
                        }
                        // Registers slot 2 on the item list even when it is null, which drops the
                        // observer on any earlier list.
                        updateRegistration(2, viewModelItems);
                }
                if ((dirtyFlags & 0x28L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.editDebounce
                            viewModelEditDebounce = viewModel.editDebounce;
                        }


                        // With no view model or no debounce object, the emitter stays null and is
                        // passed as null to the debounce adapter below.
                        if (viewModelEditDebounce != null) {
                            // read viewModel.editDebounce.getEmitter()
                            viewModelEditDebounceEmitter = viewModelEditDebounce.getEmitter();
                        }
                }
        }
        // Bit 0x20 appears only after invalidateAll. So the click listeners, the linear layout
        // manager and the inverse text watcher are attached on full binds, not on each data
        // change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.qrLayout.setOnClickListener(mCallback4);
            this.scanLayout.setOnClickListener(mCallback5);
            this.phoneLayout.setOnClickListener(mCallback6);
            com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapters.setLayoutManager(this.resultRecyclerView, com.kelin.mvvmlight.collectionadapter.recyclerview.LayoutManagers.linear());
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEditTextChangedListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.userInfoText, userManagerINSTANCECurrentLoginUserNameJavaLangString);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // Passes the item layout, the list and the click command together. The null factory,
            // item-id and view-holder arguments leave those choices to the adapter helper.
            com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapters.setAdapter(this.resultRecyclerView, com.kelin.mvvmlight.collectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemView), viewModelItems, (com.kelin.mvvmlight.collectionadapter.recyclerview.factories.BindingRecyclerViewAdapterFactory) null, (com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapter.ItemIds) null, (com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapter.ViewHolderFactory) null, viewModelItemClickCommand);
        }
        // Runs for a new view model, a full bind or a change to mSearchStr.
        if ((dirtyFlags & 0x29L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchEdit, viewModelMSearchStrGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Hands the emitter to the debounce adapter for searchEdit; this runs only on a full
            // bind or a new view model.
            com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter.debounce(this.searchEdit, viewModelEditDebounceEmitter);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.evteza.module_main.viewmodel.SearchFriendViewModel viewModel = null;



        // Source ids match the callbacks: 1 from qrLayout calls qr, 2 from scanLayout calls scan,
        // and 3 from phoneLayout calls phone. A null view model turns the click into a no-op.
        switch(sourceId) {
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.phone()
                    viewModel.phone();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.qr()
                    viewModel.qr();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.scan()
                    viewModel.scan();
                }
                break;
            }
        }
    }

    @NonNull
    public static MainFragmentSearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil returns the binding type registered for this
        // layout resource.
        return (MainFragmentSearchFriendBinding) DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_search_friend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentSearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the tag check in bind applies to the new
        // root.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_search_friend, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentSearchFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSearchFriendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout the view came from. A view from any other layout, or one
        // with no tag, is rejected with a RuntimeException before any binding is built.
        if (!"layout/main_fragment_search_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentSearchFriendBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
