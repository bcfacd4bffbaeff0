/*
 * Connects the inflated settings layout to a SettingFragment view model and keeps its rows in step
 * with it. A setter or an observable change ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock and touches only the views whose
 * bits are set. The ten row bindings are children of this one, so invalidation, pending checks,
 * the lifecycle owner and execution are forwarded to each of them. The one observed value is the
 * view model's currentVersion, watched through local slot 0, while the commands are re-read only
 * when the view model changes or on the first pass.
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

/**
 * Binding for the settings screen: one inner LinearLayout holding ten included label rows, each
 * driven by a command of the SettingFragment, and the log-out button. The update row shows the
 * current version on its right.
 */
public class MainFragmentSettingBinding extends ViewDataBinding  {

    /**
     * Built in the static block below; mapBindings uses it to create a child binding for each
     * included row.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null because no view in this layout is looked up by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Thirteen binding slots: 0 is the root, 1 the inner layout, 2 to 11 the ten included
        // label rows and 12 the log-out button.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // All ten includes sit inside slot 1 and use the same row layout. The three arrays line up
        // by position, so include k fills slot 2 + k. Adding a row means growing all three arrays
        // and the slot count of 13, which appears both here and in the mapBindings call.
        sIncludes.setIncludes(1, 
            new String[] {"main_view_label_form", "main_view_label_form", "main_view_label_form", "main_view_label_form", "main_view_label_form", "main_view_label_form",
                "main_view_label_form", "main_view_label_form", "main_view_label_form", "main_view_label_form"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {R.layout.main_view_label_form,
                R.layout.main_view_label_form, R.layout.main_view_label_form, R.layout.main_view_label_form,
                R.layout.main_view_label_form, R.layout.main_view_label_form, R.layout.main_view_label_form,
                R.layout.main_view_label_form, R.layout.main_view_label_form, R.layout.main_view_label_form});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * These are the child bindings for the included rows. The names do not follow the slot
     * numbers: mboundView11 holds slot 2, mboundView12 holds slot 3, and so on up to mboundView110
     * in slot 11.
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
    @Nullable
    private final com.evteza.module_main.databinding.MainViewLabelFormBinding mboundView16;
    @Nullable
    private final com.evteza.module_main.databinding.MainViewLabelFormBinding mboundView17;
    @Nullable
    private final com.evteza.module_main.databinding.MainViewLabelFormBinding mboundView18;
    @Nullable
    private final com.evteza.module_main.databinding.MainViewLabelFormBinding mboundView19;
    @Nullable
    private final com.evteza.module_main.databinding.MainViewLabelFormBinding mboundView110;
    /**
     * Holds slot 12 despite its name. It receives only a click command and no row binding.
     */
    @NonNull
    private final android.support.v7.widget.AppCompatButton mboundView8;
    // variables
    @Nullable
    private com.evteza.module_main.view.SettingFragment mViewModel;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Expects a root that carries the binding tags of main_fragment_setting. It is normally
     * reached through bind, which checks the root tag first.
     */
    public MainFragmentSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local observable slot, for viewModel.currentVersion.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree and returns the 13 slot objects: plain views for slots
        // 0, 1 and 12, and child bindings for slots 2 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag of each plain view once it has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[2];
        // Links the row binding to this one as its container.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[5];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[6];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[7];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[8];
        setContainedBinding(this.mboundView17);
        this.mboundView18 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[9];
        setContainedBinding(this.mboundView18);
        this.mboundView19 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[10];
        setContainedBinding(this.mboundView19);
        this.mboundView110 = (com.evteza.module_main.databinding.MainViewLabelFormBinding) bindings[11];
        setContainedBinding(this.mboundView110);
        this.mboundView8 = (android.support.v7.widget.AppCompatButton) bindings[12];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // The field initialiser has already set mDirtyFlags to all ones. This call narrows it to
        // the initial bit 0x4 and schedules the first pass, which writes the labels, the commands
        // and the version.
        invalidateAll();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.currentVersion
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the initial bit remains. That is enough,
                // because every mask tested in executeBindings (0x7, 0x6, 0x4) contains 0x4.
                mDirtyFlags = 0x4L;
        }
        // Each row keeps its own dirty flags, so each one is invalidated separately.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        mboundView17.invalidateAll();
        mboundView18.invalidateAll();
        mboundView19.invalidateAll();
        mboundView110.invalidateAll();
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own bits first, under the same lock the setters use, then each
            // row in turn. The first row with pending work ends the search.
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
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        if (mboundView17.hasPendingBindings()) {
            return true;
        }
        if (mboundView18.hasPendingBindings()) {
            return true;
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        if (mboundView110.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id this class maps to the viewModel variable. Any other id is left alone and
        // reported as not set. A value of a type other than SettingFragment fails the cast with a
        // ClassCastException.
        if (27 == variableId) {
            setViewModel((com.evteza.module_main.view.SettingFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.evteza.module_main.view.SettingFragment ViewModel) {
        // The field is written before the bit is set; the next executeBindings reads whatever
        // mViewModel holds at that moment.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model. It reruns the version and command branches but not
            // the static labels.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers of this binding that id 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public com.evteza.module_main.view.SettingFragment getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner to every row binding so that they match this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
        mboundView17.setLifecycleOwner(lifecycleOwner);
        mboundView18.setLifecycleOwner(lifecycleOwner);
        mboundView19.setLifecycleOwner(lifecycleOwner);
        mboundView110.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 is ever registered, by updateRegistration in executeBindings. Any
        // other slot returns false, which schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentVersion((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentVersion(android.databinding.ObservableField<java.lang.String> ViewModelCurrentVersion, int fieldId) {
        // Field id 0 is the whole-object notification an ObservableField sends from set, and only
        // that id sets the version bit 0x1. Returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared inside the lock. A change that arrives while this
            // pass runs therefore sets fresh bits and triggers a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the view model once into a local, so the whole pass works from a single reference.
        com.evteza.module_main.view.SettingFragment viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelCurrentVersion = null;
        java.lang.String viewModelCurrentVersionGet = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelSafeCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelNewMsgNotifyCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelDontDistrubCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelPrivacyCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelCommonSetting = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelUpdateCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelHelpCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelAboutCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelAppPrivacyCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelHealthAuthCommand = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelLoginoutCommand = null;

        // Example: a version change alone leaves 0x1. Since 0x1 & 0x7 is nonzero, the version is
        // re-read; since 0x1 & 0x6 and 0x1 & 0x4 are zero, the commands and labels are left as
        // they are.
        if ((dirtyFlags & 0x7L) != 0) {


                // 0x7 is currentVersion (0x1), view model (0x2) and initial (0x4).
                if ((dirtyFlags & 0x7L) != 0) {

                        // With a null view model the reference stays null, and the
                        // updateRegistration call below drops any watch on an earlier view model's
                        // field.
                        if (viewModel != null) {
                            // read viewModel.currentVersion
                            viewModelCurrentVersion = viewModel.currentVersion;
                        }
                        // Registering again on every pass moves the listener to the current field
                        // when the view model has changed. Later changes come back through
                        // onFieldChange with slot 0.
                        updateRegistration(0, viewModelCurrentVersion);

                        if (viewModelCurrentVersion != null) {
                            // read viewModel.currentVersion.get()
                            viewModelCurrentVersionGet = viewModelCurrentVersion.get();
                        }
                }
            // Commands are plain fields, so they are only re-read when the view model is replaced
            // or on the first pass.
            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null view model every command stays null, so the rows and the button
                    // are bound to null commands.
                    if (viewModel != null) {
                        // read viewModel.safeCommand
                        viewModelSafeCommand = viewModel.safeCommand;
                        // read viewModel.newMsgNotifyCommand
                        viewModelNewMsgNotifyCommand = viewModel.newMsgNotifyCommand;
                        // read viewModel.dontDistrubCommand
                        viewModelDontDistrubCommand = viewModel.dontDistrubCommand;
                        // read viewModel.privacyCommand
                        viewModelPrivacyCommand = viewModel.privacyCommand;
                        // read viewModel.commonSetting
                        viewModelCommonSetting = viewModel.commonSetting;
                        // read viewModel.updateCommand
                        viewModelUpdateCommand = viewModel.updateCommand;
                        // read viewModel.helpCommand
                        viewModelHelpCommand = viewModel.helpCommand;
                        // read viewModel.aboutCommand
                        viewModelAboutCommand = viewModel.aboutCommand;
                        // read viewModel.appPrivacyCommand
                        viewModelAppPrivacyCommand = viewModel.appPrivacyCommand;
                        // read viewModel.healthAuthCommand
                        viewModelHealthAuthCommand = viewModel.healthAuthCommand;
                        // read viewModel.loginoutCommand
                        viewModelLoginoutCommand = viewModel.loginoutCommand;
                    }
            }
        }
        // Entered only for bit 0x2 or 0x4. Each row and the log-out button gets the command read
        // above.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView11.setCommand(viewModelSafeCommand);
            this.mboundView12.setCommand(viewModelNewMsgNotifyCommand);
            this.mboundView13.setCommand(viewModelDontDistrubCommand);
            this.mboundView14.setCommand(viewModelPrivacyCommand);
            this.mboundView15.setCommand(viewModelCommonSetting);
            this.mboundView16.setCommand(viewModelUpdateCommand);
            this.mboundView17.setCommand(viewModelHelpCommand);
            this.mboundView18.setCommand(viewModelAboutCommand);
            this.mboundView19.setCommand(viewModelAppPrivacyCommand);
            this.mboundView110.setCommand(viewModelHealthAuthCommand);
            // The button has no row binding, so the library's click adapter attaches the command
            // to it directly.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView8, viewModelLoginoutCommand);
        }
        // Static labels are only set on the first pass or after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            // Every row is set to show its right-hand part and to hide its icon, whatever the view
            // model holds.
            this.mboundView11.setContent("账号与安全");
            this.mboundView11.setIsHideRight(false);
            this.mboundView11.setIsShowIcon(false);
            this.mboundView12.setContent("新消息提醒");
            this.mboundView12.setIsHideRight(false);
            this.mboundView12.setIsShowIcon(false);
            this.mboundView13.setContent("勿扰模式");
            this.mboundView13.setIsHideRight(false);
            this.mboundView13.setIsShowIcon(false);
            this.mboundView14.setContent("隐私");
            this.mboundView14.setIsHideRight(false);
            this.mboundView14.setIsShowIcon(false);
            this.mboundView15.setContent("通用");
            this.mboundView15.setIsHideRight(false);
            this.mboundView15.setIsShowIcon(false);
            this.mboundView16.setContent("检查更新");
            this.mboundView16.setIsHideRight(false);
            this.mboundView16.setIsShowIcon(false);
            this.mboundView17.setContent("帮助与反馈");
            this.mboundView17.setIsHideRight(false);
            this.mboundView17.setIsShowIcon(false);
            this.mboundView18.setContent("关于");
            this.mboundView18.setIsHideRight(false);
            this.mboundView18.setIsShowIcon(false);
            this.mboundView19.setContent("隐私协议");
            this.mboundView19.setIsHideRight(false);
            this.mboundView19.setIsShowIcon(false);
            this.mboundView110.setContent("健康授权");
            this.mboundView110.setIsHideRight(false);
            this.mboundView110.setIsShowIcon(false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Only the update row gets right-hand text. A null view model or a null field passes
            // null here.
            this.mboundView16.setRightContent(viewModelCurrentVersionGet);
        }
        // Each row runs its pending bindings now, in this same pass, so the values set above reach
        // its views before this method returns.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
        executeBindingsOn(mboundView17);
        executeBindingsOn(mboundView18);
        executeBindingsOn(mboundView19);
        executeBindingsOn(mboundView110);
    }

    @NonNull
    public static MainFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from the application's R class rather than the module's.
        // DataBindingUtil picks this binding class from that id and adds the root to the parent
        // when attachToRoot is true.
        return DataBindingUtil.<MainFragmentSettingBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, and then
        // passes through the tag check in bind.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_setting, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of main_fragment_setting carries this tag. Any other view fails here, and
        // so does a view with a null tag.
        if (!"layout/main_fragment_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentSettingBinding(bindingComponent, view);
    }
}
