/*
 * Binds the permission setting layout, a single root LinearLayout, to a
 * PermissionSettingViewModel. The binding observes no fields, and executeBindings writes nothing
 * to any view. Its only state is therefore the stored view model and a dirty-flag word that each
 * pass clears. Every static inflate and bind path reaches the constructor, which maps the root
 * view and schedules one initial pass.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.PermissionSettingViewModel;

public class MainFragmentPermissionSettingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so mapBindings finds the root only through its tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private PermissionSettingViewModel mViewModel;
    /**
     * The constructor's invalidateAll replaces this with 0x2, the only bit this class ever sets.
     */
    private long mDirtyFlags = -1L;


    public MainFragmentPermissionSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable slots, so no listeners are ever registered and onFieldChange has
        // nothing to route.
        super(bindingComponent, root, 0);
        // One-element array holding the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings, which zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Uses the same variable id 27 as the member binding; any other id returns false.
        if (27 == variableId) {
            setViewModel((PermissionSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PermissionSettingViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set, nothing is notified and no rebind is
        // requested, consistent with executeBindings reading nothing from it.
        this.mViewModel = ViewModel;
    }

    @Nullable
    public PermissionSettingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means every change notification returns false, since nothing is
        // registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The pass only consumes the flags, so hasPendingBindings turns false afterwards; no
            // views are updated.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static MainFragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainFragmentPermissionSettingBinding) DataBindingUtil.<MainFragmentPermissionSettingBinding>inflate(inflater, R.layout.main_fragment_permission_setting, root, attachToRoot, bindingComponent);
    }


    @NonNull
    public static MainFragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static MainFragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs bind's tag check.
        return bind(inflater.inflate(R.layout.main_fragment_permission_setting, null, false), bindingComponent);
    }


    @NonNull
    public static MainFragmentPermissionSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static MainFragmentPermissionSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws when the view was not inflated from main_fragment_permission_setting, and reports
        // the tag that was found.
        if (!"layout/main_fragment_permission_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentPermissionSettingBinding(bindingComponent, view);
    }


}
