/*
 * Binds the loading-page layout: a LoadingLayout root that wraps an included refresh-and-list
 * layout, whose binding is held in includeSwipeRecyclerview. Callers pass values through the typed
 * setters or setVariable. Each setter stores its value, sets one bit in mDirtyFlags and requests a
 * rebind. The three LiveData values are also observed, so their changes set the same bits.
 * executeBindings later takes and clears the bits, forwards the refresh and load-more values to
 * the included binding, applies the error text and page state to loadingLayout, then runs the
 * included binding's pending work in the same pass.
 */
package com.evteza.lib_common.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.lib_common.R;
import com.kelin.mvvmlight.command.ReplyCommand;

public class CommonViewRecyclerviewLoadingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include sits at index 0, the root. The included layout becomes view 1 of the 2 views
        // mapped in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"common_view_recyclerview_with_refresh"},
            new int[] {1},
            new int[] {R.layout.common_view_recyclerview_with_refresh});
        // No views other than the include need mapping, so there is no id lookup table.
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshBinding includeSwipeRecyclerview;
    /**
     * Root view; the error-text and page-state adapters in executeBindings act on it.
     */
    @NonNull
    public final com.weavey.loading.lib.LoadingLayout loadingLayout;
    // variables
    @Nullable
    private ReplyCommand mOnRefresh;
    @Nullable
    private Boolean mEnableLoadMore;
    /**
     * Observed in local field slot 0 once set; see setLoadingMore.
     */
    @Nullable
    private LiveData<Boolean> mLoadingMore;
    @Nullable
    private String mErrorMsg;
    /**
     * Observed in local field slot 1.
     */
    @Nullable
    private LiveData<Boolean> mRefreshing;
    @Nullable
    private Boolean mEnableRefresh;
    @Nullable
    private ReplyCommand mOnReload;
    @Nullable
    private ReplyCommand mOnLoadMore;
    /**
     * Observed in local field slot 2.
     */
    @Nullable
    private LiveData<Integer> mPageState;

    /**
     * The 4 passed to super is the number of observed slots: 0 to 2 for the three LiveData values
     * and 3 for the included binding, matching the cases in onFieldChange.
     */
    public CommonViewRecyclerviewLoadingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        // bindings[0] is the LoadingLayout root and bindings[1] is the binding of the included
        // layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.includeSwipeRecyclerview = (com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshBinding) bindings[1];
        setContainedBinding(this.includeSwipeRecyclerview);
        this.loadingLayout = (com.weavey.loading.lib.LoadingLayout) bindings[0];
        // Clears the root tag that bind checked, so the same view cannot pass bind's tag check a
        // second time.
        this.loadingLayout.setTag(null);
        setRootTag(root);
        // Starts with every binding pending, so the first executeBindings applies all current
        // values, including nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // so this one value schedules every view update. It replaces any bits already set
                // rather than adding to them.
                mDirtyFlags = 0x400L;
        }
        // The child is invalidated as well, so it reapplies its own views even for values this
        // binding does not forward.
        includeSwipeRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Both checks are needed because the included binding keeps its own separate dirty flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeSwipeRecyclerview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (22 == variableId) {
            setOnRefresh((ReplyCommand) variable);
        }
        else if (8 == variableId) {
            setEnableLoadMore((Boolean) variable);
        }
        else if (18 == variableId) {
            setLoadingMore((LiveData<Boolean>) variable);
        }
        else if (11 == variableId) {
            setErrorMsg((String) variable);
        }
        else if (25 == variableId) {
            setRefreshing((LiveData<Boolean>) variable);
        }
        else if (9 == variableId) {
            setEnableRefresh((Boolean) variable);
        }
        else if (23 == variableId) {
            setOnReload((ReplyCommand) variable);
        }
        else if (21 == variableId) {
            setOnLoadMore((ReplyCommand) variable);
        }
        else if (24 == variableId) {
            setPageState((LiveData<Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter runs the same steps: store the field, set its bit under the lock, announce the
     * change with the id setVariable uses, then request a rebind. For example, setOnRefresh sets
     * 0x10, which the 0x410 test in executeBindings picks up to hand the command to the included
     * binding.
     */
    public void setOnRefresh(@Nullable ReplyCommand OnRefresh) {
        this.mOnRefresh = OnRefresh;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public ReplyCommand getOnRefresh() {
        return mOnRefresh;
    }
    public void setEnableLoadMore(@Nullable Boolean EnableLoadMore) {
        this.mEnableLoadMore = EnableLoadMore;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public Boolean getEnableLoadMore() {
        return mEnableLoadMore;
    }
    /**
     * Swaps the LiveData observed in slot 0 before storing it. Changes to the old object then stop
     * marking this binding, and changes to the new one set 0x1 through onChangeLoadingMore.
     */
    public void setLoadingMore(@Nullable LiveData<Boolean> LoadingMore) {
        updateLiveDataRegistration(0, LoadingMore);
        this.mLoadingMore = LoadingMore;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public LiveData<Boolean> getLoadingMore() {
        return mLoadingMore;
    }
    public void setErrorMsg(@Nullable String ErrorMsg) {
        this.mErrorMsg = ErrorMsg;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public String getErrorMsg() {
        return mErrorMsg;
    }
    /**
     * Same pattern as setLoadingMore, using slot 1 and bit 0x2.
     */
    public void setRefreshing(@Nullable LiveData<Boolean> Refreshing) {
        updateLiveDataRegistration(1, Refreshing);
        this.mRefreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public LiveData<Boolean> getRefreshing() {
        return mRefreshing;
    }
    public void setEnableRefresh(@Nullable Boolean EnableRefresh) {
        this.mEnableRefresh = EnableRefresh;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public Boolean getEnableRefresh() {
        return mEnableRefresh;
    }
    /**
     * Sets 0x100, which shares the 0x504 test with page state. A new reload command therefore
     * re-runs setPageState with the current state value.
     */
    public void setOnReload(@Nullable ReplyCommand OnReload) {
        this.mOnReload = OnReload;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public ReplyCommand getOnReload() {
        return mOnReload;
    }
    public void setOnLoadMore(@Nullable ReplyCommand OnLoadMore) {
        this.mOnLoadMore = OnLoadMore;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public ReplyCommand getOnLoadMore() {
        return mOnLoadMore;
    }
    /**
     * Same pattern as setLoadingMore, using slot 2 and bit 0x4.
     */
    public void setPageState(@Nullable LiveData<Integer> PageState) {
        updateLiveDataRegistration(2, PageState);
        this.mPageState = PageState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Nullable
    public LiveData<Integer> getPageState() {
        return mPageState;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeSwipeRecyclerview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingMore((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeRefreshing((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangePageState((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeIncludeSwipeRecyclerview((com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingMore(LiveData<Boolean> LoadingMore, int fieldId) {
        // Only fieldId 0, a change to the whole object, sets the bit; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(LiveData<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageState(LiveData<Integer> PageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 appears in no mask in executeBindings, so it only leaves work pending. The child's
     * own updates run through executeBindingsOn at the end of each pass.
     */
    private boolean onChangeIncludeSwipeRecyclerview(com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshBinding IncludeSwipeRecyclerview, int fieldId) {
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
        // Reads and clears the bits in one locked step. A setter called during this pass therefore
        // sets fresh bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read after the lock is released; a value replaced from this point on is
        // caught by its own bit on the next pass.
        ReplyCommand onRefresh = mOnRefresh;
        Boolean enableLoadMore = mEnableLoadMore;
        LiveData<Boolean> loadingMore = mLoadingMore;
        String errorMsg = mErrorMsg;
        LiveData<Boolean> refreshing = mRefreshing;
        Boolean enableRefresh = mEnableRefresh;
        ReplyCommand onReload = mOnReload;
        ReplyCommand onLoadMore = mOnLoadMore;
        LiveData<Integer> pageState = mPageState;

        // Each test pairs one value's bit with 0x400, so the value is applied when it has changed
        // or after invalidateAll. Example: if only setEnableLoadMore was called, the bits are
        // 0x20; 0x20 & 0x420 is nonzero, and no other mask contains 0x20, so only this block runs.
        if ((dirtyFlags & 0x420L) != 0) {
            this.includeSwipeRecyclerview.setEnableLoadMore(enableLoadMore);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.includeSwipeRecyclerview.setEnableRefresh(enableRefresh);
        }
        // The LiveData object itself is handed down, not its value. The included binding observes
        // it and reads the value there.
        if ((dirtyFlags & 0x401L) != 0) {
            this.includeSwipeRecyclerview.setLoadingMore(loadingMore);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.includeSwipeRecyclerview.setOnLoadMore(onLoadMore);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            this.includeSwipeRecyclerview.setOnRefresh(onRefresh);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.includeSwipeRecyclerview.setRefreshing(refreshing);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.loadingLayout, errorMsg);
        }
        // Page state and the reload command go into one adapter call, so either bit (0x4 or 0x100)
        // triggers it. A null LiveData, or one that holds no value, reaches the adapter as 0
        // through safeUnbox.
        if ((dirtyFlags & 0x504L) != 0) {
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.loadingLayout, ViewDataBinding.safeUnbox(pageState != null ? pageState.getValue() : null), onReload);
        }
        // Runs the included binding's pending work now, so the values forwarded above reach its
        // views in this same pass.
        executeBindingsOn(includeSwipeRecyclerview);
    }

    @NonNull
    public static CommonViewRecyclerviewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonViewRecyclerviewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CommonViewRecyclerviewLoadingBinding>inflate(inflater, R.layout.common_view_recyclerview_loading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommonViewRecyclerviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonViewRecyclerviewLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks and binds the new root
        // through bind.
        return bind(inflater.inflate(R.layout.common_view_recyclerview_loading, null, false), bindingComponent);
    }
    @NonNull
    public static CommonViewRecyclerviewLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonViewRecyclerviewLoadingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or a root whose tag
        // an earlier binding already cleared, throws here instead of being bound wrongly.
        if (!"layout/common_view_recyclerview_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonViewRecyclerviewLoadingBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingMore
        flag 1 (0x2L): refreshing
        flag 2 (0x4L): pageState
        flag 3 (0x8L): includeSwipeRecyclerview
        flag 4 (0x10L): onRefresh
        flag 5 (0x20L): enableLoadMore
        flag 6 (0x40L): errorMsg
        flag 7 (0x80L): enableRefresh
        flag 8 (0x100L): onReload
        flag 9 (0x200L): onLoadMore
        flag 10 (0x400L): null
    flag mapping end*/
}
