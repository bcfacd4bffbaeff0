/*
 * Binds the phone book row layout to a typed holder of its four views, either by inflating the
 * layout or by wrapping a view already inflated from it. bind checks the root's tag before
 * building the holder, and the constructor finds each view through the id-to-slot table. The
 * dirty-flag methods only track whether a rebind is pending, because the layout declares no
 * expressions, so callers fill the public views themselves.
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
 * A phone book row: avatar, name, number and an action button. It has no variables.
 */
public class MainItemMobileContactBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to create.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array built by mapBindings. Slot 0 is kept for the
        // root, so the ids take slots 1 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.evteza.tendoctor.R.id.icon, 1);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.name, 2);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.phone, 3);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.action_button, 4);
    }
    // views
    @NonNull
    public final android.support.v7.widget.AppCompatButton actionButton;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView phone;

    public MainItemMobileContactBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots: the root plus the four id-mapped views. For example, R.id.phone
        // maps to 3, so bindings[3] is the phone TextView cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionButton = (android.support.v7.widget.AppCompatButton) bindings[4];
        this.icon = (android.widget.ImageView) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag from the root once it has been mapped; bind checks this same tag
        // before construction.
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        this.phone = (android.widget.TextView) bindings[3];
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Starts with a pass pending, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only while holding this object's lock, here and in the
        // other two methods.
        synchronized(this) {
                // Bit 0 is the only flag this layout has (see the flag mapping below). Setting it
                // replaces the all-ones start value.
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
        // Accepts any variable id and stores nothing, returning true, since the layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change report is ignored and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock. With no expressions there is nothing
            // else to bind, and hasPendingBindings turns false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static MainItemMobileContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemMobileContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is set,
        // and returns the binding for the new view.
        return DataBindingUtil.<MainItemMobileContactBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_item_mobile_contact, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainItemMobileContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemMobileContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not applied. The view is
        // then wrapped through bind, which checks its tag.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_item_mobile_contact, null, false), bindingComponent);
    }
    @NonNull
    public static MainItemMobileContactBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemMobileContactBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker string is accepted. Any other tag,
        // null included, throws with that tag in the message.
        if (!"layout/main_item_mobile_contact_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemMobileContactBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
