/*
 * Binds a single ImageView root to a String model and loads it through a circle-image adapter,
 * with a loading drawable as the placeholder. setModel stores the string, sets dirty bit 0x1,
 * notifies listeners and requests a rebind. executeBindings then takes a snapshot of the mask,
 * clears it, and reloads the image when either bit is set.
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
import android.widget.ImageView;

import com.evteza.tendoctor.R;
import com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter;

public class MainItemPhotoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    private String mModel;
    private long mDirtyFlags = -1;
    @NonNull
    private final ImageView mboundView0;

    public MainItemPhotoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, because a plain String has no change events, so onFieldChange
        // never matches a case.
        super(bindingComponent, root, 0);
        // Array size 1: the root image is the only bound view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit, and it is covered by the 0x3 test in executeBindings.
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
        // 19 is the model id. Any other id returns false, and a non-String value throws
        // ClassCastException.
        if (19 == variableId) {
            setModel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable String Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 19, that setVariable accepts, so observers hear the change under the
        // model's id.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public String getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String model = null;
        // Copying and clearing under the lock keeps a model set during this pass for the next
        // rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        model = mModel;
        // 0x3 covers both the model bit and the invalidate-all bit. For example, after setModel
        // the mask is 0x1 and 0x1 & 0x3 is 1, so the image is loaded again.
        if ((dirtyFlags & 0x3L) != 0) {
            // The placeholder is looked up from resources on every pass that loads, and the model
            // is passed as is, including null.
            ViewBindingAdapter.setCircleImageUrlWithHolders(this.mboundView0, model, getDrawableFromResource(mboundView0, R.drawable.bg_default_loading), false);
        }
    }

    @NonNull
    public static MainItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainItemPhotoBinding)DataBindingUtil.<MainItemPhotoBinding>inflate(inflater, R.layout.main_item_photo, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_item_photo, null, false), bindingComponent);
    }
    @NonNull
    public static MainItemPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that was not inflated from this layout, including one with a null tag, makes bind
        // throw RuntimeException.
        if (!"layout/main_item_photo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemPhotoBinding(bindingComponent, view);
    }
}
