/*
 * Binds a list screen to an AnswerQuestionFragment view model. A LoadingLayout shows the page
 * state and error text, a SmartRefreshLayout drives refresh and load-more, and a RecyclerView
 * lists Dict items. Five observables are watched, the four ObservableFields of viewModel.viewStyle
 * and the mItems list, and each owns one bit in mDirtyFlags; 0x20 marks a new view model and 0x40
 * a full invalidation. executeBindings reads only the values whose masks match the pending bits,
 * re-registers each observable it reads, then calls only the adapters whose masks match.
 */
package com.evteza.module_main.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.evteza.module_main.view.AnswerQuestionFragment;
import com.evteza.tendoctor.R;

public class MainFragmentQuestionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is found by id alone. Every view in slots 0 to 3 has a binding expression, so
        // all four tags are cleared.
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.weavey.loading.lib.LoadingLayout mboundView1;
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView2;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    // variables
    @Nullable
    private AnswerQuestionFragment mViewModel;
    /**
     * Bits: 0x1 pageState, 0x2 isRefreshing, 0x4 mItems, 0x8 errorMsg, 0x10 isLoadingMore, 0x20
     * view model set, 0x40 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public MainFragmentQuestionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Declares 5 observed fields with local ids 0 to 4, matching the updateRegistration calls
        // and the onFieldChange switch.
        super(bindingComponent, root, 5);
        // The layout fills 4 view slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.weavey.loading.lib.LoadingLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[3];
        this.recyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every mask below, so one full pass sets the layout manager and every
            // other binding.
            mDirtyFlags = 0x40L;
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
        // Accepts only variable id 27. Other ids return false.
        if (27 == variableId) {
            setViewModel((com.evteza.module_main.view.AnswerQuestionFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evteza.module_main.view.AnswerQuestionFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 appears in every mask except the bare 0x40 one. Swapping view models therefore
            // rebinds everything but the layout manager, which stays on the RecyclerView.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public com.evteza.module_main.view.AnswerQuestionFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids are 0 pageState, 1 isRefreshing, 2 mItems, 3 errorMsg and 4 isLoadingMore.
        // Each handler sets its own bit only for field id 0 and reports false otherwise.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStylePageState((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelViewStyleIsRefreshing((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMItems((android.databinding.ObservableList<com.evteza.module_main.model.Dict>) object, fieldId);
            case 3 :
                return onChangeViewModelViewStyleErrorMsg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelViewStyleIsLoadingMore((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewStylePageState(android.databinding.ObservableField<java.lang.Integer> ViewModelViewStylePageState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleIsRefreshing(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewStyleIsRefreshing, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMItems(android.databinding.ObservableList<com.evteza.module_main.model.Dict> ViewModelMItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // A notice with field id 0 from the list sets 0x4. That bit is in 0x64, so
                        // setAdapter is called again with the current list and item view.
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleErrorMsg(android.databinding.ObservableField<java.lang.String> ViewModelViewStyleErrorMsg, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleIsLoadingMore(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewStyleIsLoadingMore, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears under the lock, so a change arriving during this pass
            // sets bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelViewStylePageStateGetValue = null;
        java.lang.Boolean viewModelViewStyleIsRefreshingGetValue = null;
        // Reads the field once, so the whole pass works from one view model.
        com.evteza.module_main.view.AnswerQuestionFragment viewModel = mViewModel;
        com.kelin.mvvmlight.command.ReplyCommand viewModelReloadCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelOnLoadMoreCommand = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewStyleIsLoadingMore = null;
        java.lang.Boolean viewModelViewStyleIsLoadingMoreGetValue = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelOnRefreshCommand = null;
        com.kelin.mvvmlight.collectionadapter.ItemView viewModelItemView = null;
        com.evteza.module_main.view.AnswerQuestionFragment.ViewStyle viewModelViewStyle = null;
        android.databinding.ObservableField<java.lang.String> viewModelViewStyleErrorMsg = null;
        java.lang.String viewModelViewStyleErrorMsgGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelViewStylePageState = null;
        boolean viewModelViewStyleIsLoadingMoreGet = false;
        boolean viewModelViewStyleIsRefreshingGet = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewStyleIsRefreshing = null;
        android.databinding.ObservableList<com.evteza.module_main.model.Dict> viewModelMItems = null;

        if ((dirtyFlags & 0x7fL) != 0) {



                // The two commands are read whenever any bit is set but are applied only under
                // 0x60. A null view model leaves both null.
                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
                // 0x64 covers mItems, a new view model or a full pass. Re-registering mItems as
                // field 2 here keeps the list observed after a view model swap.
                if ((dirtyFlags & 0x64L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemView
                            viewModelItemView = viewModel.itemView;
                            // read viewModel.mItems
                            viewModelMItems = viewModel.mItems;
                        }
                        updateRegistration(2, viewModelMItems);
                }
                // 0x7b covers every bit except mItems, so viewStyle is read only when one of its
                // fields, the view model, or everything may have changed.
                if ((dirtyFlags & 0x7bL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.viewStyle
                            viewModelViewStyle = viewModel.viewStyle;
                        }


                        // Example: only isRefreshing changes, so dirtyFlags is 0x2. 0x2 & 0x61 is
                        // 0 here, 0x62 matches below, and 0x68 and 0x70 do not, so only
                        // isRefreshing is read and only setRefresh runs later.
                        if ((dirtyFlags & 0x61L) != 0) {


                                if (viewModelViewStyle != null) {
                                    // read viewModel.viewStyle.pageState
                                    viewModelViewStylePageState = viewModelViewStyle.pageState;
                                }
                                // Registering null, when viewStyle or its field is missing,
                                // removes the listener from any earlier pageState field.
                                updateRegistration(0, viewModelViewStylePageState);


                                if (viewModelViewStylePageState != null) {
                                    // read viewModel.viewStyle.pageState.get()
                                    viewModelViewStylePageStateGetValue = viewModelViewStylePageState.get();
                                }
                        }
                        if ((dirtyFlags & 0x62L) != 0) {


                                if (viewModelViewStyle != null) {
                                    // read viewModel.viewStyle.isRefreshing
                                    viewModelViewStyleIsRefreshing = viewModelViewStyle.isRefreshing;
                                }
                                updateRegistration(1, viewModelViewStyleIsRefreshing);


                                if (viewModelViewStyleIsRefreshing != null) {
                                    // read viewModel.viewStyle.isRefreshing.get()
                                    viewModelViewStyleIsRefreshingGetValue = viewModelViewStyleIsRefreshing.get();
                                }
                                // read safeUnbox(viewModel.viewStyle.isRefreshing.get())
                                viewModelViewStyleIsRefreshingGet = ViewDataBinding.safeUnbox(viewModelViewStyleIsRefreshingGetValue);
                        }
                        if ((dirtyFlags & 0x68L) != 0) {


                                if (viewModelViewStyle != null) {
                                    // read viewModel.viewStyle.errorMsg
                                    viewModelViewStyleErrorMsg = viewModelViewStyle.errorMsg;
                                }
                                // errorMsg is local field 3. Registering the current field on each
                                // matching pass moves the listener when viewStyle or the view
                                // model is replaced.
                                updateRegistration(3, viewModelViewStyleErrorMsg);


                                if (viewModelViewStyleErrorMsg != null) {
                                    // read viewModel.viewStyle.errorMsg.get()
                                    viewModelViewStyleErrorMsgGet = viewModelViewStyleErrorMsg.get();
                                }
                        }
                        if ((dirtyFlags & 0x70L) != 0) {


                                if (viewModelViewStyle != null) {
                                    // read viewModel.viewStyle.isLoadingMore
                                    viewModelViewStyleIsLoadingMore = viewModelViewStyle.isLoadingMore;
                                }
                                updateRegistration(4, viewModelViewStyleIsLoadingMore);


                                if (viewModelViewStyleIsLoadingMore != null) {
                                    // read viewModel.viewStyle.isLoadingMore.get()
                                    viewModelViewStyleIsLoadingMoreGetValue = viewModelViewStyleIsLoadingMore.get();
                                }
                                // read safeUnbox(viewModel.viewStyle.isLoadingMore.get())
                                viewModelViewStyleIsLoadingMoreGet = ViewDataBinding.safeUnbox(viewModelViewStyleIsLoadingMoreGetValue);
                        }
                }
                // The reload command goes into setPageState together with pageState, so it is read
                // under pageState's mask, 0x61.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.reloadCommand
                            viewModelReloadCommand = viewModel.reloadCommand;
                        }
                }
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Error text is set only when errorMsg, the view model or everything changed. A null
            // text is passed through unchanged.
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.mboundView1, viewModelViewStyleErrorMsgGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // A null pageState value is unboxed to 0 before it reaches setPageState.
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.mboundView1, ViewDataBinding.safeUnbox(viewModelViewStylePageStateGetValue), viewModelReloadCommand);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setLoadMore(this.mboundView2, viewModelViewStyleIsLoadingMoreGet);
        }
        // Refresh and load-more commands are rebound only for a new view model or a full
        // invalidation. Changes inside viewStyle leave them as they are.
        if ((dirtyFlags & 0x60L) != 0) {

            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onLoadMoreCommand(this.mboundView2, viewModelOnLoadMoreCommand);
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onRefreshCommand(this.mboundView2, viewModelOnRefreshCommand);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setRefresh(this.mboundView2, viewModelViewStyleIsRefreshingGet);
        }
        // Only a full invalidation sets the linear layout manager, so it is applied once per
        // invalidateAll and not on each view model change.
        if ((dirtyFlags & 0x40L) != 0) {

            com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerview, com.kelin.mvvmlight.collectionadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Passes the item view and the observed list with no adapter factory, item ids, view
            // holder factory or item command. With a null view model, both the item view and the
            // list are null.
            com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapters.setAdapter(this.recyclerview, com.kelin.mvvmlight.collectionadapter.BindingCollectionAdapters.<com.evteza.module_main.model.Dict>toItemViewArg(viewModelItemView), viewModelMItems, (com.kelin.mvvmlight.collectionadapter.recyclerview.factories.BindingRecyclerViewAdapterFactory) null, (com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapter.ItemIds) null, (com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapter.ViewHolderFactory) null, (com.kelin.mvvmlight.command.ReplyItemCommand) null);
        }
    }
    @NonNull
    public static MainFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
              android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Builds the binding through DataBindingUtil from the tagged layout and casts the result
        // to this class.
        return (MainFragmentQuestionBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.main_fragment_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,
            android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the root directly.
        return bind(inflater.inflate(R.layout.main_fragment_question, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentQuestionBinding bind(@NonNull View view) {
        return bind(view,
            android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentQuestionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root without this layout's tag, including a null tag, with a RuntimeException
        // that carries the tag found.
        if (!"layout/main_fragment_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentQuestionBinding(bindingComponent, view);
    }
}
