/*
 * Keeps the views of the edit-profile layout in step with an EditProfileViewModel in both
 * directions. When one of the model's eleven MyLiveData fields changes, onFieldChange sets that
 * field's bit in mDirtyFlags and a rebind follows. executeBindings then takes a copy of the flags
 * and clears them, re-reads and re-observes each changed field, and updates only the views that
 * depend on it. In the other direction, one InverseBindingListener per text view writes user edits
 * back into the matching LiveData. Clicks on six cards reach _internalCallbackOnClick, which turns
 * each integer source id into one model method. Until setViewModel supplies a model, every bound
 * text is set to null and every click does nothing.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteza.lib_common.base.MyLiveData;
import com.evteza.module_main.R;
import com.evteza.module_main.support.constants.MaritalStatus_Type;
import com.evteza.module_main.support.constants.Occupation_Type;
import com.evteza.module_main.viewmodel.EditProfileViewModel;

/**
 * Implements OnClickListener.Listener so that each callback object can report a click back here
 * with its own integer id. Bits of mDirtyFlags: 0x1 through 0x400 are the observed fields in
 * onFieldChange order, 0x800 means the model was replaced, and 0x1000 means a full rebind. Bits
 * from 0x2000 upward are set only on the local copy inside executeBindings, to record which null
 * branch a derived value took.
 */
public class MainFragmentEditProfileBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an android:id but carry no binding tag, so that mapBindings can still
     * place them in a slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 20 to 22 come after the tagged slots 0 to 19, which gives the 23 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nick, 20);
        sViewsWithIds.put(R.id.expand_title, 21);
        sViewsWithIds.put(R.id.setting_about_content, 22);
    }

    /**
     * Slot 5 holds this EditText, which is bound two-way to viewModel.name.
     */
    @NonNull
    public final EditText acccountName;
    /**
     * Slot 3 holds this ImageView, which shows viewModel.headUrl as a circular image.
     */
    @NonNull
    public final ImageView avatar;
    /**
     * Slot 21 holds this CardView, found by id. It has no binding expression.
     */
    @NonNull
    public final CardView expandTitle;
    /**
     * Slot 20 holds this TextView, found by id. It has no binding expression.
     */
    @NonNull
    public final TextView nick;
    /**
     * Slot 0 holds the layout's root LinearLayout.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Slot 10 holds this TextView. It shows viewModel.sex and, through its own inverse listener,
     * also writes any change to its text back into viewModel.sex.
     */
    @NonNull
    private final TextView mboundView10;
    /**
     * Slot 11 holds this EditText, which is bound two-way to viewModel.area.
     */
    @NonNull
    private final EditText mboundView11;
    /**
     * A click on this card sends id 4 to the model's showBirthDayPicker.
     */
    @NonNull
    private final CardView mboundView12;
    /**
     * Shows the birthday as the string TimeUtil.parseDate returns, or null when there is no
     * birthday.
     */
    @NonNull
    private final TextView mboundView13;
    /**
     * A click on this card sends id 5 to the model's showHunyinDialog.
     */
    @NonNull
    private final CardView mboundView14;
    /**
     * Shows the getName() of viewModel.hunyin's value.
     */
    @NonNull
    private final TextView mboundView15;
    /**
     * A click on this card sends id 6 to the model's showZhiYeDialog.
     */
    @NonNull
    private final CardView mboundView16;
    /**
     * Shows the getName() of viewModel.zhiye's value.
     */
    @NonNull
    private final TextView mboundView17;
    /**
     * This EditText is bound two-way to viewModel.sign.
     */
    @NonNull
    private final EditText mboundView18;
    /**
     * This EditText is bound two-way to viewModel.postAddress.
     */
    @NonNull
    private final EditText mboundView19;
    /**
     * A click on this card sends id 1 to the model's PhotoAlbum.
     */
    @NonNull
    private final CardView mboundView2;
    /**
     * This EditText is bound two-way to viewModel.nickName.
     */
    @NonNull
    private final EditText mboundView4;
    /**
     * A click on this card sends id 2 to the model's go2Qrcode.
     */
    @NonNull
    private final CardView mboundView6;
    @NonNull
    private final LinearLayout mboundView8;
    /**
     * A click on this card sends id 3 to the model's showSexDialog.
     */
    @NonNull
    private final CardView mboundView9;
    /**
     * Slot 22 holds this LinearLayout, found by id. It has no binding expression.
     */
    @NonNull
    public final LinearLayout settingAboutContent;
    /**
     * Slot 7 holds this EditText, which is bound two-way to viewModel.tuijianrenNum.
     */
    @NonNull
    public final EditText tuijianrenNum;
    /**
     * Runs after each text change in acccountName and copies the new string into viewModel.name.
     * It is attached only during a full rebind, at the 0x1000 step of executeBindings.
     */
    private InverseBindingListener acccountNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(acccountName);
            // localize variables for thread safety
            // viewModel
            EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name
            MyLiveData<java.lang.String> viewModelName = null;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;



            // If there is no model, or if name is null, the edit stays only in the view. Nothing
            // is queued to apply later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.name;

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    // setValue notifies the observer in slot 5, which sets 0x20 and starts a
                    // rebind. That rebind calls setText on this same view with the string it
                    // already shows, and TextViewBindingAdapter.setText leaves the view alone when
                    // the text is equal, so the cycle ends after one round.
                    viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the text of the sex TextView into viewModel.sex. The watcher also fires when
     * executeBindings itself sets that text, so the model receives back the string it supplied.
     * The following rebind finds the text equal and stops there.
     */
    private InverseBindingListener mboundView10androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView10);
            // localize variables for thread safety
            // viewModel
            EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sex
            MyLiveData<java.lang.String> viewModelSex = null;
            // viewModel.sex != null
            boolean viewModelSexJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSex = viewModel.sex;

                viewModelSexJavaLangObjectNull = (viewModelSex) != (null);
                if (viewModelSexJavaLangObjectNull) {




                    // The write goes to viewModel.sex, which sets bit 0x100 through slot 8.
                    viewModelSex.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits from mboundView11 into viewModel.area, which is observed in slot 3 with bit
     * 0x8.
     */
    private InverseBindingListener mboundView11androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView11);
            // localize variables for thread safety
            // viewModel.area != null
            boolean viewModelAreaJavaLangObjectNull = false;
            // viewModel.area
            MyLiveData<java.lang.String> viewModelArea = null;
            // viewModel
            EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelArea = viewModel.area;

                viewModelAreaJavaLangObjectNull = (viewModelArea) != (null);
                if (viewModelAreaJavaLangObjectNull) {




                    viewModelArea.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits from mboundView18 into viewModel.sign, which is observed in slot 2 with bit
     * 0x4.
     */
    private InverseBindingListener mboundView18androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView18);
            // localize variables for thread safety
            // viewModel
            EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.sign
            MyLiveData<java.lang.String> viewModelSign = null;
            // viewModel.sign != null
            boolean viewModelSignJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSign = viewModel.sign;

                viewModelSignJavaLangObjectNull = (viewModelSign) != (null);
                if (viewModelSignJavaLangObjectNull) {




                    viewModelSign.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits from mboundView19 into viewModel.postAddress, which is observed in slot 9 with
     * bit 0x200.
     */
    private InverseBindingListener mboundView19androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView19);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.postAddress
            MyLiveData<java.lang.String> viewModelPostAddress = null;
            // viewModel
            EditProfileViewModel viewModel = mViewModel;
            // viewModel.postAddress != null
            boolean viewModelPostAddressJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPostAddress = viewModel.postAddress;

                viewModelPostAddressJavaLangObjectNull = (viewModelPostAddress) != (null);
                if (viewModelPostAddressJavaLangObjectNull) {




                    viewModelPostAddress.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits from mboundView4 into viewModel.nickName, which is observed in slot 10 with bit
     * 0x400.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel.nickName
            MyLiveData<java.lang.String> viewModelNickName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EditProfileViewModel viewModel = mViewModel;
            // viewModel.nickName != null
            boolean viewModelNickNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNickName = viewModel.nickName;

                viewModelNickNameJavaLangObjectNull = (viewModelNickName) != (null);
                if (viewModelNickNameJavaLangObjectNull) {




                    viewModelNickName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies edits from tuijianrenNum into viewModel.tuijianrenNum, which is observed in slot 4
     * with bit 0x10.
     */
    private InverseBindingListener tuijianrenNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tuijianrenNum);
            // localize variables for thread safety
            // viewModel.tuijianrenNum
            MyLiveData<java.lang.String> viewModelTuijianrenNum = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EditProfileViewModel viewModel = mViewModel;
            // viewModel.tuijianrenNum != null
            boolean viewModelTuijianrenNumJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTuijianrenNum = viewModel.tuijianrenNum;

                viewModelTuijianrenNumJavaLangObjectNull = (viewModelTuijianrenNum) != (null);
                if (viewModelTuijianrenNumJavaLangObjectNull) {




                    viewModelTuijianrenNum.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The number in each callback field's name is not its click id. mCallback5 through mCallback10
     * carry ids 1 through 6, so this one reports 5.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // values
    @Nullable
    private EditProfileViewModel mViewModel;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with exactly
     * 0x1000. Every read and write happens under synchronized(this), because model updates and
     * binding passes can come from different calls.
     */
    private long mDirtyFlags = -1;

    /**
     * Accepts only a root that mapBindings can walk. The static bind and inflate methods check the
     * root tag first.
     */
    public MainFragmentEditProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is the number of observable slots, and it matches localFieldId 0 to 10 as used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 11);
        // Fills 23 slots. Tagged views go to the index in their binding tag, and the three views
        // listed in sViewsWithIds go to slots 20 to 22.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.acccountName = (EditText) bindings[5];
        // Clears the binding tag once the view is in its slot, which frees the view's tag. The
        // three views found by id are never tagged, so they skip this step.
        this.acccountName.setTag(null);
        this.avatar = (ImageView) bindings[3];
        this.avatar.setTag(null);
        this.expandTitle = (CardView) bindings[21];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (EditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (CardView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (CardView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (CardView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (EditText) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (EditText) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (CardView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (CardView) bindings[9];
        this.mboundView9.setTag(null);
        this.nick = (TextView) bindings[20];
        this.settingAboutContent = (LinearLayout) bindings[22];
        this.tuijianrenNum = (EditText) bindings[7];
        this.tuijianrenNum.setTag(null);
        // Stores this binding on the root view, so that later lookups on that root return this
        // instance.
        setRootTag(root);
        // listeners
        mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Each listener holds this binding and an id. The ids 1 to 6 are the case labels in
        // _internalCallbackOnClick.
        mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback10 = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Runs last, after every view field and callback exists. It schedules the first full pass
        // instead of binding at once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1000L;
        }
        // Schedules executeBindings through the base class rather than running it here.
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

    /**
     * Variable id 27 is the only one this binding knows, and it stands for viewModel. Any other id
     * leaves the binding unchanged and returns false. A value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel((EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before marking it dirty, so any pass that sees 0x800 reads the new model.
     * Bit 0x800 is in every field mask, so each LiveData is taken from the new model and
     * re-registered. Text watchers and click listeners are not attached again, but they read
     * mViewModel on each event and so follow the new model.
     */
    public void setViewModel(@Nullable EditProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that variable 27 has changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public EditProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelZhiye((MyLiveData<Occupation_Type>) object, fieldId);
            case 1 :
                return onChangeViewModelBirthday((MyLiveData<java.util.Date>) object, fieldId);
            case 2 :
                return onChangeViewModelSign((MyLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelArea((MyLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelTuijianrenNum((MyLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelName((MyLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelHunyin((MyLiveData<MaritalStatus_Type>) object, fieldId);
            case 7 :
                return onChangeViewModelHeadUrl((MyLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelSex((MyLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPostAddress((MyLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelNickName((MyLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks zhiye dirty with bit 0x1 only when fieldId is 0, which is how a LiveData reports a
     * whole new value. Any other fieldId returns false and leaves the flags unchanged. The ten
     * methods that follow work the same way, each with its own bit, from 0x2 for birthday up to
     * 0x400 for nickName.
     */
    private boolean onChangeViewModelZhiye(MyLiveData<Occupation_Type> ViewModelZhiye, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Birthday uses bit 0x2, which leads to the date formatting in executeBindings.
     */
    private boolean onChangeViewModelBirthday(MyLiveData<java.util.Date> ViewModelBirthday, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSign(MyLiveData<java.lang.String> ViewModelSign, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArea(MyLiveData<java.lang.String> ViewModelArea, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTuijianrenNum(MyLiveData<java.lang.String> ViewModelTuijianrenNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(MyLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHunyin(MyLiveData<MaritalStatus_Type> ViewModelHunyin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeadUrl(MyLiveData<java.lang.String> ViewModelHeadUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sex uses bit 0x100. Its mask in executeBindings is 0x1900, which is 0x100 | 0x1800.
     */
    private boolean onChangeViewModelSex(MyLiveData<java.lang.String> ViewModelSex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostAddress(MyLiveData<java.lang.String> ViewModelPostAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickName(MyLiveData<java.lang.String> ViewModelNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field java.lang.String viewModelHunyinName
        java.lang.String viewModelHunyinName = null;
        // field java.lang.String viewModelAreaValue
        java.lang.String viewModelAreaValue = null;
        // field java.lang.String viewModelPostAddressValue
        java.lang.String viewModelPostAddressValue = null;
        // field java.util.Date viewModelBirthdayValue
        java.util.Date viewModelBirthdayValue = null;
        // field java.lang.String viewModelTuijianrenNumValue
        java.lang.String viewModelTuijianrenNumValue = null;
        // field java.lang.String viewModelSexValue
        java.lang.String viewModelSexValue = null;
        // field java.lang.String viewModelNameValue
        java.lang.String viewModelNameValue = null;
        // field java.lang.String viewModelHeadUrlValue
        java.lang.String viewModelHeadUrlValue = null;
        // field com.evteza.module_main.viewmodel.EditProfileViewModel viewModel
        EditProfileViewModel viewModel = mViewModel;
        // field java.lang.String viewModelNickNameValue
        java.lang.String viewModelNickNameValue = null;
        // field java.lang.String viewModelZhiyeName
        java.lang.String viewModelZhiyeName = null;
        // field com.evteza.lib_common.base.MyLiveData viewModelZhiye
        MyLiveData<Occupation_Type> viewModelZhiye = null;
        // field com.evteza.lib_common.base.MyLiveData viewModelBirthday
        MyLiveData<java.util.Date> viewModelBirthday = null;
        // field com.evteza.lib_common.base.MyLiveData viewModelSign
        MyLiveData<java.lang.String> viewModelSign = null;
        // field com.evteza.lib_common.base.MyLiveData viewModelArea
        MyLiveData<java.lang.String> viewModelArea = null;
        // field com.evteza.lib_common.base.MyLiveData viewModelTuijianrenNum
        MyLiveData<java.lang.String> viewModelTuijianrenNum = null;
        // field com.evteza.lib_common.base.MyLiveData viewModelName
        MyLiveData<java.lang.String> viewModelName = null;
        // field com.evteza.lib_common.base.MyLiveData viewModelHunyin
        MyLiveData<MaritalStatus_Type> viewModelHunyin = null;
        // field MaritalStatus_Type viewModelHunyinValue
        MaritalStatus_Type viewModelHunyinValue = null;
        // field com.evteza.lib_common.base.MyLiveData viewModelHeadUrl
        MyLiveData<java.lang.String> viewModelHeadUrl = null;
        // field com.evteza.lib_common.base.MyLiveData viewModelSex
        MyLiveData<java.lang.String> viewModelSex = null;
        // field com.evteza.lib_common.base.MyLiveData viewModelPostAddress
        MyLiveData<java.lang.String> viewModelPostAddress = null;
        // field com.evteza.lib_common.base.MyLiveData viewModelNickName
        MyLiveData<java.lang.String> viewModelNickName = null;
        // field Occupation_Type viewModelZhiyeValue
        Occupation_Type viewModelZhiyeValue = null;
        // field java.lang.String viewModelSignValue
        java.lang.String viewModelSignValue = null;
        // field java.lang.String viewModelZhiyeValue_1
        java.lang.String viewModelZhiyeValue_1 = null;
        // field java.lang.String viewModelHunyinValue_2
        java.lang.String viewModelHunyinValue_2 = null;
        // field long viewModelBirthdayValueLong
        long viewModelBirthdayValueLong = 0;
        // field java.lang.String viewModelTimeUtilParseDateViewModelBirthdayValueLongYyyyMMDd
        java.lang.String viewModelTimeUtilParseDateViewModelBirthdayValueLongYyyyMMDd = null;
        // field boolean viewModelZhiyeNameTypeNull
        boolean viewModelZhiyeNameTypeNull = false;
        // field boolean viewModelHunyinNameTypeNull
        boolean viewModelHunyinNameTypeNull = false;
        // field boolean viewModelBirthdayValueJavaLangObjectNull
        boolean viewModelBirthdayValueJavaLangObjectNull = false;

        // Mask 0x1801 is the zhiye bit 0x1 together with model bit 0x800 and full-rebind bit
        // 0x1000. Every field block below uses its own bit OR-ed with 0x1800 in the same way.
        if ((dirtyFlags & 0x1801L) != 0) {

                if (viewModel != null) {
                    // read viewModel.zhiye
                    viewModelZhiye = viewModel.zhiye;
                }
                // Moves the slot 0 observer onto the current LiveData and off any earlier one.
                // With a null model this passes null, which only unregisters.
                updateLiveDataRegistration(0, viewModelZhiye);


                if (viewModelZhiye != null) {
                    // read viewModel.zhiye.value
                    viewModelZhiyeValue = viewModelZhiye.getValue();
                }


                // A null value leaves the name null, so the text ends up null whether the value or
                // only its name is missing.
                if (viewModelZhiyeValue != null) {
                    // read viewModel.zhiye.value.name
                    viewModelZhiyeValue_1 = viewModelZhiyeValue.getName();
                }


                // read viewModel.zhiye.value.name == null
                viewModelZhiyeNameTypeNull = (viewModelZhiyeValue_1) == (null);
            // These branch bits are set only on the local copy and never reach mDirtyFlags.
            if((dirtyFlags & 0x1801L) != 0) {
                if(viewModelZhiyeNameTypeNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // Mask 0x1802 is the birthday bit 0x2 together with 0x1800.
        if ((dirtyFlags & 0x1802L) != 0) {

                if (viewModel != null) {
                    // read viewModel.birthday
                    viewModelBirthday = viewModel.birthday;
                }
                updateLiveDataRegistration(1, viewModelBirthday);


                if (viewModelBirthday != null) {
                    // read viewModel.birthday.value
                    viewModelBirthdayValue = viewModelBirthday.getValue();
                }


                // read viewModel.birthday.value != null
                viewModelBirthdayValueJavaLangObjectNull = (viewModelBirthdayValue) != (null);
            // Bit 0x40000 marks a non-null Date and bit 0x20000 a null one. Only 0x40000 lets the
            // getTime call below run, so a null Date never has getTime called on it.
            if((dirtyFlags & 0x1802L) != 0) {
                if(viewModelBirthdayValueJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // Sign uses mask 0x1804 and slot 2, and it has no derived value. The blocks for area,
        // tuijianrenNum, name, headUrl, sex, postAddress and nickName repeat the same three steps
        // with their own bit and slot.
        if ((dirtyFlags & 0x1804L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sign
                    viewModelSign = viewModel.sign;
                }
                updateLiveDataRegistration(2, viewModelSign);


                if (viewModelSign != null) {
                    // read viewModel.sign.value
                    viewModelSignValue = viewModelSign.getValue();
                }
        }
        // Mask 0x1808 is the area bit 0x8 together with 0x1800, and the field is observed in slot
        // 3.
        if ((dirtyFlags & 0x1808L) != 0) {

                if (viewModel != null) {
                    // read viewModel.area
                    viewModelArea = viewModel.area;
                }
                updateLiveDataRegistration(3, viewModelArea);


                if (viewModelArea != null) {
                    // read viewModel.area.value
                    viewModelAreaValue = viewModelArea.getValue();
                }
        }
        // Mask 0x1810 is the tuijianrenNum bit 0x10 together with 0x1800, and the field is
        // observed in slot 4.
        if ((dirtyFlags & 0x1810L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tuijianrenNum
                    viewModelTuijianrenNum = viewModel.tuijianrenNum;
                }
                updateLiveDataRegistration(4, viewModelTuijianrenNum);


                if (viewModelTuijianrenNum != null) {
                    // read viewModel.tuijianrenNum.value
                    viewModelTuijianrenNumValue = viewModelTuijianrenNum.getValue();
                }
        }
        // Mask 0x1820 is the name bit 0x20 together with 0x1800, and the field is observed in slot
        // 5.
        if ((dirtyFlags & 0x1820L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
                updateLiveDataRegistration(5, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.value
                    viewModelNameValue = viewModelName.getValue();
                }
        }
        // Mask 0x1840 is the hunyin bit 0x40 together with 0x1800. Like zhiye, it reads getName()
        // from the enum-typed value when that value is not null.
        if ((dirtyFlags & 0x1840L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hunyin
                    viewModelHunyin = viewModel.hunyin;
                }
                updateLiveDataRegistration(6, viewModelHunyin);


                if (viewModelHunyin != null) {
                    // read viewModel.hunyin.value
                    viewModelHunyinValue = viewModelHunyin.getValue();
                }


                if (viewModelHunyinValue != null) {
                    // read viewModel.hunyin.value.name
                    viewModelHunyinValue_2 = viewModelHunyinValue.getName();
                }


                // read viewModel.hunyin.value.name == null
                viewModelHunyinNameTypeNull = (viewModelHunyinValue_2) == (null);
            // Bit 0x10000 marks a null hunyin name and bit 0x8000 a non-null one. Both are set
            // only on the local copy.
            if((dirtyFlags & 0x1840L) != 0) {
                if(viewModelHunyinNameTypeNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // Mask 0x1880 is the headUrl bit 0x80 together with 0x1800, and the field is observed in
        // slot 7.
        if ((dirtyFlags & 0x1880L) != 0) {

                if (viewModel != null) {
                    // read viewModel.headUrl
                    viewModelHeadUrl = viewModel.headUrl;
                }
                updateLiveDataRegistration(7, viewModelHeadUrl);


                if (viewModelHeadUrl != null) {
                    // read viewModel.headUrl.value
                    viewModelHeadUrlValue = viewModelHeadUrl.getValue();
                }
        }
        // Mask 0x1900 is the sex bit 0x100 together with 0x1800, and the field is observed in slot
        // 8.
        if ((dirtyFlags & 0x1900L) != 0) {

                if (viewModel != null) {
                    // read viewModel.sex
                    viewModelSex = viewModel.sex;
                }
                updateLiveDataRegistration(8, viewModelSex);


                if (viewModelSex != null) {
                    // read viewModel.sex.value
                    viewModelSexValue = viewModelSex.getValue();
                }
        }
        // Mask 0x1a00 is the postAddress bit 0x200 together with 0x1800, and the field is observed
        // in slot 9.
        if ((dirtyFlags & 0x1a00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.postAddress
                    viewModelPostAddress = viewModel.postAddress;
                }
                updateLiveDataRegistration(9, viewModelPostAddress);


                if (viewModelPostAddress != null) {
                    // read viewModel.postAddress.value
                    viewModelPostAddressValue = viewModelPostAddress.getValue();
                }
        }
        // Mask 0x1c00 is the nickName bit 0x400 together with 0x1800, and the field is observed in
        // slot 10.
        if ((dirtyFlags & 0x1c00L) != 0) {

                if (viewModel != null) {
                    // read viewModel.nickName
                    viewModelNickName = viewModel.nickName;
                }
                updateLiveDataRegistration(10, viewModelNickName);


                if (viewModelNickName != null) {
                    // read viewModel.nickName.value
                    viewModelNickNameValue = viewModelNickName.getValue();
                }
        }

        // Chooses the text for mboundView17: null when the occupation name is null, otherwise that
        // name.
        if ((dirtyFlags & 0x1801L) != 0) {

            if(viewModelZhiyeNameTypeNull) {
                    // read null
                    viewModelZhiyeName = null;
            }
            else {
                    // read viewModel.zhiye.value.name
                    viewModelZhiyeName = viewModelZhiyeValue_1;
            }
        }
        // Chooses the text for mboundView15 in the same way, from the marital status name.
        if ((dirtyFlags & 0x1840L) != 0) {

            if(viewModelHunyinNameTypeNull) {
                    // read null
                    viewModelHunyinName = null;
            }
            else {
                    // read viewModel.hunyin.value.name
                    viewModelHunyinName = viewModelHunyinValue_2;
            }
        }


        // Runs only when this pass found a non-null birthday. The Date's millisecond value and the
        // "yyyy-MM-dd" pattern go to TimeUtil.parseDate, and the string it returns becomes the
        // text of mboundView13.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (viewModelBirthdayValueJavaLangObjectNull) {
                    // read viewModel.birthday.value.getTime()
                    viewModelBirthdayValueLong = viewModelBirthdayValue.getTime();
                }


                // read TimeUtil.parseDate(viewModelBirthdayValueLong, "yyyy-MM-dd")
                viewModelTimeUtilParseDateViewModelBirthdayValueLongYyyyMMDd = com.evteza.lib_common.util.TimeUtil.parseDate(viewModelBirthdayValueLong, "yyyy-MM-dd");
        }

        // A null birthday gives null text. Otherwise the string computed just above is kept.
        if ((dirtyFlags & 0x1802L) != 0) {

            if(viewModelBirthdayValueJavaLangObjectNull) {
                    // read TimeUtil.parseDate(viewModelBirthdayValueLong, "yyyy-MM-dd")
                    viewModelTimeUtilParseDateViewModelBirthdayValueLongYyyyMMDd = viewModelTimeUtilParseDateViewModelBirthdayValueLongYyyyMMDd;
            }
            else {
                    // read null
                    viewModelTimeUtilParseDateViewModelBirthdayValueLongYyyyMMDd = null;
            }
        }
        // Puts name's value into acccountName whenever name, the model, or everything is dirty.
        if ((dirtyFlags & 0x1820L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.acccountName, viewModelNameValue);
        }
        // Runs only on a full rebind, so listeners are attached once and not on every model
        // change. The null before, on and after callbacks leave the inverse listener as the only
        // work each watcher does, and setTextWatcher replaces the watcher it added to that view
        // before.
        if ((dirtyFlags & 0x1000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.acccountName, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, acccountNameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView10, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView10androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView11androidTextAttrChanged);
            // Click wiring for the six cards: mboundView12 sends id 4, mboundView14 id 5,
            // mboundView16 id 6, mboundView2 id 1, mboundView6 id 2 and mboundView9 id 3.
            this.mboundView12.setOnClickListener(mCallback8);
            this.mboundView14.setOnClickListener(mCallback9);
            this.mboundView16.setOnClickListener(mCallback10);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView18, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView18androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView19, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView19androidTextAttrChanged);
            this.mboundView2.setOnClickListener(mCallback5);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            this.mboundView6.setOnClickListener(mCallback6);
            this.mboundView9.setOnClickListener(mCallback7);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tuijianrenNum, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tuijianrenNumandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // Loads headUrl into the avatar as a circular image, with no placeholder drawable and
            // false for the last flag. The url is null when the model or its value is missing.
            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.setCircleImageUrlWithHolders(this.avatar, viewModelHeadUrlValue, (android.graphics.drawable.Drawable) null, false);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // The sex text is set here, and this write also fires mboundView10's watcher.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelSexValue);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelAreaValue);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // The birthday text is either the result of TimeUtil.parseDate or null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelTimeUtilParseDateViewModelBirthdayValueLongYyyyMMDd);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            // The marital status name, or null, goes into mboundView15.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelHunyinName);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The occupation name, or null, goes into mboundView17.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelZhiyeName);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, viewModelSignValue);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewModelPostAddressValue);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            // The nickName value goes into mboundView4. Its watcher was attached during the full
            // rebind.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelNickNameValue);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tuijianrenNum, viewModelTuijianrenNumValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor. An id that has no case
        // does nothing, and with no model bound every case does nothing.
        switch(sourceId) {
            // Id 6 comes from mCallback10 on mboundView16.
            case 6: {
                // localize variables for thread safety
                // viewModel
                EditProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showZhiYeDialog();
                }
                break;
            }
            // Id 4 comes from mCallback8 on mboundView12.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditProfileViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showBirthDayPicker();
                }
                break;
            }
            // Id 5 comes from mCallback9 on mboundView14.
            case 5: {
                // localize variables for thread safety
                // viewModel
                EditProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showHunyinDialog();
                }
                break;
            }
            // Id 2 comes from mCallback6 on mboundView6.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EditProfileViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.go2Qrcode();
                }
                break;
            }
            // Id 3 comes from mCallback7 on mboundView9.
            case 3: {
                // localize variables for thread safety
                // viewModel
                EditProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showSexDialog();
                }
                break;
            }
            // Id 1 comes from mCallback5 on mboundView2.
            case 1: {
                // localize variables for thread safety
                // viewModel
                EditProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.PhotoAlbum();
                }
                break;
            }
        }
    }
    @NonNull
    public static MainFragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the root's layout parameters are not
        // resolved against any container. bind then checks the root tag.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_edit_profile, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root and attaches it when attachToRoot is true,
        // returning the binding for that layout.
        return android.databinding.DataBindingUtil.<MainFragmentEditProfileBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_edit_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentEditProfileBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentEditProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag equals the binding tag of this layout can be bound. Any other view
        // throws a RuntimeException that reports the tag it actually has.
        if (!"layout/main_fragment_edit_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, which then schedules its own first full pass.
        return new MainFragmentEditProfileBinding(bindingComponent, view);
    }
}
