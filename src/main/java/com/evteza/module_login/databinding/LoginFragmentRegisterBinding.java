/*
 * Connects the registration form layout to a RegisterViewModel. The username, code and password
 * fields are two-way bound to the view model's MyLiveData fields. The get-code text view shows a
 * countdown string and an enabled state, and two views forward clicks to the view model's
 * commands. View-model changes reach onFieldChange and set bits in mDirtyFlags; a later
 * executeBindings takes and clears those bits and updates only the views they cover. Typed text
 * flows back through the three inverse listeners into the same MyLiveData objects.
 */
package com.evteza.module_login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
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
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evteza.lib_common.base.MyLiveData;
import com.evteza.module_login.R;
import com.evteza.module_login.viewmodel.RegisterViewModel;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class LoginFragmentRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit mask of pending updates: 1 password, 2 countdown text, 4 get-code enabled state, 8 code,
     * 16 username, 32 view model replaced, 64 full bind. Every read and write of it happens under
     * synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    public final View top;
    @NonNull
    public final TextView agree;
    @NonNull
    public final EditText codeEdit;
    @NonNull
    public final TextInputLayout codeLayout;
    /**
     * The mboundView fields are the views in tag slots 0, 1, 3 and 6; mboundView3 is the get-code
     * view and mboundView6 the register button.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final AppCompatButton mboundView6;
    @NonNull
    public final EditText passwordEdit;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final EditText usernameEditTextView;
    @NonNull
    public final TextInputLayout usernameInputLayout;
    /**
     * The only variable; when it is null every binding reads null or false and typed text is not
     * stored anywhere.
     */
    @Nullable
    private RegisterViewModel mViewModel;
    /**
     * Installed as text watchers only on a full bind (bit 64); each reads mViewModel when it
     * fires, so it keeps working after setViewModel swaps the model.
     */
    private InverseBindingListener codeEditandroidTextAttrChanged;
    private InverseBindingListener passwordEditandroidTextAttrChanged;
    private InverseBindingListener usernameEditTextViewandroidTextAttrChanged;

    public LoginFragmentRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of observed LiveData slots, the ids 0 to 4 handled in onFieldChange.
        super(bindingComponent, root, 5);
        // Copies codeEdit's text into viewModel.mCode, and drops it if either is null. Setting the
        // value reaches onFieldChange slot 3 and then setText on codeEdit;
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so the
        // round trip stops there.
        this.codeEditandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String flags = TextViewBindingAdapter.getTextString(LoginFragmentRegisterBinding.this.codeEdit);
                RegisterViewModel viewModel = LoginFragmentRegisterBinding.this.mViewModel;
                boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    MyLiveData viewModelMCodeGetValue = viewModel.mCode;
                    viewModelJavaLangObjectNull = viewModelMCodeGetValue != null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelMCodeGetValue.setValue(flags);
                    }
                }

            }
        };
        // Same pattern for passwordEdit into mPassword, observed in slot 0.
        this.passwordEditandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String flags = TextViewBindingAdapter.getTextString(LoginFragmentRegisterBinding.this.passwordEdit);
                RegisterViewModel viewModel = LoginFragmentRegisterBinding.this.mViewModel;
                boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    MyLiveData viewModelMPasswordGetValue = viewModel.mPassword;
                    viewModelJavaLangObjectNull = viewModelMPasswordGetValue != null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelMPasswordGetValue.setValue(flags);
                    }
                }

            }
        };
        // Same pattern for usernameEditTextView into mUserName, observed in slot 4.
        this.usernameEditTextViewandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String flags = TextViewBindingAdapter.getTextString(LoginFragmentRegisterBinding.this.usernameEditTextView);
                RegisterViewModel viewModel = LoginFragmentRegisterBinding.this.mViewModel;
                boolean viewModelJavaLangObjectNull = viewModel != null;
                if (viewModelJavaLangObjectNull) {
                    MyLiveData viewModelMUserNameGetValue = viewModel.mUserName;
                    viewModelJavaLangObjectNull = viewModelMUserNameGetValue != null;
                    if (viewModelJavaLangObjectNull) {
                        viewModelMUserNameGetValue.setValue(flags);
                    }
                }

            }
        };
        // Starts with every bit set; invalidateAll at the end replaces this with 64.
        this.mDirtyFlags = -1L;
        // mapBindings fills 12 slots: 0 to 6 from binding tags in the layout, 7 to 11 by id
        // through sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.agree = (TextView) bindings[11];
        this.codeEdit = (EditText) bindings[4];
        // Clearing the tag removes the binding marker; views found only by id never carried one.
        this.codeEdit.setTag(null);
        this.codeLayout = (TextInputLayout) bindings[9];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (AppCompatButton) bindings[6];
        this.mboundView6.setTag(null);
        this.passwordEdit = (EditText) bindings[5];
        this.passwordEdit.setTag(null);
        this.passwordLayout = (TextInputLayout) bindings[10];
        this.top = (View) bindings[7];
        this.usernameEditTextView = (EditText) bindings[2];
        this.usernameEditTextView.setTag(null);
        this.usernameInputLayout = (TextInputLayout) bindings[8];
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets only bit 64, but every mask in executeBindings contains 64, so the next pass refreshes
     * every view and installs the text watchers.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 27 is accepted and routed to setViewModel; any other id returns false and changes
     * nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            this.setViewModel((RegisterViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Sets bit 32, which every mask except the watcher one contains. The next pass therefore
     * re-reads each LiveData from the new model, moves the observer registrations and rebinds both
     * click commands, while the installed watchers stay.
     */
    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public RegisterViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 password, 1 countdown text,
     * 2 get-code enabled, 3 code, 4 username. Returning true makes the base class schedule a
     * rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelMPassword((MyLiveData) object, fieldId);
            case 1:
                return this.onChangeViewModelMCountNumStr((MyLiveData) object, fieldId);
            case 2:
                return this.onChangeViewModelIsEnableClickGetCode((MyLiveData) object, fieldId);
            case 3:
                return this.onChangeViewModelMCode((MyLiveData) object, fieldId);
            case 4:
                return this.onChangeViewModelMUserName((MyLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0, a change of the whole value, marks bit 1; any other id returns false and
     * schedules nothing.
     */
    private boolean onChangeViewModelMPassword(MyLiveData<String> MyLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks bit 2, which refreshes the countdown text on the get-code view.
     */
    private boolean onChangeViewModelMCountNumStr(MyLiveData<String> MyLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks bit 4, which refreshes the get-code view's enabled state.
     */
    private boolean onChangeViewModelIsEnableClickGetCode(MyLiveData<Boolean> MyLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks bit 8, which refreshes codeEdit.
     */
    private boolean onChangeViewModelMCode(MyLiveData<String> MyLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks bit 16, which refreshes usernameEditTextView.
     */
    private boolean onChangeViewModelMUserName(MyLiveData<String> MyLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies and clears the mask under the lock, so a change arriving during this pass sets fresh
     * bits and gets a later pass instead of being lost.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String viewModelMCountNumStrGetValue = null;
        RegisterViewModel viewModel = this.mViewModel;
        MyLiveData viewModelMCountNumStr = null;
        String viewModelMUserNameGetValue = null;
        ReplyCommand viewModelGetCodeCommand = null;
        String viewModelMCodeGetValue = null;
        String viewModelMPasswordGetValue = null;
        boolean viewModelIsEnableClickGetCodeGetValue = false;
        ReplyCommand viewModelRegisterCommand = null;
        // 127 covers all seven bits, so nothing is read when no bit is set.
        if ((127L & dirtyFlags) != 0L) {
            // 96 is 64 plus 32, so the commands are re-read only on a full bind or a new view
            // model.
            if ((96L & dirtyFlags) != 0L) {
                if (viewModel != null) {
                    viewModelGetCodeCommand = viewModel.getCodeCommand;
                    viewModelRegisterCommand = viewModel.registerCommand;
                }
            }

            MyLiveData viewModelMPassword;
            // 97 adds bit 1. After setViewModel the mask is 32, and 32 & 97 is nonzero, so the
            // password is read. After a password change the mask is 1, so only this block and the
            // passwordEdit setText run.
            if ((97L & dirtyFlags) != 0L) {
                viewModelMPassword = null;
                if (viewModel != null) {
                    viewModelMPassword = viewModel.mPassword;
                }

                // Points slot 0's observer at the current mPassword; passing null with no model
                // stops observing the old one.
                this.updateLiveDataRegistration(0, viewModelMPassword);
                if (viewModelMPassword != null) {
                    viewModelMPasswordGetValue = (String) viewModelMPassword.getValue();
                }
            }

            if ((98L & dirtyFlags) != 0L) {
                viewModelMCountNumStr = null;
                if (viewModel != null) {
                    viewModelMCountNumStr = viewModel.mCountNumStr;
                }

                this.updateLiveDataRegistration(1, viewModelMCountNumStr);
                if (viewModelMCountNumStr != null) {
                    viewModelMCountNumStrGetValue = (String) viewModelMCountNumStr.getValue();
                }
            }

            if ((100L & dirtyFlags) != 0L) {
                // viewModelMCountNumStr is reused to hold whichever LiveData each block reads;
                // here it is isEnableClickGetCode.
                viewModelMCountNumStr = null;
                if (viewModel != null) {
                    viewModelMCountNumStr = viewModel.isEnableClickGetCode;
                }

                this.updateLiveDataRegistration(2, viewModelMCountNumStr);
                // safeUnbox turns a null Boolean into false, so with no model or no value the
                // get-code view ends up disabled.
                viewModelIsEnableClickGetCodeGetValue = ViewDataBinding.safeUnbox(viewModelMCountNumStr != null ? (Boolean) viewModelMCountNumStr.getValue() : null);
            }

            if ((104L & dirtyFlags) != 0L) {
                viewModelMCountNumStr = null;
                if (viewModel != null) {
                    viewModelMCountNumStr = viewModel.mCode;
                }

                this.updateLiveDataRegistration(3, viewModelMCountNumStr);
                if (viewModelMCountNumStr != null) {
                    viewModelMCodeGetValue = (String) viewModelMCountNumStr.getValue();
                }
            }

            if ((112L & dirtyFlags) != 0L) {
                viewModelMCountNumStr = null;
                if (viewModel != null) {
                    viewModelMCountNumStr = viewModel.mUserName;
                }

                this.updateLiveDataRegistration(4, viewModelMCountNumStr);
                if (viewModelMCountNumStr != null) {
                    viewModelMUserNameGetValue = (String) viewModelMCountNumStr.getValue();
                }
            }
        }

        // With no model or no mCode the value is still null here, and the field is set to null
        // text.
        if ((104L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.codeEdit, viewModelMCodeGetValue);
        }

        // Runs only on a full bind; setViewModel alone does not reinstall the watchers.
        if ((64L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.codeEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.passwordEditandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.usernameEditTextView, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.usernameEditTextViewandroidTextAttrChanged);
        }

        // The enabled state, countdown text and click command below all target mboundView3, the
        // get-code view.
        if ((100L & dirtyFlags) != 0L) {
            this.mboundView3.setEnabled(viewModelIsEnableClickGetCodeGetValue);
        }

        if ((98L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelMCountNumStrGetValue);
        }

        if ((96L & dirtyFlags) != 0L) {
            ViewBindingAdapter.clickCommand(this.mboundView3, viewModelGetCodeCommand);
            ViewBindingAdapter.clickCommand(this.mboundView6, viewModelRegisterCommand);
        }

        if ((97L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.passwordEdit, viewModelMPasswordGetValue);
        }

        if ((dirtyFlags & 112L) != 0L) {
            TextViewBindingAdapter.setText(this.usernameEditTextView, viewModelMUserNameGetValue);
        }

    }

    /**
     * With a parent, DataBindingUtil.inflate attaches according to attachToRoot; the overloads
     * without one inflate detached and pass the result through bind.
     */
    @NonNull
    public static LoginFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LoginFragmentRegisterBinding) DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.login_fragment_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoginFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.login_fragment_register, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static LoginFragmentRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root tag must equal this layout's marker; a view from any other layout throws
     * RuntimeException.
     */
    @NonNull
    public static LoginFragmentRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/login_fragment_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LoginFragmentRegisterBinding(bindingComponent, view);
        }
    }

    static {
        // There are no included layouts; slots 7 to 11 are looked up by id because those views
        // have no binding expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top, 7);
        sViewsWithIds.put(R.id.username_input_layout, 8);
        sViewsWithIds.put(R.id.code_layout, 9);
        sViewsWithIds.put(R.id.password_layout, 10);
        sViewsWithIds.put(R.id.agree, 11);
    }
}
