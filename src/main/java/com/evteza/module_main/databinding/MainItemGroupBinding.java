/*
 * Binds the group item layout to a Group model and keeps its text view showing the model's name.
 * setModel registers a listener on the model, marks it dirty and schedules a rebind. Later change
 * notifications from the model reach onFieldChange and onChangeModel, which set dirty bits.
 * executeBindings then takes the bits under the lock, reads the name if any bit is set and writes
 * it to the text view. The icon, action button and root card are only looked up, never bound, and
 * instances come from inflate or from bind on a view tagged for this layout.
 */
package com.evteza.module_main.databinding;

import android.support.annotation.Nullable;
import android.view.View;

public class MainItemGroupBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only icon and action_button need id entries; mapBindings finds the text view at slot 1
        // without one.
        sViewsWithIds.put(top.zibin.luban.R.id.icon, 2);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.action_button, 3);
    }
    /**
     * All bits start set, which already includes the model, name and invalidate bits 0x1, 0x2 and
     * 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.AppCompatButton actionButton;
    @android.support.annotation.NonNull
    public final android.widget.ImageView icon;
    @android.support.annotation.NonNull
    private final android.support.v7.widget.CardView rootCard;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView1;
    // variables
    @Nullable
    private com.evteza.module_main.model.Group mModel;

    public MainItemGroupBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 1 reserves one observable field slot, slot 0, which setModel fills through
        // updateRegistration.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.actionButton = (android.support.v7.widget.AppCompatButton) bindings[3];
        this.icon = (android.widget.ImageView) bindings[2];
        this.rootCard = (android.support.v7.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // The text view's lookup tag is cleared after mapping, as the root's is.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; executeBindings treats it like the other bits
                // because its mask 0x7 covers all three.
                mDirtyFlags = 0x4L;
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
        // 19 is the generated id of the "model" variable
        if (19 == variableId) {
            // A value that is not a Group throws ClassCastException here rather than returning
            // false.
            setModel((com.evteza.module_main.model.Group) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.evteza.module_main.model.Group Model) {
        // Moves the listener from the previous model to the new one before storing it, so changes
        // on the old model no longer mark this binding dirty; a null Model only removes the old
        // listener.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // ORs rather than assigns, so bits already pending, such as 0x4 from the constructor,
            // are kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model property changed, then schedules the
        // rebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public com.evteza.module_main.model.Group getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, and it holds the model.
                return onChangeModel((com.evteza.module_main.model.Group) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.evteza.module_main.model.Group Model, int fieldId) {
        // 0 is the whole object, 20 is the "name" property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind; for any other field id the
            // method returns false and the view is left as it is.
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        // Stays null when model is null, so setText below receives null and the text view ends up
        // empty.
        java.lang.String modelName = null;
        com.evteza.module_main.model.Group model = mModel;

        // Example: after the model reports a name change, dirtyFlags is 0x2; since 0x2 & 0x7 is
        // nonzero, the name is read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        // The same mask guards the write, so a pass with no bits set leaves the text view
        // unchanged.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelName);
        }
    }

    @android.support.annotation.NonNull
    public static MainItemGroupBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemGroupBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The parent and attach flag go straight to DataBindingUtil, together with the layout
        // main_item_group.
        return (MainItemGroupBinding)android.databinding.DataBindingUtil.<MainItemGroupBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_item_group, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MainItemGroupBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemGroupBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_item_group, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MainItemGroupBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemGroupBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag is this layout's marker is accepted; the message includes the tag
        // that was found.
        if (!"layout/main_item_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemGroupBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.name
        flag 2 (0x4L): null
    flag mapping end*/
}
