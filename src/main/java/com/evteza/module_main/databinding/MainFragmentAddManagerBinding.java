/*
 * Binds an AddManagerViewModel to an included refresh-and-load-more list layout by pushing the
 * view model's refresh state, page state and commands into the included binding. Each observable
 * source sets one bit in mDirtyFlags: 0x1 isRefreshing, 0x2 isLoadingMore, 0x4 the included
 * binding, 0x8 pageState, 0x10 a new view model, 0x20 full invalidation. executeBindings takes a
 * snapshot of those bits, reads only the paths the set bits need, and registers LiveData observers
 * for them. It then sets the included binding's values and runs that binding's own pending
 * bindings last.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.lib_common.base.MyLiveData;
import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.AddManagerViewModel;

public class MainFragmentAddManagerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The two slots are the two binding indices; slot 0, the root layout, holds the include,
        // which is placed at bindings index 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"common_view_recyclerview_with_refresh_loading"},
            new int[] {1},
            new int[] {R.layout.common_view_recyclerview_with_refresh_loading});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding includeLoadingSwipeRecyclerview;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private AddManagerViewModel mViewModel;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that value with
     * 0x20.
     */
    private long mDirtyFlags = -1L;
    public MainFragmentAddManagerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of observable slots; they match the localFieldId cases 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4);
        // Walks the view tree into two entries, index 0 the root layout and index 1 the included
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.includeLoadingSwipeRecyclerview = (com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding) bindings[1];
        // Registers the include as a child binding, so its own pending work can run through this
        // binding.
        setContainedBinding(this.includeLoadingSwipeRecyclerview);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the included binding gets its fixed settings and the
        // current view model's values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: the 0x20 bit makes every mask in executeBindings
                // match, since each mask includes 0x20.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, or its own bound values would stay stale after
        // a full rebind.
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
        // Pending work in the child counts as pending here, because executeBindings drives the
        // child through executeBindingsOn.
        if (includeLoadingSwipeRecyclerview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the variable id for viewModel; any other id is refused by returning false, and
        // nothing changes.
        if (27 == variableId) {
            setViewModel((AddManagerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AddManagerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes every read path rerun, because each partial mask (0x31, 0x32, 0x38,
            // 0x30) includes 0x30.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public AddManagerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same lifecycle owner, so its own LiveData bindings follow
        // the same lifecycle.
        includeLoadingSwipeRecyclerview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration; slot 2 is the
        // included binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefreshIsRefreshing((MyLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelRefreshIsLoadingMore((MyLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                // Its 0x4 bit matches only the outer 0x3f mask and no inner mask, so a change
                // there alone leads only to executeBindingsOn on the child.
                return onChangeIncludeLoadingSwipeRecyclerview((com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPagePageState((MyLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefreshIsRefreshing(MyLiveData<java.lang.Boolean> ViewModelRefreshIsRefreshing, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the binding dirty; any other
        // field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshIsLoadingMore(MyLiveData<java.lang.Boolean> ViewModelRefreshIsLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLoadingSwipeRecyclerview(com.evteza.lib_common.databinding.CommonViewRecyclerviewWithRefreshLoadingBinding IncludeLoadingSwipeRecyclerview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagePageState(MyLiveData<java.lang.Integer> ViewModelPagePageState, int fieldId) {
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
        // Takes the flags and clears them under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.kelin.mvvmlight.command.ReplyCommand viewModelRefreshOnRefreshCommand = null;
        MyLiveData<java.lang.Integer> viewModelPagePageState = null;
        com.evteza.lib_common.base.BaseSwipeViewModel.Refresh viewModelRefresh = null;
        MyLiveData<java.lang.Boolean> viewModelRefreshIsRefreshing = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelPageReloadCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelRefreshOnLoadMoreCommand = null;
        MyLiveData<java.lang.Boolean> viewModelRefreshIsLoadingMore = null;
        com.evteza.lib_common.base.BaseViewModel.Page viewModelPage = null;
        com.evteza.module_main.viewmodel.AddManagerViewModel viewModel = mViewModel;
        java.lang.Integer viewModelPagePageStateGetValue = null;
        java.lang.Boolean viewModelRefreshIsRefreshingGetValue = null;
        java.lang.Boolean viewModelRefreshIsLoadingMoreGetValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x33 covers isRefreshing, isLoadingMore, a new view model and full invalidation,
            // which are the cases that need viewModel.refresh read.
            if ((dirtyFlags & 0x33L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.refresh
                        viewModelRefresh = viewModel.refresh;
                    }


                    // Example: if only isRefreshing emitted, dirtyFlags is 0x1; 0x1 & 0x31 is
                    // non-zero but 0x1 & 0x32 and 0x1 & 0x30 are zero, so only this branch runs
                    // and only setRefreshing is called below.
                    if ((dirtyFlags & 0x31L) != 0) {

                            if (viewModelRefresh != null) {
                                // read viewModel.refresh.isRefreshing
                                viewModelRefreshIsRefreshing = viewModelRefresh.isRefreshing;
                            }
                            // Re-points observer slot 0 at the current LiveData; a null here, with
                            // no view model or refresh, leaves the slot watching nothing.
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
                            updateLiveDataRegistration(1, viewModelRefreshIsLoadingMore);


                            if (viewModelRefreshIsLoadingMore != null) {
                                // read viewModel.refresh.isLoadingMore.getValue()
                                viewModelRefreshIsLoadingMoreGetValue = viewModelRefreshIsLoadingMore.getValue();
                            }
                    }
                    // Commands are not LiveData, so they are reread only when the view model is
                    // replaced or everything is invalidated.
                    if ((dirtyFlags & 0x30L) != 0) {

                            if (viewModelRefresh != null) {
                                // read viewModel.refresh.onRefreshCommand
                                viewModelRefreshOnRefreshCommand = viewModelRefresh.onRefreshCommand;
                                // read viewModel.refresh.onLoadMoreCommand
                                viewModelRefreshOnLoadMoreCommand = viewModelRefresh.onLoadMoreCommand;
                            }
                    }
            }
            // 0x38 covers pageState changes, a new view model and full invalidation; a
            // refresh-only change skips the page reads.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.page
                        viewModelPage = viewModel.page;
                    }


                    if (viewModelPage != null) {
                        // read viewModel.page.pageState
                        viewModelPagePageState = viewModelPage.pageState;
                    }
                    // Slot 3 matches case 3 in onFieldChange, which turns a pageState emission
                    // into bit 0x8.
                    updateLiveDataRegistration(3, viewModelPagePageState);


                    if (viewModelPagePageState != null) {
                        // read viewModel.page.pageState.getValue()
                        viewModelPagePageStateGetValue = viewModelPagePageState.getValue();
                    }

                    // The reload command is read here, inside the page block, because it hangs off
                    // viewModel.page.
                    if ((dirtyFlags & 0x30L) != 0) {

                            if (viewModelPage != null) {
                                // read viewModel.page.reloadCommand
                                viewModelPageReloadCommand = viewModelPage.reloadCommand;
                            }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

            // These fixed settings are applied only on a full invalidation, as they depend on no
            // view model value.
            this.includeLoadingSwipeRecyclerview.setEnableRefresh(true);
            this.includeLoadingSwipeRecyclerview.setEnableLoadMore(false);
        }
        // All three commands are set together; with a null view model or null parts, null commands
        // are passed on.
        if ((dirtyFlags & 0x30L) != 0) {

            this.includeLoadingSwipeRecyclerview.setOnRefresh(viewModelRefreshOnRefreshCommand);
            this.includeLoadingSwipeRecyclerview.setOnLoadMore(viewModelRefreshOnLoadMoreCommand);
            this.includeLoadingSwipeRecyclerview.setOnReload(viewModelPageReloadCommand);
        }
        // The LiveData object itself is handed to the child, which then observes it under the
        // shared lifecycle owner.
        if ((dirtyFlags & 0x31L) != 0) {

            this.includeLoadingSwipeRecyclerview.setRefreshing(viewModelRefreshIsRefreshing);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.includeLoadingSwipeRecyclerview.setPageState(viewModelPagePageState);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.includeLoadingSwipeRecyclerview.setLoadingMore(viewModelRefreshIsLoadingMore);
        }
        // Runs after all setters above, so the child binds once with the whole new state and not
        // value by value.
        executeBindingsOn(includeLoadingSwipeRecyclerview);
    }
	/**
	 * Inflates the layout without a parent and binds it.
	 * @param inflater The LayoutInflater object.
	 *
	 * @return The binding for the inflated View.
	 */
    @NonNull
    public static MainFragmentAddManagerBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	} // inflate

	/**
	 * Inflates the layout without a parent and binds it.
	 * @param inflater The LayoutInflater object.
	 * @param bindingComponent The data binding component.
	 *
	 * @return The binding for the inflated View.
	 */
    @NonNull
    public static MainFragmentAddManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// Inflates with no parent and no attach, then checks the root tag through bind.
		return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_add_manager, null, false), bindingComponent);
	} // inflate

	/**
	 * Inflates the layout and binds it.
	 * @param inflater The LayoutInflater object.
	 * @param parent The ViewGroup for parent container.
	 * @param attachToParent Determines whether to attach to parent container or not.
	 *
	 * @return The binding for the inflated View.
	 */
    @NonNull
    public static MainFragmentAddManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	} // inflate

	/**
	 * Inflates the layout and binds it.
	 * @param inflater The LayoutInflater object.
	 * @param parent The ViewGroup for parent container.
	 * @param attachToParent Determines whether to attach to parent container or not.
	 * @param bindingComponent The data binding component.
	 *
	 * @return The binding for the inflated View.
	 */
    @NonNull
	public static MainFragmentAddManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// DataBindingUtil picks the binding class from the layout id, so the cast matches this
		// layout.
		return (MainFragmentAddManagerBinding) DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_add_manager, parent, attachToParent, bindingComponent);
	} // inflate

	/**
	 * Obtains data binding from an existing view.
	 * @param view The view with data binding.
	 * @return The data binding instance for the view.
	 */
    @NonNull
    public static MainFragmentAddManagerBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	} // bind

	/**
	 * Obtains data binding from an existing view.
	 * @param view The view with data binding.
	 * @param bindingComponent The data binding component.
	 * @return The data binding instance for the view.
	 */
    @NonNull
	public static MainFragmentAddManagerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		final String LAYOUT_ROOT_TAG_NAME = "layout/main_fragment_add_manager_0";
		Object tag = view.getTag();

		// The tag is written when the layout is inflated for data binding; a view from any other
		// layout, or one with no tag, makes this throw.
		if (!LAYOUT_ROOT_TAG_NAME.equals(tag)) {
			throw new RuntimeException("view tag isn't correct on view:" + tag);
		} // if

		return new MainFragmentAddManagerBinding(bindingComponent, view);
	} // bind
} // class MainFragmentAddManagerBinding
