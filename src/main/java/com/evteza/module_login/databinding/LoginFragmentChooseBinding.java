/*
 * Binds the choose layout's two buttons to click commands read from a ChooseFragment held as the
 * view model. setViewModel (or setVariable with id 27) stores the object and raises dirty bit 0x1,
 * while invalidateAll, called by the constructor, raises bit 0x2. Either bit makes executeBindings
 * read mRegisterCommand and mLoginCommand and pass them to ViewBindingAdapter.clickCommand for the
 * buttons in slots 1 and 2. The commands are read only on a rebind, so replacing them on the view
 * model shows no effect until setViewModel or invalidateAll runs again.
 */
package com.evteza.module_login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evteza.module_login.R;
import com.evteza.module_login.view.ChooseFragment;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class LoginFragmentChooseBinding extends ViewDataBinding {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    public final View top;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final AppCompatButton mboundView1;
    @NonNull
    private final AppCompatButton mboundView2;
    @Nullable
    private ChooseFragment mViewModel;
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sViewsWithIds.put(R.id.top, 3);
    }

    public LoginFragmentChooseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding observes no fields, matching onFieldChange, which returns false
        // for every id.
        super(bindingComponent, root, 0);
        // Four slots: the root RelativeLayout at 0, the two buttons at 1 and 2 (found by tag), and
        // the top view at 3 (found by id).
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((AppCompatButton) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView2 = ((AppCompatButton) bindings[2]);
        this.mboundView2.setTag(null);
        this.top = ((View) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the invalidation bit 0x2 instead of OR-ing it in; executeBindings treats
                // 0x2 the same as the view-model bit, so nothing else needs to stay set.
                mDirtyFlags = 0x2L;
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
        // Id 27 is the only variable accepted and is forwarded to setViewModel; for any other id
        // this returns false and stores nothing.
        if (27 == variableId) {
            setViewModel((ChooseFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(@Nullable ChooseFragment ViewModel) {
        this.mViewModel = ViewModel;
        // The bit is raised before requestRebind, so the scheduled executeBindings finds it set;
        // with the flags at zero, the 0x3 test would skip the buttons.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners with id 27, the same id setVariable routes here.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public ChooseFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChooseFragment viewModel = mViewModel;
        ReplyCommand registerOnClickCommandAndroidViewViewOnClickListenerCommand = null;
        ReplyCommand loginOnClickCommandAndroidViewViewOnClickListenerCommand = null;
        // Mask 0x3 covers bit 0x1 (new view model) and bit 0x2 (invalidateAll). For example, after
        // setViewModel alone the flags are 0x1, and 0x1 & 0x3 = 0x1, so both commands are read
        // again. A null view model leaves both commands null, and they are still passed on below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.mRegisterCommand
                registerOnClickCommandAndroidViewViewOnClickListenerCommand = viewModel.mRegisterCommand;
                // read viewModel.mLoginCommand
                loginOnClickCommandAndroidViewViewOnClickListenerCommand = viewModel.mLoginCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The login command goes to the button in slot 1 and the register command to the
            // button in slot 2.
            ViewBindingAdapter.clickCommand(this.mboundView1, loginOnClickCommandAndroidViewViewOnClickListenerCommand);
            ViewBindingAdapter.clickCommand(this.mboundView2, registerOnClickCommandAndroidViewViewOnClickListenerCommand);
        }
    }
    @NonNull
    public static LoginFragmentChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LoginFragmentChooseBinding)DataBindingUtil.<LoginFragmentChooseBinding>inflate(inflater, com.evteza.tendoctor.R.layout.login_fragment_choose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginFragmentChooseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.login_fragment_choose, null, false), bindingComponent);
    }
    @NonNull
    public static LoginFragmentChooseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentChooseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, including one inflated from another
        // layout, makes this throw instead of building a binding.
        if (!"layout/login_fragment_choose_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragmentChooseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
