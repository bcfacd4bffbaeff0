/*
 * Binds a hint, an emitter and an enabled flag onto one edit text, which is the layout's root.
 * Setters mark bits 0x1, 0x2 and 0x4 in mDirtyFlags and request a rebind. Bit 0x8 marks a full
 * rebind; the constructor sets it through invalidateAll. executeBindings clears the flags under
 * the lock, then sets the hint, passes the emitter to the library debounce adapter and sets the
 * enabled state, each only when its own bit or 0x8 is set. A null enableInput leaves the field
 * enabled.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.View;

import io.reactivex.ObservableEmitter;

/**
 * 搜索框
 */
public class ViewCommonSearchBinding extends ViewDataBinding  {

    /**
     * Both null, so mapBindings maps only the single root view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final AppCompatEditText input;
    // variables
    @Nullable
    private String mHintStr;
    @Nullable
    private ObservableEmitter<String> mDebounce;
    @Nullable
    private Boolean mEnableInput;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * The root itself is the edit text at binding index 0. Its tag is cleared, then replaced by
     * the root tag, and a full first bind is scheduled.
     */
    public ViewCommonSearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.input = (AppCompatEditText) bindings[0];
        this.input.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x8, which every check in executeBindings includes, so all three
     * values are applied on the next pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 12, 5 and 7 match the ids the setters pass to notifyPropertyChanged. Any other id
     * returns false, and a value of the wrong class throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (12 == variableId) {
                setHintStr((String) variable);
            }
            else if (5 == variableId) {
                setDebounce((ObservableEmitter<String>) variable);
            }
            else if (7 == variableId) {
                setEnableInput((Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Store, set the own bit under the lock, notify, then request a rebind; setDebounce and
     * setEnableInput do the same with 0x2 and 0x4.
     */
    public void setHintStr(@Nullable String HintStr) {
        this.mHintStr = HintStr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public String getHintStr() {
        return mHintStr;
    }
    public void setDebounce(@Nullable ObservableEmitter<String> Debounce) {
        this.mDebounce = Debounce;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public ObservableEmitter<String> getDebounce() {
        return mDebounce;
    }
    public void setEnableInput(@Nullable Boolean EnableInput) {
        this.mEnableInput = EnableInput;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public Boolean getEnableInput() {
        return mEnableInput;
    }

    /**
     * No observable fields are registered, so this always returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a setter racing with this pass sets its bit again and
        // triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String hintStr = mHintStr;
        final ObservableEmitter<String> debounce = mDebounce;
        final Boolean enableInput = mEnableInput;
        boolean enableInputGetValueEnableInputInputSetEnabledEnableInputGetValue = false;
        boolean enableInputNullInputSetEnabledEnableInputGetValue = false;
        boolean javaLangObjectRawTypeEnableInputNull = false;
        boolean enableInputGetValue = false;

        // Null-ness is checked whenever enableInput (0x4) or a full rebind (0x8) is dirty. Bit
        // 0x20 marks null and 0x10 marks non-null; the 0x10 bit later guards the unboxing.
        if ((dirtyFlags & 0xcL) != 0) {

                // read enableInput == null
                javaLangObjectRawTypeEnableInputNull = (enableInput) == (null);
                if((dirtyFlags & 0xcL) != 0) {
                    if(javaLangObjectRawTypeEnableInputNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // For a null enableInput this evaluates to true, which then becomes the enabled
                // state.
                enableInputNullInputSetEnabledEnableInputGetValue = ((javaLangObjectRawTypeEnableInputNull) ? (true) : (enableInputGetValue));
        }

        if ((dirtyFlags & 0x9L) != 0) {
            this.input.setHint(hintStr);
        }
        // The emitter is passed as given, including null, whenever 0x2 or 0x8 is set.
        if ((dirtyFlags & 0xaL) != 0) {
            com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter.debounce(this.input, debounce);
        }

        // Reached only when 0x10 was set above, so booleanValue is never called on null.
        if ((dirtyFlags & 0x10L) != 0) {
                // enableInput is known to be non-null here
                enableInputGetValue = enableInput.booleanValue();
        }
        // Example: a null enableInput gives true and the input stays enabled; Boolean.FALSE sets
        // 0x10, reads false and disables the input.
        if ((dirtyFlags & 0xcL) != 0) {

                // read enableInput == null ? true : enableInput
                enableInputGetValueEnableInputInputSetEnabledEnableInputGetValue = ((javaLangObjectRawTypeEnableInputNull) ? (enableInputNullInputSetEnabledEnableInputGetValue) : (enableInputGetValue));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.input.setEnabled(enableInputGetValueEnableInputInputSetEnabledEnableInputGetValue);
        }
    }
    /**
     * Uses the default binding component.
     */
    @NonNull
    public static ViewCommonSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCommonSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewCommonSearchBinding)android.databinding.DataBindingUtil.<ViewCommonSearchBinding>inflate(inflater, com.evteza.module_main.R.layout.view_common_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewCommonSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then goes through bind for the tag check.
     */
    @NonNull
    public static ViewCommonSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.module_main.R.layout.view_common_search, null, false), bindingComponent);
    }
    @NonNull
    public static ViewCommonSearchBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCommonSearchBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other tag, null included, throws
        // RuntimeException.
        if (!"layout/view_common_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCommonSearchBinding(bindingComponent, view);
    }
}
