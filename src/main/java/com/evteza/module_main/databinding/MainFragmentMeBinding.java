/*
 * Ties the "me" screen layout to a MeFragment view model and keeps its views in step with that
 * model. The constructor maps the inflated view tree into fields and turns seven included label
 * rows into child bindings, while the static inflate and bind factories are the entry points.
 * Changes arrive through setViewModel or through onFieldChange callbacks for five observed string
 * fields, and each only ORs a bit into mDirtyFlags under the instance lock. executeBindings later
 * snapshots and clears those bits, reads the model, and pushes text, the avatar URL and click
 * commands into views before running each child's pending work.
 */
package com.evteza.module_main.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteza.module_main.R;
import com.evteza.module_main.view.MeFragment;
import com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

/**
 * Holds direct references to the views it updates. Fields typed as MainViewLabelFormBinding are
 * the included rows. The rest are plain views taken from the slot array built by mapBindings.
 */
public class MainFragmentMeBinding extends ViewDataBinding {
    /**
     * Describes the seven included rows set up in the static block, so mapBindings creates a child
     * binding for each of slots 11 to 17 inside the view at slot 1.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views that carry no data expressions to slots 18 and 19 by their ids, so
     * mapBindings can still return them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slot 3; executeBindings loads the head URL into it as a circular image whenever bit 8 or a
     * full refresh is pending.
     */
    @NonNull
    public final ImageView avatar;
    /**
     * Slot 19, located by id; executeBindings never touches it.
     */
    @NonNull
    public final AppCompatButton loginOut;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final AppCompatButton mboundView10;
    /**
     * Slots 11 to 17 are the included label rows. Each gets a command when the model changes, and
     * its fixed text and icon on a full refresh.
     */
    @Nullable
    private final MainViewLabelFormBinding mboundView11;
    @Nullable
    private final MainViewLabelFormBinding mboundView12;
    @Nullable
    private final MainViewLabelFormBinding mboundView13;
    @Nullable
    private final MainViewLabelFormBinding mboundView14;
    @Nullable
    private final MainViewLabelFormBinding mboundView15;
    @Nullable
    private final MainViewLabelFormBinding mboundView16;
    @Nullable
    private final MainViewLabelFormBinding mboundView17;
    @NonNull
    private final CardView mboundView2;
    /**
     * Shows the nickname, or the name when the nickname is null.
     */
    @NonNull
    private final TextView mboundView4;
    /**
     * Shows the user-name string resource, a colon, then the name.
     */
    @NonNull
    private final TextView mboundView5;
    /**
     * Click target for the view model's codeCommand.
     */
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final LinearLayout mboundView7;
    /**
     * Shows the points value.
     */
    @NonNull
    private final TextView mboundView8;
    /**
     * Shows the coins value.
     */
    @NonNull
    private final TextView mboundView9;
    @Nullable
    private MeFragment mViewModel;
    /**
     * Bits: 1 coins, 2 name, 4 points, 8 headUrl, 16 nickName, 32 view model replaced, 64 full
     * refresh. The constructor's invalidateAll replaces the starting value of -1 with 64. Bits 128
     * and 256 appear only in the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1;
    /**
     * Slot 18, located by id; nothing in this class fills or updates it.
     */
    @NonNull
    public final RecyclerView recyclerviewManagerByMe;

    /**
     * The third super argument reserves five observable slots, numbered 0 to 4, which match the
     * cases in onFieldChange and the updateRegistration calls.
     */
    public MainFragmentMeBinding(@NonNull DataBindingComponent root, @NonNull View view) {
        super(root, view, 5);
        // The slot array has 20 entries, indexes 0 to 19, matching the count given to
        // IncludedLayouts in the static block.
        Object[] bindings = mapBindings(root, view, 20, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[3];
        // Clears the tag that mapBindings used to find this view.
        this.avatar.setTag(null);
        // This view was found by id through sViewsWithIds, so it has no binding tag to clear.
        this.loginOut = (AppCompatButton) bindings[19];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (AppCompatButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (MainViewLabelFormBinding) bindings[11];
        // Registers the included row as contained in this binding.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (MainViewLabelFormBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (MainViewLabelFormBinding) bindings[13];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (MainViewLabelFormBinding) bindings[14];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (MainViewLabelFormBinding) bindings[15];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (MainViewLabelFormBinding) bindings[16];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (MainViewLabelFormBinding) bindings[17];
        setContainedBinding(this.mboundView17);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.recyclerviewManagerByMe = (RecyclerView) bindings[18];
        // Marks the root view with this binding instance.
        setRootTag(view);
        // Forces the first full bind, so every view gets a value before any change arrives.
        invalidateAll();
    }

    /**
     * Sets exactly 64 rather than ORing it in, because bit 64 is already part of every mask
     * executeBindings tests (96, 97, 98, 100, 104, 114). That means a full refresh re-reads
     * everything anyway.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64;
        }
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView13.invalidateAll();
        this.mboundView14.invalidateAll();
        this.mboundView15.invalidateAll();
        this.mboundView16.invalidateAll();
        this.mboundView17.invalidateAll();
        // Schedules executeBindings.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if any of the seven rows still
     * has unbound changes.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flags are read under the lock; the children are asked after the lock is
            // released.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView12.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView13.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView14.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView15.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView16.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView17.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 27 is accepted; any other id returns false. A non-MeFragment value passed
     * with id 27 fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (27 != variableId) {
            return false;
        }
        setViewModel((MeFragment) variable);
        return true;
    }

    /**
     * Bit 32 makes executeBindings re-read every field and command from the new model. A null
     * model is allowed, and it leaves all those values null.
     */
    public void setViewModel(@Nullable MeFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        // Tells this binding's own property listeners that variable 27 changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public MeFragment getViewModel() {
        return this.mViewModel;
    }

    /**
     * Passes the owner on to all seven included rows as well as to this binding.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView13.setLifecycleOwner(lifecycleOwner);
        this.mboundView14.setLifecycleOwner(lifecycleOwner);
        this.mboundView15.setLifecycleOwner(lifecycleOwner);
        this.mboundView16.setLifecycleOwner(lifecycleOwner);
        this.mboundView17.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field id is the slot given to updateRegistration in executeBindings: 0 coins, 1
     * name, 2 points, 3 headUrl, 4 nickName. A true result means a dirty bit was set and a rebind
     * is wanted.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCoins((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelName((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelPoints((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelHeadUrl((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelNickName((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelCoins(ObservableField<String> ViewModelCoins, int fieldId) {
        // Only fieldId 0 (the whole value changed) counts. Any other id returns false and leaves
        // the flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 2 refreshes the name label. Through mask 114 it also recomputes the display name, which
     * may fall back to the name.
     */
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelPoints(ObservableField<String> ViewModelPoints, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 reloads the avatar image only.
     */
    private boolean onChangeViewModelHeadUrl(ObservableField<String> ViewModelHeadUrl, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 16 recomputes the display name. If the nickname became null, the name is fetched too.
     */
    private boolean onChangeViewModelNickName(ObservableField<String> ViewModelNickName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Works from a snapshot of the dirty bits. It reads the values that depend on those bits from
     * the model, re-registers the observed fields, writes views only where a matching bit is set,
     * and finally runs the child rows.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen together under the lock. A change that arrives while binding
        // is in progress sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MeFragment viewModel = this.mViewModel;
        ReplyCommand viewModelMeManageCommand = null;
        ReplyCommand viewModelMyLoveBodyCommand = null;
        ReplyCommand viewModelReplaceCommand = null;
        ReplyCommand viewModelProfileCommand = null;
        ReplyCommand viewModelMeBeManageCommand = null;
        ReplyCommand viewModelCollectionCommand = null;
        ReplyCommand viewModelSettingCommand = null;
        ReplyCommand viewModelHelpRegisterCommand = null;
        ReplyCommand viewModelCodeCommand = null;
        ReplyCommand viewModelUserInfoCommand = null;
        ObservableField<String> viewModelNameField = null;
        String viewModelName = null;
        String viewModelNickName = null;
        String postRecipeLabel = null;
        String viewModelPoints = null;
        String viewModelCoins = null;
        String viewModelHeadUrl = null;
        boolean viewModelNickNameIsNull = false;
        // 127 covers bits 1 through 64, so this block is skipped only when nothing but the local
        // bits could apply.
        if ((dirtyFlags & 127) != 0) {
            // 96 is model-replaced or full refresh. The commands are plain fields with no
            // observation, so they are re-read only then. With a null model they stay null and are
            // pushed as null below.
            if ((dirtyFlags & 96) != 0 && viewModel != null) {
                viewModelMeManageCommand = viewModel.meManageCommand;
                viewModelReplaceCommand = viewModel.replaceCommand;
                viewModelProfileCommand = viewModel.profileCommand;
                viewModelMeBeManageCommand = viewModel.meBeManageCommand;
                viewModelCollectionCommand = viewModel.collectionCommand;
                viewModelUserInfoCommand = viewModel.userInfoCommand;
                viewModelHelpRegisterCommand = viewModel.helpRegisterCommand;
                viewModelCodeCommand = viewModel.codeCommand;
                viewModelMyLoveBodyCommand = viewModel.myLoveBodyCommand;
                viewModelSettingCommand = viewModel.settingCommand;
            }
            // 97 is coins, model-replaced or full refresh. For example, a coins change sets bit 1:
            // 1 & 97 is non-zero, while 1 & 98, 1 & 100, 1 & 104 and 1 & 114 are all 0, so only
            // coins is re-read.
            if ((dirtyFlags & 97) != 0) {
                ObservableField<String> viewModelCoinsField;
                if (viewModel != null) {
                    viewModelCoinsField = viewModel.coins;
                } else {
                    viewModelCoinsField = null;
                }
                // Moves slot 0's observation to the current coins field so later changes to it
                // reach onFieldChange case 0. With null, the slot observes nothing.
                updateRegistration(0, viewModelCoinsField);
                if (viewModelCoinsField != null) {
                    viewModelCoins = viewModelCoinsField.get();
                }
            }
            if ((dirtyFlags & 98) != 0) {
                if (viewModel != null) {
                    viewModelNameField = viewModel.name;
                } else {
                    viewModelNameField = null;
                }
                updateRegistration(1, viewModelNameField);
                if (viewModelNameField != null) {
                    viewModelName = viewModelNameField.get();
                }
                // The label is the string resource, a colon and the name; a name of "abc" becomes
                // "<resource text>:abc".
                postRecipeLabel = this.mboundView5.getResources().getString(R.string.main_user_name) + ":" + viewModelName;
            }
            if ((dirtyFlags & 100) != 0) {
                ObservableField<String> viewModelPointsField;
                if (viewModel != null) {
                    viewModelPointsField = viewModel.points;
                } else {
                    viewModelPointsField = null;
                }
                updateRegistration(2, viewModelPointsField);
                if (viewModelPointsField != null) {
                    viewModelPoints = viewModelPointsField.get();
                }
            }
            if ((dirtyFlags & 104) != 0) {
                ObservableField<String> viewModelHeadUrlField;
                if (viewModel != null) {
                    viewModelHeadUrlField = viewModel.headUrl;
                } else {
                    viewModelHeadUrlField = null;
                }
                updateRegistration(3, viewModelHeadUrlField);
                if (viewModelHeadUrlField != null) {
                    viewModelHeadUrl = viewModelHeadUrlField.get();
                }
            }
            // 114 is nickname (16), name (2), model-replaced and full refresh. Name is included
            // because the display name can depend on it.
            if ((dirtyFlags & 114) != 0) {
                ObservableField<String> viewModelNickNameField;
                if (viewModel != null) {
                    viewModelNickNameField = viewModel.nickName;
                } else {
                    viewModelNickNameField = null;
                }
                updateRegistration(4, viewModelNickNameField);
                if (viewModelNickNameField != null) {
                    viewModelNickName = viewModelNickNameField.get();
                }
                // The result decides which branch applies below: bit 256 for a null nickname, bit
                // 128 otherwise. These bits stay in the local copy and are never written back to
                // mDirtyFlags.
                viewModelNickNameIsNull = viewModelNickName == null;
                if (viewModelNickNameIsNull) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        }
        // Without a nickname the name has to be observed as well
        if ((dirtyFlags & 256) != 0) {
            // When only bit 16 was dirty, the block guarded by 98 did not run (16 & 98 is 0), so
            // this is the only place the name is fetched. When that block did run, the same field
            // is re-registered and read again.
            if (viewModel != null) {
                viewModelNameField = viewModel.name;
            }
            updateRegistration(1, viewModelNameField);
            if (viewModelNameField != null) {
                viewModelName = viewModelNameField.get();
            }
        }
        String displayName = null;
        if ((dirtyFlags & 114) != 0) {
            // With a null nickname and the name "abc" this gives "abc"; with the nickname "n" it
            // gives "n" whatever the name is.
            displayName = viewModelNickNameIsNull ? viewModelName : viewModelNickName;
        }
        if ((104 & dirtyFlags) != 0) {
            // Passes no placeholder drawable and false as the last flag.
            ViewBindingAdapter.setCircleImageUrlWithHolders(this.avatar, viewModelHeadUrl, (Drawable) null, false);
        }
        // Pushes the commands read above into the button, the seven rows, the card and the image
        // as click handlers.
        if ((96 & dirtyFlags) != 0) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView10, viewModelReplaceCommand);
            this.mboundView11.setCommand(viewModelMeManageCommand);
            this.mboundView12.setCommand(viewModelMeBeManageCommand);
            this.mboundView13.setCommand(viewModelHelpRegisterCommand);
            this.mboundView14.setCommand(viewModelMyLoveBodyCommand);
            this.mboundView15.setCommand(viewModelCollectionCommand);
            this.mboundView16.setCommand(viewModelProfileCommand);
            this.mboundView17.setCommand(viewModelSettingCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView2, viewModelUserInfoCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView6, viewModelCodeCommand);
        }
        // Only on a full refresh: the rows' text, icons and visibility flags do not depend on the
        // model, so they are set once per invalidateAll.
        if ((64 & dirtyFlags) != 0) {
            this.mboundView11.setContent(getRoot().getResources().getString(R.string.main_me_manage));
            this.mboundView11.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_register));
            this.mboundView11.setIsHideRight(false);
            this.mboundView11.setIsShowIcon(true);
            this.mboundView12.setContent(getRoot().getResources().getString(R.string.main_me_bemanage));
            this.mboundView12.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_register));
            this.mboundView12.setIsHideRight(false);
            this.mboundView12.setIsShowIcon(true);
            this.mboundView13.setContent(getRoot().getResources().getString(R.string.main_help_register));
            this.mboundView13.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_register));
            this.mboundView13.setIsHideRight(false);
            this.mboundView13.setIsShowIcon(true);
            this.mboundView14.setContent(getRoot().getResources().getString(R.string.main_my_love_body));
            this.mboundView14.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_my_cicle));
            this.mboundView14.setIsHideRight(false);
            this.mboundView14.setIsShowIcon(true);
            this.mboundView15.setContent(getRoot().getResources().getString(R.string.main_collection));
            this.mboundView15.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_collection_red));
            this.mboundView15.setIsHideRight(false);
            this.mboundView15.setIsShowIcon(true);
            this.mboundView16.setContent(getRoot().getResources().getString(R.string.main_my_health));
            this.mboundView16.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_profile_information));
            this.mboundView16.setIsHideRight(false);
            this.mboundView16.setIsShowIcon(true);
            this.mboundView17.setContent(getRoot().getResources().getString(R.string.main_setting));
            this.mboundView17.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_setting_blue));
            this.mboundView17.setIsHideRight(false);
            this.mboundView17.setIsShowIcon(true);
        }
        // Uses the same mask as the display-name computation, so the text view is written exactly
        // when displayName was computed.
        if ((114 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, displayName);
        }
        if ((98 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, postRecipeLabel);
        }
        if ((100 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, viewModelPoints);
        }
        if ((97 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelCoins);
        }
        // The rows run their own pending work after this pass has handed them their commands and
        // content, so they bind the new values in the same frame.
        executeBindingsOn(this.mboundView11);
        executeBindingsOn(this.mboundView12);
        executeBindingsOn(this.mboundView13);
        executeBindingsOn(this.mboundView14);
        executeBindingsOn(this.mboundView15);
        executeBindingsOn(this.mboundView16);
        executeBindingsOn(this.mboundView17);
    }

    /**
     * Uses the default DataBindingComponent.
     */
    @NonNull
    public static MainFragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.evteza.tendoctor.R rather than this module's R.
        return (MainFragmentMeBinding) DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_me, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainFragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then binds the result through the tag check
        // in bind.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_me, null, false), bindingComponent);
    }

    @NonNull
    public static MainFragmentMeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root tag must equal "layout/main_fragment_me_0". Any other tag, including null, throws a
     * RuntimeException that shows the tag.
     */
    @NonNull
    public static MainFragmentMeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/main_fragment_me_0".equals(view.getTag())) {
            return new MainFragmentMeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Twenty slots; the seven rows are placed inside the view at slot 1 and take slots 11 to
        // 17, all inflated from the same row layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[]{"main_view_label_form", "main_view_label_form", "main_view_label_form", "main_view_label_form", "main_view_label_form", "main_view_label_form", "main_view_label_form"}, new int[]{11, 12, 13, 14, 15, 16, 17}, new int[]{R.layout.main_view_label_form, R.layout.main_view_label_form, R.layout.main_view_label_form, R.layout.main_view_label_form, R.layout.main_view_label_form, R.layout.main_view_label_form, R.layout.main_view_label_form});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview_manager_by_me, 18);
        sViewsWithIds.put(R.id.loginOut, 19);
    }
}
