/*
 * Binds a card row that holds an image, a text view and a check box, and exposes those three child
 * views as public fields alongside one stored SortModel item. Callers get an instance through
 * inflate or bind, and bind checks the root view's tag before the constructor maps the child
 * views. The item can be set and read back, and a change notice for it raises a dirty bit.
 * executeBindings only copies and clears the dirty mask and writes no values into the views.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteza.module_main.view.adapter.sort.SortModel;

import top.zibin.luban.R;

public class MainItemPermissionUserBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the array that mapBindings fills. Slot 0 is the root card, so
        // the three children take slots 1 to 3, and the constructor casts each slot back to its
        // view type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.name, 2);
        sViewsWithIds.put(R.id.checkbox, 3);
    }

    @NonNull
    public final AppCompatCheckBox checkbox;
    @NonNull
    public final ImageView icon;
    @Nullable
    private SortModel mItem;
    private long mDirtyFlags = -1;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView name;

    public MainItemPermissionUserBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument reserves one observable slot, which onFieldChange sees as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        // The array size of 4 is the root plus the three ids listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.checkbox = (AppCompatCheckBox) bindings[3];
        this.icon = (ImageView) bindings[1];
        this.mboundView0 = (CardView) bindings[0];
        // Clears the marker tag on the card once it has been mapped, so the tag no longer holds
        // the layout string that bind checks for.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Marks the binding dirty so that the first pending rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 sits one above the item bit 0x1 and acts as the invalidate-all marker. Any
            // nonzero mask makes hasPendingBindings report true.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 16 is the id of the item variable. Any other id returns false so the caller knows the
        // variable was not taken, and a value that is not a SortModel throws ClassCastException.
        if (16 == variableId) {
            setItem((SortModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable SortModel Item) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mItem = Item;
    }

    @Nullable
    public SortModel getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only observable slot 0 is handled. Any other slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeItem((SortModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(SortModel Item, int fieldId) {
        // Field id 0 means the whole object changed: this sets dirty bit 0x1 and returns true to
        // ask for a rebind. A notice for a single property id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the mask under one lock means that a bit set by another thread
        // after this point is kept for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MainItemPermissionUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemPermissionUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainItemPermissionUserBinding)DataBindingUtil.<MainItemPermissionUserBinding>inflate(inflater, com.evteza.module_main.R.layout.main_item_permission_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainItemPermissionUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemPermissionUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.module_main.R.layout.main_item_permission_user, null, false), bindingComponent);
    }
    @NonNull
    public static MainItemPermissionUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemPermissionUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that was not inflated from this layout, including one with a null tag, makes bind
        // throw RuntimeException instead of building a binding over the wrong tree.
        if (!"layout/main_item_permission_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemPermissionUserBinding(bindingComponent, view);
    }
}
