/*
 * Binds a layout that shows a user's avatar, a name text and a second text line to a
 * QRCodeFragment view model, and exposes the qrcode image view without binding it. Each change
 * sets a bit in mDirtyFlags. The bit comes from setViewModel, from invalidateAll, or from the
 * onFieldChange listeners on viewModel.mUser and on the User it holds. requestRebind then leads to
 * executeBindings, which takes and clears the bits and refreshes only the views whose masks they
 * match. Each pass re-registers listeners on the current mUser field and the current User, so
 * replacing either moves observation to the new object.
 */
package com.evteza.module_main.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.evteza.module_main.R;
import com.evteza.module_main.view.QRCodeFragment;

public class MainFragmentQrcodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qrcode, 4);
    }
    @NonNull
    public final android.widget.ImageView avatar;
    @NonNull
    public final android.widget.ImageView qrcode;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private QRCodeFragment mViewModel;
    /**
     * Pending-work bits: 0x1 mUser's value replaced, 0x2 all User properties changed, 0x4 view
     * model set, 0x8 User property with id 20 changed, 0x10 full invalidation. Starting at -1
     * marks everything dirty until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public MainFragmentQrcodeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observed local fields: id 0 is viewModel.mUser and id 1 is its
        // User value, as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Fills slots 0 to 4 with the layout's five views. Clearing the tags below removes the
        // markers from views that have expressions, while qrcode keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.avatar = (android.widget.ImageView) bindings[1];
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.qrcode = (android.widget.ImageView) bindings[4];
        setRootTag(root);
        // Schedules a first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 alone matches both masks used in
            // executeBindings, 0x17 and 0x1f.
            mDirtyFlags = 0x10L;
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
        // Only variable id 27 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller can tell it was not handled.
        if (27 == variableId) {
            setViewModel((com.evteza.module_main.view.QRCodeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evteza.module_main.view.QRCodeFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new view model refreshes all three bound views.
            // Passing null clears them, since every read below is null-guarded and leaves its
            // value null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public com.evteza.module_main.view.QRCodeFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the ObservableField that holds the User. Local field 1 is the
                // User itself, registered in executeBindings.
                return onChangeViewModelMUser((android.databinding.ObservableField<com.evteza.lib_common.model.User>) object, fieldId);
            case 1 :
                return onChangeViewModelMUserGet((com.evteza.lib_common.model.User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMUser(android.databinding.ObservableField<com.evteza.lib_common.model.User> ViewModelMUser, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 means the field's value was replaced, so the next pass must
                        // call get() again and re-register on the new User.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMUserGet(com.evteza.lib_common.model.User ViewModelMUserGet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Field id 0 on the User marks all of its properties as changed.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 20: {
                synchronized(this) {
                        // A change to property 20 sets only 0x8. That bit is in 0x1f but not in
                        // 0x17, so only the name text is rebound, and the avatar and second text
                        // stay as they are.
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets under the lock, so a change signalled while views are
            // updating sets fresh bits for the next pass instead of being cleared by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMUserGetName = null;
        // Reads the field once, so the whole pass works from one view model.
        com.evteza.module_main.view.QRCodeFragment viewModel = mViewModel;
        android.databinding.ObservableField<com.evteza.lib_common.model.User> viewModelMUser = null;
        com.evteza.lib_common.model.User viewModelMUserGet = null;
        java.lang.String viewModelMUserGetHeadUrl = null;
        java.lang.String viewModelMUserGetSexName = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.mUser
                    viewModelMUser = viewModel.mUser;
                }
                // Registering with null drops any listener left on an earlier field. Doing this
                // before the read means later replacements of mUser's value are observed.
                updateRegistration(0, viewModelMUser);


                if (viewModelMUser != null) {
                    // read viewModel.mUser.get()
                    viewModelMUserGet = viewModelMUser.get();
                }
                updateRegistration(1, viewModelMUserGet);

                // Example: a change to property 20 gives dirtyFlags 0x8. Since 0x8 & 0x17 is 0,
                // headUrl and sexName are not read, and the avatar and mboundView3 are left
                // untouched below.
                if ((dirtyFlags & 0x17L) != 0) {
                        if (viewModelMUserGet != null) {
                            // read viewModel.mUser.get().headUrl
                            viewModelMUserGetHeadUrl = viewModelMUserGet.getHeadUrl();
                            // read viewModel.mUser.get().sexName
                            viewModelMUserGetSexName = viewModelMUserGet.getSexName();
                        }
                }
                if ((dirtyFlags & 0x1fL) != 0) {
                        if (viewModelMUserGet != null) {
                            // read viewModel.mUser.get().name
                            viewModelMUserGetName = viewModelMUserGet.getName();
                        }
                }
        }
        if ((dirtyFlags & 0x17L) != 0) {

            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.setCircleImageUrlWithHolders(this.avatar, viewModelMUserGetHeadUrl, null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelMUserGetSexName);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMUserGetName);
        }
    }
    @NonNull
    public static MainFragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot,
              android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which inflates the layout and builds the binding from the
        // layout's tag; the result is cast to this class.
        return (MainFragmentQrcodeBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_qrcode, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,
            android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root view.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_qrcode, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentQrcodeBinding bind(@NonNull View view) {
        return bind(view,
            android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentQrcodeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, is
        // rejected with a RuntimeException that names the tag found.
        if (!"layout/main_fragment_qrcode_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentQrcodeBinding(bindingComponent, view);
    }
}
