/*
 * Binds the password dialog layout: a root LinearLayout holding two EditTexts, newPwd and
 * confirmNewPwd, exposed as public fields. A String model can be stored and read back through its
 * getter, but no binding pass reads it, and rebind passes only clear mDirtyFlags. Instances come
 * from inflate or bind, which require the layout's root tag.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evteza.tendoctor.R;

public class MainDialogInputBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    @Nullable
    private String mModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText confirmNewPwd;
    @NonNull
    public final EditText newPwd;

    public MainDialogInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three view slots: the root at 0 and the two EditTexts at 1 and 2, placed by the id table
        // in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.confirmNewPwd = (EditText) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the two EditTexts are located by view id rather than by
        // tag.
        this.rootLayout.setTag((Object) null);
        this.newPwd = (EditText) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; the model setter below sets no bit.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 19 stores the model, and any other id returns false. A value that is not
            // a String fails in the cast.
            case 19:
                this.setModel((String) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable String Model) {
        // Only stores the value: no dirty bit is set, no property change is sent and no rebind is
        // requested.
        this.mModel = Model;
    }

    @Nullable
    public String getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static MainDialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainDialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainDialogInputBinding) DataBindingUtil.inflate(inflater, R.layout.main_dialog_input, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainDialogInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_dialog_input, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static MainDialogInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainDialogInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout tag is accepted; anything else throws
        // RuntimeException.
        if (!"layout/main_dialog_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new MainDialogInputBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Maps view ids to slots, so mapBindings puts newPwd in bindings[1] and confirmNewPwd in
        // bindings[2], matching the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_pwd, 1);
        sViewsWithIds.put(R.id.confirm_new_pwd, 2);
    }
}
