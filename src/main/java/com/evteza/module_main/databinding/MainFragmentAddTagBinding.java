/*
 * Binds the add-tag screen's layout to an AddTagViewModel. It keeps references to views found in
 * the inflated layout, observes three LiveData values of the view model, and writes them into the
 * name field and the loading layout. setViewModel, invalidateAll and the onChange handlers record
 * what changed as bits in mDirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits and refreshes only the views whose inputs changed. Text typed into the name field
 * flows back into viewModel.tagName through an inverse binding listener. Instances come from the
 * static inflate and bind factories.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.AddTagViewModel;

public class MainFragmentAddTagBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the array filled by mapBindings: the two labels land in
        // slots 4 and 5 and the list in slot 6. Slots 0 to 3 are the views the constructor reads
        // by index and clears tags on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag_name_label, 4);
        sViewsWithIds.put(R.id.tag_user_label, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    public final EditText inputTagName;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Loading layout in slot 3; executeBindings feeds it the error text and page state taken from
     * viewModel.page.
     */
    @NonNull
    private final com.weavey.loading.lib.LoadingLayout mboundView3;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView tagNameLabel;
    @NonNull
    public final TextView tagUserLabel;
    // variables
    @Nullable
    private AddTagViewModel mViewModel;
    // listeners
    private android.databinding.InverseBindingListener inputTagNameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings installs on inputTagName whenever the
        // field's text changes; it copies the current text into viewModel.tagName. mViewModel is
        // read at call time, so the listener follows a model swapped in by setViewModel without
        // the watcher being reinstalled.
        @Override
        public void onChange() {
            // Inverse of viewModel.tagName.getValue()
            //         is viewModel.tagName.setValue((String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(MainFragmentAddTagBinding.this.inputTagName);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.tagName != null
            boolean viewModelTagNameJavaLangObjectNull = false;
            // viewModel
            AddTagViewModel viewModel = mViewModel;
            // viewModel.tagName
            MyLiveData<java.lang.String> viewModelTagName = null;

            // If no view model is set, or its tagName is null, the typed text is dropped and
            // nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTagName = viewModel.tagName;

                viewModelTagNameJavaLangObjectNull = (viewModelTagName) != (null);
                if (viewModelTagNameJavaLangObjectNull) {

                    // Setting the value notifies the observer in slot 1, which sets flag 0x2 and
                    // schedules a pass that writes this same text back into the field.
                    viewModelTagName.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public MainFragmentAddTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 gives the base class three observable slots, matching local ids 0 to 2 used
        // by onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 3);
        // Walks the root's view tree into 7 slots; bound views are found through their binding
        // tags, and the views in sViewsWithIds through their ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.inputTagName = (EditText) bindings[2];
        // Clearing the binding tags here leaves the views free of the markers mapBindings used to
        // find them.
        this.inputTagName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.weavey.loading.lib.LoadingLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[6];
        this.tagNameLabel = (TextView) bindings[4];
        this.tagUserLabel = (TextView) bindings[5];
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Runs last, so the first pass starts only after every field above is assigned.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with flag 4 (0x10). That bit is in every mask of executeBindings,
     * so the next pass rereads every value. It is also the only bit that reinstalls the text
     * watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set; executeBindings clears them at the start of its pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles only variable id 27, the same id setViewModel announces. The cast throws
     * ClassCastException if the object is not an AddTagViewModel. Any other id returns false so
     * the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((AddTagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 3 (0x8), which is part of masks 0x1a, 0x19 and 0x1c, so the next pass rereads
     * tagName, errorMsg and pageState and moves their observers to the new model. With a null
     * model every read stays null: the field text is cleared, and the loading layout gets a null
     * error and state 0.
     */
    public void setViewModel(@Nullable AddTagViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public AddTagViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called by the base class when the object observed in a slot changes. localFieldId is the
     * slot given to updateLiveDataRegistration: 0 errorMsg, 1 tagName, 2 pageState. Returning true
     * asks for a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageErrorMsg((MyLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTagName((MyLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPagePageState((MyLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageErrorMsg(MyLiveData<java.lang.String> ViewModelPageErrorMsg, int fieldId) {
        // Only field id 0 marks the slot dirty; any other id is ignored and reported as no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTagName(MyLiveData<java.lang.String> ViewModelTagName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagePageState(MyLiveData<java.lang.Integer> ViewModelPagePageState, int fieldId) {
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
        // Copying and zeroing the flags under the lock means a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTagNameGetValue = null;
        int viewModelPagePageStateGetValue = 0;
        java.lang.String viewModelPageErrorMsgGetValue = null;
        AddTagViewModel viewModel = mViewModel;
        com.kelin.mvvmlight.command.ReplyCommand viewModelPageReloadCommand = null;
        BaseViewModel.Page viewModelPage = null;
        MyLiveData<java.lang.String> viewModelTagName = null;
        MyLiveData<java.lang.String> viewModelPageErrorMsg = null;
        MyLiveData<java.lang.Integer> viewModelPagePageState = null;

        // 0x1f covers all five flags; with none set, nothing is read from the view model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1a is 0x10 | 0x8 | 0x2: full invalidate, new view model or tagName changed. A lone
            // tagName change gives dirtyFlags 0x2, and 0x2 & 0x1a is nonzero, so this block and
            // its setText run. The page blocks are skipped, because 0x2 & 0x1d is 0.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tagName
                        viewModelTagName = viewModel.tagName;
                    }
                    // Re-points slot 1 at the current tagName object on each run, so after a model
                    // swap the observer follows the new LiveData; null is passed when the model or
                    // field is missing.
                    updateLiveDataRegistration(1, viewModelTagName);


                    if (viewModelTagName != null) {
                        // read viewModel.tagName.getValue()
                        viewModelTagNameGetValue = viewModelTagName.getValue();
                    }
            }
            // 0x1d merges the masks of the two page blocks below (0x19 for errorMsg, 0x1c for
            // pageState), so page is read once for either.
            if ((dirtyFlags & 0x1dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.page
                        viewModelPage = viewModel.page;
                    }


                    if ((dirtyFlags & 0x19L) != 0) {

                            if (viewModelPage != null) {
                                // read viewModel.page.errorMsg
                                viewModelPageErrorMsg = viewModelPage.errorMsg;
                            }
                            updateLiveDataRegistration(0, viewModelPageErrorMsg);


                            if (viewModelPageErrorMsg != null) {
                                // read viewModel.page.errorMsg.getValue()
                                viewModelPageErrorMsgGetValue = viewModelPageErrorMsg.getValue();
                            }
                    }
                    if ((dirtyFlags & 0x1cL) != 0) {

                            if (viewModelPage != null) {
                                // read viewModel.page.pageState
                                viewModelPagePageState = viewModelPage.pageState;
                                // read viewModel.page.reloadCommand
                                viewModelPageReloadCommand = viewModelPage.reloadCommand;
                            }
                            // pageState and reloadCommand are read together because setPageState
                            // needs both. reloadCommand is not observed, so a new command is only
                            // picked up when pageState or the model changes.
                            updateLiveDataRegistration(2, viewModelPagePageState);


                            if (viewModelPagePageState != null) {
                                // read viewModel.page.pageState.getValue()
                                viewModelPagePageStateGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelPagePageState.getValue());
                            }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inputTagName, viewModelTagNameGetValue);
        }
        // The watcher is attached only when flag 0x10 is set, that is from the constructor or an
        // explicit invalidateAll. Passing null for the three plain callbacks leaves the inverse
        // listener as the only reaction to edits.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputTagName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputTagNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.mboundView3, viewModelPageErrorMsgGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.mboundView3, viewModelPagePageStateGetValue, viewModelPageReloadCommand);
        }
    }

    /**
     * Factories that take a parent inflate through DataBindingUtil. Those without one inflate a
     * detached view and go through bind, which checks the root tag.
     */
    @NonNull
    public static MainFragmentAddTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentAddTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MainFragmentAddTagBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_add_tag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentAddTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentAddTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_add_tag, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentAddTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentAddTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. Any other view makes bind throw before a binding is
        // built.
        if (!"layout/main_fragment_add_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentAddTagBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.page.errorMsg
        flag 1 (0x2L): viewModel.tagName
        flag 2 (0x4L): viewModel.page.pageState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
