/*
 * Binding for main_fragment_conversation_list that exposes six views and keeps a
 * ConversationListParentFragment under the viewModel variable. The views come from one mapBindings
 * pass whose slots are fixed by sViewsWithIds and by the layout's binding tags. invalidateAll
 * marks the binding dirty and requests a rebind, and executeBindings then only clears the flag.
 * Static inflate and bind methods build instances, with bind rejecting any view that lacks this
 * layout's root tag.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evteza.module_main.view.ConversationListParentFragment;
import com.evteza.tendoctor.R;

/**
 * Binding for the conversation list layout: it holds the views only and has no data-driven
 * bindings, so its dirty state only tracks whether a rebind was requested.
 */
public class MainFragmentConversationListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView addImageview;
    @NonNull
    public final LinearLayout animForm;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final ImageView indexImageview;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until the first
     * executeBindings; invalidateAll uses the value 2 afterwards.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ConversationListParentFragment mViewModel;
    @NonNull
    public final RecyclerView toolRecyclerview;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 come from view ids; slot 0 is the root and slot 1 is animForm, which
        // mapBindings finds by its binding tag rather than by an id.
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(com.evteza.module_main.R.id.tool_recyclerview, 3);
        sViewsWithIds.put(com.evteza.module_main.R.id.add_imageview, 4);
        sViewsWithIds.put(com.evteza.module_main.R.id.index_imageview, 5);
    }

    public MainFragmentConversationListBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        super(dataBindingComponent, view, 0);
        // Six slots: the root, animForm and the four ids above; each cast below must match the
        // type of the view in that slot.
        Object[] mapBindings = mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.addImageview = (ImageView) mapBindings[4];
        this.animForm = (LinearLayout) mapBindings[1];
        // animForm and the root were found through binding tags, and those tags are cleared once
        // the views are mapped.
        this.animForm.setTag(null);
        this.fragmentContainer = (FrameLayout) mapBindings[2];
        this.indexImageview = (ImageView) mapBindings[5];
        this.mboundView0 = (LinearLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        this.toolRecyclerview = (RecyclerView) mapBindings[3];
        setRootTag(view);
        invalidateAll();
    }

    @NonNull
    public static MainFragmentConversationListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentConversationListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflated without a parent, so the root gets no layout params from a container.
        return bind(layoutInflater.inflate(R.layout.main_fragment_conversation_list, null, false), dataBindingComponent);
    }

    @NonNull
    public static MainFragmentConversationListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentConversationListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        return (MainFragmentConversationListBinding) DataBindingUtil.inflate(layoutInflater, R.layout.main_fragment_conversation_list, viewGroup, z, dataBindingComponent);
    }

    @NonNull
    public static MainFragmentConversationListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentConversationListBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // A matching tag yields a new binding around the view; any other view falls through to the
        // exception.
        if ("layout/main_fragment_conversation_list_0".equals(view.getTag())) {
            return new MainFragmentConversationListBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings zeroes it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        // Only id 27 is accepted, and obj must then be a ConversationListParentFragment or the
        // cast throws; other ids return false.
        if (27 != i) {
            z = false;
        } else {
            setViewModel((ConversationListParentFragment) obj);
        }
        return z;
    }

    public void setViewModel(@Nullable ConversationListParentFragment conversationListParentFragment) {
        // The value is only stored: no dirty flag is set and no rebind is requested.
        this.mViewModel = conversationListParentFragment;
    }

    @Nullable
    public ConversationListParentFragment getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so changes never trigger a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, and it ends the pending state.
            this.mDirtyFlags = 0;
        }
    }
}
