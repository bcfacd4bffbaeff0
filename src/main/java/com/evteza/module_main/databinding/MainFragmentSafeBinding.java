/*
 * Connects a layout of five included label-form rows to a SafeFragment view model, filling the
 * rows with fixed label strings, click commands and the current phone, email and question text.
 * Pending work is kept as bits in mDirtyFlags. setViewModel, invalidateAll and the
 * observable-field callbacks set bits and request a rebind, and executeBindings takes the bits
 * under a lock, clears them and refreshes only the sections those bits cover. The five row
 * bindings are invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this binding. The static inflate and bind methods create instances, and bind
 * rejects a view whose tag does not match this layout.
 */
package com.evteza.module_main.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.module_main.R;

public class MainFragmentSafeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The array has 7 binding slots, and the call registers the LinearLayout at index 1 as
        // host of five main_view_label_form rows at slots 2 to 6, so mapBindings puts their child
        // bindings into those slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"main_view_label_form", "main_view_label_form", "main_view_label_form", "main_view_label_form", "main_view_label_form"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.main_view_label_form,
                R.layout.main_view_label_form, R.layout.main_view_label_form, R.layout.main_view_label_form,
                R.layout.main_view_label_form});
        // No views are tracked by id alone, so mapBindings receives null here.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The five rows, in slot order 2 to 6, get the phone, email, question, password and
     * change-password labels in executeBindings.
     */
    @Nullable
    private final com.evteza.module_main.databinding.MainViewLabelFormBinding mboundView11;
    @Nullable
    private final com.evteza.module_main.databinding.MainViewLabelFormBinding mboundView12;
    @Nullable
    private final com.evteza.module_main.databinding.MainViewLabelFormBinding mboundView13;
    @Nullable
    private final com.evteza.module_main.databinding.MainViewLabelFormBinding mboundView14;
    @Nullable
    private final com.evteza.module_main.databinding.MainViewLabelFormBinding mboundView15;
    // variables
    @Nullable
    private com.evteza.module_main.view.SafeFragment mViewModel;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MainFragmentSafeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 passed to the superclass is the number of observable slots, which matches local
        // field ids 0 to 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings walks the view tree into a 7-element array: indices 0 and 1 are the two
        // LinearLayouts and 2 to 6 are the included row bindings.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[2];
        // Each row is registered as a child of this binding right after its slot is read.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[5];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[6];
        setContainedBinding(this.mboundView15);
        // Stores this binding on the root view so the view can be mapped back to its binding
        // later.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings does a full pass.
        invalidateAll();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.question
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
    @Override
    public void invalidateAll() {
        // Only bit 0x10 is set, but every mask tested in executeBindings (0x19, 0x1a, 0x1c, 0x18,
        // 0x10) includes it, so this one bit makes every section run. It also replaces the
        // all-ones starting value of mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The rows are invalidated too, so their own bindings rerun on the next pass.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or if any of the five rows has
        // pending bindings. It checks its own bits first under the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 27 is accepted, and any other id returns false so the caller can tell
        // this binding has no such variable. A value that is not a SafeFragment fails the cast.
        if (27 == variableId) {
            setViewModel((com.evteza.module_main.view.SafeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evteza.module_main.view.SafeFragment ViewModel) {
        // Bit 0x8 is part of the email, phone, question and command masks (0x19, 0x1a, 0x1c, 0x18)
        // but not of 0x10. A new view model therefore rereads those values but does not rewrite
        // the fixed labels.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public com.evteza.module_main.view.SafeFragment getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The rows get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings: 0 is
        // email, 1 is phone and 2 is question. Any other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelQuestion((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(android.databinding.ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // Only a change reported with fieldId 0 sets the email bit. Returning true lets the base
        // class request a rebind, and any other fieldId is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(android.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuestion(android.databinding.ObservableField<java.lang.String> ViewModelQuestion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock. A change that arrives during
        // this pass sets fresh bits and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailGet = null;
        java.lang.String viewModelPhoneGet = null;
        com.evteza.module_main.view.SafeFragment viewModel = mViewModel;
        com.kelin.mvvmlight.command.ReplyCommand viewModelDontDistrubCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelPrivacyCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelNewMsgNotifyCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelSafeCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        android.databinding.ObservableField<java.lang.String> viewModelQuestion = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelChangePassowordCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelQuestionGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


                // Example: if only email changed, dirtyFlags is 0x1, so 0x1 & 0x19 is nonzero and
                // this section runs, while 0x1 & 0x1a is zero and the phone section is skipped.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.email;
                        }
                        // Points listener slot 0 at the current email field. With no view model
                        // this passes null, which drops the listener on the field of the previous
                        // model.
                        updateRegistration(0, viewModelEmail);

                        // A null field leaves viewModelEmailGet null, and that null is later
                        // passed to the second row's setRightContent.
                        if (viewModelEmail != null) {
                            // read viewModel.email.get()
                            viewModelEmailGet = viewModelEmail.get();
                        }
                }
                // Runs on a phone change (0x2), a view model change (0x8) or a full pass (0x10),
                // and uses slot 1.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.phone
                            viewModelPhone = viewModel.phone;
                        }
                        updateRegistration(1, viewModelPhone);

                        if (viewModelPhone != null) {
                            // read viewModel.phone.get()
                            viewModelPhoneGet = viewModelPhone.get();
                        }
                }
                // Runs on a question change (0x4), a view model change or a full pass, and uses
                // slot 2.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.question
                            viewModelQuestion = viewModel.question;
                        }
                        updateRegistration(2, viewModelQuestion);

                        if (viewModelQuestion != null) {
                            // read viewModel.question.get()
                            viewModelQuestionGet = viewModelQuestion.get();
                        }
                }
            // The commands are reread only when the view model changes or on a full pass. With a
            // null view model all five stay null and the rows receive null commands.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dontDistrubCommand
                        viewModelDontDistrubCommand = viewModel.dontDistrubCommand;
                        // read viewModel.privacyCommand
                        viewModelPrivacyCommand = viewModel.privacyCommand;
                        // read viewModel.newMsgNotifyCommand
                        viewModelNewMsgNotifyCommand = viewModel.newMsgNotifyCommand;
                        // read viewModel.safeCommand
                        viewModelSafeCommand = viewModel.safeCommand;
                        // read viewModel.changePassowordCommand
                        viewModelChangePassowordCommand = viewModel.changePassowordCommand;
                    }
            }
        }


        // Rows 1 to 5 get the safe, new-message-notify, privacy, dontDistrub and changePassoword
        // commands in that order.
        if ((dirtyFlags & 0x18L) != 0) {

            this.mboundView11.setCommand(viewModelSafeCommand);
            this.mboundView12.setCommand(viewModelNewMsgNotifyCommand);
            this.mboundView13.setCommand(viewModelPrivacyCommand);
            this.mboundView14.setCommand(viewModelDontDistrubCommand);
            this.mboundView15.setCommand(viewModelChangePassowordCommand);
        }
        // Runs only when bit 0x10 is set, which invalidateAll sets, and reads label text from the
        // root view's resources. setViewModel alone does not reach this block.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView11.setContent(getRoot().getResources().getString(R.string.main_phone));
            this.mboundView11.setIsHideRight(false);
            this.mboundView11.setIsShowIcon(false);
            this.mboundView12.setContent(getRoot().getResources().getString(R.string.main_email));
            this.mboundView12.setIsHideRight(false);
            this.mboundView12.setIsShowIcon(false);
            this.mboundView13.setContent(getRoot().getResources().getString(R.string.main_question));
            this.mboundView13.setIsShowIcon(false);
            this.mboundView13.setIsHideRight(false);
            this.mboundView14.setContent(getRoot().getResources().getString(R.string.main_password));
            this.mboundView14.setIsShowIcon(false);
            this.mboundView14.setIsHideRight(false);
            this.mboundView14.setRightContent(getRoot().getResources().getString(R.string.main_phone));
            this.mboundView15.setContent(getRoot().getResources().getString(R.string.main_change_password));
            this.mboundView15.setIsHideRight(false);
            this.mboundView15.setIsShowIcon(false);
        }
        // The first row's right side shows the phone value, the second row the email and the third
        // row the question. Each is updated under the same mask that read it.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.mboundView11.setRightContent(viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView12.setRightContent(viewModelEmailGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView13.setRightContent(viewModelQuestionGet);
        }
        // The rows are executed after the values above are set, so the changes appear in this same
        // pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
    }

    @NonNull
    public static MainFragmentSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MainFragmentSafeBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_safe, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_safe, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentSafeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSafeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's tag throws a RuntimeException, and the message
        // names the tag it actually found.
        if (!"layout/main_fragment_safe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentSafeBinding(bindingComponent, view);
    }
}
