/*
 * Connects the publish screen's layout to a PublishViewModel. The constructor pulls eight views
 * out of the inflated tree. setViewModel and changes in five observed fields set bits in
 * mDirtyFlags, and executeBindings takes and clears those bits in one synchronized step, then
 * updates only the views whose masks overlap them. Text typed into content or permission flows
 * back through two inverse listeners into the matching ObservableField. The refresh layout and the
 * permission view receive the model's refresh, load-more and click commands. The static inflate
 * and bind factories build instances, and bind throws for a view whose tag is not this layout's
 * tag.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteza.module_main.viewmodel.PublishViewModel;
import com.evteza.tendoctor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.github.rockerhieu.emojicon.EmojiconEditText;

/**
 * Exposes the six views the fragment uses as public final fields, while keeping the two root
 * containers private, and holds the current view model, the two inverse listeners and the
 * dirty-bit word.
 */
public class MainFragmentPublishBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that have an id but no binding expression, with their slots in the
        // bindings array: face icon 5, emoji panel 6, media list 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.publish_iv_face, 5);
        sViewsWithIds.put(R.id.publishEmojicons, 6);
        sViewsWithIds.put(R.id.media, 7);
    }
    // views
    @NonNull
    public final EmojiconEditText content;
    @NonNull
    public final TextView index;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final SmartRefreshLayout mboundView1;
    @NonNull
    public final RecyclerView media;
    @NonNull
    public final TextView permission;
    @NonNull
    public final FrameLayout publishEmojicons;
    @NonNull
    public final ImageView publishIvFace;
    // variables
    @Nullable
    private PublishViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener contentandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when the content text changes, but only once executeBindings has installed the
        // watcher (bit 0x40). It reads the current text and writes it into viewModel.content, and
        // does nothing if the model or that field is null. mViewModel is copied to a local first,
        // so the null check and the set act on the same instance.
        @Override
        public void onChange() {
            // Inverse of viewModel.content
            //         is viewModel.content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(content);
            // localize variables for thread safety
            // viewModel
            com.evteza.module_main.viewmodel.PublishViewModel viewModel = mViewModel;
            // viewModel.content
            android.databinding.ObservableField<java.lang.String> viewModelContent = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.content != null
            boolean viewModelContentJavaLangObjectNull = false;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.content
                viewModelContent = viewModel.content;
                // viewModel.content != null
                viewModelContentJavaLangObjectNull = (viewModelContent) != (null);
                if (viewModelContentJavaLangObjectNull) {
                    // Setting the field fires its change callback, which sets bit 0x10 and leads
                    // to a rebind of content with the text just typed.
                    viewModelContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the content listener for the permission view: its text goes into
     * viewModel.permission, skipped when the model or field is null; a set here marks bit 0x1.
     */
    private android.databinding.InverseBindingListener permissionandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.permission
            //         is viewModel.permission.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(permission);
            // localize variables for thread safety
            // viewModel
            com.evteza.module_main.viewmodel.PublishViewModel viewModel = mViewModel;
            // viewModel.permission
            android.databinding.ObservableField<java.lang.String> viewModelPermission = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.permission != null
            boolean viewModelPermissionJavaLangObjectNull = false;
            // viewModel
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.permission
                viewModelPermission = viewModel.permission;
                // viewModel.permission != null
                viewModelPermissionJavaLangObjectNull = (viewModelPermission) != (null);
                if (viewModelPermissionJavaLangObjectNull) {
                    viewModelPermission.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // Dirty flag
    private long mDirtyFlags = -1L;
    /**
     * The 5 passed to the superclass is the number of observable slots, matching localFieldId 0–4
     * in onFieldChange. mapBindings fills an 8-slot array: slots 0–4 from views tagged in the
     * layout, 5–7 from the ids in sViewsWithIds. Tags are cleared only on the tagged views; media,
     * publishEmojicons and publishIvFace are found by id, so their tags are left as they are.
     */
    public MainFragmentPublishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.content = (EmojiconEditText) bindings[2];
        this.content.setTag(null);
        this.index = (TextView) bindings[3];
        this.index.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (SmartRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.media = (RecyclerView) bindings[7];
        this.permission = (TextView) bindings[4];
        this.permission.setTag(null);
        this.publishEmojicons = (FrameLayout) bindings[6];
        this.publishIvFace = (ImageView) bindings[5];
        setRootTag(root);
        // Replaces the initial -1 in mDirtyFlags with 0x40 and schedules the first executeBindings
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 0x40, yet every mask in executeBindings (0x60, 0x61, 0x62, 0x64,
                // 0x68, 0x6a, 0x70) includes it. A full invalidation therefore re-reads and
                // re-applies everything, and it is the only bit that installs the text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a pass is pending; executeBindings resets the word to 0 when
            // it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 27 is accepted, and its value is cast to PublishViewModel, so an object of
     * another type throws ClassCastException. Any other id leaves state untouched and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((PublishViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x20 is set, so the scheduled pass reads the new instance.
     * Bit 0x20 appears in every model-derived mask, so a swap re-reads all five fields and the
     * three commands but leaves the watchers alone. Null is accepted; each read then leaves its
     * local null or false.
     */
    public void setViewModel(@Nullable PublishViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Tells observers of this binding that variable 27 changed, then schedules the rebind.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public PublishViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Dispatches field changes by the slot numbers passed to updateRegistration in
     * executeBindings: 0 permission, 1 isRefreshing, 2 index, 3 isLoadingMore, 4 content. A true
     * result means a dirty bit was set and a rebind is needed; any unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPermission((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelViewStyleIsRefreshing((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIndex((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelViewStyleIsLoadingMore((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its slot's bit (slot n gives 1 << n) only when fieldId is 0, the id an
     * ObservableField reports when its whole value changes; other ids are ignored and return
     * false.
     */
    private boolean onChangeViewModelPermission(android.databinding.ObservableField<java.lang.String> ViewModelPermission, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches only mask 0x62 in the apply stage, so only the refresh indicator is updated.
     */
    private boolean onChangeViewModelViewStyleIsRefreshing(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewStyleIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reaches only mask 0x64, rewriting the index text alone.
     */
    private boolean onChangeViewModelIndex(android.databinding.ObservableField<java.lang.String> ViewModelIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reaches only mask 0x68, updating load-more on the refresh layout alone.
     */
    private boolean onChangeViewModelViewStyleIsLoadingMore(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewStyleIsLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches only mask 0x70, rewriting the content text alone.
     */
    private boolean onChangeViewModelContent(android.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads values for each dirty group, then applies them to views using the same masks. Each
     * mask is the field's own bit plus 0x20 (model replaced) and 0x40 (full invalidation). For
     * example, a permission change sets 0x1, which matches only 0x61, so just the permission field
     * is re-read and its text rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelViewStyleIsRefreshingGet = false;
        boolean viewModelViewStyleIsLoadingMoreBoolean = false;
        java.lang.String viewModelIndexGet = null;
        java.lang.String viewModelContentGet = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelOnLoadMoreCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelPermissionCommand = null;
        java.lang.String viewModelPermissionGet = null;
        java.lang.Boolean viewModelViewStyleIsLoadingMoreBooleanJavaLangObjectNull = null;
        com.evteza.module_main.viewmodel.PublishViewModel.ViewStyle viewModelViewStyle = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelOnRefreshCommand = null;
        java.lang.Boolean viewModelViewStyleIsRefreshingGetJavaLangObjectNull = null;

        // Taking the snapshot and zeroing the word under one lock means a change that arrives
        // during this pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evteza.module_main.viewmodel.PublishViewModel viewModel = mViewModel;
        // Field Variable Dependencies
        android.databinding.ObservableField<java.lang.String> viewModelPermission = null;
        android.databinding.ObservableField<java.lang.String> viewModelIndex = null;
        android.databinding.ObservableField<java.lang.String> viewModelContent = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewStyleIsRefreshing = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewStyleIsLoadingMore = null;

        // 0x7f covers all seven bits, so a zero snapshot skips every read.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.permission
                        viewModelPermission = viewModel.permission;
                    }
                    // Re-attaches slot 0 to whichever field is current, or detaches it when that
                    // field is null, so that later changes in it reach onFieldChange as slot 0.
                    updateRegistration(0, viewModelPermission);


                    if (viewModelPermission != null) {
                        // read viewModel.permission.get()
                        viewModelPermissionGet = viewModelPermission.get();
                    }
            }
            // The three commands depend only on the model reference, so they are re-read just on a
            // model swap or a full invalidation, never on a field change.
            if ((dirtyFlags & 0x60L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.onLoadMoreCommand
                            viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                            // read viewModel.permissionCommand
                            viewModelPermissionCommand = viewModel.permissionCommand;
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.index
                        viewModelIndex = viewModel.index;
                    }
                    // Slot 2 must match case 2 in onFieldChange, or index changes would set the
                    // wrong bit.
                    updateRegistration(2, viewModelIndex);


                    if (viewModelIndex != null) {
                        // read viewModel.index.get()
                        viewModelIndexGet = viewModelIndex.get();
                    }
            }
            // 0x6a joins the isRefreshing (0x2) and isLoadingMore (0x8) groups, so viewStyle is
            // read once for either; the inner masks 0x62 and 0x68 then choose which flag to read.
            if ((dirtyFlags & 0x6aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }


                    if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.isRefreshing
                            viewModelViewStyleIsRefreshing = viewModelViewStyle.isRefreshing;
                        }
                        updateRegistration(1, viewModelViewStyleIsRefreshing);


                        if (viewModelViewStyleIsRefreshing != null) {
                            // read viewModel.viewStyle.isRefreshing.get()
                            viewModelViewStyleIsRefreshingGetJavaLangObjectNull = viewModelViewStyleIsRefreshing.get();
                            // read safeUnbox(viewModel.viewStyle.isRefreshing.get())
                            viewModelViewStyleIsRefreshingGet = android.databinding.ViewDataBinding.safeUnbox(viewModelViewStyleIsRefreshingGetJavaLangObjectNull);
                        }
                    }
                    if ((dirtyFlags & 0x68L) != 0) {
                        if (viewModelViewStyle != null) {
                            // read viewModel.viewStyle.isLoadingMore
                            viewModelViewStyleIsLoadingMore = viewModelViewStyle.isLoadingMore;
                        }
                        updateRegistration(3, viewModelViewStyleIsLoadingMore);


                        if (viewModelViewStyleIsLoadingMore != null) {
                            // read viewModel.viewStyle.isLoadingMore.get()
                            viewModelViewStyleIsLoadingMoreBooleanJavaLangObjectNull = viewModelViewStyleIsLoadingMore.get();
                            // read safeUnbox(viewModel.viewStyle.isLoadingMore.get())
                            viewModelViewStyleIsLoadingMoreBoolean = android.databinding.ViewDataBinding.safeUnbox(viewModelViewStyleIsLoadingMoreBooleanJavaLangObjectNull);
                        }
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.content;
                    }
                    updateRegistration(4, viewModelContent);


                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x70L) != 0) {

            // With a null model or field, viewModelContentGet stays null and the text is set from
            // null.
            TextViewBindingAdapter.setText(this.content, viewModelContentGet);
        }
        // Runs only on the first pass and after invalidateAll. It ties each view's text changes to
        // its inverse listener, which pushes edits back into the model.
        if ((dirtyFlags & 0x40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.content, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , contentandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.permission, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
            , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , permissionandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.index, viewModelIndexGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Receives false when the model, viewStyle or the field is null.
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setLoadMore(this.mboundView1, viewModelViewStyleIsLoadingMoreBoolean);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // These hand the model's commands to the refresh layout and to the permission view's
            // click handling; with a null model each receives null.
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onLoadMoreCommand(this.mboundView1, viewModelOnLoadMoreCommand);
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.onRefreshCommand(this.mboundView1, viewModelOnRefreshCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.permission, viewModelPermissionCommand);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Receives false when the model, viewStyle or the field is null.
            com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter.setRefresh(this.mboundView1, viewModelViewStyleIsRefreshingGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Applied last, but as its mask is independent of the others, the order between these
            // view updates does not matter.
            TextViewBindingAdapter.setText(this.permission, viewModelPermissionGet);
        }
    }
    @NonNull
    public static MainFragmentPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a DataBindingComponent use the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates main_fragment_publish, attaching it to root only when
        // attachToRoot is true.
        return (MainFragmentPublishBinding)DataBindingUtil.<MainFragmentPublishBinding>inflate(inflater, R.layout.main_fragment_publish, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentPublishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentPublishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, then goes through bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.main_fragment_publish, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentPublishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentPublishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view's tag must equal the layout tag exactly. A view from another layout, or
        // one with a null tag, throws here before any views are looked up.
        if (!"layout/main_fragment_publish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentPublishBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.permission
        flag 1 (0x2L): viewModel.viewStyle.isRefreshing
        flag 2 (0x4L): viewModel.index
        flag 3 (0x8L): viewModel.viewStyle.isLoadingMore
        flag 4 (0x10L): viewModel.content
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
