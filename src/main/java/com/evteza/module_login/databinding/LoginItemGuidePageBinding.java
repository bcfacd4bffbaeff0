package com.evteza.module_login.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.tendoctor.R;

/**
 * Binding for login_item_guide_page: holds one ImageView and one String variable, and loads that
 * string as an image URL into the view.
 */
public class LoginItemGuidePageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.ImageView ivGuideBg;
    private String mModel;
    /**
     * Bit 0x1 marks a changed model and bit 0x2 marks a full invalidation; starting at -1 leaves
     * every bit set, so the first pass runs all bindings.
     */
    private long mDirtyFlags = -1L;

    public LoginItemGuidePageBinding(android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The layout holds one bound view, so the array has length 1 and index 0 is the ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.ivGuideBg = (android.widget.ImageView) bindings[0];
        // The tag is cleared once the view has been mapped, so it no longer carries the layout
        // marker.
        this.ivGuideBg.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns 0x2 rather than OR-ing it in, so any pending model bit is dropped;
            // executeBindings still applies the image because its mask 0x3 covers 0x2.
            mDirtyFlags = 0x2L;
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
        // 19 is the variable id for model; any other id is rejected and returns false so the
        // caller can tell it was not applied.
        if (19 == variableId) {
            setModel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable String Model) {
        this.mModel = Model;
        synchronized (this) {
            // The flag is set under the lock because executeBindings reads and clears it under the
            // same lock, possibly on another thread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public String getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and reset together while locked, so a setModel that arrives during
            // the rebind sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelCom = mModel;
        // 0x3 fires on either a model change (0x1) or a full invalidation (0x2). A null model is
        // still passed on, with no placeholder drawable.
        if ((dirtyFlags & 0x3L) != 0) {
            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.setCircleImageUrlWithHolders(this.ivGuideBg, modelCom, (android.graphics.drawable.Drawable) null, false);
        }
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param root      The group to which the View is attached. All LayoutParams
     *                  will be chosen from root. If root is null, only the value
     *                  at index attachToRoot will be used to determine the
     *                  LayoutParams.
     * @param attachToRoot Whether or not the inflated View should be attached to root.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static LoginItemGuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param root      The group to which the View is attached. All LayoutParams
     *                  will be chosen from root. If root is null, only the value
     *                  at index attachToRoot will be used to determine the
     *                  LayoutParams.
     * @param attachToRoot Whether or not the inflated View should be attached to root.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static LoginItemGuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LoginItemGuidePageBinding>inflate(inflater, R.layout.login_item_guide_page, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static LoginItemGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The binding for the inflated layout.
     */
    @NonNull
    public static LoginItemGuidePageBinding inflate(@NonNull LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // This path inflates without a parent and then checks the tag in bind, so the layout root
        // must carry the expected tag.
        return bind(inflater.inflate(R.layout.login_item_guide_page, null, false), bindingComponent);
    }

    /**
     * Binds the View to a data binding layout.
     *
     * @param view The View that this data binding layout wraps.
     * @throws RuntimeException If view does not have the layout tag.
     * @return The data bound version of the View.
     */
    @NonNull
    public static LoginItemGuidePageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the View to a data binding layout.
     *
     * @param view The View that this data binding layout wraps.
     * @throws RuntimeException If view does not have the layout tag.
     * @param bindingComponent The DataBindingComponent to use.
     * @return The data bound version of the View.
     */
    @NonNull
    public static LoginItemGuidePageBinding bind(@NonNull View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only views inflated from this layout carry this tag; any other view is rejected before
        // the binding is built.
        if (!"layout/login_item_guide_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginItemGuidePageBinding(bindingComponent, view);
    }
}
