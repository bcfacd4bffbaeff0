/*
 * Binds the main_fragment_choose_friend_dialog layout, a single FrameLayout root, and exposes it
 * as fragmentForm. The layout has no variables and no observed fields, so the binding state is
 * reduced to one dirty bit that executeBindings simply clears. Each inflate and bind path ends in
 * the constructor, which maps the root, tags it with this binding and calls invalidateAll.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.tendoctor.R;

public class MainFragmentChooseFriendDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * No views are looked up by id; the root is the only mapped view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
        null;
    // views
    @NonNull
    public final android.widget.FrameLayout fragmentForm;

    // general
    private long mDirtyFlags = -1L;

    public MainFragmentChooseFriendDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 1 is the array size, holding just the root FrameLayout at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.fragmentForm = (android.widget.FrameLayout) bindings[0];
        // Clears the view's own tag once it has been mapped, and setRootTag then stores this
        // binding on the root.
        this.fragmentForm.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit this binding uses.
            mDirtyFlags = 1L;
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
        // Returns true for every variable id without storing anything, because the layout declares
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change notification can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock; no view depends on the flags, so nothing else
            // runs.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static MainFragmentChooseFriendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentChooseFriendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.evteza.tendoctor.R, the R imported in this file.
        return (MainFragmentChooseFriendDialogBinding)DataBindingUtil.<MainFragmentChooseFriendDialogBinding>inflate(inflater, R.layout.main_fragment_choose_friend_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentChooseFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentChooseFriendDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.main_fragment_choose_friend_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentChooseFriendDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentChooseFriendDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; a view from another layout, or one
        // with a null tag, throws a RuntimeException naming the tag it found.
        if (!"layout/main_fragment_choose_friend_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentChooseFriendDialogBinding(bindingComponent, view);
    }
   
}
