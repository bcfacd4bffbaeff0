/*
 * Binds the publish-permission layout to a PublishPermissionViewModel and drives only its refresh
 * layout. The refreshing and loading-more states come from two observed ObservableField<Boolean>
 * values, and the refresh and load-more commands come from the model itself. setViewModel and the
 * two field callbacks mark bits in mDirtyFlags. executeBindings swaps that word for zero under the
 * lock, re-reads the dirty groups and pushes them to the refresh layout. The radio group, its four
 * buttons and the four form rows are exposed as view references with no bindings.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.PublishPermissionViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragmentPublishPermissionBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2–10 are found by id: four form rows, the radio group and four radio buttons. The
        // first five ids come from the module_main R class and the last four from the tendoctor R
        // class, so both must hold matching ids in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.open_form, 2);
        sViewsWithIds.put(R.id.self_form, 3);
        sViewsWithIds.put(R.id.open_someone_form, 4);
        sViewsWithIds.put(R.id.close_someone_form, 5);
        sViewsWithIds.put(R.id.radio, 6);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.open, 7);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.self, 8);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.open_someone, 9);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.close_someone, 10);
    }
    // views
    @NonNull
    public final AppCompatRadioButton closeSomeone;
    @NonNull
    public final LinearLayout closeSomeoneForm;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SmartRefreshLayout mboundView1;
    @NonNull
    public final AppCompatRadioButton open;
    @NonNull
    public final LinearLayout openForm;
    @NonNull
    public final AppCompatRadioButton openSomeone;
    @NonNull
    public final LinearLayout openSomeoneForm;
    @NonNull
    public final RadioGroup radio;
    @NonNull
    public final AppCompatRadioButton self;
    @NonNull
    public final LinearLayout selfForm;
    // variables
    @Nullable
    private PublishPermissionViewModel mViewModel;

    // Dirty flag
    private long mDirtyFlags = -1L;
    /**
     * Two observable slots, for refreshing and loading-more. mapBindings fills 11 slots, but tags
     * are cleared only on the two roots; slots 2–10 are found by id.
     */
    public MainFragmentPublishPermissionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.closeSomeone = (AppCompatRadioButton) bindings[10];
        this.closeSomeoneForm = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SmartRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.open = (AppCompatRadioButton) bindings[7];
        this.openForm = (LinearLayout) bindings[2];
        this.openSomeone = (AppCompatRadioButton) bindings[9];
        this.openSomeoneForm = (LinearLayout) bindings[4];
        this.radio = (RadioGroup) bindings[6];
        this.self = (AppCompatRadioButton) bindings[8];
        this.selfForm = (LinearLayout) bindings[3];
        setRootTag(root);
        // Replaces the initial -1 with 0x8 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 sits in all three masks (0xc, 0xd, 0xe), so a full invalidation re-reads
                // both flags and both commands.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass is pending; executeBindings zeroes the word at its
            // start.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 27 is accepted, and it is cast to PublishPermissionViewModel; a wrong type throws
     * ClassCastException, and other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((PublishPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in every mask, so a new model, including null, refreshes both refresh-layout
     * states and both commands on the next pass.
     */
    public void setViewModel(@Nullable PublishPermissionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public PublishPermissionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Slot 0 (isRefreshing) sets bit 0x1 and slot 1 (isLoadingMore) sets bit 0x2, matching the
     * updateRegistration calls in executeBindings; other slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStyleIsRefreshing((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelViewStyleIsLoadingMore((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, an ObservableField's whole-value change, marks the bit.
     */
    private boolean onChangeViewModelViewStyleIsRefreshing(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewStyleIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleIsLoadingMore(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewStyleIsLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * For example, an isLoadingMore change sets only 0x2. It passes 0xf and 0xe but misses 0xc and
     * 0xd, so the commands and the refreshing state are neither read nor applied, and only
     * setLoadMore runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelViewStyleIsRefreshingGet = false;
        com.kelin.mvvmlight.command.ReplyCommand viewModelOnLoadMoreCommand = null;
        com.evteza.module_main.viewmodel.PublishPermissionViewModel.ViewStyle viewModelViewStyle = null;
        boolean viewModelViewStyleIsLoadingMoreBoolean = false;
        com.kelin.mvvmlight.command.ReplyCommand viewModelOnRefreshCommand = null;
        java.lang.Boolean viewModelViewStyleIsRefreshingGetJavaLangObjectNull = null;
        java.lang.Boolean viewModelViewStyleIsLoadingMoreBooleanJavaLangObjectNull = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evteza.module_main.viewmodel.PublishPermissionViewModel viewModel = mViewModel;
        // Field Variable Dependencies
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewStyleIsLoadingMore = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewStyleIsRefreshing = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // The commands depend on the model reference alone (0x4) or a full invalidation (0x8).
            if ((dirtyFlags & 0xcL) != 0) {



                        if (viewModel != null) {
                            // read viewModel.onLoadMoreCommand
                            viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        }
            }
                // viewStyle is read whenever any bit is set, because both flag groups below need
                // it.
                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
                }


                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.isRefreshing
                        viewModelViewStyleIsRefreshing = viewModelViewStyle.isRefreshing;
                    }
                    // Re-attaches slot 0 to the current isRefreshing field, or detaches it when
                    // null, so later changes call back into onFieldChange.
                    updateRegistration(0, viewModelViewStyleIsRefreshing);


                    if (viewModelViewStyleIsRefreshing != null) {
                        // read viewModel.viewStyle.isRefreshing.get()
                        viewModelViewStyleIsRefreshingGetJavaLangObjectNull = viewModelViewStyleIsRefreshing.get();
                        // read safeUnbox(viewModel.viewStyle.isRefreshing.get())
                        viewModelViewStyleIsRefreshingGet = android.databinding.ViewDataBinding.safeUnbox(viewModelViewStyleIsRefreshingGetJavaLangObjectNull);
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.isLoadingMore
                        viewModelViewStyleIsLoadingMore = viewModelViewStyle.isLoadingMore;
                    }
                    // Slot 1 must match case 1 in onFieldChange.
                    updateRegistration(1, viewModelViewStyleIsLoadingMore);


                    if (viewModelViewStyleIsLoadingMore != null) {
                        // read viewModel.viewStyle.isLoadingMore.get()
                        viewModelViewStyleIsLoadingMoreBooleanJavaLangObjectNull = viewModelViewStyleIsLoadingMore.get();
                        // read safeUnbox(viewModel.viewStyle.isLoadingMore.get())
                        viewModelViewStyleIsLoadingMoreBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelViewStyleIsLoadingMoreBooleanJavaLangObjectNull);
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Receives false when the model, viewStyle or field is null.
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setLoadMore(this.mboundView1, viewModelViewStyleIsLoadingMoreBoolean);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null model both commands are passed as null.
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onLoadMoreCommand(this.mboundView1, viewModelOnLoadMoreCommand);
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onRefreshCommand(this.mboundView1, viewModelOnRefreshCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Applied after the commands; this mask is independent of the other two.
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setRefresh(this.mboundView1, viewModelViewStyleIsRefreshingGet);
        }
    }
    @NonNull
    public static MainFragmentPublishPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentPublishPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource comes from the tendoctor R class; attachment to root follows
        // attachToRoot.
        return (MainFragmentPublishPermissionBinding)DataBindingUtil.<MainFragmentPublishPermissionBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_publish_permission, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentPublishPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentPublishPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates the root's tag via bind.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_publish_permission, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentPublishPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentPublishPermissionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal the layout tag exactly; any other tag, or null, throws before
        // any views are looked up.
        if (!"layout/main_fragment_publish_permission_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentPublishPermissionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStyle.isRefreshing
        flag 1 (0x2L): viewModel.viewStyle.isLoadingMore
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
