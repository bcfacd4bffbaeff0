/*
 * Binds a ManagerByMeViewModel to a layout whose root holds one included binding for a
 * refreshable, page-state-aware list. Instead of touching views, executeBindings hands the view
 * model's LiveData objects and commands to the included binding as variables, then runs that
 * binding's pending pass. Dirty bits in mDirtyFlags, set by setViewModel and LiveData callbacks,
 * decide which paths are re-read. Invalidation, pending-binding checks and the lifecycle owner are
 * passed down to the included binding.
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
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.ManagerByMeViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;

public class FragmentManagerByMeBinding extends ViewDataBinding { 
    /**
     * Declares one included layout inside the root view at index 0. Its binding is stored in slot
     * 1 of the mapped bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"common_view_recyclerview_with_refresh_loading"},
            new int[] {1},
            new int[] {R.layout.common_view_recyclerview_with_refresh_loading});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final CommonViewRecyclerviewWithRefreshLoadingBinding includeLoadingSwipeRecyclerview;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private ManagerByMeViewModel mViewModel;

    public FragmentManagerByMeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 matches the local field ids 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.includeLoadingSwipeRecyclerview = (CommonViewRecyclerviewWithRefreshLoadingBinding) bindings[1];
        // Registers the included binding as a child of this one, so their rebinds are coordinated.
        setContainedBinding(this.includeLoadingSwipeRecyclerview);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x20 is enough because every mask tested in executeBindings
                // contains it. It also unlocks the fixed setEnableLoadMore and setEnableRefresh
                // calls.
                mDirtyFlags = 0x20L;
        }
        // The child is invalidated too, so both redo a full pass.
        includeLoadingSwipeRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work left in the child counts as pending for this binding as well.
        if (includeLoadingSwipeRecyclerview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel is a variable here. Other ids return false and change nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ManagerByMeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ManagerByMeViewModel ViewModel) {
        // A null view model is allowed. The next pass skips every read, clears the LiveData
        // registrations and hands null variables to the child.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is inside every read mask, so a new view model re-reads refresh and page,
            // re-subscribes, and re-sends all commands to the child.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ManagerByMeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives LiveData objects as variables in executeBindings, so it is given the
        // same lifecycle owner as this binding.
        this.includeLoadingSwipeRecyclerview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids are this binding's own: 0 isRefreshing, 1 isLoadingMore, 2 the included
        // binding, 3 pageState. The group message history binding numbers its fields differently.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshIsRefreshing((MyLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshIsLoadingMore((MyLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeIncludeLoadingSwipeRecyclerview((CommonViewRecyclerviewWithRefreshLoadingBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPagePageState((MyLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshIsRefreshing(MyLiveData<Boolean> ViewModelRefreshIsRefreshing, int fieldId) {
        // Only a whole-object change marks a bit and returns true. Other field ids return false
        // and schedule nothing, as in the three handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshIsLoadingMore(MyLiveData<Boolean> ViewModelRefreshIsLoadingMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLoadingSwipeRecyclerview(CommonViewRecyclerviewWithRefreshLoadingBinding IncludeLoadingSwipeRecyclerview, int fieldId) {
        if (fieldId == BR._all) {
            // Bit 0x4 fails every read and write mask except 0x3f. A change here therefore leads
            // only to the child's pass through executeBindingsOn.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagePageState(MyLiveData<Integer> ViewModelPagePageState, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            // Bits are copied and cleared under the lock, so changes during the pass are kept for
            // the next one. Example: pageState changes, giving 0x8. It fails 0x33 but passes 0x38,
            // so only page, pageState and reloadCommand are read, and only setPageState is called
            // before the child runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals stay null when the view model or a nested object is null, and those nulls are
        // handed to the child.
        ManagerByMeViewModel viewModel = mViewModel;
        Boolean viewModelRefreshIsRefreshingGetValue = null;
        Boolean viewModelRefreshIsLoadingMoreGetValue = null;
        MyLiveData<Boolean> viewModelRefreshIsLoadingMore = null;
        BaseViewModel.Page viewModelPage = null;
        ReplyCommand viewModelOnLoadMore = null;
        BaseSwipeViewModel.Refresh viewModelRefresh = null;
        MyLiveData<Boolean> viewModelRefreshIsRefreshing = null;
        ReplyCommand viewModelOnRefresh = null;
        Integer viewModelPagePageStateGetValue = null;
        MyLiveData<Integer> viewModelPagePageState = null;
        ReplyCommand viewModelPageReloadCommand = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x33 is 0x1, 0x2, 0x10 and 0x20, the flags that need viewModel.refresh. No errorMsg
            // path is read in this binding.
            if ((dirtyFlags & 0x33L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.refresh
                        viewModelRefresh = viewModel.refresh;
                    }


                    if ((dirtyFlags & 0x31L) != 0) {

                            if (viewModelRefresh != null) {
                                // read viewModel.refresh.isRefreshing
                                viewModelRefreshIsRefreshing = viewModelRefresh.isRefreshing;
                            }
                            // Observed under id 0. Passing null drops the previous observer, so a
                            // replaced view model stops sending updates.
                            updateLiveDataRegistration(0, viewModelRefreshIsRefreshing);


                            if (viewModelRefreshIsRefreshing != null) {
                                // read viewModel.refresh.isRefreshing.getValue()
                                viewModelRefreshIsRefreshingGetValue = viewModelRefreshIsRefreshing.getValue();
                            }
                    }
                    if ((dirtyFlags & 0x32L) != 0) {

                            if (viewModelRefresh != null) {
                                // read viewModel.refresh.isLoadingMore
                                viewModelRefreshIsLoadingMore = viewModelRefresh.isLoadingMore;
                            }
                            // Id 1 routes isLoadingMore changes to case 1 of onFieldChange.
                            updateLiveDataRegistration(1, viewModelRefreshIsLoadingMore);


                            if (viewModelRefreshIsLoadingMore != null) {
                                // read viewModel.refresh.isLoadingMore.getValue()
                                viewModelRefreshIsLoadingMoreGetValue = viewModelRefreshIsLoadingMore.getValue();
                            }
                    }
                    // The commands are plain fields with no observer, so only a new view model or
                    // full invalidation re-reads them.
                    if ((dirtyFlags & 0x30L) != 0) {

                            if (viewModelRefresh != null) {
                                // read viewModel.refresh.onLoadMoreCommand
                                viewModelOnLoadMore = viewModelRefresh.onLoadMoreCommand;
                                // read viewModel.refresh.onRefreshCommand
                                viewModelOnRefresh = viewModelRefresh.onRefreshCommand;
                            }
                    }
            }
            // 0x38 covers the pageState, viewModel and initial bits. It contains every bit of
            // 0x30, so reloadCommand is always read before the 0x30 block passes it on.
            if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.page
                        viewModelPage = viewModel.page;
                    }


                    if (viewModelPage != null) {
                        // read viewModel.page.pageState
                        viewModelPagePageState = viewModelPage.pageState;
                        // read viewModel.page.reloadCommand
                        viewModelPageReloadCommand = viewModelPage.reloadCommand;
                    }
                    updateLiveDataRegistration(3, viewModelPagePageState);


                    if (viewModelPagePageState != null) {
                        // read viewModel.page.pageState.getValue()
                        viewModelPagePageStateGetValue = viewModelPagePageState.getValue();
                    }
            }
        }

        // Passes the LiveData object itself, not its value. It is re-sent when isLoadingMore
        // changes or the view model is replaced.
        if ((dirtyFlags & 0x32L) != 0) {

            this.includeLoadingSwipeRecyclerview.setLoadingMore(viewModelRefreshIsLoadingMore);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.includeLoadingSwipeRecyclerview.setPageState(viewModelPagePageState);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.includeLoadingSwipeRecyclerview.setRefreshing(viewModelRefreshIsRefreshing);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // These are fixed values, sent only when bit 0x20 is set after invalidateAll: load
            // more off and pull-to-refresh on.
            this.includeLoadingSwipeRecyclerview.setEnableLoadMore(false);
            this.includeLoadingSwipeRecyclerview.setEnableRefresh(true);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.includeLoadingSwipeRecyclerview.setOnLoadMore(viewModelOnLoadMore);
            this.includeLoadingSwipeRecyclerview.setOnRefresh(viewModelOnRefresh);
            // Uses the reload command read in the 0x38 block. A pageState-only change (0x8) does
            // not re-send it.
            this.includeLoadingSwipeRecyclerview.setOnReload(viewModelPageReloadCommand);
        }
        // Runs the child's pending pass now, after all its variables for this pass are set, so its
        // views reflect them within the same pass.
        executeBindingsOn(includeLoadingSwipeRecyclerview);
    }

    @NonNull
    public static FragmentManagerByMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentManagerByMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Creates the view under the given parent with the attach flag and returns its binding.
        return (FragmentManagerByMeBinding) DataBindingUtil.inflate(inflater,
                com.evteza.tendoctor.R.layout.fragment_manager_by_me, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentManagerByMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentManagerByMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.fragment_manager_by_me, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentManagerByMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentManagerByMeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Another view, or one with a null
        // tag, throws with the actual tag in the message.
        if (!"layout/fragment_manager_by_me_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentManagerByMeBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.refresh.isRefreshing
        flag 1 (0x2L): viewModel.refresh.isLoadingMore
        flag 2 (0x4L): includeLoadingSwipeRecyclerview
        flag 3 (0x8L): viewModel.page.pageState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): initial bindings
    flag mapping end*/
}
