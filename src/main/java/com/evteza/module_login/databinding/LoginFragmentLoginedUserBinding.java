/*
 * Keeps this screen's views in step with a view model through a bitmask of dirty flags. Setting
 * the view model, a change in any of five observed LiveData slots, or a full invalidation each
 * sets a bit and asks for a rebind. executeBindings then takes the mask, clears it and redraws
 * only the view groups whose bits are set. Each redraw re-reads the current LiveData objects from
 * the view model and re-registers them in their slots, so a new view model moves observation to
 * its own objects. Clicks go through eight numbered listeners into one dispatcher, and the static
 * inflate and bind methods create instances.
 */
package com.evteza.module_login.databinding;

import android.arch.lifecycle.LiveData;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.model.User;
import com.evteza.module_login.viewmodel.LoginedUserViewModel;

/**
 * Binds the saved-account screen to a LoginedUserViewModel: up to three account rows (user1 to
 * user3; a row is shown only while its LiveData holds a user), the "add account" row (showAddIcon)
 * and the manage switch (delState), which shows the remove button of each row. A tap on a row logs
 * in as that user, a tap on its remove button asks to delete it.
 */
public class LoginFragmentLoginedUserBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no included layouts and no views found only by
     * id, so mapBindings finds all 15 views by their binding tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Row views come in groups of four (container, avatar, name, remove button): 1 to 4 serve
     * user1, 5 to 8 user2 and 9 to 12 user3, as executeBindings and the click wiring show.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    @NonNull
    private final android.widget.ImageView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    /**
     * The add-account row, whose visibility follows showAddIcon; mboundView14 is the manage label,
     * whose text is chosen by delState.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * One listener per clickable view; each forwards the source id it was built with to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // variables
    @Nullable
    private LoginedUserViewModel mViewModel;

    /**
     * The root must come from login_fragment_logined_user, which bind checks by tag before calling
     * this constructor.
     */
    public LoginFragmentLoginedUserBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five observed slots: 0 to 2 are user1 to user3, 3 is showAddIcon and 4 is delState.
        super(bindingComponent, root, 5);
        // mapBindings fills a 15-entry array indexed by each view's binding tag, with index 0 the
        // root; the casts below rely on the layout putting these view types at these indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags are cleared once the views are mapped, and setRootTag then ties the
        // root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        setRootTag(root);
        // listeners
        // Source ids: 1, 3 and 5 log in as user1 to user3, 2, 4 and 6 remove them, 7 adds an
        // account and 8 switches the manage mode.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 8);
        // Leaves only the start-up flag set and schedules the first pass, which both wires the
        // listeners and draws every group.
        invalidateAll();
    }

    /**
     * Sets only 0x40 because that bit is part of every mask tested in executeBindings (0x61, 0x62,
     * 0x64, 0x68, 0x70 and the listener check), so this one bit redraws everything. It overwrites
     * instead of ORing, and nothing is lost, because the pass it triggers covers every group.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any flag waits, including right after construction, since invalidateAll leaves
     * 0x40 set; there are no included bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 27 is accepted, and it goes to setViewModel. Any other id returns false so the
     * caller knows this layout has no such variable, and a value of the wrong type makes the cast
     * throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((LoginedUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flag 0x20 is in every per-group mask, so a new or null view model makes all five slots be
     * re-read and re-registered. With null, every read stays null: the three rows, the add row and
     * the remove buttons become GONE, and the label shows 管理.
     */
    public void setViewModel(@Nullable LoginedUserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public LoginedUserViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The base class calls this when an observed slot reports a change. localFieldId is the slot
     * number given to updateLiveDataRegistration, so 0 to 4 are user1, user2, user3, showAddIcon
     * and delState. A true result tells the base class to schedule a rebind, and an unknown slot
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUser1((LiveData<User>) object, fieldId);
            case 1 :
                return onChangeViewModelUser2((LiveData<User>) object, fieldId);
            case 2 :
                return onChangeViewModelUser3((LiveData<User>) object, fieldId);
            case 3 :
                return onChangeViewModelShowAddIcon((LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelDelState((MyLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with fieldId 0 sets this slot's bit; any other id is ignored. The
     * four handlers below follow the same pattern, owning bits 0x2, 0x4, 0x8 and 0x10.
     */
    private boolean onChangeViewModelUser1(LiveData<User> ViewModelUser1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser2(LiveData<User> ViewModelUser2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser3(LiveData<User> ViewModelUser3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAddIcon(LiveData<java.lang.Boolean> ViewModelShowAddIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds a MyLiveData, so the cast in onFieldChange expects that subclass rather than
     * plain LiveData.
     */
    private boolean onChangeViewModelDelState(MyLiveData<java.lang.Boolean> ViewModelDelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the view model once into a local, so one pass never mixes two models. A setViewModel
     * call during the pass sets 0x20 again and leads to another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the same lock the change handlers use means a change
        // that arrives mid-pass sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginedUserViewModel viewModel = mViewModel;
        LiveData<User> viewModelUser1 = null;
        User viewModelUser1GetValue = null;
        int viewModelUser1JavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String viewModelUser1Name = null;
        java.lang.String viewModelUser1HeadUrl = null;
        LiveData<User> viewModelUser2 = null;
        User viewModelUser2GetValue = null;
        int viewModelUser2JavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String viewModelUser2Name = null;
        java.lang.String viewModelUser2HeadUrl = null;
        LiveData<User> viewModelUser3 = null;
        User viewModelUser3GetValue = null;
        int viewModelUser3JavaLangObjectNullViewVISIBLEViewGONE = 0;
        java.lang.String viewModelUser3Name = null;
        java.lang.String viewModelUser3HeadUrl = null;
        LiveData<java.lang.Boolean> viewModelShowAddIcon = null;
        java.lang.Boolean viewModelShowAddIconGetValue = null;
        int viewModelShowAddIconViewVISIBLEViewGONE = 0;
        MyLiveData<java.lang.Boolean> viewModelDelState = null;
        java.lang.Boolean viewModelDelStateGetValue = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelDelStateGetValue = false;
        int viewModelDelStateViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDelStateJavaLangStringJavaLangString = null;

        // 0x7f covers all seven flags. The read phase computes values here and the write phase
        // below applies them, each part guarded by the same per-group mask. For example, a new
        // value in user2 sets only 0x2, so only the 0x62 blocks run and rows 1 and 3 are left
        // untouched.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is user1's bit plus the view-model and start-up bits, so this row redraws on
            // its own change, on a new view model and on the first pass.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user1
                        viewModelUser1 = viewModel.user1;
                    }
                    // Registers user1 in slot 0 on every pass. If the view model now holds a
                    // different LiveData, observation moves to it; null stops observing the slot.
                    updateLiveDataRegistration(0, viewModelUser1);


                    if (viewModelUser1 != null) {
                        // read viewModel.user1.getValue()
                        viewModelUser1GetValue = viewModelUser1.getValue();
                    }
                    // A row is shown only while its slot holds a user.
                    viewModelUser1JavaLangObjectNullViewVISIBLEViewGONE = ((viewModelUser1GetValue) != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    // For an empty slot, name and avatar URL stay null. The row is GONE then, and
                    // the image adapter still receives the null URL together with the default
                    // avatar.
                    if (viewModelUser1GetValue != null) {
                        // read viewModel.user1.getValue().name
                        viewModelUser1Name = viewModelUser1GetValue.getName();
                        // read viewModel.user1.getValue().headUrl
                        viewModelUser1HeadUrl = viewModelUser1GetValue.getHeadUrl();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user2
                        viewModelUser2 = viewModel.user2;
                    }
                    updateLiveDataRegistration(1, viewModelUser2);


                    if (viewModelUser2 != null) {
                        // read viewModel.user2.getValue()
                        viewModelUser2GetValue = viewModelUser2.getValue();
                    }
                    // A row is shown only while its slot holds a user.
                    viewModelUser2JavaLangObjectNullViewVISIBLEViewGONE = ((viewModelUser2GetValue) != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    if (viewModelUser2GetValue != null) {
                        // read viewModel.user2.getValue().name
                        viewModelUser2Name = viewModelUser2GetValue.getName();
                        // read viewModel.user2.getValue().headUrl
                        viewModelUser2HeadUrl = viewModelUser2GetValue.getHeadUrl();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user3
                        viewModelUser3 = viewModel.user3;
                    }
                    updateLiveDataRegistration(2, viewModelUser3);


                    if (viewModelUser3 != null) {
                        // read viewModel.user3.getValue()
                        viewModelUser3GetValue = viewModelUser3.getValue();
                    }
                    // A row is shown only while its slot holds a user.
                    viewModelUser3JavaLangObjectNullViewVISIBLEViewGONE = ((viewModelUser3GetValue) != (null)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    if (viewModelUser3GetValue != null) {
                        // read viewModel.user3.getValue().name
                        viewModelUser3Name = viewModelUser3GetValue.getName();
                        // read viewModel.user3.getValue().headUrl
                        viewModelUser3HeadUrl = viewModelUser3GetValue.getHeadUrl();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showAddIcon
                        viewModelShowAddIcon = viewModel.showAddIcon;
                    }
                    updateLiveDataRegistration(3, viewModelShowAddIcon);


                    if (viewModelShowAddIcon != null) {
                        // read viewModel.showAddIcon.getValue()
                        viewModelShowAddIconGetValue = viewModelShowAddIcon.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so the add-account row stays
                    // hidden until showAddIcon holds true.
                    viewModelShowAddIconViewVISIBLEViewGONE = (android.databinding.ViewDataBinding.safeUnbox(viewModelShowAddIconGetValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.delState
                        viewModelDelState = viewModel.delState;
                    }
                    updateLiveDataRegistration(4, viewModelDelState);


                    if (viewModelDelState != null) {
                        // read viewModel.delState.getValue()
                        viewModelDelStateGetValue = viewModelDelState.getValue();
                    }
                    // A null state counts as "not managing".
                    androidDatabindingViewDataBindingSafeUnboxViewModelDelStateGetValue = android.databinding.ViewDataBinding.safeUnbox(viewModelDelStateGetValue);
                    // One visibility value drives all three remove buttons, and the same flag
                    // picks the label: 完成 while true, otherwise 管理.
                    viewModelDelStateViewVISIBLEViewGONE = (androidDatabindingViewDataBindingSafeUnboxViewModelDelStateGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                    viewModelDelStateJavaLangStringJavaLangString = (androidDatabindingViewDataBindingSafeUnboxViewModelDelStateGetValue) ? ("完成") : ("管理");
            }
        }
        // batch finished
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are set once; each reads the view model when it is clicked.
            this.mboundView1.setOnClickListener(mCallback1);
            // Views to source ids: rows 1, 5 and 9 log in (ids 1, 3, 5), buttons 4, 8 and 12
            // remove (ids 2, 4, 6), row 13 is id 7 and label 14 is id 8.
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView8.setOnClickListener(mCallback4);
            this.mboundView9.setOnClickListener(mCallback5);
            this.mboundView12.setOnClickListener(mCallback6);
            this.mboundView13.setOnClickListener(mCallback7);
            this.mboundView14.setOnClickListener(mCallback8);
        }
        // Each write block uses the same mask as its read block, so the locals applied here were
        // computed in this pass and never left at their null or 0 defaults.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView1.setVisibility(viewModelUser1JavaLangObjectNullViewVISIBLEViewGONE);
            // The avatar is loaded as a circle from headUrl, with bg_default_avatar passed as the
            // holder drawable and false as the last argument.
            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.setCircleImageUrlWithHolders(this.mboundView2, viewModelUser1HeadUrl, getDrawableFromResource(mboundView2, com.evteza.tendoctor.R.drawable.bg_default_avatar), false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUser1Name);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mboundView5.setVisibility(viewModelUser2JavaLangObjectNullViewVISIBLEViewGONE);
            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.setCircleImageUrlWithHolders(this.mboundView6, viewModelUser2HeadUrl, getDrawableFromResource(mboundView6, com.evteza.tendoctor.R.drawable.bg_default_avatar), false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelUser2Name);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            this.mboundView9.setVisibility(viewModelUser3JavaLangObjectNullViewVISIBLEViewGONE);
            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.setCircleImageUrlWithHolders(this.mboundView10, viewModelUser3HeadUrl, getDrawableFromResource(mboundView10, com.evteza.tendoctor.R.drawable.bg_default_avatar), false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelUser3Name);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.mboundView13.setVisibility(viewModelShowAddIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.mboundView4.setVisibility(viewModelDelStateViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewModelDelStateViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(viewModelDelStateViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelDelStateJavaLangStringJavaLangString);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        LoginedUserViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no view model is set does nothing.
        if (!viewModelJavaLangObjectNull) {
            return;
        }
        // sourceId is the number each listener received in the constructor; an id outside 1 to 8
        // matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel.login(viewModel.user1.getValue())
                User user = viewModel.user1.getValue();
                // login is called only with a user, so a tap on a row whose slot is empty does
                // nothing.
                if (user != null) {
                    viewModel.login(user);
                }
                break;
            }
            // remove receives the slot's value as it is, null included when the slot is empty.
            case 2: {
                // viewModel.remove(viewModel.user1.getValue())
                viewModel.remove(viewModel.user1.getValue());
                break;
            }
            case 3: {
                // viewModel.login(viewModel.user2.getValue())
                User user = viewModel.user2.getValue();
                if (user != null) {
                    viewModel.login(user);
                }
                break;
            }
            case 4: {
                // viewModel.remove(viewModel.user2.getValue())
                viewModel.remove(viewModel.user2.getValue());
                break;
            }
            case 5: {
                // viewModel.login(viewModel.user3.getValue())
                User user = viewModel.user3.getValue();
                if (user != null) {
                    viewModel.login(user);
                }
                break;
            }
            case 6: {
                // viewModel.remove(viewModel.user3.getValue())
                viewModel.remove(viewModel.user3.getValue());
                break;
            }
            // Id 7 comes from the add-account row.
            case 7: {
                // viewModel.go2Login()
                viewModel.go2Login();
                break;
            }
            // Id 8 comes from the manage label. The label text and the remove buttons change only
            // when delState updates through slot 4, not from this click itself.
            case 8: {
                // viewModel.clearLoginUsers()
                viewModel.clearLoginUsers();
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Goes through DataBindingUtil with the default component, which inflates the layout and
     * builds this binding.
     */
    @NonNull
    public static LoginFragmentLoginedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When attachToRoot is true the inflated view is added to root; in both cases getRoot on the
     * result is the layout's own root.
     */
    @NonNull
    public static LoginFragmentLoginedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LoginFragmentLoginedUserBinding>inflate(inflater, com.evteza.tendoctor.R.layout.login_fragment_logined_user, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginFragmentLoginedUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so no container layout params apply, and then binds the detached
     * view.
     */
    @NonNull
    public static LoginFragmentLoginedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.login_fragment_logined_user, null, false), bindingComponent);
    }
    @NonNull
    public static LoginFragmentLoginedUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Refuses any view that lacks this layout's root binding tag, because the constructor's casts
     * assume this layout. A wrong view throws RuntimeException naming the tag it found.
     */
    @NonNull
    public static LoginFragmentLoginedUserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/login_fragment_logined_user_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragmentLoginedUserBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.user1
        flag 1 (0x2L): viewModel.user2
        flag 2 (0x4L): viewModel.user3
        flag 3 (0x8L): viewModel.showAddIcon
        flag 4 (0x10L): viewModel.delState
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
