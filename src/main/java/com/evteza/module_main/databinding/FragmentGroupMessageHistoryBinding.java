/*
 * Binds a GroupMessageHistoryViewModel to a layout in which a LoadingLayout holds a
 * SmartRefreshLayout around a RecyclerView. setViewModel and the LiveData change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits, re-reads
 * only the view-model paths they cover, re-registers observers on the LiveData it finds and pushes
 * the values into the views through binding adapters. Page state, error text and the reload
 * command drive the LoadingLayout, while the refresh flags and commands drive the
 * SmartRefreshLayout.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evteza.lib_common.base.BaseSwipeViewModel;
import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.GroupMessageHistoryViewModel;
import com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class FragmentGroupMessageHistoryBinding extends ViewDataBinding { 
    /**
     * Null because the layout includes no other layouts with bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the RecyclerView's id to slot 3 of the mapped bindings array, so mapBindings finds it
     * by id even though no binding expression targets it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LoadingLayout mboundView1;
    @NonNull
    private final SmartRefreshLayout mboundView2;
    @NonNull
    private final LinearLayout rootLayout;
    // variables
    @Nullable
    private GroupMessageHistoryViewModel mViewModel;

    public FragmentGroupMessageHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observed local fields, ids 0 to 3, which are the same ids
        // onFieldChange switches on.
        super(bindingComponent, root, 4);
        // Slot 0 is the root, slots 1 and 2 are the bound layouts, and slot 3 is the RecyclerView
        // found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView1 = (LoadingLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SmartRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces the all-ones value from the
                // field initializer. The single 0x20 bit is enough because every mask tested in
                // executeBindings contains it. It alone also unlocks the one-time enable calls.
                mDirtyFlags = 0x20L;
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
        // Only the viewModel variable exists in this layout. Any other id leaves state untouched
        // and returns false, so the caller can tell it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((GroupMessageHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable GroupMessageHistoryViewModel ViewModel) {
        // A null view model is accepted. The next pass skips every read, clears all four LiveData
        // registrations and pushes null, false or 0 into the views.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is inside every read mask, so a new view model re-reads every path and
            // re-subscribes to its LiveData. It is not in the 0x20-only branch, so the enable
            // calls are not repeated.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public GroupMessageHistoryViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings, and
        // object is the LiveData that changed. Returning true tells the base class to schedule a
        // rebind; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshIsRefreshing((MyLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPageErrorMsg((MyLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelRefreshIsLoadingMore((MyLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPagePageState((MyLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshIsRefreshing(MyLiveData<Boolean> ViewModelRefreshIsRefreshing, int fieldId) {
        // Only a whole-value change marks the bit. Any other field id is ignored and returns
        // false, so no rebind follows. The same rule holds for the three handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageErrorMsg(MyLiveData<String> ViewModelPageErrorMsg, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 drives only the errorMsg read and the setErrorText call.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshIsLoadingMore(MyLiveData<Boolean> ViewModelRefreshIsLoadingMore, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 drives only the isLoadingMore read and setLoadMore.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagePageState(MyLiveData<Integer> ViewModelPagePageState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 drives the pageState and reloadCommand reads and setPageState.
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
            // Bits are taken and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass. Example: isLoadingMore changes, giving 0x4. It
            // passes 0x3f, 0x35 and 0x34 but fails 0x31, 0x30 and 0x3a, so only setLoadMore runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, false or 0. When the view model or a nested object is null, the
        // reads below are skipped and these defaults reach the views.
        Boolean viewModelRefreshIsLoadingMoreGetValue = null;
        Boolean viewModelRefreshIsRefreshingGetValue = null;
        String viewModelPageErrorMsgGetValue = null;
        boolean viewModelRefreshIsLoadingMoreGetValueBoolean = false;
        boolean viewModelRefreshIsRefreshingGetValueBoolean = false;
        ReplyCommand viewModelOnRefresh = null;
        ReplyCommand viewModelPageReloadCommand = null;
        GroupMessageHistoryViewModel viewModel = mViewModel;
        BaseSwipeViewModel.Refresh viewModelRefresh = null;
        Integer viewModelPagePageStateGetValue = null;
        BaseViewModel.Page viewModelPage = null;
        ReplyCommand viewModelOnLoadMore = null;
        MyLiveData<Boolean> viewModelRefreshIsLoadingMore = null;
        MyLiveData<String> viewModelPageErrorMsg = null;
        int viewModelPagePageStateGetValueUnboxJavaLangInteger = 0;
        MyLiveData<Boolean> viewModelRefreshIsRefreshing = null;
        MyLiveData<Integer> viewModelPagePageState = null;

        // 0x3f covers all six flags, so any dirty bit enters the read phase.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x35 is 0x1, 0x4, 0x10 and 0x20, which are the flags that need viewModel.refresh.
            if ((dirtyFlags & 0x35L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refresh
                        viewModelRefresh = viewModel.refresh;
                    }

                    if ((dirtyFlags & 0x31L) != 0) {

                            if (viewModelRefresh != null) {
                                // read viewModel.refresh.isRefreshing
                                viewModelRefreshIsRefreshing = viewModelRefresh.isRefreshing;
                            }
                            // Observes this LiveData under id 0. Passing null drops the earlier
                            // observer, so replacing the view model stops updates from the old
                            // one.
                            updateLiveDataRegistration(0, viewModelRefreshIsRefreshing);


                            if (viewModelRefreshIsRefreshing != null) {
                                // read viewModel.refresh.isRefreshing.getValue()
                                viewModelRefreshIsRefreshingGetValue = viewModelRefreshIsRefreshing.getValue();
                            }


                            // A null LiveData or a null value becomes false.
                            viewModelRefreshIsRefreshingGetValueBoolean = ViewDataBinding.safeUnbox(viewModelRefreshIsRefreshingGetValue);
                    }
                    if ((dirtyFlags & 0x34L) != 0) {

                            if (viewModelRefresh != null) {
                                // read viewModel.refresh.isLoadingMore
                                viewModelRefreshIsLoadingMore = viewModelRefresh.isLoadingMore;
                            }
                            updateLiveDataRegistration(2, viewModelRefreshIsLoadingMore);


                            if (viewModelRefreshIsLoadingMore != null) {
                                // read viewModel.refresh.isLoadingMore.getValue()
                                viewModelRefreshIsLoadingMoreGetValue = viewModelRefreshIsLoadingMore.getValue();
                            }


                            viewModelRefreshIsLoadingMoreGetValueBoolean = ViewDataBinding.safeUnbox(viewModelRefreshIsLoadingMoreGetValue);
                    }
                    // 0x30 holds only the viewModel and initial bits. The commands are plain
                    // fields with no observer, so they are re-read only on a new view model or
                    // full invalidation.
                    if ((dirtyFlags & 0x30L) != 0) {

                            if (viewModelRefresh != null) {
                                // read viewModel.refresh.onLoadMoreCommand
                                viewModelOnLoadMore = viewModelRefresh.onLoadMoreCommand;
                                // read viewModel.refresh.onRefreshCommand
                                viewModelOnRefresh = viewModelRefresh.onRefreshCommand;
                            }
                    }
            }
            // 0x3a is 0x2, 0x8, 0x10 and 0x20, which are the flags that need viewModel.page.
            if ((dirtyFlags & 0x3aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.page
                        viewModelPage = viewModel.page;
                    }

                    if ((dirtyFlags & 0x32L) != 0) {

                            if (viewModelPage != null) {
                                // read viewModel.page.errorMsg
                                viewModelPageErrorMsg = viewModelPage.errorMsg;
                            }
                            // Id 1 matches the errorMsg case. A null errorMsg leaves the text
                            // value null.
                            updateLiveDataRegistration(1, viewModelPageErrorMsg);


                            if (viewModelPageErrorMsg != null) {
                                // read viewModel.page.errorMsg.getValue()
                                viewModelPageErrorMsgGetValue = viewModelPageErrorMsg.getValue();
                            }
                    }
                    if ((dirtyFlags & 0x38L) != 0) {

                            // reloadCommand is read together with pageState, so both reach
                            // setPageState from the same pass.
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


                            // A null page state becomes 0 before it reaches setPageState.
                            viewModelPagePageStateGetValueUnboxJavaLangInteger = ViewDataBinding.safeUnbox(viewModelPagePageStateGetValue);
                    }
            }
        }
        // Write phase: each view call uses the same mask as the read that produced its value, so
        // it never runs with a value this pass skipped.
        if ((dirtyFlags & 0x32L) != 0) {

            ViewBindingAdapter.setErrorText(this.mboundView1, viewModelPageErrorMsgGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ViewBindingAdapter.setPageState(this.mboundView1, viewModelPagePageStateGetValueUnboxJavaLangInteger, viewModelPageReloadCommand);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Both are fixed to false and applied only when bit 0x20 is set, that is, after
            // invalidateAll. setViewModel alone does not repeat them.
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setEnableLoadMore(this.mboundView2, false);
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setEnableRefresh(this.mboundView2, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setLoadMore(this.mboundView2, viewModelRefreshIsLoadingMoreGetValueBoolean);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onLoadMoreCommand(this.mboundView2, viewModelOnLoadMore);
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onRefreshCommand(this.mboundView2, viewModelOnRefresh);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // An isRefreshing change (0x1) or a new view model updates the refresh indicator. A
            // null value shows as false.
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setRefresh(this.mboundView2, viewModelRefreshIsRefreshingGetValueBoolean);
        }
    }

    @NonNull
    public static FragmentGroupMessageHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupMessageHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.evteza.tendoctor.R, not from this module's R.
        return (FragmentGroupMessageHistoryBinding) DataBindingUtil.inflate(inflater,
                com.evteza.tendoctor.R.layout.fragment_group_message_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGroupMessageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupMessageHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then goes through bind, so the tag check
        // applies.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.fragment_group_message_history, null, false),
                bindingComponent);
    }

    @NonNull
    public static FragmentGroupMessageHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGroupMessageHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag. Any other view, including one
        // with a null tag, fails the equals test and throws with the actual tag.
        if (!"layout/fragment_group_message_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentGroupMessageHistoryBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.refresh.isRefreshing
        flag 1 (0x2L): viewModel.page.errorMsg
        flag 2 (0x4L): viewModel.refresh.isLoadingMore
        flag 3 (0x8L): viewModel.page.pageState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): initial bindings
    flag mapping end*/
}
