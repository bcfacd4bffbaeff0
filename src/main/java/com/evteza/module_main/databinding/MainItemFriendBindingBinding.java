/*
 * Holds typed references to the icon, name and checkbox views of the main_item_friend_binding
 * layout, resolved once through the Android data binding library. The constructor has mapBindings
 * place views in a four-slot array using the static id-to-slot map, then reads each slot into its
 * field, with slot 0 being the root CardView. There are no variables, expressions or observed
 * fields, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * flag bit. Instances come from the inflate overloads, or from bind on a view whose tag names this
 * layout.
 */
package com.evteza.module_main.databinding;

import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("ALL")
public class MainItemFriendBindingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are array slots: icon, name and checkbox land in 1, 2 and 3, and slot 0 is left
        // for the root.
        sViewsWithIds.put(top.zibin.luban.R.id.icon, 1);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.name, 2);
        sViewsWithIds.put(top.zibin.luban.R.id.checkbox, 3);
    }
    /**
     * -1L sets all 64 bits, so a newly built binding reports pending work.
     */
    private long mDirtyFlags = -1L;
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatCheckBox checkbox;
    @android.support.annotation.NonNull
    public final android.widget.ImageView icon;
    @android.support.annotation.NonNull
    private final android.support.v7.widget.CardView rootCard;
    @android.support.annotation.NonNull
    public final android.widget.TextView name;

    public MainItemFriendBindingBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 0 tells the base class there are no observable fields to track.
        super(bindingComponent, root, 0);
        // The count 4 covers the highest slot, 3, plus the root at 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.checkbox = (android.support.v7.widget.AppCompatCheckBox) bindings[3];
        this.icon = (android.widget.ImageView) bindings[1];
        this.rootCard = (android.support.v7.widget.CardView) bindings[0];
        // Clears the layout marker that bind verified; setRootTag then stores the binding on the
        // root.
        this.rootCard.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        setRootTag(root);
        // Schedules the first rebind even though this layout binds no values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag means a rebind is still due; only executeBindings sets it back to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static MainItemFriendBindingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null unless one was installed with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemFriendBindingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MainItemFriendBindingBinding)android.databinding.DataBindingUtil.<MainItemFriendBindingBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_item_friend_binding, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MainItemFriendBindingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemFriendBindingBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, inflate returns the inflated root itself,
        // which bind then checks.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_item_friend_binding, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MainItemFriendBindingBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemFriendBindingBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The expected string ties a view to this exact layout, so an item inflated from
        // main_item_friend is rejected, and the message shows the tag it carried.
        if (!"layout/main_item_friend_binding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemFriendBindingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
