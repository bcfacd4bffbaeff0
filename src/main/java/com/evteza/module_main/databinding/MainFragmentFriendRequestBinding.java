/*
 * Binds a friend-request screen's layout to a FriendRequestViewModel: a search box, a clickable
 * text view and three views found by id. Changes reach executeBindings through bits in
 * mDirtyFlags. setViewModel sets one bit, a change in the observed searchInput LiveData sets
 * another, and invalidateAll sets a third. executeBindings then pushes the search text and the
 * view model's debounce emitter into the edit text. Text the user types flows back through the
 * inverse listener into searchInput, and a click on mboundView2 goes through
 * _internalCallbackOnClick to the view model. The static inflate and bind helpers check the root's
 * layout tag before constructing the binding.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.lib_common.base.MyLiveData;
import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.FriendRequestViewModel;

public class MainFragmentFriendRequestBinding extends android.databinding.ViewDataBinding  implements OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids go into bindings slots 3 to 5. Slots 0 to 2 hold the root, input and
     * mboundView2, which mapBindings locates by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.recyclerview_search, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
    }
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatEditText input;
    @NonNull
    public final me.zhanghai.android.materialprogressbar.MaterialProgressBar progress;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerviewSearch;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private FriendRequestViewModel mViewModel;
    // listeners
    private InverseBindingListener inputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchInput.getValue()
            //         is viewModel.searchInput.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(input);
            // localize variables for thread safety
            // viewModel.searchInput != null
            boolean viewModelSearchInputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchInput
            MyLiveData<String> viewModelSearchInput = null;
            // viewModel
            FriendRequestViewModel viewModel = mViewModel;



            // Reading mViewModel once into a local keeps the null check and the later use on the
            // same object, even if setViewModel runs in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelSearchInput = viewModel.searchInput;

                viewModelSearchInputJavaLangObjectNull = (viewModelSearchInput) != (null);
                if (viewModelSearchInputJavaLangObjectNull) {




                    viewModelSearchInput.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bit 0x1 means searchInput changed, 0x2 means the view model was replaced, and 0x4 means a
     * full invalidate. Starting at -1L marks every bit dirty, so hasPendingBindings is true before
     * the first pass. mCallback1 forwards clicks to _internalCallbackOnClick with source id 1.
     */
    private long mDirtyFlags = -1L;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MainFragmentFriendRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; searchInput is tracked as local field 0.
        super(bindingComponent, root, 1);
        // 6 is the total number of bound or id-bearing views, matching slots 0 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.input = (android.support.v7.widget.AppCompatEditText) bindings[1];
        // Clearing the binding tag once the view is captured means the tag is no longer needed for
        // lookup.
        this.input.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.progress = (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[3];
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[5];
        this.recyclerviewSearch = (android.support.v7.widget.RecyclerView) bindings[4];
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // This runs after every view field is assigned, so the first executeBindings sees 0x4 and
        // attaches the text watcher and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only 0x4, yet both the 0x6 and 0x7 masks include that bit, so a full
                // invalidate rebinds the text and the debounce too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining dirty bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the same id that setViewModel notifies. Any other id leaves the binding unchanged
        // and returns false, so the caller can tell that the variable does not belong to this
        // layout.
        if (27 == variableId) {
            setViewModel((FriendRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FriendRequestViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Setting 0x2 marks both the debounce and text blocks for the next pass, but not the
            // one-time listener setup.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public FriendRequestViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (searchInput) is observed. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSearchInput((MyLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSearchInput(MyLiveData<String> ViewModelSearchInput, int fieldId) {
        // Only field id 0 marks the text dirty. For example, a new value in searchInput sets 0x1,
        // and the next pass then runs only the 0x7 blocks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.searchInput.getValue()
        java.lang.String viewModelSearchInputGet = null;
        // viewModel.editDebounce
        com.kelin.mvvmlight.bindingadapter.edittext.EditDebounce viewModelEditDebounce = null;
        // viewModel.editDebounce != null
        boolean viewModelEditDebounceJavaLangObjectNull = false;
        // viewModel
        FriendRequestViewModel viewModel = mViewModel;
        // viewModel.searchInput
        MyLiveData<String> viewModelSearchInput = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        io.reactivex.ObservableEmitter<java.lang.String> viewModelEditDebounceGetEmitter = null;



        // The emitter depends only on the view model, so a searchInput-only change (0x1) skips
        // this block.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.editDebounce
                    viewModelEditDebounce = viewModel.editDebounce;
                }


                // read viewModel.editDebounce != null
                viewModelEditDebounceJavaLangObjectNull = (viewModelEditDebounce) != (null);
                // If editDebounce is null, a null emitter is passed to the debounce adapter.
                if (viewModelEditDebounceJavaLangObjectNull) {


                    // read viewModel.editDebounce.getEmitter()
                    viewModelEditDebounceGetEmitter = viewModelEditDebounce.getEmitter();
                }
        }
        // The text depends on both the view model and the LiveData value, so any of the three bits
        // triggers this block.
        if ((dirtyFlags & 0x7L) != 0) {



                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // read viewModel.searchInput
                    viewModelSearchInput = viewModel.searchInput;
                }

            // Re-registering field 0 switches observation to the current searchInput. When the
            // view model or its searchInput is null, the value passed is null.
            updateLiveDataRegistration(0, viewModelSearchInput);


            if (viewModelSearchInput != null) {
                // read viewModel.searchInput.getValue()
                viewModelSearchInputGet = viewModelSearchInput.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Trace: after setViewModel, dirtyFlags is 0x2, so 0x2 & 0x7 is non-zero and the text
            // is set, but 0x2 & 0x4 is zero and the watcher is not attached again.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.input, viewModelSearchInputGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter.debounce(this.input, viewModelEditDebounceGetEmitter);
        }
        // Only a full invalidate attaches the inverse text listener and the click callback; later
        // passes keep the listeners already set.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // There is only one callback, so sourceId is not checked. Without a view model, the click
        // does nothing.
        FriendRequestViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.go2MobileContact();
        }
    }
    //region Utility

    /**
     * Inflates the view.
     */
    @NonNull
    public static MainFragmentFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view.
     */
    @NonNull
    public static MainFragmentFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and no attachment leaves the root view detached for the
        // caller to place.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_friend_request, null, false), bindingComponent);
    }
    /**
     * Inflates the view and binds it to root.
     */
    @NonNull
    public static MainFragmentFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup) {
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and binds it to root.
     */
    @NonNull
    public static MainFragmentFriendRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup, @Nullable DataBindingComponent bindingComponent) {
       return (MainFragmentFriendRequestBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_friend_request, viewGroup, attachToViewGroup, bindingComponent);
    }

    /**
     * Binds the given root view returning the new binding class.
     */
    @NonNull
    public static MainFragmentFriendRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given root view returning the new binding class.
     */
    @NonNull
    public static MainFragmentFriendRequestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from main_fragment_friend_request carries this tag; any other view
        // fails here with a RuntimeException instead of being mapped wrongly.
        if (!"layout/main_fragment_friend_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentFriendRequestBinding(bindingComponent, view);
    }
//endregion
}
