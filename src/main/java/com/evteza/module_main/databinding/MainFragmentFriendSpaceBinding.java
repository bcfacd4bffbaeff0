/*
 * Holds the views of a friend-space layout for direct access by code: a refresh layout, a scroll
 * view, collapsing-toolbar parts, avatars and titles. The constructor maps thirteen views into
 * fields, and the static inflate and bind helpers check the root's layout tag before creating it.
 * A FriendSpaceViewModel can be stored and read back, but executeBindings binds nothing from it
 * and only clears mDirtyFlags. No fields are observed, so the dirty flags change only through
 * invalidateAll.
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

import com.evteza.module_main.viewmodel.FriendSpaceViewModel;
import com.kelin.mvvmlight.R;

public class MainFragmentFriendSpaceBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every non-root view is found by id in slots 1 to 12, with the ids taken from several R
        // classes. Slot 0 is the root, which is located by its binding tag.
        sViewsWithIds.put(R.id.parallax, 1);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.refreshLayout, 2);
        sViewsWithIds.put(top.zibin.luban.R.id.scrollView, 3);
        sViewsWithIds.put(com.evteza.module_main.R.id.collapse, 4);
        sViewsWithIds.put(com.evteza.module_main.R.id.panel_lyt, 5);
        sViewsWithIds.put(com.evteza.module_main.R.id.panel, 6);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.avatar, 7);
        sViewsWithIds.put(com.evteza.module_main.R.id.toolbar, 8);
        sViewsWithIds.put(com.evteza.module_main.R.id.title_textview, 9);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.buttonBarLayout, 10);
        sViewsWithIds.put(com.evteza.module_main.R.id.toolbar_avatar, 11);
        sViewsWithIds.put(com.evteza.module_main.R.id.title, 12);
    }
    // views
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.support.v7.widget.ButtonBarLayout buttonBarLayout;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout collapse;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout panel;
    @NonNull
    public final android.widget.RelativeLayout panelLyt;
    @NonNull
    public final android.widget.ImageView parallax;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.support.v4.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView titleTextview;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.ImageView toolbarAvatar;
    // variables
    @Nullable
    private FriendSpaceViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public MainFragmentFriendSpaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, so no change listener is ever registered.
        super(bindingComponent, root, 0);
        // 13 slots cover the root plus the twelve id-bearing views.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[7];
        this.buttonBarLayout = (android.support.v7.widget.ButtonBarLayout) bindings[10];
        this.collapse = (android.support.design.widget.CollapsingToolbarLayout) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root had a binding tag, so only it needs clearing.
        this.mboundView0.setTag(null);
        this.panel = (android.widget.RelativeLayout) bindings[6];
        this.panelLyt = (android.widget.RelativeLayout) bindings[5];
        this.parallax = (android.widget.ImageView) bindings[1];
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[3];
        this.title = (android.widget.TextView) bindings[12];
        this.titleTextview = (android.widget.TextView) bindings[9];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[8];
        this.toolbarAvatar = (android.widget.ImageView) bindings[11];
        setRootTag(root);
        // This queues one pass, which only resets the flags, since nothing in the layout is bound
        // from variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit used here. Its sole effect is making hasPendingBindings
                // true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 27 is the only variable this layout accepts; other ids return false.
        if (27 == variableId) {
            setViewModel((FriendSpaceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable FriendSpaceViewModel viewModel) {
        // This only stores the reference: no dirty bit is set and no rebind is requested.
        this.mViewModel = viewModel;
    }
    @Nullable
    public FriendSpaceViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset under the lock; nothing else uses them in this pass.
            mDirtyFlags = 0;
        }
    }
    //region Utility

    /**
     * Inflates the view.
     */
    @NonNull
    public static MainFragmentFriendSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view.
     */
    @NonNull
    public static MainFragmentFriendSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated detached, then checked by bind.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_friend_space, null, false), bindingComponent);
    }
    /**
     * Inflates the view and binds it to root.
     */
    @NonNull
    public static MainFragmentFriendSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup) {
        return inflate(inflater, viewGroup, attachToViewGroup, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the view and binds it to root.
     */
    @NonNull
    public static MainFragmentFriendSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToViewGroup, @Nullable DataBindingComponent bindingComponent) {
       return (MainFragmentFriendSpaceBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_friend_space, viewGroup, attachToViewGroup, bindingComponent);
    }

    /**
     * Binds the given root view returning the new binding class.
     */
    @NonNull
    public static MainFragmentFriendSpaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the given root view returning the new binding class.
     */
    @NonNull
    public static MainFragmentFriendSpaceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from main_fragment_friend_space lacks this tag and is rejected with
        // a RuntimeException.
        if (!"layout/main_fragment_friend_space_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentFriendSpaceBinding(bindingComponent, view);
    }
//endregion
}
