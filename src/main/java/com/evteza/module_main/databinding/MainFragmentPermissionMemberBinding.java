/*
 * Binds the permission member layout to a PermissionMemberViewModel: two ObservableFields inside
 * the view model's viewStyle drive a LoadingLayout's page state and error text, and the
 * RecyclerView is exposed for callers to fill. A change arrives either through setViewModel or
 * through listeners on those fields. Each one sets a bit in mDirtyFlags and schedules a rebind.
 * executeBindings later takes and clears the bits under the object's lock, re-reads only the
 * values those bits touch, re-registers listeners on the current fields and pushes the results
 * through ViewBindingAdapter. Every static inflate and bind path ends in the constructor, which
 * maps the three views and forces a first full pass.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.PermissionMemberViewModel;
import com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter;
import com.weavey.loading.lib.LoadingLayout;

public class MainFragmentPermissionMemberBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps R.id.recycler_view to slot 2 so mapBindings finds the RecyclerView by its id; slots
        // 0 and 1 are found through their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LoadingLayout mboundView1;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private PermissionMemberViewModel mViewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any pass runs; the bit meanings are listed after executeBindings.
     */
    private long mDirtyFlags = -1L;


    public MainFragmentPermissionMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 reserves two local observable slots, ids 0 and 1, which updateRegistration and
        // onFieldChange use for pageState and errorMsg.
        super(bindingComponent, root, 2);
        // Walks the view tree once and fills a three-element array: 0 is the root LinearLayout, 1
        // the LoadingLayout and 2 the RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags used to find the views are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LoadingLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        // Sets bit 3 so the first executeBindings reads every value, even when no view model has
        // been set yet.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here, because bit 3 alone matches both the 0xd and the
            // 0xe mask.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any change until the next executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the only variable id this binding accepts; any other id returns false and leaves
        // state unchanged.
        if (27 == variableId) {
            setViewModel((PermissionMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PermissionMemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 is covered by both masked blocks in executeBindings, so swapping or clearing
            // the view model refreshes both the error text and the page state.
            mDirtyFlags |= 0x4L;
        }
        // Notifies this binding's own listeners under the same id 27 that setVariable accepts.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public PermissionMemberViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: 0 is pageState and 1 is errorMsg. A false
        // return means no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelViewStylePageState((ObservableField<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelViewStyleErrorMsg((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelViewStylePageState(ObservableField<Integer> ViewModelViewStylePageState, int fieldId) {
        // Only fieldId 0 marks the value dirty; any other id returns false and is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewStyleErrorMsg(ObservableField<String> ViewModelViewStyleErrorMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a change that arrives mid-pass sets fresh
            // bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelViewStyleErrorMsgGet = null;
        PermissionMemberViewModel viewModel = mViewModel;
        com.kelin.mvvmlight.command.ReplyCommand viewModelReloadCommand = null;
        int viewModelViewStylePageStateGetUnboxed = 0;
        com.evteza.module_main.viewmodel.PermissionMemberViewModel.ViewStyle viewModelViewStyle = null;
        android.databinding.ObservableField<java.lang.String> viewModelViewStyleErrorMsg = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelViewStylePageState = null;
        java.lang.Integer viewModelViewStylePageStateGet = null;

        // 0xf covers all four bits, so the view model is read only when something is dirty.
        if ((dirtyFlags & 0xfL) != 0) {

            if (viewModel != null) {
                // read viewModel.reloadCommand
                viewModelReloadCommand = viewModel.reloadCommand;
                // read viewModel.viewStyle
                viewModelViewStyle = viewModel.viewStyle;
            }

            // 0xd is bits 0, 2 and 3: pageState changed, a new view model, or a full rebind. For
            // example, dirtyFlags 0x2 (only errorMsg changed) gives 0x2 & 0xd = 0, so the page
            // state is left alone.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.pageState
                    viewModelViewStylePageState = viewModelViewStyle.pageState;
                }
                // Registering even a null field drops the listener on whichever pageState was
                // observed before, so a replaced view model stops triggering rebinds.
                updateRegistration(0, viewModelViewStylePageState);


                if (viewModelViewStylePageState != null) {
                    // read viewModel.viewStyle.pageState.get()
                    viewModelViewStylePageStateGet = viewModelViewStylePageState.get();
                }


                // read safeUnbox(viewModel.viewStyle.pageState.get())
                viewModelViewStylePageStateGetUnboxed = android.databinding.ViewDataBinding.safeUnbox(viewModelViewStylePageStateGet);
            }
            // 0xe is bits 1, 2 and 3, the errorMsg counterpart of the mask above.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModelViewStyle != null) {
                    // read viewModel.viewStyle.errorMsg
                    viewModelViewStyleErrorMsg = viewModelViewStyle.errorMsg;
                }
                updateRegistration(1, viewModelViewStyleErrorMsg);


                if (viewModelViewStyleErrorMsg != null) {
                    // read viewModel.viewStyle.errorMsg.get()
                    viewModelViewStyleErrorMsgGet = viewModelViewStyleErrorMsg.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives null when any link from the view model to the errorMsg value is null.
            ViewBindingAdapter.setErrorText(this.mboundView1, viewModelViewStyleErrorMsgGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The reload command travels with the page state, so it is re-read into the view only
            // when the 0xd mask matches.
            ViewBindingAdapter.setPageState(this.mboundView1, viewModelViewStylePageStateGetUnboxed, viewModelReloadCommand);
        }
    }
    // flag bit usage
    // 0: viewModel.viewStyle.pageState
    // 1: viewModel.viewStyle.errorMsg
    // 2: viewModel
    // 3: initial full rebind

    @NonNull
    public static MainFragmentPermissionMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload, which does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentPermissionMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root and returns the binding tied to the layout's root
        // view.
        return (MainFragmentPermissionMemberBinding) DataBindingUtil.<MainFragmentPermissionMemberBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_permission_member, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static MainFragmentPermissionMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static MainFragmentPermissionMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the tag check below applies.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_permission_member, null, false), bindingComponent);
    }


    @NonNull
    public static MainFragmentPermissionMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static MainFragmentPermissionMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects views not inflated from this layout; the message shows the tag that was found,
        // which may be null.
        if (!"layout/main_fragment_permission_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentPermissionMemberBinding(bindingComponent, view);
    }


}
