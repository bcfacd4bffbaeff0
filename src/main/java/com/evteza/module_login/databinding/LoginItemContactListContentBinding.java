/*
 * Binds a contact list item layout: a CardView root holding the icon, name and rightIcon views,
 * with no variables and no observed data. The public fields give direct access to those views.
 * executeBindings only clears the pending mask, and bind rejects a root view whose tag is not this
 * layout's marker.
 */
package com.evteza.module_login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import top.zibin.luban.R;

public  class LoginItemContactListContentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView rightIcon;
    /**
     * The CardView in slot 0. In the constructor a parameter of the same name shadows it, so the
     * field is reached as this.root there.
     */
    @NonNull
    public final CardView root;

    public LoginItemContactListContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots: 0 is the root, found by its binding tag, and 1 to 3 are found by id through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.name = (TextView) bindings[2];
        this.rightIcon = (ImageView) bindings[3];
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Mask value 1 keeps hasPendingBindings true until the next executeBindings.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Takes and clears the mask under the lock; no view is changed.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Returns true for any id and stores nothing; the class has no variable field.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    /**
     * super was given 0 observed fields, so no slot exists and the result is always false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @NonNull
    public static LoginItemContactListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginItemContactListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LoginItemContactListContentBinding)DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.login_item_contact_list_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoginItemContactListContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginItemContactListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.login_item_contact_list_content, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static LoginItemContactListContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginItemContactListContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout fails this check and throws RuntimeException.
        if (!"layout/login_item_contact_list_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LoginItemContactListContentBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids come from two different R classes: icon and right_icon from the imported one,
        // name from the fully qualified one.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.name, 2);
        sViewsWithIds.put(R.id.right_icon, 3);
    }
}
