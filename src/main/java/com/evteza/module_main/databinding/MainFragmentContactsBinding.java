/*
 * Binding for main_fragment_contacts that exposes the RecyclerView and WaveSideBar found by
 * mapBindings and stores an optional ContactsViewModel. executeBindings has no expressions to
 * evaluate, so a rebind only clears the dirty flag. The static factories either inflate the layout
 * or wrap an existing view after checking its root tag.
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

import com.evteza.module_main.viewmodel.ContactsViewModel;

/**
 * The contacts tab: the contact list and the letter side bar. ContactsFragment sets both up in
 * code; the view model is kept but nothing in the layout reads it.
 */
public class MainFragmentContactsBinding extends ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 holds the list and slot 2 the side bar; slot 0 is the root.
        sViewsWithIds.put(com.evteza.tendoctor.R.id.recyclerview, 1);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.side_bar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    @NonNull
    public final com.xp.wavesidebar.WaveSideBar sideBar;
    // variables
    @Nullable
    private ContactsViewModel mViewModel;

    public MainFragmentContactsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots cover the root plus the two ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, which bind checked; setRootTag then ties the root to this
        // binding.
        this.mboundView0.setTag(null);
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[1];
        this.sideBar = (com.xp.wavesidebar.WaveSideBar) bindings[2];
        setRootTag(root);
        // Sets the single flag so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Only id 27 is handled, and a value of another type passed with it fails the cast; any
        // other id returns false so the caller knows nothing was set.
        if (27 == variableId) {
            setViewModel((ContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ContactsViewModel ViewModel) {
        // Nothing in the layout reads the view model, so it is only kept.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public ContactsViewModel getViewModel() {
        // Null until setViewModel is called.
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no LiveData or observables are registered, so field changes are never
        // handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and reset under the lock; the value read is not used afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static MainFragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil chooses this class from the layout id and attaches the view to root when
        // attachToRoot is true.
        return DataBindingUtil.<MainFragmentContactsBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_contacts, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_contacts, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentContactsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentContactsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's root tag.
        if (!"layout/main_fragment_contacts_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentContactsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
