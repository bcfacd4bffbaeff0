/*
 * Binds main_view_content, a CardView with an ImageView and two TextViews, driven by three
 * nullable variables: an icon drawable, a label and a description. The constructor looks up the
 * four views through mapBindings, clears their tags and invalidates everything. The setters each
 * store a value, mark one dirty bit, notify a property id and request a rebind. executeBindings
 * then applies just the values whose bits, or the "all" bit, are set. setVariable maps the numeric
 * ids 13, 17 and 6 to these setters.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.module_main.R;

public class MainViewContentBinding extends ViewDataBinding {
// Included layouts

    @Nullable

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There is no id map, so slot 0 is the root, slot 1 the icon, and slots 2 and 3 the label
        // and description, as the constructor's casts expect.
        sViewsWithIds = null;
    }
// views

    @NonNull

    public final android.widget.ImageView icon;

    @NonNull

    private final android.widget.TextView mboundView2;

    @NonNull

    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;

    public MainViewContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots are requested because four views take part: the root plus the three bound
        // children.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The tags are cleared first, then setRootTag records the binding on the root, and
        // invalidateAll leaves flag 0x8 pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the "all" bit; each mask in executeBindings contains it, so every view is
            // refreshed.
            mDirtyFlags = 0x8L;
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
        // A matched id with a value of the wrong type fails at the cast; an unknown id returns
        // false and changes nothing.
        if (13 == variableId) {
            setIcon((Drawable) variable);
        } else if (17 == variableId) {
            setLabel((String) variable);
        } else if (6 == variableId) {
            setDescribe((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    // variables
    @Nullable
    private String mLabel;
    @Nullable
    private Drawable mIcon;

    @Nullable
    private String mDescribe;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;


    public void setIcon(@Nullable Drawable Icon) {
        this.mIcon = Icon;
        synchronized (this) {
            // Dirty bits: 0x1 icon, 0x2 label, 0x4 describe. They are ORed in, so several setter
            // calls before one rebind are all applied in that pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Nullable
    public Drawable getIcon() {
        return mIcon;
    }

    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Nullable
    public String getLabel() {
        return mLabel;
    }

    public void setDescribe(@Nullable String Describe) {
        this.mDescribe = Describe;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public String getDescribe() {
        return mDescribe;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Taking the variables into locals after the flags are cleared keeps one pass consistent
        // even if a setter runs again meanwhile.
        android.graphics.drawable.Drawable Icon = mIcon;
        java.lang.String Label = mLabel;
        java.lang.String Describe = mDescribe;

        // 0x9 is the icon bit plus "all". For example, after setIcon and setDescribe the flags are
        // 0x5, so the icon and description are updated and the label is skipped.
        if ((dirtyFlags & 0x9L) != 0) {

            // The drawable is applied as the ImageView's background through ViewBindingAdapter,
            // not as its image content.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.icon, Icon);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, Label);
        }
        // 0xc selects a change to describe or a full invalidation for the second TextView.
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, Describe);
        }
    }

    @NonNull
    public static MainViewContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainViewContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainViewContentBinding) DataBindingUtil.<MainViewContentBinding>inflate(inflater, R.layout.main_view_content, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainViewContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainViewContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and relies on bind's tag check before constructing the
        // binding.
        return bind(inflater.inflate(R.layout.main_view_content, null, false), bindingComponent);
    }

    @NonNull
    public static MainViewContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainViewContentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal "layout/main_view_content_0"; a missing or different tag throws
        // a RuntimeException naming the tag found.
        if (!"layout/main_view_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainViewContentBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The variables are plain fields, not observables, so this never schedules a rebind.
        return false;
    }
}
