/*
 * Binds a layout made of a LinearLayout root that holds a ZBarView scanner, and exposes that
 * scanner as zbarview. No view takes values from the QRCodeScanFragment view model. The view model
 * is only stored and returned, no listeners are registered, and a binding pass does nothing but
 * clear the pending flags.
 */
package com.evteza.module_main.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.evteza.module_main.R;
import com.evteza.module_main.view.QRCodeScanFragment;

public class MainFragmentQrcodeScanBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // zbarview has an id but no expression, so it is found through this map in slot 1 and
        // keeps its own tag.
        sViewsWithIds.put(R.id.zbarview, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final cn.bingoogolapple.qrcode.zbar.ZBarView zbarview;
    // variables
    @Nullable
    private QRCodeScanFragment mViewModel;
    /**
     * invalidateAll sets bit 0x2, and nothing else sets a bit. The constructor replaces the
     * starting value of -1.
     */
    private long mDirtyFlags = -1L;

    public MainFragmentQrcodeScanBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields are declared, so there are no local field ids for onFieldChange to
        // handle.
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root LinearLayout and 1 for zbarview.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.zbarview = (cn.bingoogolapple.qrcode.zbar.ZBarView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x2 makes hasPendingBindings report true until the next pass clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 27. Other ids return false.
        if (27 == variableId) {
            setViewModel((com.evteza.module_main.view.QRCodeScanFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evteza.module_main.view.QRCodeScanFragment ViewModel) {
        // No dirty bit is set and no rebind is requested, because executeBindings reads nothing
        // from the view model.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public com.evteza.module_main.view.QRCodeScanFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observables are registered, so every change notice
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass. After it, hasPendingBindings reports false
            // until invalidateAll sets 0x2 again.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static MainFragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
              android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MainFragmentQrcodeScanBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_qrcode_scan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,
            android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds that root.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_qrcode_scan, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentQrcodeScanBinding bind(@NonNull View view) {
        return bind(view,
            android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentQrcodeScanBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's marker, including a null tag, with a
        // RuntimeException.
        if (!"layout/main_fragment_qrcode_scan_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentQrcodeScanBinding(bindingComponent, view);
    }
}
