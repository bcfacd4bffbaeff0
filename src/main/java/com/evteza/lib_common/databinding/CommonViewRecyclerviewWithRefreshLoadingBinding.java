/*
 * Binds a view-model to a loading-state container that wraps an included pull-to-refresh list
 * layout. Each setter stores a value, sets its bit in mDirtyFlags and asks for a rebind. Three
 * LiveData values are also observed through slots 0–2, so their changes set the same bits.
 * executeBindings takes and clears the pending bits, then pushes only the affected values. Refresh
 * and load-more state goes to the included binding, and error text and page state go to the
 * LoadingLayout. Bit 0x400 is part of every test, so invalidateAll makes the next pass push every
 * value.
 */
package com.evteza.lib_common.databinding;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.kelin.mvvmlight.command.ReplyCommand;

public class CommonViewRecyclerviewWithRefreshLoadingBinding extends android.databinding.ViewDataBinding {
    /**
     * Two binding slots: slot 0 is the root LoadingLayout and slot 1 holds the included list
     * layout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // Tells mapBindings that root index 0 contains one include, stored at binding index 1 and
        // inflated from the refresh list layout.
        sIncludes.setIncludes(0, new String[]{"common_view_recyclerview_with_refresh"}, new int[]{1}, new int[]{com.evteza.lib_common.R.layout.common_view_recyclerview_with_refresh});
    }

    /**
     * The root view of this layout, taken from binding index 0.
     */
    @NonNull
    public final com.weavey.loading.lib.LoadingLayout loadingLayout;
    /**
     * Child binding for the included list; this binding forwards most of its own variables to it.
     */
    @Nullable
    public final com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshBinding includeSwipeRecyclerview;
    @Nullable
    private Boolean mEnableLoadMore;
    @Nullable
    private LiveData<Boolean> mLoadingMore;
    @Nullable
    private String mErrorMsg;
    @Nullable
    private LiveData<Boolean> mRefreshing;
    @Nullable
    private Boolean mEnableRefresh;
    @Nullable
    private ReplyCommand mOnReload;
    @Nullable
    private ReplyCommand mOnLoadMore;
    @Nullable
    private LiveData<Integer> mPageState;
    @Nullable
    private ReplyCommand mOnRefresh;
    // one bit per observed field or variable, see the flag mapping below
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Needs the root of a view inflated from this layout; the bind methods check its tag before
     * calling here.
     */
    public CommonViewRecyclerviewWithRefreshLoadingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable slots; these are the same 0–3 cases that onFieldChange
        // handles.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.includeSwipeRecyclerview = (com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshBinding) bindings[1];
        // Links the included binding as a child, so its bindings run as part of this binding's
        // pass.
        setContainedBinding(this.includeSwipeRecyclerview);
        this.loadingLayout = (com.weavey.loading.lib.LoadingLayout) bindings[0];
        // Clears the root's tag, which was only needed to find the view while mapping bindings.
        this.loadingLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x400 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x400 is part of every mask tested in executeBindings, so the next pass rewrites
            // all values.
            mDirtyFlags = 0x400L;
        }
        // The child keeps its own dirty bits, so it must be invalidated separately.
        includeSwipeRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, since it is executed from this
        // binding's pass.
        if (includeSwipeRecyclerview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes a variable id to its typed setter; an id this layout does not declare returns
        // false and changes nothing.
        if (22 == variableId) {
            setOnRefresh((ReplyCommand) variable);
        } else if (8 == variableId) {
            setEnableLoadMore((Boolean) variable);
        } else if (18 == variableId) {
            setLoadingMore((LiveData<Boolean>) variable);
        } else if (11 == variableId) {
            setErrorMsg((String) variable);
        } else if (25 == variableId) {
            setRefreshing((LiveData<Boolean>) variable);
        } else if (9 == variableId) {
            setEnableRefresh((Boolean) variable);
        } else if (23 == variableId) {
            setOnReload((ReplyCommand) variable);
        } else if (21 == variableId) {
            setOnLoadMore((ReplyCommand) variable);
        } else if (24 == variableId) {
            setPageState((LiveData<Integer>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its dirty bit under the lock,
     * notify listeners, then request a rebind that runs later and can merge several changes.
     */
    public void setOnRefresh(@Nullable ReplyCommand onRefresh) {
        this.mOnRefresh = onRefresh;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Nullable
    public ReplyCommand getOnRefresh() {
        return mOnRefresh;
    }

    public void setEnableLoadMore(@Nullable Boolean enableLoadMore) {
        this.mEnableLoadMore = enableLoadMore;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public Boolean getEnableLoadMore() {
        return mEnableLoadMore;
    }

    public void setLoadingMore(@Nullable LiveData<Boolean> loadingMore) {
        // Moves observation slot 0 from the old LiveData to the new one, so later value changes
        // reach onChangeLoadingMore.
        updateLiveDataRegistration(0, loadingMore);
        this.mLoadingMore = loadingMore;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public LiveData<Boolean> getLoadingMore() {
        return mLoadingMore;
    }

    public void setErrorMsg(@Nullable String errorMsg) {
        this.mErrorMsg = errorMsg;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setRefreshing(@Nullable LiveData<Boolean> refreshing) {
        // Slot 1 must match case 1 in onFieldChange, or changes would set the wrong bit.
        updateLiveDataRegistration(1, refreshing);
        this.mRefreshing = refreshing;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Nullable
    public LiveData<Boolean> getRefreshing() {
        return mRefreshing;
    }

    public void setEnableRefresh(@Nullable Boolean enableRefresh) {
        this.mEnableRefresh = enableRefresh;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public Boolean getEnableRefresh() {
        return mEnableRefresh;
    }

    public void setOnReload(@Nullable ReplyCommand onReload) {
        this.mOnReload = onReload;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Nullable
    public ReplyCommand getOnReload() {
        return mOnReload;
    }

    public void setOnLoadMore(@Nullable ReplyCommand onLoadMore) {
        this.mOnLoadMore = onLoadMore;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Nullable
    public ReplyCommand getOnLoadMore() {
        return mOnLoadMore;
    }

    public void setPageState(@Nullable LiveData<Integer> pageState) {
        // Slot 2 feeds onChangePageState; its bit 0x4 drives the page-state update on the
        // LoadingLayout.
        updateLiveDataRegistration(2, pageState);
        this.mPageState = pageState;
        synchronized (this) {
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
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding observes the same LiveData objects, so it needs the same owner for
        // its observers to become active.
        includeSwipeRecyclerview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true means the change set a dirty bit and a rebind should follow; unknown
        // slots return false.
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
        // Only fieldId 0 counts as a change here; any other id returns false without marking
        // anything.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(LiveData<Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageState(LiveData<Integer> PageState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSwipeRecyclerview(com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshBinding IncludeSwipeRecyclerview, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change arriving during this pass sets
        // new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int safeUnboxPageStateGet = 0;
        ReplyCommand onRefresh = mOnRefresh;
        Boolean enableLoadMore = mEnableLoadMore;
        LiveData<Boolean> loadingMore = mLoadingMore;
        String errorMsg = mErrorMsg;
        LiveData<Boolean> refreshing = mRefreshing;
        Boolean enableRefresh = mEnableRefresh;
        ReplyCommand onReload = mOnReload;
        ReplyCommand onLoadMore = mOnLoadMore;
        LiveData<Integer> pageState = mPageState;
        Integer pageStateGet = null;

        Boolean refreshingGet = null;
        Boolean loadingMoreGet = null;

        // 0x401 is loadingMore plus the invalidate-all bit; the value is read only when one of
        // them is set.
        if ((dirtyFlags & 0x401L) != 0) {
            if (loadingMore != null) {
                // read loadingMore.getValue()
                loadingMoreGet = loadingMore.getValue();
            }
        }
        if ((dirtyFlags & 0x402L) != 0) {
            if (refreshing != null) {
                // read refreshing.getValue()
                refreshingGet = refreshing.getValue();
            }
        }
        // 0x504 covers pageState, onReload and invalidate-all, because the LoadingLayout call
        // below needs both the state and the reload command; setting only onReload (0x100) still
        // rereads the state.
        if ((dirtyFlags & 0x504L) != 0) {
            if (pageState != null) {
                // read pageState.getValue()
                pageStateGet = pageState.getValue();
            }

            // A null LiveData or a null value unboxes to 0, so the LoadingLayout then gets state
            // 0.
            safeUnboxPageStateGet = android.databinding.ViewDataBinding.safeUnbox(pageStateGet);
        }
        // The two Boolean switches are passed on as-is, including null, and the child decides how
        // to handle them.
        if ((dirtyFlags & 0x420L) != 0) {
            this.includeSwipeRecyclerview.setEnableLoadMore(enableLoadMore);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.includeSwipeRecyclerview.setEnableRefresh(enableRefresh);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // The LiveData object itself is passed on, not the value read above, so the child
            // registers its own observer.
            this.includeSwipeRecyclerview.setLoadingMore(loadingMore);
        }
        // 0x600 is onLoadMore (0x200) plus invalidate-all (0x400).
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
            // Error text is applied separately from page state, so a new message alone does not
            // reapply the state.
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.loadingLayout, errorMsg);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            // Passes the unboxed state together with the reload command; a change to either one
            // repeats this call with the current values of both.
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.loadingLayout, safeUnboxPageStateGet, onReload);
        }
        // Runs last, so the child sees every value pushed to it in this same pass.
        executeBindingsOn(includeSwipeRecyclerview);
    }
    @NonNull
    public static CommonViewRecyclerviewWithRefreshLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonViewRecyclerviewWithRefreshLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding through the bind path.
        return android.databinding.DataBindingUtil.<CommonViewRecyclerviewWithRefreshLoadingBinding>inflate(inflater, com.evteza.lib_common.R.layout.common_view_recyclerview_with_refresh_loading, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommonViewRecyclerviewWithRefreshLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonViewRecyclerviewWithRefreshLoadingBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(com.evteza.lib_common.R.layout.common_view_recyclerview_with_refresh_loading, null, false), bindingComponent);
    }
    @NonNull
    public static CommonViewRecyclerviewWithRefreshLoadingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonViewRecyclerviewWithRefreshLoadingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must name this layout's root; any other view, including one with no tag,
        // throws with the tag it found.
        if (!"layout/common_view_recyclerview_with_refresh_loading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonViewRecyclerviewWithRefreshLoadingBinding(bindingComponent, view);
    }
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
