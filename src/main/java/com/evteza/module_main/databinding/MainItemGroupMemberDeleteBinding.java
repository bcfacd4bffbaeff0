/*
 * Holds the views of one inflated grid cell: a LinearLayout root, an ImageView and a TextView. The
 * last two are found by resource id and made public so the caller can set them directly. The
 * static inflate overloads either defer to DataBindingUtil or inflate the layout and pass it
 * through bind, which validates the root's tag. The only shared state is one dirty-flag long,
 * guarded by a lock on the binding: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings resets it. No pass writes view content.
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

/**
 * The "remove member" cell of the group member grid. It has no variables.
 */
public class MainItemGroupMemberDeleteBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers for the mapBindings result: the constructor takes the ImageView from slot 1
        // and the TextView from slot 2.
        sViewsWithIds.put(com.evteza.tendoctor.R.id.icon, 1);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.name, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView name;

    public MainItemGroupMemberDeleteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: slot 0 for the root and one for each id above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the plain tag is cleared, bind no longer accepts this root; setRootTag then records
        // the binding on it.
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag bit 0x1 replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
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
            // Every id is answered with true, although there is no variable to hold the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting under the lock leaves hasPendingBindings false after the pass.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static MainItemGroupMemberDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemGroupMemberDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MainItemGroupMemberDeleteBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_item_group_member_delete, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainItemGroupMemberDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemGroupMemberDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the inflated cell carries no container layout params into bind.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_item_group_member_delete, null, false), bindingComponent);
    }
    @NonNull
    public static MainItemGroupMemberDeleteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemGroupMemberDeleteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view other than this layout's root fails with a RuntimeException, and so does a root
        // already bound, since its tag is now null.
        if (!"layout/main_item_group_member_delete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemGroupMemberDeleteBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
