/*
 * Binds a login form to a LoginViewModel in both directions. The username and password edit texts
 * and a save-password checkbox show observable fields of the view model, and three inverse
 * listeners write user edits back into those same fields. Four text and button views run the
 * forget-password, register (two views) and login commands. setViewModel and the observable
 * callbacks OR bits into mDirtyFlags; executeBindings snapshots and clears them under the lock,
 * rereads only the affected values and updates only the matching views. The edit and checkbox
 * listeners are attached only on a full invalidation, which the constructor triggers through
 * invalidateAll.
 */
package com.evteza.module_login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.module_login.R;
import com.evteza.module_login.viewmodel.LoginViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;

/**
 * Holds every mapped view, the current view model and the inverse listeners; view writes happen
 * only in executeBindings.
 */
public class LoginFragmentLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These four views have ids but no bindings; they are mapped to slots 9 to 12 by id, and
        // the constructor never clears their tags.
        sViewsWithIds.put(R.id.top, 9);
        sViewsWithIds.put(R.id.username_layout, 10);
        sViewsWithIds.put(R.id.more_account, 11);
        sViewsWithIds.put(R.id.password_layout, 12);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.CheckBox mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.support.v7.widget.AppCompatButton mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    public final android.widget.ImageView moreAccount;
    @NonNull
    public final android.widget.EditText passwordEdit;
    @NonNull
    public final android.support.design.widget.TextInputLayout passwordLayout;
    @Nullable
    public final android.view.View top;
    @NonNull
    public final android.widget.EditText usernameEdit;
    @NonNull
    public final android.support.design.widget.TextInputLayout usernameLayout;
    // variables
    @Nullable
    private LoginViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Copies the checkbox's checked state into viewModel.mIsSavePwd. It reads mViewModel at
        // event time, so it always targets the current view model, and it does nothing when that
        // model or its field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.mIsSavePwd.get()
            //         is viewModel.mIsSavePwd.set((Boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.evteza.module_login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.mIsSavePwd
            android.databinding.ObservableBoolean viewModelMIsSavePwd = null;
            // viewModel.mIsSavePwd != null
            boolean viewModelMIsSavePwdJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Both null checks leave the edit in the view only; nothing is written and no error is
            // raised.
            if (viewModelJavaLangObjectNull) {


                viewModelMIsSavePwd = viewModel.mIsSavePwd;

                viewModelMIsSavePwdJavaLangObjectNull = (viewModelMIsSavePwd) != (null);
                if (viewModelMIsSavePwdJavaLangObjectNull) {




                    // ObservableBoolean.set notifies only when the value changes. A real toggle
                    // therefore sets bit 0x2, and the rebind then calls setChecked with the value
                    // the checkbox already holds.
                    viewModelMIsSavePwd.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener passwordEditandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Mirrors the checkbox listener for the password field: the current text is read from the
        // view and stored into viewModel.mPassword when both the view model and the field exist.
        @Override
        public void onChange() {
            // Inverse of viewModel.mPassword.get()
            //         is viewModel.mPassword.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = ((java.lang.String)android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEdit));
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mPassword
            android.databinding.ObservableField<java.lang.String> viewModelMPassword = null;
            // viewModel
            com.evteza.module_login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.mPassword != null
            boolean viewModelMPasswordJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMPassword = viewModel.mPassword;

                viewModelMPasswordJavaLangObjectNull = (viewModelMPassword) != (null);
                if (viewModelMPasswordJavaLangObjectNull) {




                    // Storing the text notifies mPassword's observers, which sets bit 0x1; the
                    // following rebind writes the same text back, and the text adapter skips views
                    // whose contents are unchanged, so typing does not loop.
                    viewModelMPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener usernameEditandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same write-back for the username field into viewModel.mUserName, with the same null
        // guards.
        @Override
        public void onChange() {
            // Inverse of viewModel.mUserName.get()
            //         is viewModel.mUserName.set((String) callbackArg_0)
            java.lang.String callbackArg_0 = ((java.lang.String)android.databinding.adapters.TextViewBindingAdapter.getTextString(usernameEdit));
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.mUserName != null
            boolean viewModelMUserNameJavaLangObjectNull = false;
            // viewModel
            com.evteza.module_login.viewmodel.LoginViewModel viewModel = mViewModel;
            // viewModel.mUserName
            android.databinding.ObservableField<java.lang.String> viewModelMUserName = null;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMUserName = viewModel.mUserName;

                viewModelMUserNameJavaLangObjectNull = (viewModelMUserName) != (null);
                if (viewModelMUserNameJavaLangObjectNull) {




                    // Triggers bit 0x4 through onChangeViewModelMUserName, so only usernameEdit's
                    // text is refreshed on the next pass.
                    viewModelMUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Bits: 0x1 mPassword, 0x2 mIsSavePwd, 0x4 mUserName, 0x8 view model replaced, 0x10 full
     * rebind. The initial -1 is replaced with 0x10 by the constructor's invalidateAll, and all
     * access is synchronized on this.
     */
    private long mDirtyFlags = -1;

    public LoginFragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 is mPassword, 1 is mIsSavePwd, 2 is mUserName, as used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Thirteen slots, 0 to 12: nine views found by tag plus the four found by id through
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.support.v7.widget.AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // The id-only views keep their tags and are never touched by executeBindings; they are
        // exposed only for the caller's own use.
        this.moreAccount = (android.widget.ImageView) bindings[11];
        this.passwordEdit = (android.widget.EditText) bindings[3];
        this.passwordEdit.setTag(null);
        this.passwordLayout = (android.support.design.widget.TextInputLayout) bindings[12];
        this.top = (android.view.View) bindings[9];
        this.usernameEdit = (android.widget.EditText) bindings[2];
        this.usernameEdit.setTag(null);
        this.usernameLayout = (android.support.design.widget.TextInputLayout) bindings[10];
        setRootTag(root);
        // Bit 0x10 is the only bit that attaches the text watchers and the checkbox listener, so
        // this call is what makes the form two-way.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment instead of OR is harmless because 0x10 is included in every mask, so all
            // value branches run as well.
            mDirtyFlags = 0x10L;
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
        // Only variable id 27 is accepted; other ids return false.
        if (27 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 rereads every field and command from the new object; the listeners are not
            // reattached because they already read mViewModel when they fire.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; unknown slots return false and request
        // no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelMPassword((android.databinding.ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelMIsSavePwd((android.databinding.ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeViewModelMUserName((android.databinding.ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelMPassword(android.databinding.ObservableField<String> ViewModelMPassword, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a whole-value change, counts; returning true makes the base class
            // schedule a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMIsSavePwd(android.databinding.ObservableBoolean ViewModelMIsSavePwd, int fieldId) {
        switch (fieldId) {
            case 0: {
                // A checkbox value change sets 0x2, which selects only the setChecked branch.
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMUserName(android.databinding.ObservableField<String> ViewModelMUserName, int fieldId) {
        switch (fieldId) {
            case 0: {
                // A username change sets 0x4, which selects only the username text branch.
                synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a listener that fires during this pass sets new bits
            // for the next pass rather than being lost.
            mDirtyFlags = 0;
        }
        boolean viewModelMIsSavePwdGet = false;
        com.evteza.module_login.viewmodel.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelMPasswordGet = null;
        java.lang.String viewModelMUserNameGet = null;
        ReplyCommand viewModelForgetPwdCommand = null;
        android.databinding.ObservableBoolean viewModelMIsSavePwd = null;
        ReplyCommand viewModelLoginCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelMPassword = null;
        android.databinding.ObservableField<java.lang.String> viewModelMUserName = null;
        ReplyCommand viewModelRegistCommand = null;

        // Mask 0x1f: any pending bit at all.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 is mPassword (0x1), view model (0x8) or full (0x10). Example: the password
            // field changes, dirty is 0x1, and 0x1 & 0x19 is nonzero, while 0x1 & 0x1a and 0x1 &
            // 0x1c are zero, so only the password text is reread.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mPassword
                            viewModelMPassword = viewModel.mPassword;
                        }
                        // Runs even with a null field so slot 0 follows the current view model's
                        // mPassword, or drops its listener.
                        updateRegistration(0, viewModelMPassword);


                        if (viewModelMPassword != null) {
                            // read viewModel.mPassword.get()
                            viewModelMPasswordGet = viewModelMPassword.get();
                        }
            }
            // Mask 0x1a: a checkbox toggle, a new view model or a full rebind rereads mIsSavePwd;
            // with no field the checkbox is set to false, the default above.
            if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mIsSavePwd
                            viewModelMIsSavePwd = viewModel.mIsSavePwd;
                        }
                        updateRegistration(1, viewModelMIsSavePwd);


                        if (viewModelMIsSavePwd != null) {
                            // read viewModel.mIsSavePwd.get()
                            viewModelMIsSavePwdGet = viewModelMIsSavePwd.get();
                        }
            }
            // Mask 0x18: the commands are plain fields, so only a new view model or a full
            // invalidation rereads them.
            if ((dirtyFlags & 0x18L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.forgetPwdCommand
                            viewModelForgetPwdCommand = viewModel.forgetPwdCommand;
                            // read viewModel.loginCommand
                            viewModelLoginCommand = viewModel.loginCommand;
                            // read viewModel.registCommand
                            viewModelRegistCommand = viewModel.registCommand;
                        }
            }
            // Mask 0x1c covers mUserName's own bit plus the view-model and full bits; a null field
            // leaves the text null.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mUserName
                            viewModelMUserName = viewModel.mUserName;
                        }
                        updateRegistration(2, viewModelMUserName);


                        if (viewModelMUserName != null) {
                            // read viewModel.mUserName.get()
                            viewModelMUserNameGet = viewModelMUserName.get();
                        }
            }
        }
        // Same mask as the read above, so the checkbox is written exactly when its value was
        // reread.
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, viewModelMIsSavePwdGet);
        }
        // Only a full invalidation attaches the listeners; the text watchers and checkbox listener
        // stay on the views across view-model swaps.
        if ((dirtyFlags & 0x10L) != 0) {

            // No plain change listener is passed; only the inverse listener that writes into
            // mIsSavePwd is attached.
            com.kelin.mvvmlight.bindingadapter.checkbox.ViewBindingAdapter.CompoundButtonBindingAdapter.setListeners(this.mboundView4, (android.widget.CompoundButton.OnCheckedChangeListener)null, this.mboundView4androidCheckedAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEditandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.usernameEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, usernameEditandroidTextAttrChanged);
        }
        // mboundView6 and mboundView8 are both bound to the register command, so either view
        // starts registration.
        if ((dirtyFlags & 0x18L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView5, viewModelForgetPwdCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView6, viewModelRegistCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView7, viewModelLoginCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView8, viewModelRegistCommand);
        }
        // Runs for password changes and on view-model or full rebinds; a null value clears the
        // field's text.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelMPasswordGet);
        }
        // Same rule for the username field, using mask 0x1c.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.usernameEdit, viewModelMUserNameGet);
        }
    }

    @NonNull
    public static LoginFragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through the binding utility, which checks the root tag and creates this binding
        // through its registered mapper.
        return android.databinding.DataBindingUtil.<LoginFragmentLoginBinding>inflate(inflater, com.evteza.tendoctor.R.layout.login_fragment_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginFragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds directly, going through the tag check in bind.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.login_fragment_login, null, false), bindingComponent);
    }
    @NonNull
    public static LoginFragmentLoginBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag, otherwise the view came from another
        // layout and binding fails with a RuntimeException.
        if (!"layout/login_fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragmentLoginBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mPassword
        flag 1 (0x2L): viewModel.mIsSavePwd
        flag 2 (0x4L): viewModel.mUserName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
