/*
 * Binds an AddVipViewModel to a layout whose root LinearLayout holds one included
 * refresh-and-load-more recycler layout, and forwards the view model's refresh state, page state
 * and commands into that included binding. Each change only sets a bit in mDirtyFlags and asks for
 * a rebind. Changes come from setViewModel, from three observed MyLiveData holders or from the
 * included binding. executeBindings later reads and clears those bits under the lock and pushes
 * only the values they cover. The static inflate and bind methods create instances, and
 * setLifecycleOwner passes the owner on to the included binding so its observers follow the same
 * lifecycle.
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
import android.widget.LinearLayout;

import com.evteza.lib_common.base.BaseSwipeViewModel;
import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding;
import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.AddVipViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;

public class MainFragmentVipAddBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final CommonViewRecyclerviewWithRefreshLoadingBinding includeLoadingSwipeRecyclerview;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bits used: 1 isRefreshing, 2 isLoadingMore, 4 the included binding, 8 pageState, 16 the view
     * model, 32 a full invalidation. Every mask in executeBindings is a sum of these.
     */
    private long mDirtyFlags;
    @Nullable
    private AddVipViewModel mViewModel;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"common_view_recyclerview_with_refresh_loading"}, new int[]{1}, new int[]{R.layout.common_view_recyclerview_with_refresh_loading});
        // No view is looked up by id; the root and the include are both reached through the
        // mapping above.
        sViewsWithIds = null;
    }

    public MainFragmentVipAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of four matches the local field ids 0 to 3 that onFieldChange routes.
        super(bindingComponent, root, 4);
        // Starting at -1 marks every bit dirty until invalidateAll below narrows the flags to the
        // full-invalidation bit.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.includeLoadingSwipeRecyclerview = (CommonViewRecyclerviewWithRefreshLoadingBinding) bindings[1];
        // Registering the included binding as contained ties its rebinding to this one.
        setContainedBinding(this.includeLoadingSwipeRecyclerview);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tag was only needed for mapBindings to locate this view, so it is cleared once the
        // view is held.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning exactly 32 instead of OR-ing still runs every block in executeBindings,
            // because each mask there contains 32. The included binding is invalidated as well so
            // it redraws fully.
            this.mDirtyFlags = 32;
        }
        this.includeLoadingSwipeRecyclerview.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller waiting for a settled view
        // sees both levels.
        if (this.includeLoadingSwipeRecyclerview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        switch (variableId) {
            // Only id 27 is accepted. Any other id returns false, telling the caller the variable
            // does not belong to this layout.
            case 27:
                setViewModel((AddVipViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AddVipViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in every mask of executeBindings, so a new view model rereads all its
            // fields and re-registers the LiveData observers against the new holders.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public AddVipViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Without this forward, the included binding's LiveData would have no lifecycle owner to
        // observe under.
        this.includeLoadingSwipeRecyclerview.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Ids 0, 1 and 3 are the LiveData registered in executeBindings, and 2 is the included
     * binding. Returning true lets the library schedule a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRefreshIsRefreshing((MyLiveData) object, fieldId);
            case 1:
                return onChangeViewModelRefreshIsLoadingMore((MyLiveData) object, fieldId);
            case 2:
                return onChangeIncludeLoadingSwipeRecyclerview((CommonViewRecyclerviewWithRefreshLoadingBinding) object, fieldId);
            case 3:
                return onChangeViewModelPagePageState((MyLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelRefreshIsRefreshing(MyLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the whole-object change the library reports for a LiveData update, and
            // it is the only kind handled; other field ids return false.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelRefreshIsLoadingMore(MyLiveData<Boolean> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeIncludeLoadingSwipeRecyclerview(CommonViewRecyclerviewWithRefreshLoadingBinding binding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Bit 4 is in no mask of executeBindings, so a change here reaches only
                    // executeBindingsOn at the end.
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelPagePageState(MyLiveData<Integer> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        MyLiveData<Boolean> viewModelRefreshIsRefreshing = null;
        ReplyCommand viewModelRefreshOnLoadMoreCommand = null;
        MyLiveData<Boolean> viewModelRefreshIsLoadingMore = null;
        ReplyCommand viewModelRefreshOnRefreshCommand = null;
        MyLiveData<Integer> viewModelPagePageState = null;
        ReplyCommand viewModelPageReloadCommand = null;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means a change that lands while
            // bindings run sets fresh bits for another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AddVipViewModel viewModel = this.mViewModel;
        // 59 is 32+16+8+2+1, so a pass caused only by the included binding (bit 4) skips every
        // view model read.
        if ((dirtyFlags & 59) != 0) {
            BaseSwipeViewModel.Refresh viewModelRefresh;
            if ((dirtyFlags & 51) != 0) {
                if (viewModel != null) {
                    viewModelRefresh = viewModel.refresh;
                } else {
                    viewModelRefresh = null;
                }
                // 49 is 32+16+1, so only a new view model, a full invalidation or an isRefreshing
                // change reloads this field. A pageState change (8) leaves it alone.
                if ((dirtyFlags & 49) != 0) {
                    if (viewModelRefresh != null) {
                        viewModelRefreshIsRefreshing = viewModelRefresh.isRefreshing;
                    }
                    // This swaps the observer on local id 0 to the current holder, or drops it
                    // when the holder is null, so later updates come back through onFieldChange.
                    updateLiveDataRegistration(0, viewModelRefreshIsRefreshing);
                    if (viewModelRefreshIsRefreshing != null) {
                        // The value read here is discarded; the included binding receives the
                        // holder itself.
                        viewModelRefreshIsRefreshing.getValue();
                    }
                }
                if ((dirtyFlags & 50) != 0) {
                    if (viewModelRefresh != null) {
                        viewModelRefreshIsLoadingMore = viewModelRefresh.isLoadingMore;
                    }
                    updateLiveDataRegistration(1, viewModelRefreshIsLoadingMore);
                    if (viewModelRefreshIsLoadingMore != null) {
                        viewModelRefreshIsLoadingMore.getValue();
                    }
                }
                // 48 is 32+16, so the commands, which are not observed, are read only for a new
                // view model or a full invalidation.
                if ((dirtyFlags & 48) != 0 && viewModelRefresh != null) {
                    viewModelRefreshOnLoadMoreCommand = viewModelRefresh.onLoadMoreCommand;
                    viewModelRefreshOnRefreshCommand = viewModelRefresh.onRefreshCommand;
                }
            }
            if ((dirtyFlags & 56) != 0) {
                BaseViewModel.Page viewModelPage;
                if (viewModel != null) {
                    viewModelPage = viewModel.page;
                } else {
                    viewModelPage = null;
                }
                if (viewModelPage != null) {
                    viewModelPagePageState = viewModelPage.pageState;
                }
                // Local id 3 ties pageState updates to onChangeViewModelPagePageState and bit 8.
                updateLiveDataRegistration(3, viewModelPagePageState);
                if (viewModelPagePageState != null) {
                    viewModelPagePageState.getValue();
                }
                if ((dirtyFlags & 48) != 0 && viewModelPage != null) {
                    viewModelPageReloadCommand = viewModelPage.reloadCommand;
                }
            }
        }
        if ((dirtyFlags & 32) != 0) {
            // This runs only on a full invalidation, which includes the first pass after
            // construction, so the list is fixed to refresh enabled and load more disabled.
            this.includeLoadingSwipeRecyclerview.setEnableLoadMore(false);
            this.includeLoadingSwipeRecyclerview.setEnableRefresh(true);
        }
        if ((dirtyFlags & 50) != 0) {
            this.includeLoadingSwipeRecyclerview.setLoadingMore(viewModelRefreshIsLoadingMore);
        }
        if ((dirtyFlags & 48) != 0) {
            this.includeLoadingSwipeRecyclerview.setOnLoadMore(viewModelRefreshOnLoadMoreCommand);
            this.includeLoadingSwipeRecyclerview.setOnRefresh(viewModelRefreshOnRefreshCommand);
            // The reload command comes from the page, not from refresh, but shares the same mask
            // because it is not observed either.
            this.includeLoadingSwipeRecyclerview.setOnReload(viewModelPageReloadCommand);
        }
        if ((dirtyFlags & 56) != 0) {
            this.includeLoadingSwipeRecyclerview.setPageState(viewModelPagePageState);
        }
        if ((dirtyFlags & 49) != 0) {
            this.includeLoadingSwipeRecyclerview.setRefreshing(viewModelRefreshIsRefreshing);
        }
        // Runs the included binding's own pending work after its inputs are set, even when no mask
        // above matched.
        executeBindingsOn(this.includeLoadingSwipeRecyclerview);
    }

    @NonNull
    public static MainFragmentVipAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentVipAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding for it, attaching to root
        // only when attachToRoot is true.
        return (MainFragmentVipAddBinding) DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_vip_add, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainFragmentVipAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentVipAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds, so the root tag check in bind applies here.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_vip_add, null, false), bindingComponent);
    }

    @NonNull
    public static MainFragmentVipAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentVipAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag identifies this layout. A view from any other layout makes this throw a
        // RuntimeException that names the tag it found.
        if ("layout/main_fragment_vip_add_0".equals(view.getTag())) {
            return new MainFragmentVipAddBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
