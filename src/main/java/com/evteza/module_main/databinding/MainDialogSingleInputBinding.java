/*
 * Two-way binds the group name of a GroupInfoViewModel to the nameEdit field of a single-input
 * dialog. Setting the model, or a change notice from the observed Group, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then re-registers the current Group and copies its name
 * into nameEdit; on a full invalidation it also attaches a text watcher. That watcher's listener,
 * nameEditTextAttrChanged, writes edited text back through setName on the model's Group whenever
 * both are present.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evteza.module_main.model.Group;
import com.evteza.module_main.viewmodel.GroupInfoViewModel;
import com.evteza.tendoctor.R;

public class MainDialogSingleInputBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 Group changed as a whole, 2 model set, 4 Group field 20 changed, 8 full invalidation
     * from invalidateAll. All bits start set until the constructor replaces them with 8.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private GroupInfoViewModel mModel;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final EditText nameEdit;

    public MainDialogSingleInputBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed field, slot 0, which holds the model's Group.
        super(bindingComponent, root, 1);
        // Two view slots: the root layout at 0 and nameEdit at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.nameEdit = (EditText) bindings[1];
        this.nameEdit.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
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
            case 19:
                // Variable id 19 sets the model, and any other id returns false. A value of
                // another type fails in the cast.
                this.setModel((GroupInfoViewModel) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setModel(@Nullable GroupInfoViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 2 is inside mask 15, so the next pass re-reads mGroup and its name. The watcher
            // is not re-attached, because that needs bit 8.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public GroupInfoViewModel getModel() {
        return this.mModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeModelMGroup((Group) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeModelMGroup(Group ModelMGroup, int fieldId) {
        // Field ids 0 and 20 both lead to the name being re-read. Any other id is ignored and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 20) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Bits are copied and cleared under the lock, so a notice that arrives mid-pass sets
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        GroupInfoViewModel model = this.mModel;
        String modelMGroupName = null;
        Group modelMGroup = null;
        // 15 covers all four bits, so any pending change re-reads the name. Example: a field 20
        // notice sets 4. 4&15 is nonzero, so the name is read and set, while 4&8 is zero, so the
        // watcher stays as it is.
        if ((dirtyFlags & 15L) != 0L) {
            if (model != null) {
                modelMGroup = model.mGroup;
            }

            // Re-registering moves observation to the current Group, or clears slot 0 when the
            // model or its mGroup is null. In that case setText below receives a null name.
            this.updateRegistration(0, modelMGroup);
            if (modelMGroup != null) {
                modelMGroupName = modelMGroup.getName();
            }
        }

        if ((dirtyFlags & 15L) != 0L) {
            TextViewBindingAdapter.setText(this.nameEdit, modelMGroupName);
        }

        if ((dirtyFlags & 8L) != 0L) {
            // The watcher is attached only on a full invalidation (bit 8), which the constructor
            // triggers. From then on, every text change calls the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.nameEditTextAttrChanged);
        }

    }

    @NonNull
    public static MainDialogSingleInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainDialogSingleInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and attaches it to root when attachToRoot is true.
        return (MainDialogSingleInputBinding) DataBindingUtil.inflate(inflater, R.layout.main_dialog_single_input, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainDialogSingleInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainDialogSingleInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_dialog_single_input, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static MainDialogSingleInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainDialogSingleInputBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout tag is accepted; anything else throws
        // RuntimeException.
        if (!"layout/main_dialog_single_input_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new MainDialogSingleInputBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Instance initializers run after super() and before the rest of the constructor body, so this
     * listener already exists when invalidateAll schedules the first pass that attaches it.
     */
    private InverseBindingListener nameEditTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            // The current text is read first. If the model or its Group is null, the text is
            // dropped and nothing is written.
            String nameEditTextString = TextViewBindingAdapter.getTextString(MainDialogSingleInputBinding.this.nameEdit);
            GroupInfoViewModel modelMGroupNameGetValueJavaLangStringMModelMGroupJavaLangObjectNull = MainDialogSingleInputBinding.this.mModel;
            boolean isNotNull = false;
            if (modelMGroupNameGetValueJavaLangStringMModelMGroupJavaLangObjectNull != null) {
                isNotNull = true;
            }

            if (isNotNull) {
                Group groupMModelMGroupObjectNull = modelMGroupNameGetValueJavaLangStringMModelMGroupJavaLangObjectNull.mGroup;
                if (groupMModelMGroupObjectNull != null) {
                    isNotNull = true;
                } else {
                    isNotNull = false;
                }

                if (isNotNull) {
                    groupMModelMGroupObjectNull.setName(nameEditTextString);
                }
            }

        }
    };
}
