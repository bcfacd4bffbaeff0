/*
 * Binds the forget-password form. Three EditTexts are bound two ways to the view model's
 * mUserName, mCode and mNewPwd fields, and a get-code text view, a second text view and a commit
 * button are bound to view-model state and commands. Changes reach the views through seven dirty
 * bits: one for each observed ObservableField (0x1 to 0x10), 0x20 for a new view model from
 * setViewModel, and 0x40 from invalidateAll. executeBindings copies and clears those bits, reads
 * only the values whose masks include a set bit, re-registers listeners on those fields, then
 * applies the results. User edits flow the other way through the three InverseBindingListener
 * fields, which write each EditText's text back into its matching field.
 */
package com.evteza.module_login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evteza.module_login.R;
import com.evteza.module_login.viewmodel.ForgetPwdViewModel;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class LoginFragmentForgetPasswordBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextInputLayout codeLayout;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * Shows mCountNumStr, is enabled by viewStyle.isEnableClickGetCode and runs getCodeCommand on
     * click.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Runs otherMethodCommand on click.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Runs commitCommand on click.
     */
    @NonNull
    private final AppCompatButton mboundView7;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final TextInputLayout passwordLayout;
    @Nullable
    public final View top;
    @NonNull
    public final EditText usernameEdit;
    @NonNull
    public final TextInputLayout usernameLayout;
    @Nullable
    private ForgetPwdViewModel mViewModel;
    /**
     * Runs on each text change in codeEdit once its watcher is attached under bit 0x40, and copies
     * the text into viewModel.mCode. If the view model or its mCode is null, the edit is dropped
     * without error. A change heard on mCode comes back through local id 2, which marks bit 0x4
     * for the next rebind.
     */
    private InverseBindingListener codeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mCode.get()
            //         is viewModel.mCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(codeEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ForgetPwdViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.mCode != null
                boolean viewModelMCodeJavaLangObjectNull = false;
                // viewModel.mCode
                ObservableField<java.lang.String> viewModelMCode = viewModel.mCode;
                viewModelMCodeJavaLangObjectNull = (viewModelMCode) != (null);
                if (viewModelMCodeJavaLangObjectNull) {
                    viewModelMCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern as the code listener, but passwordEdit's text goes into viewModel.mNewPwd,
     * which is observed under local id 1 and bit 0x2.
     */
    private InverseBindingListener passwordEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mNewPwd.get()
            //         is viewModel.mNewPwd.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ForgetPwdViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.mNewPwd != null
                boolean viewModelMNewPwdJavaLangObjectNull = false;
                // viewModel.mNewPwd
                ObservableField<java.lang.String> viewModelMNewPwd = viewModel.mNewPwd;
                viewModelMNewPwdJavaLangObjectNull = (viewModelMNewPwd) != (null);
                if (viewModelMNewPwdJavaLangObjectNull) {
                    viewModelMNewPwd.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern again: usernameEdit's text goes into viewModel.mUserName, which is observed
     * under local id 3 and bit 0x8.
     */
    private InverseBindingListener usernameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mUserName.get()
            //         is viewModel.mUserName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(usernameEdit);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ForgetPwdViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.mUserName != null
                boolean viewModelMUserNameJavaLangObjectNull = false;
                // viewModel.mUserName
                ObservableField<java.lang.String> viewModelMUserName = viewModel.mUserName;
                viewModelMUserNameJavaLangObjectNull = (viewModelMUserName) != (null);
                if (viewModelMUserNameJavaLangObjectNull) {
                    viewModelMUserName.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // These four ids have no binding expressions. The map places top and the three
        // TextInputLayouts at slots 8 to 11 so that their public fields can be filled.
        sViewsWithIds.put(R.id.top, 8);
        sViewsWithIds.put(R.id.username_layout, 9);
        sViewsWithIds.put(R.id.code_layout, 10);
        sViewsWithIds.put(R.id.password_layout, 11);
    }

    public LoginFragmentForgetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observable fields this binding can watch, matching local ids 0 to 4
        // used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // Twelve slots: 0 to 7 hold the views that carry bindings, found by tag, and 8 to 11 hold
        // the id-mapped views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.codeEdit = ((EditText) bindings[4]);
        this.codeEdit.setTag(null);
        // Views taken by id keep their own tags; only the views found by tag have their tags
        // cleared.
        this.codeLayout = ((TextInputLayout) bindings[10]);
        this.mboundView0 = ((ScrollView) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((RelativeLayout) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView3 = ((TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView6 = ((TextView) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((AppCompatButton) bindings[7]);
        this.mboundView7.setTag(null);
        this.passwordEdit = ((EditText) bindings[5]);
        this.passwordEdit.setTag(null);
        this.passwordLayout = ((TextInputLayout) bindings[11]);
        this.top = ((View) bindings[8]);
        this.usernameEdit = ((EditText) bindings[2]);
        this.usernameEdit.setTag(null);
        this.usernameLayout = ((TextInputLayout) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, but every mask tested in executeBindings contains 0x40, so
                // this one bit reruns every branch. That includes the watcher setup, which no
                // other bit triggers.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 27 is the only variable accepted and is forwarded to setViewModel; any other id
        // returns false and stores nothing.
        if (27 == variableId) {
            setViewModel((ForgetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 for mCountNumStr, 1 for mNewPwd, 2 for
        // mCode, 3 for mUserName and 4 for viewStyle.isEnableClickGetCode. An id outside 0 to 4
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMCountNumStr((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMNewPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMUserName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelViewStyleIsEnableClickGetCode((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMCountNumStr(android.databinding.ObservableField<java.lang.String> ViewModelMCountNumStr, int fieldId) {
        // Only field id 0 marks bit 0x1; any other field id returns false and leaves the flags as
        // they were. A true result is what lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMNewPwd(android.databinding.ObservableField<java.lang.String> ViewModelMNewPwd, int fieldId) {
        // Bit 0x2 is tested by masks 0x62 and 0x7f, so only the password text is read and set
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMCode(android.databinding.ObservableField<java.lang.String> ViewModelMCode, int fieldId) {
        // Bit 0x4 is tested by masks 0x64 and 0x7f, so only codeEdit's text is read and set again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMUserName(android.databinding.ObservableField<java.lang.String> ViewModelMUserName, int fieldId) {
        // Bit 0x8 is tested by masks 0x68 and 0x7f, so only usernameEdit's text is read and set
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleIsEnableClickGetCode(android.databinding.ObservableField<java.lang.Boolean> ViewModelViewStyleIsEnableClickGetCode, int fieldId) {
        // Bit 0x10 is tested by masks 0x70 and 0x7f, so only the get-code view's enabled state is
        // updated.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ForgetPwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in every data mask (0x61, 0x62, 0x64, 0x68, 0x70 and 0x60), so a new
            // view model rereads every field and command. It lacks 0x40, so the text watchers are
            // left as they are.
            mDirtyFlags |= 0x20L;
        }
        // Notifies this binding's listeners with id 27 before the rebind is requested.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public ForgetPwdViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change flagged while the views
        // are being updated sets a fresh bit and is applied by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals stay null or false when the view model or a field is null, and those null
        // or false values are still applied to the views whose masks matched.
        android.databinding.ObservableField<java.lang.String> viewModelMCountNumStr = null;
        android.databinding.ObservableField<java.lang.String> viewModelMNewPwd = null;
        android.databinding.ObservableField<java.lang.String> viewModelMCode = null;
        com.evteza.module_login.viewmodel.ForgetPwdViewModel.ViewStyle viewModelViewStyle = null;
        ReplyCommand viewModelGetCodeCommand = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewStyleIsEnableClickGetCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelMUserName = null;
        boolean viewModelViewStyleIsEnableClickGetCodeAndroidDatabindingViewDataBindingSafeUnboxViewModelViewStyleIsEnableClickGetCodeGet = false;
        com.evteza.module_login.viewmodel.ForgetPwdViewModel viewModel = mViewModel;
        ReplyCommand viewModelOtherMethodCommand = null;
        ReplyCommand viewModelCommitCommand = null;
        java.lang.String viewModelMCountNumStrGet = null;
        java.lang.String viewModelMNewPwdGet = null;
        java.lang.String viewModelMCodeGet = null;
        java.lang.String viewModelMUserNameGet = null;

        // 0x7f is the union of all seven bits; if none is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x7fL) != 0) {


            // For example, a change to mCountNumStr alone leaves flags at 0x1. Then 0x1 & 0x61 =
            // 0x1 runs this branch, while 0x1 & 0x62, 0x64, 0x68, 0x70 and 0x60 all give 0, so
            // nothing else is read again.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCountNumStr
                        viewModelMCountNumStr = viewModel.mCountNumStr;
                    }
                    // Runs on every pass through this branch, so the listener under local id 0
                    // follows the field object currently read from the view model.
                    updateRegistration(0, viewModelMCountNumStr);


                    if (viewModelMCountNumStr != null) {
                        // read viewModel.mCountNumStr.get()
                        viewModelMCountNumStrGet = viewModelMCountNumStr.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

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
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mCode
                        viewModelMCode = viewModel.mCode;
                    }
                    updateRegistration(2, viewModelMCode);


                    if (viewModelMCode != null) {
                        // read viewModel.mCode.get()
                        viewModelMCodeGet = viewModelMCode.get();
                    }
            }
            // viewStyle itself is not observed, only its isEnableClickGetCode field under local id
            // 4. A replaced viewStyle object is read only on a pass where bit 0x10, 0x20 or 0x40
            // is set.
            if ((dirtyFlags & 0x70L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }


                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.isEnableClickGetCode
                        viewModelViewStyleIsEnableClickGetCode = viewModelViewStyle.isEnableClickGetCode;
                    }
                    updateRegistration(4, viewModelViewStyleIsEnableClickGetCode);


                    if (viewModelViewStyleIsEnableClickGetCode != null) {
                        // read viewModel.viewStyle.isEnableClickGetCode.get()
                        viewModelViewStyleIsEnableClickGetCodeAndroidDatabindingViewDataBindingSafeUnboxViewModelViewStyleIsEnableClickGetCodeGet = ViewDataBinding.safeUnbox(viewModelViewStyleIsEnableClickGetCode.get());
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mUserName
                        viewModelMUserName = viewModel.mUserName;
                    }
                    updateRegistration(3, viewModelMUserName);


                    if (viewModelMUserName != null) {
                        // read viewModel.mUserName.get()
                        viewModelMUserNameGet = viewModelMUserName.get();
                    }
            }
            // The three commands are plain fields that are not observed, so only bits 0x20 and
            // 0x40 read them again.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.otherMethodCommand
                        viewModelOtherMethodCommand = viewModel.otherMethodCommand;
                        // read viewModel.commitCommand
                        viewModelCommitCommand = viewModel.commitCommand;
                        // read viewModel.getCodeCommand
                        viewModelGetCodeCommand = viewModel.getCodeCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.codeEdit, viewModelMCodeGet);
        }
        // Watchers are attached only under bit 0x40. A later setViewModel keeps the same watchers,
        // and they still reach the new object because each one reads mViewModel at the time of the
        // edit.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, codeEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.usernameEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, usernameEditandroidTextAttrChanged);
        }
        // The get-code view's enabled state, text and click command are applied under three
        // separate masks, so each one changes without touching the others.
        if ((dirtyFlags & 0x70L) != 0) {
            this.mboundView3.setEnabled(viewModelViewStyleIsEnableClickGetCodeAndroidDatabindingViewDataBindingSafeUnboxViewModelViewStyleIsEnableClickGetCodeGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelMCountNumStrGet);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // With a null view model, all three commands are null and are still passed to
            // clickCommand.
            ViewBindingAdapter.clickCommand(this.mboundView3, viewModelGetCodeCommand);
            ViewBindingAdapter.clickCommand(this.mboundView6, viewModelOtherMethodCommand);
            ViewBindingAdapter.clickCommand(this.mboundView7, viewModelCommitCommand);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelMNewPwdGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.usernameEdit, viewModelMUserNameGet);
        }
    }
    @NonNull
    public static LoginFragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LoginFragmentForgetPasswordBinding)DataBindingUtil.<LoginFragmentForgetPasswordBinding>inflate(inflater, com.evteza.tendoctor.R.layout.login_fragment_forget_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginFragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.login_fragment_forget_password, null, false), bindingComponent);
    }
    @NonNull
    public static LoginFragmentForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's root tag makes this throw, so a binding is never built over
        // another layout's views.
        if (!"layout/login_fragment_forget_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragmentForgetPasswordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mCountNumStr
        flag 1 (0x2L): viewModel.mNewPwd
        flag 2 (0x4L): viewModel.mCode
        flag 3 (0x8L): viewModel.mUserName
        flag 4 (0x10L): viewModel.viewStyle.isEnableClickGetCode
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
