/*
 * Binds a privacy-settings screen to a PrivacyFragment view model. The screen has a root
 * LinearLayout, an inner LinearLayout, one Switch and five included layouts (one switch row and
 * four label rows). Changes to five observables on the view model set bits in mDirtyFlags through
 * onFieldChange. Each change asks for a rebind, and executeBindings then pushes only the dirty
 * values into the views and the included bindings. Two inverse listeners copy user toggles back
 * into the view model's isNeed and isAllow fields, so view and model stay in step in both
 * directions.
 */
package com.evteza.module_main.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.evteza.module_main.R;
import com.evteza.module_main.view.PrivacyFragment;
import com.kelin.mvvmlight.bindingadapter.checkbox.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

public class MainFragmentPrivacyBinding extends ViewDataBinding {
    /**
     * Include table for the layout: slot 1 (the inner LinearLayout) holds the five included
     * layouts at binding slots 3 to 7, out of 8 slots in total.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds the inverse listener last attached to the switch row, so that executeBindings can pass
     * the old and the new listener to setBindingInverseListener. It stays null until the first
     * full rebind finishes.
     */
    private InverseBindingListener mOldEventChecked1906172442;
    @Nullable
    private PrivacyFragment mViewModel;
    /**
     * Copies the switch row's checked state into viewModel.isNeed; it is attached to mboundView11
     * during a full rebind.
     */
    private PropertyChangedInverseListener mboundView11checked;
    /**
     * Copies the plain Switch's checked state into viewModel.isAllow; it is installed through the
     * checked-change adapter during a full rebind.
     */
    private InverseBindingListener mboundView2androidCheckedAttrChanged;
    /**
     * Bit set of pending updates: 1 isNeedEnable, 2 lookAreaStr, 4 isNeed, 8 isAllow, 16
     * isAllowEnable, 32 view model replaced, 64 full rebind. It is always read or written under a
     * lock on this object.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Included switch row whose checked and enabled state follow isNeed and isNeedEnable.
     */
    @Nullable
    private final MainLayoutSwitchBinding mboundView11;
    /**
     * Four included label rows. Each one gets fixed text, a click command from the view model, and
     * in the last row a right-hand text taken from lookAreaStr.
     */
    @Nullable
    private final MainViewLabelFormBinding mboundView12;
    @Nullable
    private final MainViewLabelFormBinding mboundView13;
    @Nullable
    private final MainViewLabelFormBinding mboundView14;
    @Nullable
    private final MainViewLabelFormBinding mboundView15;
    @NonNull
    private final Switch mboundView2;

    /**
     * Callback for observable slot 3 (isAllow). Only a fieldId of 0 marks the value dirty; any
     * other property id returns false, which means no rebind is requested. The four handlers below
     * follow the same pattern with their own bits.
     */
    private boolean onChangeViewModelIsAllow(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelIsAllowEnable(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelIsNeed(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelIsNeedEnable(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelLookAreaStr(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    static {
        // Sized 8 to match the 8 binding slots passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[]{"main_layout_switch", "main_view_label_form", "main_view_label_form", "main_view_label_form", "main_view_label_form"}, new int[]{3, 4, 5, 6, 7}, new int[]{R.layout.main_layout_switch, R.layout.main_view_label_form, R.layout.main_view_label_form, R.layout.main_view_label_form, R.layout.main_view_label_form});
        sViewsWithIds = null;
    }

    public MainFragmentPrivacyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots (0 to 4) that onFieldChange and
        // updateRegistration use.
        super(bindingComponent, root, 5);
        this.mboundView11checked = new PropertyChangedInverseListener(2) {
            @Override
            public void onChange() {
                // Runs when the user toggles the switch row. The value is written back only when
                // both the view model and its isNeed field are non-null; otherwise the toggle is
                // dropped.
                Boolean temp = MainFragmentPrivacyBinding.this.mboundView11.getChecked();
                PrivacyFragment viewModel = MainFragmentPrivacyBinding.this.mViewModel;
                boolean variableSet = false;
                boolean variableSet2 = viewModel != null;
                boolean viewModelIsNeedAndroidDatabindingI = false;
                ObservableBoolean viewModelIsNeed = null;
                if (variableSet2) {
                    viewModelIsNeed = viewModel.isNeed;
                    if (viewModelIsNeed != null) {
                        variableSet = true;
                    }
                    viewModelIsNeedAndroidDatabindingI = variableSet;
                }
                if (viewModelIsNeedAndroidDatabindingI) {
                    viewModelIsNeed.set(temp.booleanValue());
                }
            }
        };
        this.mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Same write-back pattern for the Switch into isAllow: a null view model or a null
                // isAllow makes this a no-op.
                boolean checked = MainFragmentPrivacyBinding.this.mboundView2.isChecked();
                PrivacyFragment viewModel = MainFragmentPrivacyBinding.this.mViewModel;
                boolean viewModelIsAllowAndroidDatabindingI = false;
                boolean variableSet = viewModel != null;
                ObservableBoolean viewModelIsAllow = null;
                if (variableSet) {
                    viewModelIsAllow = viewModel.isAllow;
                    if (viewModelIsAllow != null) {
                        viewModelIsAllowAndroidDatabindingI = true;
                    }
                }
                if (viewModelIsAllowAndroidDatabindingI) {
                    viewModelIsAllow.set(checked);
                }
            }
        };
        // All bits are set while the views are mapped, and invalidateAll at the end then narrows
        // this to the single full-rebind bit.
        this.mDirtyFlags = -1;
        // Walks the inflated tree and returns the 8 slots: 0 and 1 are the two LinearLayouts, 2 is
        // the Switch, and 3 to 7 are the included bindings.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the layout markers, so mapping is not repeated on these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (MainLayoutSwitchBinding) bindings[3];
        // Registering each included binding ties its lifecycle and rebinds to this one.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (MainViewLabelFormBinding) bindings[4];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (MainViewLabelFormBinding) bindings[5];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (MainViewLabelFormBinding) bindings[6];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (MainViewLabelFormBinding) bindings[7];
        setContainedBinding(this.mboundView15);
        this.mboundView2 = (Switch) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 64 still refreshes every value, because every update mask in
            // executeBindings includes 64 (for example 97 = 64 + 32 + 1).
            this.mDirtyFlags = 64;
        }
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView13.invalidateAll();
        this.mboundView14.invalidateAll();
        this.mboundView15.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work counts when either this binding is dirty or any included binding is dirty.
        // The checks stop at the first dirty one.
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        } else if (this.mboundView12.hasPendingBindings()) {
            return true;
        } else if (this.mboundView13.hasPendingBindings()) {
            return true;
        } else if (this.mboundView14.hasPendingBindings()) {
            return true;
        } else if (this.mboundView15.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only variable id 27 is accepted, the same id setViewModel notifies on. Any other id returns
     * false and changes nothing.
     */
    public boolean setVariable(int i, @Nullable Object obj) {
        boolean variableSet = true;
        if (27 != i) {
            variableSet = false;
        } else {
            setViewModel((PrivacyFragment) obj);
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PrivacyFragment ViewModel) {
        // The field is assigned outside the lock; bit 32 then causes every view-model-derived
        // value and every observable registration to be refreshed on the next pass.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public PrivacyFragment getViewModel() {
        return this.mViewModel;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each included binding so that they observe with the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
        this.mboundView14.setLifecycleOwner(lifecycleOwner);
        this.mboundView15.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from observable slot localFieldId to its handler. Slot numbers must match
     * those used with updateRegistration in executeBindings (0 isNeedEnable, 1 lookAreaStr, 2
     * isNeed, 3 isAllow, 4 isAllowEnable).
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsNeedEnable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelLookAreaStr((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelIsNeed((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelIsAllow((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelIsAllowEnable((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    protected void executeBindings() {
        boolean viewModelIsNeedEnableAndroidDatabindingI = false;
        long dirtyFlags = 0;
        String viewModelLookAreaStrAndroidDatabindingI = null;
        // The flags are snapshotted and cleared under the lock, so a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableBoolean viewModelIsNeedEnable = null;
        ReplyCommand viewModelLookAreaCommand = null;
        ReplyCommand viewModelAddWaySet = null;
        boolean viewModelIsNeedAndroidDatabindingI = false;
        boolean viewModelIsAllowAndroidDatabindingI = false;
        boolean viewModelIsAllowEnableAndroidDatabindingI = false;
        PrivacyFragment viewModel = this.mViewModel;
        ReplyCommand viewModelNotAllowSeeHer = null;
        ReplyCommand viewModelNotSeeHer = null;
        // 127 covers all seven bits; values are read here first and applied to the views further
        // down.
        if ((127 & dirtyFlags) != 0) {
            ObservableField viewModelLookAreaStr;
            ObservableBoolean viewModelIsNeed;
            ObservableBoolean viewModelIsAllow;
            ObservableBoolean viewModelIsAllowEnable;
            if ((dirtyFlags & 97) != 0) {
                if (viewModel != null) {
                    viewModelIsNeedEnable = viewModel.isNeedEnable;
                } else {
                    viewModelIsNeedEnable = null;
                }
                // Re-registering slot 0 moves the change listener from any previous observable to
                // the current one, or removes it when the view model or field is null; the same
                // holds for slots 1 to 4 below.
                updateRegistration(0, viewModelIsNeedEnable);
                if (viewModelIsNeedEnable != null) {
                    viewModelIsNeedEnableAndroidDatabindingI = viewModelIsNeedEnable.get();
                }
            }
            // The commands are plain fields, not observables, so they are refreshed only on a full
            // rebind or a view-model change (mask 96 = 64 + 32).
            if ((dirtyFlags & 96) != 0 && viewModel != null) {
                viewModelNotAllowSeeHer = viewModel.notAllowSeeHer;
                viewModelNotSeeHer = viewModel.notSeeHer;
                viewModelLookAreaCommand = viewModel.lookAreaCommand;
                viewModelAddWaySet = viewModel.addWaySet;
            }
            if ((dirtyFlags & 98) != 0) {
                if (viewModel != null) {
                    viewModelLookAreaStr = viewModel.lookAreaStr;
                } else {
                    viewModelLookAreaStr = null;
                }
                updateRegistration(1, viewModelLookAreaStr);
                if (viewModelLookAreaStr != null) {
                    viewModelLookAreaStrAndroidDatabindingI = (String) viewModelLookAreaStr.get();
                }
            }
            if ((dirtyFlags & 100) != 0) {
                if (viewModel != null) {
                    viewModelIsNeed = viewModel.isNeed;
                } else {
                    viewModelIsNeed = null;
                }
                updateRegistration(2, viewModelIsNeed);
                if (viewModelIsNeed != null) {
                    viewModelIsNeedAndroidDatabindingI = viewModelIsNeed.get();
                }
            }
            if ((dirtyFlags & 104) != 0) {
                if (viewModel != null) {
                    viewModelIsAllow = viewModel.isAllow;
                } else {
                    viewModelIsAllow = null;
                }
                updateRegistration(3, viewModelIsAllow);
                if (viewModelIsAllow != null) {
                    viewModelIsAllowAndroidDatabindingI = viewModelIsAllow.get();
                }
            }
            if ((dirtyFlags & 112) != 0) {
                if (viewModel != null) {
                    viewModelIsAllowEnable = viewModel.isAllowEnable;
                } else {
                    viewModelIsAllowEnable = null;
                }
                updateRegistration(4, viewModelIsAllowEnable);
                if (viewModelIsAllowEnable != null) {
                    viewModelIsAllowEnableAndroidDatabindingI = viewModelIsAllowEnable.get();
                }
            }
        }
        if ((dirtyFlags & 100) != 0) {
            // With a null view model or null isNeed, the row is set to unchecked, since the local
            // default is false.
            this.mboundView11.setChecked(Boolean.valueOf(viewModelIsNeedAndroidDatabindingI));
        }
        // Bit 64 marks a full rebind: static content and listeners are set only then
        if ((dirtyFlags & 64) != 0) {
            // Passing the previous listener lets the included row swap it for the current one;
            // mOldEventChecked1906172442 is updated only at the end of this pass.
            setBindingInverseListener(this.mboundView11, this.mOldEventChecked1906172442, this.mboundView11checked);
            // The switch row gets a fixed label, and the label rows get text and flags that stay
            // the same, so they are set only on a full rebind.
            this.mboundView11.setContent("加我为好友时需要验证");
            this.mboundView12.setContent("添加我的方式");
            this.mboundView12.setIsHideRight(Boolean.valueOf(false));
            this.mboundView12.setIsShowIcon(Boolean.valueOf(false));
            this.mboundView13.setContent(getRoot().getResources().getString(R.string.main_not_see_her2));
            this.mboundView13.setIsHideRight(Boolean.valueOf(false));
            this.mboundView13.setIsShowIcon(Boolean.valueOf(false));
            this.mboundView14.setContent(getRoot().getResources().getString(R.string.main_not_see_her));
            this.mboundView14.setIsHideRight(Boolean.valueOf(false));
            this.mboundView14.setIsShowIcon(Boolean.valueOf(false));
            this.mboundView15.setContent(getRoot().getResources().getString(R.string.main_1));
            this.mboundView15.setIsHideRight(Boolean.valueOf(false));
            this.mboundView15.setIsShowIcon(Boolean.valueOf(false));
            // Only the inverse listener is attached, with no user OnCheckedChangeListener;
            // toggling the Switch then updates isAllow.
            ViewBindingAdapter.CompoundButtonBindingAdapter.setListeners(this.mboundView2, (CompoundButton.OnCheckedChangeListener) null, this.mboundView2androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 97) != 0) {
            this.mboundView11.setEnabled(Boolean.valueOf(viewModelIsNeedEnableAndroidDatabindingI));
        }
        if ((dirtyFlags & 96) != 0) {
            this.mboundView12.setCommand(viewModelAddWaySet);
            this.mboundView13.setCommand(viewModelNotAllowSeeHer);
            this.mboundView14.setCommand(viewModelNotSeeHer);
            this.mboundView15.setCommand(viewModelLookAreaCommand);
        }
        if ((dirtyFlags & 98) != 0) {
            this.mboundView15.setRightContent(viewModelLookAreaStrAndroidDatabindingI);
        }
        if ((dirtyFlags & 104) != 0) {
            // Setting the Switch here can itself fire the inverse listener, which writes the same
            // value back to isAllow.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelIsAllowAndroidDatabindingI);
        }
        if ((dirtyFlags & 112) != 0) {
            this.mboundView2.setEnabled(viewModelIsAllowEnableAndroidDatabindingI);
        }
        if ((dirtyFlags & 64) != 0) {
            // Records the listener just attached so that the next full rebind can replace it.
            this.mOldEventChecked1906172442 = this.mboundView11checked;
        }
        // Included bindings run their own pending updates after this binding has pushed new values
        // into them.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
        executeBindingsOn(this.mboundView13);
        executeBindingsOn(this.mboundView14);
        executeBindingsOn(this.mboundView15);
    }

    @NonNull
    public static MainFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation through DataBindingUtil creates this binding for the main_fragment_privacy
        // layout; the overloads without a component use the default component.
        return (MainFragmentPrivacyBinding) DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_privacy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the resulting root view.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_privacy, null, false), bindingComponent);
    }

    @NonNull
    public static MainFragmentPrivacyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentPrivacyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag marks it as the root of this layout can be bound; any other tag,
        // including null, throws a RuntimeException.
        if ("layout/main_fragment_privacy_0".equals(view.getTag())) {
            return new MainFragmentPrivacyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
