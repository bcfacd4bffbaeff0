/*
 * Connects the group-list layout to a GroupListViewModel. The constructor looks up the views.
 * setViewModel and observable changes set bits in mDirtyFlags and request a rebind.
 * executeBindings later reads only the view-model values whose bits are set and pushes them into
 * the search box, loading layout, refresh layout and list. Each observable read during a pass is
 * registered under a local id 0 to 5, so its change comes back through onFieldChange and sets the
 * matching bit. Typed search text flows the other way, through searchAndroidTextAttrChanged into
 * mSearchStr, and every read and write of mDirtyFlags in the methods happens inside
 * synchronized(this).
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteza.module_main.R;
import com.evteza.module_main.model.Group;
import com.evteza.module_main.viewmodel.GroupListViewModel;
import com.kelin.mvvmlight.collectionadapter.recyclerview.LayoutManagers;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class MainFragmentGroupListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indexes in the array that mapBindings fills, for views found by id
     * rather than by a binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.title_textview, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText search;
    @NonNull
    private final LoadingLayout loadingLayout;
    @NonNull
    private final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView titleTextview;
    @NonNull
    public final Toolbar toolbar;
    // Inverse Binding Event Handlers
    private InverseBindingListener searchAndroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the search text changes and copies the current text into viewModel.mSearchStr.
        // It does nothing if no view model is set or its mSearchStr is null. The set call notifies
        // the registration made under id 0, which marks bit 0x1 and schedules a pass that writes
        // the value back through setText.
        @Override
        public void onChange() {
            // Inverse of viewModel.mSearchStr.get()
            //         is viewModel.mSearchStr.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(search);
            // localize variables for thread safety
            // viewModel.mSearchStr != null
            boolean viewModelMSearchStrJavaLangObjectNull = false;
            // viewModel.mSearchStr
            ObservableField<String> viewModelMSearchStr = null;
            // viewModel
            GroupListViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMSearchStr = viewModel.mSearchStr;

                viewModelMSearchStrJavaLangObjectNull = (viewModelMSearchStr) != (null);
                if (viewModelMSearchStrJavaLangObjectNull) {




                    viewModelMSearchStr.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Read once per pass into a local in executeBindings, so a single pass works against one view
     * model even if setViewModel runs meanwhile.
     */
    @Nullable
    private GroupListViewModel mViewModel;
    public MainFragmentGroupListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the number of observable slots, matching local ids 0 to 5 used with
        // updateRegistration.
        super(bindingComponent, root, 6);
        // Seven view slots: 0 to 4 are the views whose tags are cleared below, and 5 and 6 are the
        // toolbar and title from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tag after lookup frees it for other use; setRootTag then stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        this.loadingLayout = (LoadingLayout) bindings[2];
        this.loadingLayout.setTag(null);
        this.smartRefreshLayout = (SmartRefreshLayout) bindings[3];
        this.smartRefreshLayout.setTag(null);
        this.recyclerview = (RecyclerView) bindings[4];
        this.recyclerview.setTag(null);
        this.search = (EditText) bindings[1];
        this.search.setTag(null);
        this.titleTextview = (TextView) bindings[6];
        this.toolbar = (Toolbar) bindings[5];
        setRootTag(root);
        // Leaves only bit 0x80 set, and every mask in executeBindings contains 0x80, so the first
        // pass runs every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 already forces every branch that any other
                // pending bit would have.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is recognised; any other id changes nothing and returns false.
        if (27 == variableId) {
            setViewModel((GroupListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 is in every mask except the lone 0x80 check. So the next pass re-reads every
     * view-model value and moves each registration onto the new model's observables. The property
     * change is also announced under id 27.
     */
    public void setViewModel(@Nullable GroupListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public GroupListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id that executeBindings passed to updateRegistration: 0 search
        // text, 1 page state, 2 refreshing, 3 error message, 4 loading more, 5 item list. An
        // unknown id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMSearchStr((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelViewStylePageState((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelViewStyleIsRefreshing((ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelViewStyleErrorMsg((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelViewStyleIsLoadingMore((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelItems((ObservableList<Group>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler here sets one bit, 0x1 through 0x20 in id order, when fieldId is 0, the id
     * reported for a change of the whole observable. Other field ids are ignored and return false.
     */
    private boolean onChangeViewModelMSearchStr(ObservableField<String> ViewModelMSearchStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStylePageState(ObservableField<Integer> ViewModelViewStylePageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleIsRefreshing(ObservableField<Boolean> ViewModelViewStyleIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleErrorMsg(ObservableField<String> ViewModelViewStyleErrorMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleIsLoadingMore(ObservableField<Boolean> ViewModelViewStyleIsLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList<Group> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives while views
        // are being updated sets a fresh bit and gets its own pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.lang.String> viewModelMSearchStr = null;
        java.lang.String viewModelMSearchStrGet = null;
        com.evteza.module_main.viewmodel.GroupListViewModel.ViewStyle viewModelViewStyle = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelViewStylePageState = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewStyleIsRefreshing = null;
        android.databinding.ObservableField<java.lang.String> viewModelViewStyleErrorMsg = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewStyleIsLoadingMore = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelOnLoadMoreCommand = null;
        android.databinding.ObservableList<com.evteza.module_main.model.Group> viewModelItems = null;
        com.kelin.mvvmlight.collectionadapter.ItemView viewModelItemView = null;
        com.kelin.mvvmlight.command.ReplyItemCommand<java.lang.Integer, android.view.View> viewModelItemClickCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelOnRefreshCommand = null;
        com.evteza.module_main.viewmodel.GroupListViewModel viewModel = mViewModel;
        java.lang.Boolean viewStyleIsRefreshingGet = null;
        boolean viewModelViewStyleIsRefreshingGetViewDataBindingSafeUnboxViewStyleIsRefreshingGet = false;
        java.lang.Boolean viewStyleIsLoadingMoreGet = null;
        boolean viewModelViewStyleIsLoadingMoreViewDataBindingSafeUnboxViewStyleIsLoadingMoreGet = false;
        java.lang.String viewModelViewStyleErrorMsgGet = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelReloadCommand = null;
        java.lang.Integer viewStylePageStateGet = null;
        int viewModelViewStylePageStateGetViewDataBindingSafeUnboxViewStylePageStateGet = 0;



        // Bits: 0x1 search text, 0x2 page state, 0x4 refreshing, 0x8 error message, 0x10 loading
        // more, 0x20 items, 0x40 view model replaced, 0x80 full refresh. Each mask is one value's
        // bits plus 0x40 and 0x80. A new error message sets 0x8, which matches 0xc8 and 0xde but
        // not 0xc2, 0xc4 or 0xd0, so only errorMsg is read and only setErrorText runs.
        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {
                        // read viewModel.mSearchStr
                        viewModelMSearchStr = viewModel != null ? viewModel.mSearchStr : null;
                        // Re-registering under id 0 points the listener at the observable just
                        // read, or drops it when that is null, so later set calls reach
                        // onFieldChange.
                        updateRegistration(0, viewModelMSearchStr);
                        // read viewModel.mSearchStr.get()
                        viewModelMSearchStrGet = viewModelMSearchStr != null ? viewModelMSearchStr.get() : null;
                }
                if ((dirtyFlags & 0xc0L) != 0) {
                        // read viewModel.onLoadMoreCommand
                        viewModelOnLoadMoreCommand = viewModel != null ? viewModel.onLoadMoreCommand : null;
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel != null ? viewModel.onRefreshCommand : null;
                }
                // Items, item layout and click command are read together because setAdapter takes
                // all three; only items is observable and is registered under id 5.
                if ((dirtyFlags & 0xe0L) != 0) {
                        // read viewModel.items
                        viewModelItems = viewModel != null ? viewModel.items : null;
                        // read viewModel.itemView
                        viewModelItemView = viewModel != null ? viewModel.itemView : null;
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel != null ? viewModel.itemClickCommand : null;
                        updateRegistration(5, viewModelItems);
                }
                // 0xde is every viewStyle bit plus 0x40 and 0x80, so viewStyle is read once and
                // shared by the four branches inside.
                if ((dirtyFlags & 0xdeL) != 0) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel != null ? viewModel.viewStyle : null;

                        if ((dirtyFlags & 0xc2L) != 0) {
                                // read viewModel.viewStyle.pageState
                                viewModelViewStylePageState = viewModelViewStyle != null ? viewModelViewStyle.pageState : null;
                                updateRegistration(1, viewModelViewStylePageState);
                                viewStylePageStateGet = viewModelViewStylePageState != null ? viewModelViewStylePageState.get() : null;

                                // read ViewDataBinding.safeUnbox(viewModel.viewStyle.pageState.get())
                                viewModelViewStylePageStateGetViewDataBindingSafeUnboxViewStylePageStateGet = ViewDataBinding.safeUnbox(viewStylePageStateGet);
                        }
                        if ((dirtyFlags & 0xc4L) != 0) {
                                // read viewModel.viewStyle.isRefreshing
                                viewModelViewStyleIsRefreshing = viewModelViewStyle != null ? viewModelViewStyle.isRefreshing : null;
                                updateRegistration(2, viewModelViewStyleIsRefreshing);
                                viewStyleIsRefreshingGet = viewModelViewStyleIsRefreshing != null ? viewModelViewStyleIsRefreshing.get() : null;

                                // read ViewDataBinding.safeUnbox(viewModel.viewStyle.isRefreshing.get())
                                viewModelViewStyleIsRefreshingGetViewDataBindingSafeUnboxViewStyleIsRefreshingGet = ViewDataBinding.safeUnbox(viewStyleIsRefreshingGet);
                        }
                        if ((dirtyFlags & 0xc8L) != 0) {
                                // read viewModel.viewStyle.errorMsg
                                viewModelViewStyleErrorMsg = viewModelViewStyle != null ? viewModelViewStyle.errorMsg : null;
                                updateRegistration(3, viewModelViewStyleErrorMsg);
                                viewModelViewStyleErrorMsgGet = viewModelViewStyleErrorMsg != null ? viewModelViewStyleErrorMsg.get() : null;
                        }
                        if ((dirtyFlags & 0xd0L) != 0) {
                                // read viewModel.viewStyle.isLoadingMore
                                viewModelViewStyleIsLoadingMore = viewModelViewStyle != null ? viewModelViewStyle.isLoadingMore : null;
                                updateRegistration(4, viewModelViewStyleIsLoadingMore);
                                viewStyleIsLoadingMoreGet = viewModelViewStyleIsLoadingMore != null ? viewModelViewStyleIsLoadingMore.get() : null;

                                // read ViewDataBinding.safeUnbox(viewModel.viewStyle.isLoadingMore.get())
                                viewModelViewStyleIsLoadingMoreViewDataBindingSafeUnboxViewStyleIsLoadingMoreGet = ViewDataBinding.safeUnbox(viewStyleIsLoadingMoreGet);
                        }
                }


                // reloadCommand follows the page-state mask because setPageState takes the state
                // and the command together.
                if ((dirtyFlags & 0xc2L) != 0) {
                        // read viewModel.reloadCommand
                        viewModelReloadCommand = viewModel != null ? viewModel.reloadCommand : null;
                }


        }


        if ((dirtyFlags & 0xc8L) != 0) {
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.loadingLayout, viewModelViewStyleErrorMsgGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.loadingLayout, viewModelViewStylePageStateGetViewDataBindingSafeUnboxViewStylePageStateGet, viewModelReloadCommand);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setLoadMore(this.smartRefreshLayout, viewModelViewStyleIsLoadingMoreViewDataBindingSafeUnboxViewStyleIsLoadingMoreGet);
        }
        // The refresh and load-more commands are plain fields, so they are re-sent only when the
        // view model is replaced or on a full refresh.
        if ((dirtyFlags & 0xc0L) != 0) {

            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onLoadMoreCommand(this.smartRefreshLayout, viewModelOnLoadMoreCommand);
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onRefreshCommand(this.smartRefreshLayout, viewModelOnRefreshCommand);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setRefresh(this.smartRefreshLayout, viewModelViewStyleIsRefreshingGetViewDataBindingSafeUnboxViewStyleIsRefreshingGet);
        }
        // The layout manager and text watcher use nothing from the view model, so they are
        // installed only on a full refresh. The watcher routes each text change to
        // searchAndroidTextAttrChanged.
        if ((dirtyFlags & 0x80L) != 0) {

            com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerview, LayoutManagers.linear());
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.search, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapters.setAdapter(this.recyclerview, com.kelin.mvvmlight.collectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemView), viewModelItems, (com.kelin.mvvmlight.collectionadapter.recyclerview.factories.BindingRecyclerViewAdapterFactory) null, (com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapter.ItemIds)null, (com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapter.ViewHolderFactory) null, viewModelItemClickCommand);
        }
        // Pushes mSearchStr into the box; text the user types returns here after the inverse
        // listener has set mSearchStr.
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.search, viewModelMSearchStrGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static MainFragmentGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainFragmentGroupListBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_group_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and binds the resulting root directly, so the tag check in bind
     * applies.
     */
    @NonNull
    public static MainFragmentGroupListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_group_list, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentGroupListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentGroupListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. A view from any other layout throws
        // RuntimeException rather than having its slots cast to the wrong view types.
        if (!"layout/main_fragment_group_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentGroupListBinding(bindingComponent, view);
    }

}
