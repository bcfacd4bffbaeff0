/*
 * Binds a tag-list screen (a root LinearLayout, a clickable TextView and an included
 * recycler/refresh layout) to a TagListViewModel. Setting the view model, or a change in one of
 * its observed LiveData values (isRefreshing, isLoadingMore, pageState), ORs a bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the view-model paths those bits cover, and pushes the results into the
 * included binding. Clicks on the TextView go through mCallback4 to _internalCallbackOnClick,
 * which calls go2addTag on the current view model. Instances come from the static inflate and bind
 * factories, which require the root view to carry this layout's tag.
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

import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding;
import com.evteza.module_main.viewmodel.TagListViewModel;

/**
 * Implements the click-listener stub interface, so one shared OnClickListener object can route
 * clicks back here by callback id.
 */
public class MainFragmentTagListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the three bound slots that mapBindings fills in the constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // Places the common recycler/refresh layout, included under the root (index 0), into
        // binding slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"common_view_recyclerview_with_refresh_loading"},
            new int[] {2},
            new int[] {com.evteza.module_main.R.layout.common_view_recyclerview_with_refresh_loading});
        // No extra views are looked up by id; every bound view comes from the three mapped slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The TextView from slot 1; its click listener is set only on a full-invalidate pass.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Binding of the included layout; invalidateAll, hasPendingBindings, setLifecycleOwner and
     * executeBindings all forward to it so it stays in step with this binding.
     */
    @Nullable
    public final com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding includeLoadingSwipeRecyclerview;
    /**
     * Created once in the constructor with callback id 1 and reused, so every full pass installs
     * the same listener instance.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    // State
    @Nullable
    private TagListViewModel mViewModel;

    /**
     * The 4 passed to super matches the four local field ids, 0 to 3, handled in onFieldChange.
     * Views are taken from their mapped slots and their tags cleared before invalidateAll
     * schedules the first binding pass.
     */
    public MainFragmentTagListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 4);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.includeLoadingSwipeRecyclerview = (com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding) bindings[2];
        // Marks the included binding as contained in this one.
        setContainedBinding(this.includeLoadingSwipeRecyclerview);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The full-invalidate bit set here is what makes the first pass disable load-more and
        // refresh and install the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than ORing is enough, because 0x20 is part of every mask
                // tested in executeBindings, so the next pass re-reads all paths and redoes the
                // one-time setup.
                mDirtyFlags = 0x20L;
        }
        // The included binding keeps its own flags, so it has to be invalidated separately.
        includeLoadingSwipeRecyclerview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or the included binding still has unbound
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeLoadingSwipeRecyclerview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 27, the same id setViewModel announces through
     * notifyPropertyChanged; any other id returns false to report that it was not handled. Under
     * id 27, an object that is not a TagListViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((TagListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted: every getter below then yields null, so the included layout receives null
     * states and commands, and clicks do nothing. Bit 0x10 is in every view-model mask, so the
     * next pass re-reads all paths from the new model.
     */
    public void setViewModel(@Nullable TagListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public TagListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwarded so that LiveData observed by the included layout follows the same lifecycle owner
     * as this binding's own registrations.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeLoadingSwipeRecyclerview.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps a local field id to its dirty bit: 0 (isRefreshing) to 0x1, 1 (isLoadingMore) to 0x2, 2
     * (the included binding) to 0x4, 3 (pageState) to 0x8. The return value reports whether a bit
     * was set; unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Only fieldId 0 counts as a change of the observed value; any other fieldId leaves the flags
     * untouched and returns false. The three handlers below follow the same rule.
     */
    private boolean onChangeViewModelRefreshIsRefreshing(MyLiveData<Boolean> ViewModelRefreshIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshIsLoadingMore(MyLiveData<Boolean> ViewModelRefreshIsLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * No mask in executeBindings tests the 0x4 bit set here; the included binding is still rebound
     * on every pass through executeBindingsOn.
     */
    private boolean onChangeIncludeLoadingSwipeRecyclerview(CommonViewRecyclerviewWithRefreshLoadingBinding IncludeLoadingSwipeRecyclerview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagePageState(MyLiveData<Integer> ViewModelPagePageState, int fieldId) {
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
        // The flags are copied and cleared under the lock, so changes that arrive during this pass
        // set fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelRefreshIsLoadingMoreGetValue = null;
        com.evteza.lib_common.base.BaseSwipeViewModel.Refresh viewModelRefresh = null;
        com.evteza.lib_common.base.BaseViewModel.Page viewModelPage = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelPageReloadCommand = null;
        com.evteza.lib_common.base.MyLiveData<java.lang.Boolean> viewModelRefreshIsRefreshing = null;
        com.evteza.lib_common.base.MyLiveData<java.lang.Boolean> viewModelRefreshIsLoadingMore = null;
        com.evteza.lib_common.base.MyLiveData<java.lang.Integer> viewModelPagePageState = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelRefreshOnLoadMoreCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelRefreshOnRefreshCommand = null;
        java.lang.Integer viewModelPagePageStateGetValue = null;
        TagListViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelRefreshIsRefreshingGetValue = null;

        // 0x3b is every bit except 0x4. Example: when only isRefreshing changes, dirtyFlags is
        // 0x1, so refresh and isRefreshing are re-read, the 0x32, 0x30 and 0x38 branches are
        // skipped, and further down only setRefreshing runs.
        if ((dirtyFlags & 0x3bL) != 0) {


            // 0x33 covers both refresh LiveData bits plus the view-model and full bits; refresh is
            // needed by all three blocks inside.
            if ((dirtyFlags & 0x33L) != 0) {

                    // read viewModel.refresh
                    viewModelRefresh = getViewModelRefresh(viewModel);


                    if ((dirtyFlags & 0x31L) != 0) {

                            // read viewModel.refresh.isRefreshing
                            viewModelRefreshIsRefreshing = getViewModelRefreshIsRefreshing(viewModelRefresh);
                            // Registration swaps slot 0 to the current LiveData object, so a
                            // replaced view model or refresh stops the old instance from setting
                            // bit 0x1.
                            updateLiveDataRegistration(0, viewModelRefreshIsRefreshing);


                            if (viewModelRefreshIsRefreshing != null) {
                                // read viewModel.refresh.isRefreshing.getValue()
                                viewModelRefreshIsRefreshingGetValue = viewModelRefreshIsRefreshing.getValue();
                            }
                    }
                    if ((dirtyFlags & 0x32L) != 0) {

                            // read viewModel.refresh.isLoadingMore
                            viewModelRefreshIsLoadingMore = getViewModelRefreshIsLoadingMore(viewModelRefresh);
                            updateLiveDataRegistration(1, viewModelRefreshIsLoadingMore);


                            if (viewModelRefreshIsLoadingMore != null) {
                                // read viewModel.refresh.isLoadingMore.getValue()
                                viewModelRefreshIsLoadingMoreGetValue = viewModelRefreshIsLoadingMore.getValue();
                            }
                    }
                // The refresh commands are plain fields, not observed LiveData, so they are
                // re-read only when the view model changes or on a full pass (0x30).
                if ((dirtyFlags & 0x30L) != 0) {

                        // read viewModel.refresh.onLoadMoreCommand
                        viewModelRefreshOnLoadMoreCommand = getViewModelRefreshOnLoadMoreCommand(viewModelRefresh);
                        // read viewModel.refresh.onRefreshCommand
                        viewModelRefreshOnRefreshCommand = getViewModelRefreshOnRefreshCommand(viewModelRefresh);
                }
            }

                // Page is read when pageState changed (0x8) or on a view-model or full pass.
                if ((dirtyFlags & 0x38L) != 0) {

                        // read viewModel.page
                        viewModelPage = getViewModelPage(viewModel);


                        if ((dirtyFlags & 0x38L) != 0) {

                                // read viewModel.page.pageState
                                viewModelPagePageState = getViewModelPagePageState(viewModelPage);
                                // Slot 3 matches case 3 in onFieldChange, which sets bit 0x8.
                                updateLiveDataRegistration(3, viewModelPagePageState);


                                if (viewModelPagePageState != null) {
                                    // read viewModel.page.pageState.getValue()
                                    viewModelPagePageStateGetValue = viewModelPagePageState.getValue();
                                }
                        }
                    // The reload command lives on page but, like the refresh commands, is re-read
                    // only with the view model.
                    if ((dirtyFlags & 0x30L) != 0) {

                            // read viewModel.page.reloadCommand
                            viewModelPageReloadCommand = getViewModelPageReloadCommand(viewModelPage);
                    }
                }
        }
        // Runs only after invalidateAll: load-more and refresh are switched off on the included
        // layout and the TextView gets the shared click callback.
        if ((dirtyFlags & 0x20L) != 0) {
            this.includeLoadingSwipeRecyclerview.setEnableLoadMore(false);
            this.includeLoadingSwipeRecyclerview.setEnableRefresh(false);
            this.mboundView1.setOnClickListener(mCallback4);
        }
        // Each setter is guarded by the same mask its value was read under, so a null reaching the
        // included layout means the view model or its refresh or page was null, not that the read
        // was skipped.
        if ((dirtyFlags & 0x32L) != 0) {

            this.includeLoadingSwipeRecyclerview.setLoadingMore(viewModelRefreshIsLoadingMore);
        }
        // The three commands are always pushed together; the reload command comes from page, the
        // other two from refresh.
        if ((dirtyFlags & 0x30L) != 0) {

            this.includeLoadingSwipeRecyclerview.setOnLoadMore(viewModelRefreshOnLoadMoreCommand);
            this.includeLoadingSwipeRecyclerview.setOnRefresh(viewModelRefreshOnRefreshCommand);
            this.includeLoadingSwipeRecyclerview.setOnReload(viewModelPageReloadCommand);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.includeLoadingSwipeRecyclerview.setPageState(viewModelPagePageState);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.includeLoadingSwipeRecyclerview.setRefreshing(viewModelRefreshIsRefreshing);
        }
        // Runs on every pass, whatever the bits, so the included layout applies what this pass set
        // on it along with its own pending changes.
        executeBindingsOn(includeLoadingSwipeRecyclerview);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TagListViewModel viewModel = mViewModel;



        // sourceId is not checked, since mCallback4 (id 1) is the only callback. mViewModel was
        // read once into a local, so a concurrent setViewModel cannot swap it between the null
        // test and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.go2addTag();
        }
    }
    // LiveData getters
    private static com.evteza.lib_common.base.BaseViewModel.Page getViewModelPage(TagListViewModel ViewModel) {
        // Each getter turns a null parent into a null result, so a chain such as
        // viewModel.page.pageState yields null instead of throwing when any link is missing.
        com.evteza.lib_common.base.BaseViewModel.Page result;
        if(ViewModel != null) {                    result = ViewModel.page;            } else {
                    result = null;
        }
        return result;
    }
    private static com.evteza.lib_common.base.BaseSwipeViewModel.Refresh getViewModelRefresh(TagListViewModel ViewModel) {
        com.evteza.lib_common.base.BaseSwipeViewModel.Refresh result;
        if(ViewModel != null) {                    result = ViewModel.refresh;            } else {
                    result = null;
        }
        return result;
    }
    /**
     * Same null-passing rule, one level down from page.
     */
    private static com.evteza.lib_common.base.MyLiveData<java.lang.Integer> getViewModelPagePageState(com.evteza.lib_common.base.BaseViewModel.Page ViewModelPage) {
        com.evteza.lib_common.base.MyLiveData<java.lang.Integer> result;
        if(ViewModelPage != null) {                    result = ViewModelPage.pageState;            } else {
                    result = null;
        }
        return result;
    }
    private static com.evteza.lib_common.base.MyLiveData<java.lang.Boolean> getViewModelRefreshIsRefreshing(com.evteza.lib_common.base.BaseSwipeViewModel.Refresh ViewModelRefresh) {
        com.evteza.lib_common.base.MyLiveData<java.lang.Boolean> result;
        if(ViewModelRefresh != null) {                    result = ViewModelRefresh.isRefreshing;            } else {
                    result = null;
        }
        return result;
    }
    private static com.kelin.mvvmlight.command.ReplyCommand getViewModelRefreshOnLoadMoreCommand(com.evteza.lib_common.base.BaseSwipeViewModel.Refresh ViewModelRefresh) {
        com.kelin.mvvmlight.command.ReplyCommand result;
        if(ViewModelRefresh != null) {                    result = ViewModelRefresh.onLoadMoreCommand;            } else {
                    result = null;
        }
        return result;
    }
    private static com.evteza.lib_common.base.MyLiveData<java.lang.Boolean> getViewModelRefreshIsLoadingMore(com.evteza.lib_common.base.BaseSwipeViewModel.Refresh ViewModelRefresh) {
        com.evteza.lib_common.base.MyLiveData<java.lang.Boolean> result;
        if(ViewModelRefresh != null) {                    result = ViewModelRefresh.isLoadingMore;            } else {
                    result = null;
        }
        return result;
    }
    private static com.kelin.mvvmlight.command.ReplyCommand getViewModelRefreshOnRefreshCommand(com.evteza.lib_common.base.BaseSwipeViewModel.Refresh ViewModelRefresh) {
        com.kelin.mvvmlight.command.ReplyCommand result;
        if(ViewModelRefresh != null) {                    result = ViewModelRefresh.onRefreshCommand;            } else {
                    result = null;
        }
        return result;
    }
    private static com.kelin.mvvmlight.command.ReplyCommand getViewModelPageReloadCommand(com.evteza.lib_common.base.BaseViewModel.Page ViewModelPage) {
        com.kelin.mvvmlight.command.ReplyCommand result;
        if(ViewModelPage != null) {                    result = ViewModelPage.reloadCommand;            } else {
                    result = null;
        }
        return result;
    }

    /**
     * Inflates through DataBindingUtil with the default component; root and attachToRoot keep
     * their usual LayoutInflater meaning.
     */
    @NonNull
    public static MainFragmentTagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentTagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the com.evteza.tendoctor R class, while the include id above
        // comes from this module's R class.
        return (MainFragmentTagListBinding) DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_tag_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentTagListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentTagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check below also applies
        // here.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_tag_list, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentTagListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentTagListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as this layout's root is accepted; any other view, including one with
        // no tag, fails at once with a RuntimeException that shows the tag it found.
        if (!"layout/main_fragment_tag_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentTagListBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.refresh.isRefreshing
        flag 1 (0x2L): viewModel.refresh.isLoadingMore
        flag 2 (0x4L): includeLoadingSwipeRecyclerview
        flag 3 (0x8L): viewModel.page.pageState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
