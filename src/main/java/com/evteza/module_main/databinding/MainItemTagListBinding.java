/*
 * Binds the main_item_tag_list layout, a CardView holding two TextViews that callers reach through
 * the public name and users fields. The constructor has mapBindings fill a three-slot view array,
 * stores the views, tags the root and marks everything dirty. Every static inflate and bind
 * overload ends in that constructor, either directly or through DataBindingUtil. The layout
 * declares no variables, so setVariable, executeBindings and onFieldChange change no view, and the
 * dirty flag only records whether a rebind is pending.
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
import android.widget.TextView;

import com.evteza.tendoctor.R;

public class MainItemTagListBinding extends ViewDataBinding {
// Included layouts

    @Nullable

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array that mapBindings fills: the root takes slot 0, name slot
     * 1 and users slot 2, matching the casts in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(com.evteza.module_main.R.id.users, 2);
    }
// views

    @NonNull

    private final android.support.v7.widget.CardView mboundView0;

    @NonNull

    public final TextView name;

    @NonNull

    public final TextView users;

    public MainItemTagListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        // Clears the layout tag string on the root once bind has checked it and mapBindings has
        // used it.
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[1];
        this.users = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here because there are no variables to track separately; it
            // stands for "rebind everything".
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
        // Accepts every id and stores nothing, because this layout has no variables to set.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so an invalidateAll from another thread is
        // not lost; nothing else follows because no view depends on a variable.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static MainItemTagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so any binding adapters registered on it apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemTagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainItemTagListBinding) DataBindingUtil.<MainItemTagListBinding>inflate(inflater, R.layout.main_item_tag_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainItemTagListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemTagListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check still guards the
        // cast.
        return bind(inflater.inflate(R.layout.main_item_tag_list, null, false), bindingComponent);
    }

    @NonNull
    public static MainItemTagListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainItemTagListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout root must carry the tag "layout/main_item_tag_list_0". A null or different
        // tag fails the equals test and throws before any field is set.
        if (!"layout/main_item_tag_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemTagListBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound, so a field change never asks for a rebind.
        return false;
    }
}
