package com.evteza.module_main.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.module_main.model.Group;
import com.evteza.module_main.viewmodel.GroupInfoViewModel;
import com.evteza.tendoctor.R;

/**
 * Binds the group announcement both ways: model to nameEdit, and edits back into the group. Dirty
 * bits: 0x1 group object changed, 0x2 model replaced, 0x4 group property 1 changed, 0x8 full
 * invalidation.
 */
public class MainDialogSingleInputGroupBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.EditText nameEdit;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private GroupInfoViewModel mModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener nameEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.mGroup.announcement
            //         is model_mGroupAnnouncement((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(nameEdit);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            GroupInfoViewModel model = mModel;
            // model.mGroup != null
            boolean modelMGroupJavaLangObjectNull = false;
            // model.mGroup
            Group modelMGroup = null;



            // If the model or its group is null, the typed text is dropped and nothing is written
            // back.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelMGroup = model.mGroup;

                modelMGroupJavaLangObjectNull = (modelMGroup) != (null);
                if (modelMGroupJavaLangObjectNull) {




                    modelMGroup.setAnnouncement(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    private long mDirtyFlags = -1L;
    public MainDialogSingleInputGroupBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of observed local fields. Only the group (id 0) is registered.
        super(bindingComponent, root, 1);
        // Maps 2 views: index 0 is the root LinearLayout and index 1 is nameEdit.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.nameEdit = (android.widget.EditText) bindings[1];
        this.nameEdit.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, leaving only the full-invalidation bit. The
                // constructor relies on this to attach the text watcher once.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // 19 is the id this binding uses for its model variable. Other ids return false so the
        // caller can try elsewhere.
        if (19 == variableId) {
            setModel((GroupInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable GroupInfoViewModel Model) {
        // Only the flag update is synchronized. The model field itself is assigned outside the
        // lock.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public GroupInfoViewModel getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelMGroup((Group) object, fieldId);
        }
        return false;
    }
    /**
     * Registration id 0 is the group. Field id 0 means the whole object changed and 1 is a single
     * property. Both lead to the same re-read below.
     */
    private boolean onChangeModelMGroup(Group ModelMGroup, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and gets a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMGroupAnnouncement = null;
        // localize variables for thread safety
        // model.mGroup
        Group modelMGroup = null;
        // model
        GroupInfoViewModel model = mModel;
        // model.mGroup != null
        boolean modelMGroupJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;

        // Any of the four bits re-reads the announcement and pushes it into nameEdit. With no
        // model or group, nameEdit is set to null text.
        if ((dirtyFlags & 0xfL) != 0) {

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                // read model.mGroup
                modelMGroup = model.mGroup;
            }
            // Runs even when modelMGroup is null. Registering null drops the observer on the
            // previous group, so a replaced group stops marking this binding dirty.
            updateRegistration(0, modelMGroup);

            modelMGroupJavaLangObjectNull = (modelMGroup) != (null);
            if (modelMGroupJavaLangObjectNull) {
                // read model.mGroup.announcement
                modelMGroupAnnouncement = modelMGroup.getAnnouncement();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            TextViewBindingAdapter.setText(this.nameEdit, modelMGroupAnnouncement);
        }
        // The text watcher is attached only on full invalidation (0x8). setModel does not re-add
        // it, and the same listener reads mModel at edit time.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameEditTextAttrChanged);
        }
    }
	/**
	 * Inflates the layout without a parent and binds it.
	 * @param inflater The LayoutInflater object.
	 *
	 * @return The binding for the inflated View.
	 */
    @NonNull
    public static MainDialogSingleInputGroupBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	} // inflate

	/**
	 * Inflates the layout without a parent and binds it.
	 * @param inflater The LayoutInflater object.
	 * @param bindingComponent The data binding component.
	 *
	 * @return The binding for the inflated View.
	 */
    @NonNull
    public static MainDialogSingleInputGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		// With no parent, the root's layout_ attributes are not applied.
		return bind(inflater.inflate(R.layout.main_dialog_single_input_group, null, false), bindingComponent);
	} // inflate

	/**
	 * Inflates the layout and binds it.
	 * @param inflater The LayoutInflater object.
	 * @param parent The ViewGroup for parent container.
	 * @param attachToParent Determines whether to attach to parent container or not.
	 *
	 * @return The binding for the inflated View.
	 */
    @NonNull
    public static MainDialogSingleInputGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
	} // inflate

	/**
	 * Inflates the layout and binds it.
	 * @param inflater The LayoutInflater object.
	 * @param parent The ViewGroup for parent container.
	 * @param attachToParent Determines whether to attach to parent container or not.
	 * @param bindingComponent The data binding component.
	 *
	 * @return The binding for the inflated View.
	 */
    @NonNull
	public static MainDialogSingleInputGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		return (MainDialogSingleInputGroupBinding) DataBindingUtil.inflate(inflater, R.layout.main_dialog_single_input_group, parent, attachToParent, bindingComponent);
	} // inflate

	/**
	 * Obtains data binding from an existing view.
	 * @param view The view with data binding.
	 * @return The data binding instance for the view.
	 */
    @NonNull
    public static MainDialogSingleInputGroupBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	} // bind

	/**
	 * Obtains data binding from an existing view.
	 * @param view The view with data binding.
	 * @param bindingComponent The data binding component.
	 * @return The data binding instance for the view.
	 */
    @NonNull
	public static MainDialogSingleInputGroupBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
		final String LAYOUT_ROOT_TAG_NAME = "layout/main_dialog_single_input_group_0";
		Object tag = view.getTag();

		// A null or different tag fails here, so this only accepts views inflated from
		// main_dialog_single_input_group.
		if (!LAYOUT_ROOT_TAG_NAME.equals(tag)) {
			throw new RuntimeException("view tag isn't correct on view:" + tag);
		} // if

		return new MainDialogSingleInputGroupBinding(bindingComponent, view);
	} // bind
} // class MainDialogSingleInputGroupBinding
