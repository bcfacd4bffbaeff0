/*
 * Binds a screen of four switch rows and a loading layout to an AddWaySetViewModel. Each row is an
 * included MainLayoutSwitchBinding. Each row gets a fixed label, an enabled state and a checked
 * state read from one of four Boolean LiveData fields. Page error text and state go to the loading
 * layout. Changes are recorded as bits in mDirtyFlags. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach into the four child bindings. executeBindings sets the children's
 * variables first and then runs each child's own pass.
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

import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.module_main.viewmodel.AddWaySetViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;

public class MainFragmentAddWaySetBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for the 7 slots. setIncludes(2, ...) says the LinearLayout in slot 2 holds four
        // includes of main_layout_switch, placed in slots 3 to 6. The constructor reads them as
        // aiti 3, phone 4, email 5 and qr 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(2,
            new String[] {"main_layout_switch", "main_layout_switch", "main_layout_switch", "main_layout_switch"},
            new int[] {3, 4, 5, 6},
            new int[] {com.evteza.module_main.R.layout.main_layout_switch,
                com.evteza.module_main.R.layout.main_layout_switch,
                com.evteza.module_main.R.layout.main_layout_switch,
                com.evteza.module_main.R.layout.main_layout_switch});
        sViewsWithIds = null;
    }
    // views
    @Nullable
    public final com.evteza.module_main.databinding.MainLayoutSwitchBinding aiti;
    @Nullable
    public final com.evteza.module_main.databinding.MainLayoutSwitchBinding email;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Loading layout in slot 1; it receives page error text, state and reload command.
     */
    @NonNull
    private final com.weavey.loading.lib.LoadingLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    public final com.evteza.module_main.databinding.MainLayoutSwitchBinding phone;
    @Nullable
    public final com.evteza.module_main.databinding.MainLayoutSwitchBinding qr;
    // variables
    @Nullable
    private AddWaySetViewModel mViewModel;

    public MainFragmentAddWaySetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten observable slots, matching local ids 0 to 9 in onFieldChange: six for LiveData
        // fields and four for the included bindings.
        super(bindingComponent, root, 10);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.aiti = (com.evteza.module_main.databinding.MainLayoutSwitchBinding) bindings[3];
        // Registers each included binding as a child of this one before its fields are used.
        setContainedBinding(this.aiti);
        this.email = (com.evteza.module_main.databinding.MainLayoutSwitchBinding) bindings[5];
        setContainedBinding(this.email);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.weavey.loading.lib.LoadingLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.phone = (com.evteza.module_main.databinding.MainLayoutSwitchBinding) bindings[4];
        setContainedBinding(this.phone);
        this.qr = (com.evteza.module_main.databinding.MainLayoutSwitchBinding) bindings[6];
        setContainedBinding(this.qr);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only flag 11 (0x800). That bit is in every read mask and is the sole gate for the fixed
     * labels. Each child is then invalidated too, so its own views refresh in the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        aiti.invalidateAll();
        phone.invalidateAll();
        email.invalidateAll();
        qr.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding or any child has bits set. Children are checked in the order aiti,
     * phone, email, qr, and the first pending one ends the check.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (aiti.hasPendingBindings()) {
            return true;
        }
        if (phone.hasPendingBindings()) {
            return true;
        }
        if (email.hasPendingBindings()) {
            return true;
        }
        if (qr.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Handles only variable id 27, the id setViewModel announces; other ids return false, and an
     * object of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((AddWaySetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 10 (0x400) appears in every read mask. For example 0xc02 is 0x800 | 0x400 | 0x2, so a
     * new model rereads all four switch values and both page values.
     */
    public void setViewModel(@Nullable AddWaySetViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public AddWaySetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Hands the same owner to each child so LiveData observation in the included layouts follows
     * this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        aiti.setLifecycleOwner(lifecycleOwner);
        phone.setLifecycleOwner(lifecycleOwner);
        email.setLifecycleOwner(lifecycleOwner);
        qr.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots 0, 1, 5, 6, 7 and 8 match the updateLiveDataRegistration calls in executeBindings.
     * Slots 2, 3, 4 and 9 are the included bindings phone, email, aiti and qr. Each handler sets
     * the flag bit whose position equals its slot.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPageErrorMsg((MyLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFindmeNum((MyLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePhone((com.evteza.module_main.databinding.MainLayoutSwitchBinding) object, fieldId);
            case 3 :
                return onChangeEmail((com.evteza.module_main.databinding.MainLayoutSwitchBinding) object, fieldId);
            case 4 :
                return onChangeAiti((com.evteza.module_main.databinding.MainLayoutSwitchBinding) object, fieldId);
            case 5 :
                return onChangeViewModelFindmePhone((MyLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelFindmeQr((MyLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelFindmeEmail((MyLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelPagePageState((MyLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeQr((com.evteza.module_main.databinding.MainLayoutSwitchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPageErrorMsg(MyLiveData<java.lang.String> ViewModelPageErrorMsg, int fieldId) {
        // Only field id 0 marks the slot dirty; any other id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFindmeNum(MyLiveData<java.lang.Boolean> ViewModelFindmeNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhone(com.evteza.module_main.databinding.MainLayoutSwitchBinding Phone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmail(com.evteza.module_main.databinding.MainLayoutSwitchBinding Email, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAiti(com.evteza.module_main.databinding.MainLayoutSwitchBinding Aiti, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFindmePhone(MyLiveData<java.lang.Boolean> ViewModelFindmePhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFindmeQr(MyLiveData<java.lang.Boolean> ViewModelFindmeQr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFindmeEmail(MyLiveData<java.lang.Boolean> ViewModelFindmeEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPagePageState(MyLiveData<java.lang.Integer> ViewModelPagePageState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQr(com.evteza.module_main.databinding.MainLayoutSwitchBinding Qr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock lets changes that arrive during this pass set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String errorMsg = null;
        ReplyCommand reloadCommand = null;
        BaseViewModel.Page page = null;
        java.lang.Boolean findmeEmailGetValue = null;
        com.evteza.module_main.viewmodel.AddWaySetViewModel viewModel = mViewModel;
        MyLiveData<java.lang.Boolean> findmePhone = null;
        java.lang.Boolean findmeNumGetValue1 = null;
        int pagePageStateGetValue = 0;
        MyLiveData<java.lang.Boolean> findmeNum = null;
        MyLiveData<java.lang.Boolean> findmeEmail = null;
        MyLiveData<java.lang.String> pageErrorMsg = null;
        MyLiveData<java.lang.Integer> pagePageState = null;
        java.lang.Boolean findmePhoneGetValue1 = null;
        MyLiveData<java.lang.Boolean> findmeQr = null;
        java.lang.Boolean findmeQrGetValue1 = null;

        // 0xde3 is the union of every read mask: flags 0, 1, 5, 6, 7, 8, 10 and 11. A pass
        // triggered only by the child flags 2, 3, 4 or 9 skips all reads here.
        if ((dirtyFlags & 0xde3L) != 0) {


            // 0xc02 adds findmeNum's flag (0x2) to the full-invalidate and model bits. Its value
            // is later passed to aiti.setChecked, so the switch held in aiti shows findmeNum.
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.findmeNum
                        findmeNum = viewModel.findmeNum;
                    }
                    // Re-points slot 1 at the current findmeNum on each run, or at null when the
                    // model or field is missing; the blocks below do the same for slots 5, 6, 7, 0
                    // and 8.
                    updateLiveDataRegistration(1, findmeNum);


                    if (findmeNum != null) {
                        // read viewModel.findmeNum.getValue()
                        findmeNumGetValue1 = findmeNum.getValue();
                    }
            }
            // Flag 0x20 pairs findmePhone with the phone switch, 0x40 pairs findmeQr with qr, and
            // 0x80 pairs findmeEmail with email.
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.findmePhone
                        findmePhone = viewModel.findmePhone;
                    }
                    updateLiveDataRegistration(5, findmePhone);


                    if (findmePhone != null) {
                        // read viewModel.findmePhone.getValue()
                        findmePhoneGetValue1 = findmePhone.getValue();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.findmeQr
                        findmeQr = viewModel.findmeQr;
                    }
                    updateLiveDataRegistration(6, findmeQr);


                    if (findmeQr != null) {
                        // read viewModel.findmeQr.getValue()
                        findmeQrGetValue1 = findmeQr.getValue();
                    }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.findmeEmail
                        findmeEmail = viewModel.findmeEmail;
                    }
                    updateLiveDataRegistration(7, findmeEmail);


                    if (findmeEmail != null) {
                        // read viewModel.findmeEmail.getValue()
                        findmeEmailGetValue = findmeEmail.getValue();
                    }
            }
            // 0xd01 merges 0xc01 (errorMsg) and 0xd00 (pageState), so page is read once for either
            // change.
            if ((dirtyFlags & 0xd01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.page
                        page = viewModel.page;
                    }


                    if ((dirtyFlags & 0xc01L) != 0) {

                            if (page != null) {
                                // read viewModel.page.errorMsg
                                pageErrorMsg = page.errorMsg;
                            }
                            updateLiveDataRegistration(0, pageErrorMsg);


                            if (pageErrorMsg != null) {
                                // read viewModel.page.errorMsg.getValue()
                                errorMsg = pageErrorMsg.getValue();
                            }
                    }
                    if ((dirtyFlags & 0xd00L) != 0) {

                            if (page != null) {
                                // read viewModel.page.pageState
                                pagePageState = page.pageState;
                                // read viewModel.page.reloadCommand
                                reloadCommand = page.reloadCommand;
                            }
                            // reloadCommand is read alongside pageState but not observed; a new
                            // command reaches the loading layout only with a state or model
                            // change.
                            updateLiveDataRegistration(8, pagePageState);


                            if (pagePageState != null) {
                                // read viewModel.page.pageState.getValue()
                                pagePageStateGetValue = android.databinding.ViewDataBinding.safeUnbox(pagePageState.getValue());
                            }
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc02L) != 0) {

            // The Boolean is passed unchanged, so a missing model or unset value reaches the child
            // as null rather than false.
            this.aiti.setChecked(findmeNumGetValue1);
        }
        // Labels and the enabled state never change, so they are written only on a full invalidate
        // (0x800), not when the model or a value changes.
        if ((dirtyFlags & 0x800L) != 0) {

            this.aiti.setEnabled(true);
            this.aiti.setContent("腾体号");
            this.email.setEnabled(true);
            this.email.setContent("邮箱");
            this.phone.setEnabled(true);
            this.phone.setContent("手机号");
            this.qr.setEnabled(true);
            this.qr.setContent("二维码");
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            this.email.setChecked(findmeEmailGetValue);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.mboundView1, errorMsg);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Page state and reload command go to the loading layout together, in one call.
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.mboundView1, pagePageStateGetValue, reloadCommand);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            this.phone.setChecked(findmePhoneGetValue1);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            this.qr.setChecked(findmeQrGetValue1);
        }
        // Children run last, after this pass has set their checked, enabled and label variables,
        // so those values reach the switch views within the same pass.
        executeBindingsOn(aiti);
        executeBindingsOn(phone);
        executeBindingsOn(email);
        executeBindingsOn(qr);
    }

    /**
     * Factories that take a parent inflate through DataBindingUtil. The detached variant inflates
     * without a parent and passes through bind's tag check.
     */
    @NonNull
    public static MainFragmentAddWaySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentAddWaySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MainFragmentAddWaySetBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_add_way_set, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentAddWaySetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentAddWaySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_add_way_set, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentAddWaySetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentAddWaySetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted; any other view throws before the
        // children are mapped.
        if (!"layout/main_fragment_add_way_set_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentAddWaySetBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.page.errorMsg
        flag 1 (0x2L): viewModel.findmeNum
        flag 2 (0x4L): phone
        flag 3 (0x8L): email
        flag 4 (0x10L): aiti
        flag 5 (0x20L): viewModel.findmePhone
        flag 6 (0x40L): viewModel.findmeQr
        flag 7 (0x80L): viewModel.findmeEmail
        flag 8 (0x100L): viewModel.page.pageState
        flag 9 (0x200L): qr
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
    flag mapping end*/
}
