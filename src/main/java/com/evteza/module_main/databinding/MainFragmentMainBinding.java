/*
 * Holds the main layout's root, view pager and bottom bar as fields, with no values flowing from
 * the view model into the views. The pager and bar are found by id through sViewsWithIds. The bind
 * methods check the root's layout tag before calling the constructor. Dirty flags follow the same
 * set-and-clear protocol as other bindings, so hasPendingBindings works, but a pass only clears
 * them.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.evteza.lib_common.view.NoScorllViewPager;
import com.evteza.lib_common.view.widget.BottomBar;
import com.evteza.module_main.R;
import com.evteza.module_main.view.MainFragment;

public class MainFragmentMainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
    }

    @NonNull
    public final BottomBar bottomBar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final NoScorllViewPager viewPager;
    @Nullable
    private MainFragment mViewModel;
    // dirty flag
    private long mDirtyFlags = -1;

    public MainFragmentMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots are declared, matching an onFieldChange that handles nothing.
        super(bindingComponent, root, 0);
        // Three view slots: 0 is the root, and 1 and 2 are the pager and bar taken from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bottomBar = (BottomBar) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewPager = (NoScorllViewPager) bindings[1];
        // Only the root's tag is cleared and then replaced by this binding; the pager and bar were
        // found by id, not by tag.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MainFragmentMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainFragmentMainBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainFragmentMainBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentMainBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_main, null, false), bindingComponent);
    }

    @NonNull
    public static MainFragmentMainBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentMainBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/main_fragment_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentMainBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 so hasPendingBindings reports true until the next pass; executeBindings
            // does not look at which bit is set.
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
        // Id 27 is the only variable accepted; any other id returns false.
        if (27 == variableId) {
            setViewModel((MainFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the reference: no bit is set and no rebind is requested, and executeBindings
     * reads nothing from it.
     */
    public void setViewModel(@Nullable MainFragment viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public MainFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so every call returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so hasPendingBindings reports false
        // afterwards; no view is updated.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
