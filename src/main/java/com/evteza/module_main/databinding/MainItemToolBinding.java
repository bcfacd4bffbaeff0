/*
 * Binds the main_item_tool layout, a CardView holding an ImageView and a TextView exposed as the
 * public icon and name fields. The constructor turns the inflated tree into a three-slot array
 * through mapBindings and casts each slot to its field. It then tags the root and calls
 * invalidateAll, which queues a rebind. All static inflate and bind overloads reach the
 * constructor, after bind has checked the root's layout tag. Nothing is bound to data, so the
 * dirty-flag methods only track whether a rebind is still pending.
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

import top.zibin.luban.R;

public class MainItemToolBinding extends ViewDataBinding {
// Included layouts

    @Nullable

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives each id its slot in the bindings array: icon goes to slot 1 and name to slot 2, while
     * slot 0 is always the root CardView.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.name, 2);
    }
// views

    @NonNull

    public final android.widget.ImageView icon;

    @NonNull

    public final android.widget.TextView name;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;

    public MainItemToolBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Drops the layout marker tag from the root now that the view lookup no longer needs it.
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Leaves the binding with a pending rebind, so the first executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, since no variable needs its own bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id even though nothing is stored, because the layout declares no
        // variables.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset inside the lock so that an invalidation arriving at the
        // same moment is either kept or consumed, never half-applied.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static MainItemToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and constructs this class, attaching to root only
        // when attachToRoot is true.
        return (MainItemToolBinding) DataBindingUtil.<MainItemToolBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_item_tool, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainItemToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent with attachToRoot false returns the detached root, which bind then
        // checks.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_item_tool, null, false), bindingComponent);
    }

    @NonNull
    public static MainItemToolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemToolBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not "layout/main_item_tool_0", including a view with no
        // tag, so a wrong layout fails here rather than at a cast.
        if (!"layout/main_item_tool_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemToolBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this always reports no change.
        return false;
    }
}
