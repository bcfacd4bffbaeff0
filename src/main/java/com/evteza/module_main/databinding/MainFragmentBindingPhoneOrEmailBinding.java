/*
 * Connects the bind-phone-or-email form to a BindingPhoneOrEmailFragment. Seven observable fields
 * on that object drive the text, hint, icon, visibility and enabled state of the views, and the
 * two edit texts write user input back into mAccount and mCode. A change to an observed field
 * arrives at onFieldChange, which sets one bit in mDirtyFlags; requestRebind later leads to
 * executeBindings, which takes and clears those bits and refreshes only the views whose mask
 * matches. The included label form is a nested binding whose invalidation, pending state,
 * lifecycle owner and execution follow this one.
 */
package com.evteza.module_main.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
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
import android.widget.TextView;

import com.evteza.module_main.R;
import com.evteza.module_main.view.BindingPhoneOrEmailFragment;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class MainFragmentBindingPhoneOrEmailBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(9);
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final EditText codeEdit;
    /**
     * Runs after the user edits codeEdit and copies the new text into mCode. It does nothing if
     * the view model or its mCode field is null. Because mCode is observed, this marks bit 16, and
     * the next pass sets the same text back, which TextViewBindingAdapter.setText skips when the
     * text is unchanged.
     */
    private InverseBindingListener codeEditandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(MainFragmentBindingPhoneOrEmailBinding.this.codeEdit);
            boolean z = false;
            BindingPhoneOrEmailFragment bindingPhoneOrEmailFragment = MainFragmentBindingPhoneOrEmailBinding.this.mViewModel;
            if (bindingPhoneOrEmailFragment != null) {
                z = true;
            }
            if (z) {
                ObservableField<String> observableField = bindingPhoneOrEmailFragment.mCode;
                if (observableField != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    observableField.set(textString);
                }
            }
        }
    };
    @NonNull
    public final TextInputLayout codeLayout;
    /**
     * Bits are 1 mIsShowCurrentAccount, 2 mCountNumStr, 4 mAccount, 8 isEnableClickGetCode, 16
     * mCode, 32 mTag, 64 mCurrentAccount, 128 the view model itself and 256 full invalidation; 511
     * covers all nine. The field starts at -1, and the constructor's invalidateAll resets it to
     * 256.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private BindingPhoneOrEmailFragment mViewModel;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Binding of the included label form, which shows the current account label and value. It is
     * driven only through the setters called in executeBindings.
     */
    @Nullable
    private final MainViewLabelFormBinding mboundView11;
    /**
     * Acts as the get-code control: its text comes from mCountNumStr, its enabled state from
     * isEnableClickGetCode and its click from getCodeCommand.
     */
    @NonNull
    private final TextView mboundView3;
    /**
     * Button whose click is wired to bindingCommand.
     */
    @NonNull
    private final AppCompatButton mboundView5;
    @NonNull
    public final EditText usernameEdit;
    /**
     * Works like the code listener, but copies usernameEdit's text into mAccount, which marks bit
     * 4.
     */
    private InverseBindingListener usernameEditandroidTextAttrChanged = new InverseBindingListener() {
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(MainFragmentBindingPhoneOrEmailBinding.this.usernameEdit);
            boolean z = false;
            BindingPhoneOrEmailFragment bindingPhoneOrEmailFragment = MainFragmentBindingPhoneOrEmailBinding.this.mViewModel;
            if (bindingPhoneOrEmailFragment != null) {
                z = true;
            }
            if (z) {
                ObservableField<String> observableField = bindingPhoneOrEmailFragment.mAccount;
                if (observableField != null) {
                    z = true;
                } else {
                    z = false;
                }
                if (z) {
                    observableField.set(textString);
                }
            }
        }
    };
    @NonNull
    public final TextInputLayout usernameLayout;

    static {
        // The include at slot 1 is built from main_view_label_form, and its binding goes to slot
        // 6.
        sIncludes.setIncludes(1, new String[]{"main_view_label_form"}, new int[]{6}, new int[]{R.layout.main_view_label_form});
        sViewsWithIds.put(R.id.username_layout, 7);
        sViewsWithIds.put(R.id.code_layout, 8);
    }

    public MainFragmentBindingPhoneOrEmailBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 7 is the number of observable fields this binding can register, matching field ids 0 to
        // 6 in updateRegistration and onFieldChange.
        super(dataBindingComponent, view, 7);
        Object[] mapBindings = mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds);
        this.codeEdit = (EditText) mapBindings[4];
        this.codeEdit.setTag(null);
        this.codeLayout = (TextInputLayout) mapBindings[8];
        this.mboundView0 = (LinearLayout) mapBindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) mapBindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (MainViewLabelFormBinding) mapBindings[6];
        // Links the nested binding to this one, so its rebinds are driven from here.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (TextView) mapBindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (AppCompatButton) mapBindings[5];
        this.mboundView5.setTag(null);
        this.usernameEdit = (EditText) mapBindings[2];
        this.usernameEdit.setTag(null);
        this.usernameLayout = (TextInputLayout) mapBindings[7];
        setRootTag(view);
        // Sets bit 256, so the first pass attaches the text watchers and reads and registers every
        // field.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, because 256 alone is enough: every mask
            // checked in executeBindings includes that bit.
            this.mDirtyFlags = 256;
        }
        // The include is invalidated too, so executeBindingsOn re-applies its values as well.
        this.mboundView11.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is still pending if the included label form has unapplied changes, even when this
        // binding's own flags are clear.
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Accepts only variable id 27 and returns false for any other id. A value that is neither null
     * nor a BindingPhoneOrEmailFragment throws ClassCastException.
     */
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean z = true;
        if (27 != i) {
            z = false;
        } else {
            setViewModel((BindingPhoneOrEmailFragment) obj);
        }
        return z;
    }

    /**
     * Bit 128 alone makes the next pass re-read every field from the new object and re-register
     * listeners on it, because each read mask includes 128. A null model leaves the texts null,
     * disables the get-code control, clears both commands and hides the label form.
     */
    public void setViewModel(@Nullable BindingPhoneOrEmailFragment bindingPhoneOrEmailFragment) {
        this.mViewModel = bindingPhoneOrEmailFragment;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public BindingPhoneOrEmailFragment getViewModel() {
        return this.mViewModel;
    }

    /**
     * Passed on so the included binding observes with the same lifecycle owner.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Field ids are the first arguments of the updateRegistration calls in executeBindings. Each
     * id maps to one dirty bit, from 0→1 up to 6→64.
     */
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeViewModelMIsShowCurrentAccount((ObservableBoolean) obj, i2);
            case 1:
                return onChangeViewModelMCountNumStr((ObservableField) obj, i2);
            case 2:
                return onChangeViewModelMAccount((ObservableField) obj, i2);
            case 3:
                return onChangeViewModelIsEnableClickGetCode((ObservableField) obj, i2);
            case 4:
                return onChangeViewModelMCode((ObservableField) obj, i2);
            case 5:
                return onChangeViewModelMTag((ObservableBoolean) obj, i2);
            case 6:
                return onChangeViewModelMCurrentAccount((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Only a notification with property id 0 marks the field dirty; any other id returns false and
     * leaves the flags alone. The six handlers below follow the same rule.
     */
    private boolean onChangeViewModelMIsShowCurrentAccount(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelMCountNumStr(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelMAccount(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelIsEnableClickGetCode(ObservableField<Boolean> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelMCode(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelMTag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelMCurrentAccount(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    protected void executeBindings() {
        long j;
        int i;
        ReplyCommand replyCommand;
        String str;
        boolean z;
        String str2;
        String str3;
        ReplyCommand replyCommand2;
        String str4;
        String str5;
        Drawable drawable;
        String string;
        synchronized (this) {
            // Flags are taken and cleared under the lock. A change that arrives while the views
            // are being updated therefore sets a fresh bit for the next pass instead of being
            // lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindingPhoneOrEmailFragment bindingPhoneOrEmailFragment = this.mViewModel;
        // If none of the nine bits is set, every local keeps its default. Each update below is
        // guarded by a mask, so no view is touched.
        if ((511 & j) != 0) {
            // The commands are plain fields with no observable to watch, so they are read only on
            // full invalidation or a new view model (mask 384 = 256 | 128).
            if ((j & 384) == 0 || bindingPhoneOrEmailFragment == null) {
                replyCommand2 = null;
                replyCommand = null;
            } else {
                replyCommand2 = bindingPhoneOrEmailFragment.bindingCommand;
                replyCommand = bindingPhoneOrEmailFragment.getCodeCommand;
            }
            // Mask 385 = 256 | 128 | 1, so the visibility is recomputed when the model changes, on
            // full invalidation, or when mIsShowCurrentAccount changes.
            long j2 = j & 385;
            if (j2 != 0) {
                ObservableBoolean observableBoolean;
                if (bindingPhoneOrEmailFragment != null) {
                    observableBoolean = bindingPhoneOrEmailFragment.mIsShowCurrentAccount;
                } else {
                    observableBoolean = null;
                }
                // Registers field id 0 on this observable and drops any listener on the one
                // registered before; passing null only removes the old listener.
                updateRegistration(0, observableBoolean);
                boolean z2 = false;
                if (observableBoolean != null) {
                    z2 = observableBoolean.get();
                }
                if (j2 != 0) {
                    if (z2) {
                        j |= 16384;
                    } else {
                        j |= 8192;
                    }
                }
                // false hides the label form with View.GONE (8) and true shows it with
                // View.VISIBLE (0). A null model or a null field counts as false.
                if (!z2) {
                    i = 8;
                } else {
                    i = 0;
                }
            } else {
                i = 0;
            }
            if ((j & 386) != 0) {
                ObservableField<String> observableField;
                if (bindingPhoneOrEmailFragment != null) {
                    observableField = bindingPhoneOrEmailFragment.mCountNumStr;
                } else {
                    observableField = null;
                }
                updateRegistration(1, observableField);
                if (observableField != null) {
                    str3 = observableField.get();
                } else {
                    str3 = null;
                }
            } else {
                str3 = null;
            }
            // Worked example: after the user types, mAccount changes and onFieldChange(2) sets bit
            // 4. Here j = 4 passes 511 and 388, while 384, 385, 386, 392, 400, 416 and 448 all
            // fail, so only usernameEdit's text is set.
            if ((j & 388) != 0) {
                ObservableField<String> observableField;
                if (bindingPhoneOrEmailFragment != null) {
                    observableField = bindingPhoneOrEmailFragment.mAccount;
                } else {
                    observableField = null;
                }
                updateRegistration(2, observableField);
                if (observableField != null) {
                    str2 = observableField.get();
                } else {
                    str2 = null;
                }
            } else {
                str2 = null;
            }
            if ((j & 392) != 0) {
                ObservableField<Boolean> observableField;
                if (bindingPhoneOrEmailFragment != null) {
                    observableField = bindingPhoneOrEmailFragment.isEnableClickGetCode;
                } else {
                    observableField = null;
                }
                updateRegistration(3, observableField);
                if (observableField != null) {
                    // safeUnbox turns a null Boolean into false, so the get-code control stays
                    // disabled until the field holds true.
                    z = safeUnbox(observableField.get());
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
            if ((j & 400) != 0) {
                ObservableField<String> observableField;
                if (bindingPhoneOrEmailFragment != null) {
                    observableField = bindingPhoneOrEmailFragment.mCode;
                } else {
                    observableField = null;
                }
                updateRegistration(4, observableField);
                if (observableField != null) {
                    str4 = observableField.get();
                } else {
                    str4 = null;
                }
            } else {
                str4 = null;
            }
            // Mask 416 = 256 | 128 | 32, so the icon, hint and label text all follow mTag
            // together.
            long j3 = j & 416;
            if (j3 != 0) {
                ObservableBoolean observableBoolean;
                if (bindingPhoneOrEmailFragment != null) {
                    observableBoolean = bindingPhoneOrEmailFragment.mTag;
                } else {
                    observableBoolean = null;
                }
                updateRegistration(5, observableBoolean);
                boolean z3 = false;
                if (observableBoolean != null) {
                    z3 = observableBoolean.get();
                }
                if (j3 != 0) {
                    if (z3) {
                        j |= 1024;
                    } else {
                        j |= 512;
                    }
                    if (z3) {
                        j |= 4096;
                    } else {
                        j |= 2048;
                    }
                    if (z3) {
                        j |= 65536;
                    } else {
                        j |= 32768;
                    }
                }
                // mTag set means the phone variant, otherwise the e-mail variant
                if (z3) {
                    drawable = getDrawableFromResource(this.usernameEdit, R.drawable.ic_phone_grey_400_24dp);
                } else {
                    drawable = getDrawableFromResource(this.usernameEdit, R.drawable.ic_email_grey_400_24dp);
                }
                if (z3) {
                    string = this.usernameEdit.getResources().getString(R.string.main_new_phone);
                } else {
                    string = this.usernameEdit.getResources().getString(R.string.main_new_email);
                }
                if (z3) {
                    str = getRoot().getResources().getString(R.string.main_current_phone);
                } else {
                    str = getRoot().getResources().getString(R.string.main_current_email);
                }
            } else {
                drawable = null;
                string = null;
                str = null;
            }
            if ((j & 448) != 0) {
                ObservableField<String> observableField;
                if (bindingPhoneOrEmailFragment != null) {
                    observableField = bindingPhoneOrEmailFragment.mCurrentAccount;
                } else {
                    observableField = null;
                }
                updateRegistration(6, observableField);
                if (observableField != null) {
                    str5 = observableField.get();
                } else {
                    str5 = null;
                }
            } else {
                str5 = null;
            }
        } else {
            drawable = null;
            str4 = null;
            z = false;
            str5 = null;
            i = 0;
            replyCommand2 = null;
            str = null;
            replyCommand = null;
            str2 = null;
            str3 = null;
            string = null;
        }
        // Each update below is guarded by the same mask used to compute its value, so a local left
        // at its default is never applied.
        if ((j & 400) != 0) {
            TextViewBindingAdapter.setText(this.codeEdit, str4);
        }
        // 256 is only set by invalidateAll: one-time setup of watchers and label options
        if ((j & 256) != 0) {
            // The inverse listeners are attached only on full invalidation, and later passes leave
            // them in place, so the user's typing keeps flowing into the view model.
            TextViewBindingAdapter.setTextWatcher(this.codeEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.codeEditandroidTextAttrChanged);
            this.mboundView11.setIsShowIcon(false);
            this.mboundView11.setIsHideRight(true);
            TextViewBindingAdapter.setTextWatcher(this.usernameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.usernameEditandroidTextAttrChanged);
        }
        if ((j & 385) != 0) {
            // Visibility is set on the include's root, which hides the whole label form rather
            // than single views inside it.
            this.mboundView11.getRoot().setVisibility(i);
        }
        if ((416 & j) != 0) {
            this.mboundView11.setContent(str);
            TextViewBindingAdapter.setDrawableLeft(this.usernameEdit, drawable);
            this.usernameEdit.setHint(string);
        }
        if ((j & 448) != 0) {
            this.mboundView11.setRightContent(str5);
        }
        if ((j & 392) != 0) {
            this.mboundView3.setEnabled(z);
        }
        if ((386 & j) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, str3);
        }
        // Both click commands are rebound together; when there is no model, both receive null.
        if ((j & 384) != 0) {
            ViewBindingAdapter.clickCommand(this.mboundView3, replyCommand);
            ViewBindingAdapter.clickCommand(this.mboundView5, replyCommand2);
        }
        if ((j & 388) != 0) {
            TextViewBindingAdapter.setText(this.usernameEdit, str2);
        }
        // Runs after the setters above, so the included form applies the content and right-hand
        // text it was just given in the same pass.
        executeBindingsOn(this.mboundView11);
    }

    @NonNull
    public static MainFragmentBindingPhoneOrEmailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentBindingPhoneOrEmailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable DataBindingComponent dataBindingComponent) {
        // Inflates without a parent, then bind checks the tag of the resulting root.
        return bind(layoutInflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_binding_phone_or_email, null, false), dataBindingComponent);
    }

    @NonNull
    public static MainFragmentBindingPhoneOrEmailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentBindingPhoneOrEmailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable DataBindingComponent dataBindingComponent) {
        return (MainFragmentBindingPhoneOrEmailBinding) DataBindingUtil.inflate(layoutInflater, com.evteza.tendoctor.R.layout.main_fragment_binding_phone_or_email, viewGroup, z, dataBindingComponent);
    }

    @NonNull
    public static MainFragmentBindingPhoneOrEmailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentBindingPhoneOrEmailBinding bind(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The root must carry this layout's tag; any other view ends in the RuntimeException
        // below.
        if ("layout/main_fragment_binding_phone_or_email_0".equals(view.getTag())) {
            return new MainFragmentBindingPhoneOrEmailBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
