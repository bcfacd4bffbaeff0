/*
 * Binds the main_fragment_change_password layout to a ChangePasswordFragment in both directions.
 * Three EditTexts and a checkbox show observable fields of that object: usernameEdit shows
 * mOldPwd, codeEdit shows mNewPwd, passwordEdit shows mCOnfirmPwd, and the checkbox shows
 * mIsShowPwd. Two click targets get its ReplyCommands. Changes reach this class through
 * onFieldChange, which sets one bit in mDirtyFlags per field, and executeBindings then refreshes
 * only the views whose bits are set. Edits made by the user flow back through the four
 * InverseBindingListeners, which write the widget's value into the matching field.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evteza.module_main.R;
import com.evteza.module_main.view.ChangePasswordFragment;
import com.kelin.mvvmlight.bindingadapter.checkbox.ViewBindingAdapter;

public class MainFragmentChangePasswordBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        // Slots 7 to 9 are the three TextInputLayouts, found by id; slots 0 to 6 are the views
        // that carry bindings.
        sViewsWithIds.put(R.id.username_layout, 7);
        sViewsWithIds.put(R.id.code_layout, 8);
        sViewsWithIds.put(R.id.password_layout, 9);
    }
    // views
    @NonNull
    public final android.widget.EditText codeEdit;
    @NonNull
    public final android.support.design.widget.TextInputLayout codeLayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.support.v7.widget.AppCompatCheckBox mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.support.v7.widget.AppCompatButton mboundView6;
    @NonNull
    public final android.widget.EditText passwordEdit;
    @NonNull
    public final android.support.design.widget.TextInputLayout passwordLayout;
    @NonNull
    public final android.widget.EditText usernameEdit;
    @NonNull
    public final android.support.design.widget.TextInputLayout usernameLayout;
    // variables
    @Nullable
    private ChangePasswordFragment mViewModel;
    // Inverse Binding Event Handlers
    private InverseBindingListener codeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mNewPwd.get()
            //         is viewModel.mNewPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mNewPwd
            android.databinding.ObservableField<java.lang.String> viewModelMNewPwd = null;
            // viewModel
            ChangePasswordFragment viewModel = mViewModel;
            // viewModel.mNewPwd != null
            boolean viewModelMNewPwdJavaLangObjectNull = false;



            // With no view model, or a null mNewPwd, the typed text is dropped and no field is
            // written.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMNewPwd = viewModel.mNewPwd;

                viewModelMNewPwdJavaLangObjectNull = (viewModelMNewPwd) != (null);
                if (viewModelMNewPwdJavaLangObjectNull) {




                    // Setting the field notifies slot 1, which sets bit 0x2 and schedules a rebind
                    // that writes the same text back to codeEdit.
                    viewModelMNewPwd.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener mboundView4androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mIsShowPwd.get()
            //         is viewModel.mIsShowPwd.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ChangePasswordFragment viewModel = mViewModel;
            // viewModel.mIsShowPwd
            android.databinding.ObservableBoolean viewModelMIsShowPwd = null;
            // viewModel.mIsShowPwd != null
            boolean viewModelMIsShowPwdJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // read viewModel.mIsShowPwd
                viewModelMIsShowPwd = viewModel.mIsShowPwd;


                // read viewModel.mIsShowPwd != null
                viewModelMIsShowPwdJavaLangObjectNull = (viewModelMIsShowPwd) != (null);
                if (viewModelMIsShowPwdJavaLangObjectNull) {




                    // This round-trips through slot 2 and bit 0x4, and setChecked in
                    // executeBindings leaves the box alone when its state already matches.
                    viewModelMIsShowPwd.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener passwordEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mCOnfirmPwd.get()
            //         is viewModel.mCOnfirmPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEdit);
            // viewModel.mCOnfirmPwd != null
            boolean viewModelMCOnfirmPwdJavaLangObjectNull = false;
            // viewModel.mCOnfirmPwd
            android.databinding.ObservableField<java.lang.String> viewModelMCOnfirmPwd = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ChangePasswordFragment viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMCOnfirmPwd = viewModel.mCOnfirmPwd;

                viewModelMCOnfirmPwdJavaLangObjectNull = (viewModelMCOnfirmPwd) != (null);
                if (viewModelMCOnfirmPwdJavaLangObjectNull) {




                    viewModelMCOnfirmPwd.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener usernameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mOldPwd.get()
            //         is viewModel.mOldPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(usernameEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mOldPwd != null
            boolean viewModelMOldPwdJavaLangObjectNull = false;
            // viewModel.mOldPwd
            android.databinding.ObservableField<java.lang.String> viewModelMOldPwd = null;
            // viewModel
            ChangePasswordFragment viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMOldPwd = viewModel.mOldPwd;

                viewModelMOldPwdJavaLangObjectNull = (viewModelMOldPwd) != (null);
                if (viewModelMOldPwdJavaLangObjectNull) {




                    // Triggers slot 0 and dirty bit 0x1, so executeBindings refreshes only
                    // usernameEdit.
                    viewModelMOldPwd.set((java.lang.String) callbackArg_0);
                }
            }
        }
    };
    // general
    private long mDirtyFlags = -1L;

    public MainFragmentChangePasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable slots, matching the ids 0 to 3 passed to
        // updateRegistration and handled in onFieldChange.
        super(bindingComponent, root, 4);
        // 10 is the array size: the seven bound views at indices 0 to 6 and the three layouts at 7
        // to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.codeEdit = (android.widget.EditText) bindings[2];
        this.codeEdit.setTag(null);
        this.codeLayout = (android.support.design.widget.TextInputLayout) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.support.v7.widget.AppCompatCheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.support.v7.widget.AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        this.passwordEdit = (android.widget.EditText) bindings[3];
        this.passwordEdit.setTag(null);
        this.passwordLayout = (android.support.design.widget.TextInputLayout) bindings[9];
        this.usernameEdit = (android.widget.EditText) bindings[1];
        this.usernameEdit.setTag(null);
        this.usernameLayout = (android.support.design.widget.TextInputLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only 0x20, yet that bit is in every mask tested by executeBindings, so a full
            // invalidation re-reads every field and re-installs the listeners.
            mDirtyFlags = 32L;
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
        // 27 is the only variable id accepted; any other id leaves the state unchanged and returns
        // false.
        if (27 == variableId) {
            setViewModel((ChangePasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ChangePasswordFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every field mask but not in the listener mask 0x20. For example, a new
            // view model re-registers all four slots and refreshes every view, but leaves the
            // installed listeners alone.
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding are told that variable 27 changed before the rebind is queued.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public ChangePasswordFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids here must match the ids used with updateRegistration in executeBindings; an
        // unknown slot returns false and sets no bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMOldPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMNewPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMIsShowPwd((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelMCOnfirmPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMOldPwd(android.databinding.ObservableField<java.lang.String> ViewModelMOldPwd, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true; any other property id of the
        // observable is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMNewPwd(android.databinding.ObservableField<java.lang.String> ViewModelMNewPwd, int fieldId) {
        // Same rule for mNewPwd, using bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMIsShowPwd(android.databinding.ObservableBoolean ViewModelMIsShowPwd, int fieldId) {
        // Same rule for mIsShowPwd, using bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCOnfirmPwd(android.databinding.ObservableField<java.lang.String> ViewModelMCOnfirmPwd, int fieldId) {
        // Same rule for mCOnfirmPwd, using bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMOldPwdGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMOldPwd = null;
        java.lang.String viewModelMNewPwdGet = null;
        boolean viewModelMIsShowPwdGet = false;
        com.kelin.mvvmlight.command.ReplyCommand viewModelMConFirmChangeCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelMOtherWayCommand = null;
        java.lang.String viewModelMCOnfirmPwdGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMNewPwd = null;
        android.databinding.ObservableBoolean viewModelMIsShowPwd = null;
        android.databinding.ObservableField<java.lang.String> viewModelMCOnfirmPwd = null;
        ChangePasswordFragment viewModel = mViewModel;

        // 0x3f covers all six bits; when none is set, every local stays null or false and none of
        // the following setters run.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 covers a full invalidation, a new view model, or a change to mOldPwd itself.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mOldPwd
                        viewModelMOldPwd = viewModel.mOldPwd;
                    }
                    // Moves slot 0 onto the current mOldPwd even when it is null, so a replaced
                    // view model stops feeding changes from its old field.
                    updateRegistration(0, viewModelMOldPwd);


                    if (viewModelMOldPwd != null) {
                        // read viewModel.mOldPwd.get()
                        viewModelMOldPwdGet = viewModelMOldPwd.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mNewPwd
                        viewModelMNewPwd = viewModel.mNewPwd;
                    }
                    updateRegistration(1, viewModelMNewPwd);


                    if (viewModelMNewPwd != null) {
                        // read viewModel.mNewPwd.get()
                        viewModelMNewPwdGet = viewModelMNewPwd.get();
                    }
            }
            // 0x34 covers invalidation, a new view model, or bit 0x4 from mIsShowPwd.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mIsShowPwd
                        viewModelMIsShowPwd = viewModel.mIsShowPwd;
                    }
                    updateRegistration(2, viewModelMIsShowPwd);


                    if (viewModelMIsShowPwd != null) {
                        // read viewModel.mIsShowPwd.get()
                        viewModelMIsShowPwdGet = viewModelMIsShowPwd.get();
                    }
            }
            // The commands are not observable, so they are re-read only on invalidation or when
            // the view model is replaced.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.mConFirmChangeCommand
                        viewModelMConFirmChangeCommand = viewModel.mConFirmChangeCommand;
                        // read viewModel.mOtherWayCommand
                        viewModelMOtherWayCommand = viewModel.mOtherWayCommand;
                    }
            }
            // 0x38 covers invalidation, a new view model, or bit 0x8 from mCOnfirmPwd.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCOnfirmPwd
                        viewModelMCOnfirmPwd = viewModel.mCOnfirmPwd;
                    }
                    updateRegistration(3, viewModelMCOnfirmPwd);


                    if (viewModelMCOnfirmPwd != null) {
                        // read viewModel.mCOnfirmPwd.get()
                        viewModelMCOnfirmPwdGet = viewModelMCOnfirmPwd.get();
                    }
            }
        }
        // Only a change relevant to mNewPwd touches codeEdit. For example, flags of 0x1 give 0x1 &
        // 0x32 = 0, so codeEdit is skipped while usernameEdit is updated.
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.codeEdit, viewModelMNewPwdGet);
        }
        // Listeners are installed only when bit 0x20 is set, which happens in the constructor and
        // in any later invalidateAll call.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeEditandroidTextAttrChanged);
            ViewBindingAdapter.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (CompoundButton.OnCheckedChangeListener)null, mboundView4androidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.usernameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, usernameEditandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // With no view model or no mIsShowPwd the box is set to unchecked, the default of
            // viewModelMIsShowPwdGet.
            CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelMIsShowPwdGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // mboundView5 runs mOtherWayCommand and mboundView6 runs mConFirmChangeCommand when
            // clicked; each receives null when there is no view model.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView5, viewModelMOtherWayCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView6, viewModelMConFirmChangeCommand);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            TextViewBindingAdapter.setText(this.passwordEdit, viewModelMCOnfirmPwdGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The text setter leaves the view unchanged when the text is the same, which stops the
            // echo from the inverse listener from resetting the cursor.
            TextViewBindingAdapter.setText(this.usernameEdit, viewModelMOldPwdGet);
        }
    }
    @NonNull
    public static MainFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainFragmentChangePasswordBinding)DataBindingUtil.<MainFragmentChangePasswordBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_change_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the layout tag
        // check below still applies.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_change_password, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentChangePasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other tag, including null,
        // throws.
        if (!"layout/main_fragment_change_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentChangePasswordBinding(bindingComponent, view);
    }
   
}
