/*
 * Binds the refresh layout: a SmartRefreshLayout root that wraps an included list layout, whose
 * binding is held in includeRecyclerview. Values come in through the typed setters or setVariable.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind, and the two
 * LiveData values are observed so their changes set the same bits. executeBindings takes and
 * clears the bits and calls the smart-refresh binding adapters on refreshLayout for each changed
 * value, turning null into false, then runs the included list binding's pending work. None of
 * these values are forwarded to the included binding.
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

public class CommonViewRecyclerviewWithRefreshBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One include sits at index 0, the root; the included list layout becomes view 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"common_view_recyclerview"},
            new int[] {1},
            new int[] {R.layout.common_view_recyclerview});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.evteza.lib_common.databinding.CommonViewRecyclerviewBinding includeRecyclerview;
    /**
     * Root view; every adapter call in executeBindings acts on it.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    // variables
    @Nullable
    private ReplyCommand mOnRefresh;
    @Nullable
    private Boolean mEnableLoadMore;
    @Nullable
    private LiveData<Boolean> mLoadingMore;
    @Nullable
    private LiveData<Boolean> mRefreshing;
    @Nullable
    private Boolean mEnableRefresh;
    @Nullable
    private ReplyCommand mOnLoadMore;

    public CommonViewRecyclerviewWithRefreshBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed slots: 0 for the included binding, 1 for loadingMore and 2 for
        // refreshing. Unlike the loading binding, the include takes slot 0 here, so onFieldChange
        // must follow this order.
        super(bindingComponent, root, 3);
        // bindings[0] is the refresh layout and bindings[1] is the included list binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.includeRecyclerview = (com.evteza.lib_common.databinding.CommonViewRecyclerviewBinding) bindings[1];
        setContainedBinding(this.includeRecyclerview);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        // Clears the root tag so bind rejects this view if it is bound again.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Marks everything pending, so the first pass calls every adapter, even for values that
        // are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit here. Every mask in executeBindings includes it, so
                // this one value schedules all six adapter calls.
                mDirtyFlags = 0x80L;
        }
        // The list binding is invalidated too, since it keeps its own flags.
        includeRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work can sit either here or in the included list binding, so both are
            // checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeRecyclerview.hasPendingBindings()) {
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
        else if (25 == variableId) {
            setRefreshing((LiveData<Boolean>) variable);
        }
        else if (9 == variableId) {
            setEnableRefresh((Boolean) variable);
        }
        else if (21 == variableId) {
            setOnLoadMore((ReplyCommand) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x8; the 0x88 test then hands the command to onRefreshCommand on refreshLayout.
     */
    public void setOnRefresh(@Nullable ReplyCommand OnRefresh) {
        this.mOnRefresh = OnRefresh;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Nullable
    public ReplyCommand getOnRefresh() {
        return mOnRefresh;
    }
    /**
     * Sets 0x10. A null value reaches the adapter as false through safeUnbox.
     */
    public void setEnableLoadMore(@Nullable Boolean EnableLoadMore) {
        this.mEnableLoadMore = EnableLoadMore;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public Boolean getEnableLoadMore() {
        return mEnableLoadMore;
    }
    /**
     * Observes the LiveData in slot 1. When its value changes, onChangeLoadingMore sets 0x2, and
     * the 0x82 test sends the current value to setLoadMore.
     */
    public void setLoadingMore(@Nullable LiveData<Boolean> LoadingMore) {
        updateLiveDataRegistration(1, LoadingMore);
        this.mLoadingMore = LoadingMore;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public LiveData<Boolean> getLoadingMore() {
        return mLoadingMore;
    }
    /**
     * Slot 2 and bit 0x4. Changes reach setRefresh through the 0x84 test.
     */
    public void setRefreshing(@Nullable LiveData<Boolean> Refreshing) {
        updateLiveDataRegistration(2, Refreshing);
        this.mRefreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public LiveData<Boolean> getRefreshing() {
        return mRefreshing;
    }
    /**
     * Sets 0x20, which is picked up by the 0xa0 test.
     */
    public void setEnableRefresh(@Nullable Boolean EnableRefresh) {
        this.mEnableRefresh = EnableRefresh;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public Boolean getEnableRefresh() {
        return mEnableRefresh;
    }
    /**
     * Sets 0x40; the 0xc0 test passes the command to onLoadMoreCommand.
     */
    public void setOnLoadMore(@Nullable ReplyCommand OnLoadMore) {
        this.mOnLoadMore = OnLoadMore;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Nullable
    public ReplyCommand getOnLoadMore() {
        return mOnLoadMore;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on so LiveData bound inside the list layout also updates.
        super.setLifecycleOwner(lifecycleOwner);
        includeRecyclerview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeRecyclerview((com.evteza.lib_common.databinding.CommonViewRecyclerviewBinding) object, fieldId);
            case 1 :
                return onChangeLoadingMore((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeRefreshing((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeRecyclerview(com.evteza.lib_common.databinding.CommonViewRecyclerviewBinding IncludeRecyclerview, int fieldId) {
        // Bit 0x1 appears in no mask in executeBindings; the list binding's own updates run
        // through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingMore(LiveData<Boolean> LoadingMore, int fieldId) {
        // Only fieldId 0, a change to the whole object, sets the bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(LiveData<Boolean> Refreshing, int fieldId) {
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
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so changes made during the pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand onRefresh = mOnRefresh;
        Boolean enableLoadMore = mEnableLoadMore;
        LiveData<Boolean> loadingMore = mLoadingMore;
        LiveData<Boolean> refreshing = mRefreshing;
        Boolean enableRefresh = mEnableRefresh;
        ReplyCommand onLoadMore = mOnLoadMore;

        // Worked example: after invalidateAll the bits are 0x80. Each test includes 0x80, so all
        // six adapters run, with null Booleans and null LiveData passed as false. After only
        // setEnableLoadMore, the bits are 0x10, and only this test matches.
        if ((dirtyFlags & 0x90L) != 0) {
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setEnableLoadMore(this.refreshLayout, ViewDataBinding.safeUnbox(enableLoadMore));
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setEnableRefresh(this.refreshLayout, ViewDataBinding.safeUnbox(enableRefresh));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Reads the LiveData's current value at this moment; a LiveData that holds no value
            // yet gives null, which safeUnbox turns into false.
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setLoadMore(this.refreshLayout, ViewDataBinding.safeUnbox(loadingMore != null ? loadingMore.getValue() : null));
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onLoadMoreCommand(this.refreshLayout, onLoadMore);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onRefreshCommand(this.refreshLayout, onRefresh);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setRefresh(this.refreshLayout, ViewDataBinding.safeUnbox(refreshing != null ? refreshing.getValue() : null));
        }
        // Applies the included list binding's pending work in the same pass.
        executeBindingsOn(includeRecyclerview);
    }

    @NonNull
    public static CommonViewRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonViewRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CommonViewRecyclerviewWithRefreshBinding>inflate(inflater, R.layout.common_view_recyclerview_with_refresh, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommonViewRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonViewRecyclerviewWithRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.common_view_recyclerview_with_refresh, null, false), bindingComponent);
    }
    @NonNull
    public static CommonViewRecyclerviewWithRefreshBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommonViewRecyclerviewWithRefreshBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or a root whose tag an earlier
        // binding cleared, throws a RuntimeException.
        if (!"layout/common_view_recyclerview_with_refresh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonViewRecyclerviewWithRefreshBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeRecyclerview
        flag 1 (0x2L): loadingMore
        flag 2 (0x4L): refreshing
        flag 3 (0x8L): onRefresh
        flag 4 (0x10L): enableLoadMore
        flag 5 (0x20L): enableRefresh
        flag 6 (0x40L): onLoadMore
        flag 7 (0x80L): null
    flag mapping end*/
}
