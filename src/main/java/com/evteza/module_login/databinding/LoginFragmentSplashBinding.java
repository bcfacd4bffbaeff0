/*
 * Binds the splash layout, a FrameLayout root holding the ImageView back, and carries a
 * SplashFragment as its one variable. executeBindings reads nothing from the variable, so a pass
 * only clears the pending mask. The inflate and bind methods create the binding and check the root
 * tag.
 */
package com.evteza.module_login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evteza.module_login.R;
import com.evteza.module_login.view.SplashFragment;

public  class LoginFragmentSplashBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Single pending mask, set to 2 by invalidateAll and cleared by executeBindings; both happen
     * under synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView back;
    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private SplashFragment mViewModel;

    public LoginFragmentSplashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 0 observed fields, which is why onFieldChange has no case and always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Two slots: 0 is the root, found by its binding tag, and 1 is back, found by id through
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 27 reaches setViewModel; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            this.setViewModel((SplashFragment) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the reference only: no bit is set and no rebind is requested.
     */
    public void setViewModel(@Nullable SplashFragment ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public SplashFragment getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Takes and clears the mask under the lock without touching any view, so hasPendingBindings
     * returns false afterwards.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static LoginFragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LoginFragmentSplashBinding)DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.login_fragment_splash, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoginFragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.login_fragment_splash, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static LoginFragmentSplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginFragmentSplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker makes bind throw RuntimeException.
        if (!"layout/login_fragment_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LoginFragmentSplashBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // back has no binding expression, so it is found by its id in slot 1.
        sViewsWithIds.put(R.id.back, 1);
    }
}
