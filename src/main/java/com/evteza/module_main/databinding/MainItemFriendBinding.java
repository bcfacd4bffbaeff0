/*
 * Gives typed access to the icon, name and checkbox views of the friend item layout under the
 * Android data binding library. A static id map gives each view a slot in a four-entry array that
 * mapBindings fills. The constructor copies those slots into fields, with the root CardView at
 * slot 0. With no variables or expressions, binding work comes down to setting and clearing one
 * dirty bit. Instances come from inflate, or from bind on a view tagged for this layout.
 */
package com.evteza.module_main.databinding;

import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("ALL")
public class MainItemFriendBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids come from more than one R class. What matters is that each value is the slot the
        // constructor reads; for example, checkbox maps to 3 and is read from bindings[3].
        sViewsWithIds.put(top.zibin.luban.R.id.icon, 1);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.name, 2);
        sViewsWithIds.put(top.zibin.luban.R.id.checkbox, 3);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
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

    public MainItemFriendBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Zero observable fields are registered, which matches the empty switch in onFieldChange.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.checkbox = (android.support.v7.widget.AppCompatCheckBox) bindings[3];
        this.icon = (android.widget.ImageView) bindings[1];
        this.rootCard = (android.support.v7.widget.CardView) bindings[0];
        // Removes the layout marker tag from the root once the lookup is done; setRootTag below
        // then ties the view to this binding.
        this.rootCard.setTag(null);
        this.name = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, named flag 0 in the mapping at the bottom.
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
        // Taking and zeroing the flags under the lock means an invalidateAll that runs after the
        // snapshot stays pending; no expressions run after the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static MainItemFriendBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemFriendBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MainItemFriendBinding)android.databinding.DataBindingUtil.<MainItemFriendBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_item_friend, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MainItemFriendBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemFriendBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the result through bind.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_item_friend, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MainItemFriendBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemFriendBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker. For example, a root inflated
        // from main_item_friend_binding has a tag ending in main_item_friend_binding_0 and throws
        // here.
        if (!"layout/main_item_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemFriendBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
