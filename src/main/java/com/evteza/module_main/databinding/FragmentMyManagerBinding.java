/*
 * Connects a fragment layout to a MyManagerViewModel; the layout's content is one included
 * refresh-and-load recycler binding. Setting the view model, or a change in one of three observed
 * MyLiveData fields, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes
 * and clears those bits, and passes only the affected LiveData objects and commands to the
 * included binding. The included binding shares this binding's lifecycle owner, invalidation and
 * pending-binding state, and it runs at the end of every pass. Instances come from the static
 * inflate and bind methods, which check the root view's layout tag.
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
import com.evteza.module_main.viewmodel.MyManagerViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;

public class FragmentMyManagerBinding extends ViewDataBinding {
    /**
     * Describes one include: the layout at binding slot 1, placed inside the root layout at slot
     * 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 isRefreshing changed, 2 isLoadingMore changed, 4 included binding changed, 8
     * pageState changed, 16 view model set, 32 full invalidation. All bits start set, and the
     * constructor's invalidateAll replaces them with 32.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    public final CommonViewRecyclerviewWithRefreshLoadingBinding includeLoadingSwipeRecyclerview;
    @Nullable
    private MyManagerViewModel mViewModel;

    public FragmentMyManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observed local fields, which are slots 0 to 3 as handled by
        // onFieldChange.
        super(bindingComponent, root, 4);
        // Two view slots: the root layout at index 0 and the included binding at index 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.includeLoadingSwipeRecyclerview = (CommonViewRecyclerviewWithRefreshLoadingBinding) bindings[1];
        // Registering the include as contained lets this binding drive it as a child.
        this.setContainedBinding(this.includeLoadingSwipeRecyclerview);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any earlier bits are dropped. Every mask in
            // executeBindings contains 32, so the next pass rebinds everything.
            this.mDirtyFlags = 32L;
        }

        // The included binding is invalidated as well, so its own views refresh in the same pass.
        this.includeLoadingSwipeRecyclerview.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // This also returns true while the included binding still has work, so callers waiting
            // for settled views wait for both.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.includeLoadingSwipeRecyclerview.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only variable id 27 is accepted, and any other id returns false. A value of the wrong type
     * fails in the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 27:
                this.setViewModel((MyManagerViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable MyManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The OR keeps bits that are already pending. 16 appears in every mask except the bare
            // 32 check, so a new view model re-reads refresh, page, their LiveData and their
            // commands.
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public MyManagerViewModel getViewModel() {
        return this.mViewModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included binding observes its LiveData with the same
        // lifecycle.
        this.includeLoadingSwipeRecyclerview.setLifecycleOwner(lifecycleOwner);
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration slots: 0 and 1 are the refresh LiveData, 3 is
        // pageState, and 2 is the included binding.
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelRefreshIsRefreshing((MyLiveData) object, fieldId);
            case 1:
                return this.onChangeViewModelRefreshIsLoadingMore((MyLiveData) object, fieldId);
            case 2:
                return this.onChangeIncludeLoadingSwipeRecyclerview((CommonViewRecyclerviewWithRefreshLoadingBinding) object, fieldId);
            case 3:
                return this.onChangeViewModelPagePageState((MyLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelRefreshIsRefreshing(MyLiveData<Boolean> viewModelRefreshIsRefreshing, int fieldId) {
        // Only field id 0 marks isRefreshing dirty. Other ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelRefreshIsLoadingMore(MyLiveData<Boolean> viewModelRefreshIsLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeIncludeLoadingSwipeRecyclerview(CommonViewRecyclerviewWithRefreshLoadingBinding IncludeLoadingSwipeRecyclerview, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 is in none of executeBindings' masks, so it only causes a pass to happen;
                // the include is still executed at the end of that pass.
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelPagePageState(MyLiveData<Integer> viewModelPagePageState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MyManagerViewModel viewModel = this.mViewModel;
        ReplyCommand viewModelRefreshOnLoadMoreCommand = null;
        Boolean viewModelRefreshIsRefreshingValue = null;
        MyLiveData<Integer> viewModelPagePageState = null;
        ReplyCommand viewModelPageReloadCommand = null;
        MyLiveData<Boolean> viewModelRefreshIsLoadingMore = null;
        Boolean viewModelRefreshIsLoadingMoreValue = null;
        Integer viewModelPagePageStateValue = null;
        MyLiveData<Boolean> viewModelRefreshIsRefreshing = null;
        ReplyCommand viewModelRefreshOnRefreshCommand = null;
        BaseSwipeViewModel.Refresh viewModelRefresh = null;
        BaseViewModel.Page viewModelPage = null;
        // 59 is every bit except 4, so this block runs whenever anything other than an include
        // change is pending.
        if ((dirtyFlags & 59L) != 0L) {
            // The view model, refresh and page may each be null; each lookup stops at the first
            // null and leaves the locals null.
            if ((dirtyFlags & 51L) != 0L && viewModel != null) {
                viewModelRefresh = viewModel.refresh;
            }

            if ((dirtyFlags & 56L) != 0L && viewModel != null) {
                viewModelPage = viewModel.page;
            }

            // Example: if only isRefreshing fires, dirtyFlags is 1. Then 1&51 and 1&49 are
            // nonzero, so refresh and isRefreshing are re-read. 1&50, 1&56 and 1&48 are zero, so
            // only setRefreshing runs below.
            if ((dirtyFlags & 49L) != 0L) {
                if (viewModelRefresh != null) {
                    viewModelRefreshIsRefreshing = viewModelRefresh.isRefreshing;
                }

                // Re-registering on each pass moves observation to the current isRefreshing
                // object; passing null clears slot 0.
                this.updateLiveDataRegistration(0, viewModelRefreshIsRefreshing);
                if (viewModelRefreshIsRefreshing != null) {
                    viewModelRefreshIsRefreshingValue = viewModelRefreshIsRefreshing.getValue();
                }
            }

            if ((dirtyFlags & 50L) != 0L) {
                if (viewModelRefresh != null) {
                    viewModelRefreshIsLoadingMore = viewModelRefresh.isLoadingMore;
                }

                this.updateLiveDataRegistration(1, viewModelRefreshIsLoadingMore);
                if (viewModelRefreshIsLoadingMore != null) {
                    viewModelRefreshIsLoadingMoreValue = viewModelRefreshIsLoadingMore.getValue();
                }
            }

            // Commands are not observed, so they are re-read only for a new view model or a full
            // invalidation (48 = 16 + 32).
            if ((dirtyFlags & 48L) != 0L && viewModelRefresh != null) {
                viewModelRefreshOnLoadMoreCommand = viewModelRefresh.onLoadMoreCommand;
                viewModelRefreshOnRefreshCommand = viewModelRefresh.onRefreshCommand;
            }

            if ((dirtyFlags & 56L) != 0L) {
                if (viewModelPage != null) {
                    viewModelPagePageState = viewModelPage.pageState;
                }

                this.updateLiveDataRegistration(3, viewModelPagePageState);
                if (viewModelPagePageState != null) {
                    viewModelPagePageStateValue = viewModelPagePageState.getValue();
                }
            }

            if ((dirtyFlags & 48L) != 0L && viewModelPage != null) {
                viewModelPageReloadCommand = viewModelPage.reloadCommand;
            }
        }

        if ((dirtyFlags & 32L) != 0L) {
            // Bit 32 comes only from invalidateAll, so these fixed settings (load more off,
            // refresh on) are applied once per full invalidation.
            this.includeLoadingSwipeRecyclerview.setEnableLoadMore(false);
            this.includeLoadingSwipeRecyclerview.setEnableRefresh(true);
        }

        if ((dirtyFlags & 50L) != 0L) {
            // The LiveData object itself is passed to the include, not its current value.
            this.includeLoadingSwipeRecyclerview.setLoadingMore(viewModelRefreshIsLoadingMore);
        }

        if ((dirtyFlags & 48L) != 0L) {
            this.includeLoadingSwipeRecyclerview.setOnLoadMore(viewModelRefreshOnLoadMoreCommand);
            this.includeLoadingSwipeRecyclerview.setOnRefresh(viewModelRefreshOnRefreshCommand);
            this.includeLoadingSwipeRecyclerview.setOnReload(viewModelPageReloadCommand);
        }

        if ((dirtyFlags & 56L) != 0L) {
            this.includeLoadingSwipeRecyclerview.setPageState(viewModelPagePageState);
        }

        if ((dirtyFlags & 49L) != 0L) {
            this.includeLoadingSwipeRecyclerview.setRefreshing(viewModelRefreshIsRefreshing);
        }

        // The included binding's pending work runs in this same pass, whatever bits were set.
        executeBindingsOn(this.includeLoadingSwipeRecyclerview);
    }

    @NonNull
    public static FragmentMyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches the result to root when attachToRoot is
        // true.
        return (FragmentMyManagerBinding) DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.fragment_my_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMyManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting view.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.fragment_my_manager, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMyManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMyManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag. Any other view, or one with no tag, throws
        // RuntimeException.
        if (!"layout/fragment_my_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentMyManagerBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"common_view_recyclerview_with_refresh_loading"}, new int[]{1}, new int[]{R.layout.common_view_recyclerview_with_refresh_loading});
        sViewsWithIds = null;
    }
}
