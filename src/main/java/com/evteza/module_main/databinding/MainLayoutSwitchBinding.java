/*
 * Binds main_layout_switch: a CardView with a text label and a SwitchCompat, driven by three
 * nullable variables, checked, content and enabled. Each setter stores its value, sets its own
 * dirty bit, notifies its property id and requests a rebind. executeBindings later takes a
 * snapshot of the flags, clears them, and pushes only the changed values to the views. The
 * switch's listener sends user toggles back through setChecked, which makes checked two-way.
 * setVariable routes the numeric ids 2, 4 and 10 to the matching setters.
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

import com.evteza.module_main.R;

public class MainLayoutSwitchBinding extends ViewDataBinding {
// Included layouts

    @Nullable

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view needs an id lookup, so mapBindings fills slots 0 to 2 from the layout's own
        // tags.
        sViewsWithIds = null;
    }
// views

    @NonNull

    private final android.support.v7.widget.CardView mboundView0;

    @NonNull

    private final android.widget.TextView mboundView1;

    @NonNull

    public final android.support.v7.widget.SwitchCompat switchBtn;
    // variables

    @Nullable
    private Boolean mChecked;

    @Nullable
    private String mContent;

    @Nullable
    private Boolean mEnabled;

    public MainLayoutSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.switchBtn = (android.support.v7.widget.SwitchCompat) bindings[2];
        // Clearing the tags on the root, the label and the switch removes the markers mapBindings
        // read to find them.
        this.switchBtn.setTag(null);
        // Two-way "checked": a toggle goes back into the variable, which an including layout reads
        // into its own field.
        this.switchBtn.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
                // A toggle marks bit 0x1 dirty and notifies property 2, so observers of checked
                // see the new state and the next rebind writes it to the switch again.
                setChecked(isChecked);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 means "all": each mask in executeBindings includes it, so every view is
            // refreshed on the next pass.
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
        // Ids that match no variable return false; a value of the wrong type for a matched id
        // throws ClassCastException at the cast.
        if (2 == variableId) {
            setChecked((Boolean) variable);
        } else if (4 == variableId) {
            setContent((String) variable);
        } else if (10 == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            // Dirty bits: 0x1 checked, 0x2 content, 0x4 enabled; the setter ORs its bit in, so
            // changes made before a rebind accumulate.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public Boolean getChecked() {
        return mChecked;
    }

    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public String getContent() {
        return mContent;
    }

    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }
// dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals after the flags are taken, so one pass works from a
        // single set of values.
        Boolean Checked = mChecked;
        java.lang.String Content = mContent;
        Boolean Enabled = mEnabled;
        boolean enabledValue = false;
        boolean checkedValue = false;
        // 0x9 is checked's bit plus "all". For example, after setContent alone the flags are 0x2,
        // so only the label is updated and the switch is left as it is.
        if ((dirtyFlags & 0x9L) != 0) {

// read Checked.booleanValue()
            checkedValue = ViewDataBinding.safeUnbox(Checked);
        }
        // 0xc covers enabled or "all"; a null enabled value unboxes to false and disables the
        // switch.
        if ((dirtyFlags & 0xcL) != 0) {

// read Enabled.booleanValue()
            enabledValue = ViewDataBinding.safeUnbox(Enabled);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchBtn, checkedValue);
        }
        // 0xa covers content or "all", so the label changes only when content was set or
        // everything was invalidated.
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Content);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.switchBtn.setEnabled(enabledValue);
        }
    }

    @NonNull
    public static MainLayoutSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainLayoutSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainLayoutSwitchBinding) DataBindingUtil.<MainLayoutSwitchBinding>inflate(inflater, R.layout.main_layout_switch, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainLayoutSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainLayoutSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_layout_switch, null, false), bindingComponent);
    }

    @NonNull
    public static MainLayoutSwitchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainLayoutSwitchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/main_layout_switch_0" is accepted; anything else throws
        // before the constructor wires the listener.
        if (!"layout/main_layout_switch_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainLayoutSwitchBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The variables are plain values, not observables, so no field change can trigger a rebind
        // here.
        return false;
    }
}
