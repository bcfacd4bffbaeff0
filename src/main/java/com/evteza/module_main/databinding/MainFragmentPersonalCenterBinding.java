/*
 * Binds the personal-center fragment layout to a PersonalCenterViewModel, filling in the user's
 * name, avatar, points, coins and two counters, plus six included menu-item bindings. The
 * constructor finds the views and included bindings by slot index. Change tracking is a bit mask
 * in mDirtyFlags: setters and onFieldChange callbacks set bits and schedule a rebind, and
 * executeBindings takes a snapshot of the mask, clears it, and refreshes only the views whose bits
 * are set. The six included bindings are invalidated, checked, given the lifecycle owner and
 * executed together with this one, and the static bind and inflate methods are the ways to create
 * an instance.
 */
package com.evteza.module_main.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.evteza.lib_common.base.MyLiveData;
import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.PersonalCenterViewModel;

/**
 * Bits of mDirtyFlags: 0x1 num1, 0x2 the User value, 0x4 the mUser LiveData, 0x8 to 0x100 the six
 * included bindings, 0x200 num2, 0x400 the viewModel variable, 0x800 field 20 on the User, and
 * 0x1000 a full invalidate. Every refresh mask in executeBindings contains 0x1000, so a full
 * invalidate redraws everything.
 */
public class MainFragmentPersonalCenterBinding extends ViewDataBinding {
  /**
   * Describes which item layouts are included inside the fragment layout and which binding slots
   * their bindings fill.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized for the same 30 slots that mapBindings fills in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(30);
    // All six includes sit inside the view in slot 1 (headerContainer) and take slots 16 to 21, in
    // the order help register, my aiti, collection, health center, wall, setting, which matches
    // the constructor's casts.
    sIncludes.setIncludes(1, 
            new String[] {"main_item_personal_center", "main_item_personal_center", "main_item_personal_center", "main_item_personal_center", "main_item_personal_center", "main_item_personal_center"},
            new int[] {16, 17, 18, 19, 20, 21},
            new int[] {R.layout.main_item_personal_center, R.layout.main_item_personal_center, R.layout.main_item_personal_center, R.layout.main_item_personal_center, R.layout.main_item_personal_center, R.layout.main_item_personal_center});
    // These views have ids but no bound expressions, so mapBindings finds them by id and puts them
    // in slots 22 to 29, and the constructor does not clear their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_info_form, 22);
    sViewsWithIds.put(R.id.iv_qrcode, 23);
    sViewsWithIds.put(com.zhihu.matisse.R.id.root, 24);
    sViewsWithIds.put(R.id.recyclerview_manager_by_me, 25);
    sViewsWithIds.put(R.id.root2, 26);
    sViewsWithIds.put(R.id.recyclerview_manager, 27);
    sViewsWithIds.put(R.id.change_account_btn, 28);
    sViewsWithIds.put(R.id.loginOut, 29);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootContainer;
  @NonNull
  private final android.widget.LinearLayout headerContainer;
  @NonNull
  private final android.widget.TextView userNameView;
  @NonNull
  private final android.widget.LinearLayout statsContainer;
  @NonNull
  private final android.widget.TextView pointsView;
  @NonNull
  private final android.widget.TextView coinsView;
  /**
   * Slot 2, shown as a circular image loaded from the user's head URL.
   */
  @NonNull
  public final android.widget.ImageView avatar;
  @NonNull
  public final android.support.v7.widget.AppCompatButton changeAccountBtn;
  @NonNull
  public final android.widget.ImageView ivQrcode;
  /**
   * Slot 18, and each include below is a full child binding whose texts and icons this class sets
   * on a full invalidate.
   */
  @Nullable
  public final com.evteza.module_main.databinding.MainItemPersonalCenterBinding includeCollection;
  @Nullable
  public final com.evteza.module_main.databinding.MainItemPersonalCenterBinding includeHelpRegister;
  @Nullable
  public final com.evteza.module_main.databinding.MainItemPersonalCenterBinding includeMyAiti;
  @Nullable
  public final com.evteza.module_main.databinding.MainItemPersonalCenterBinding includePersonalHealthCenter;
  @Nullable
  public final com.evteza.module_main.databinding.MainItemPersonalCenterBinding includeSetting;
  @NonNull
  public final android.widget.ImageView label;
  @NonNull
  public final android.widget.ImageView label2;
  @NonNull
  public final android.widget.TextView messageNum;
  @NonNull
  public final android.widget.TextView messageNum2;
  @NonNull
  public final android.widget.ImageView rightImg;
  @NonNull
  public final android.widget.ImageView rightImg2;
  @NonNull
  public final android.widget.TextView tv1;
  @NonNull
  public final android.widget.TextView tv2;
  @Nullable
  public final com.evteza.module_main.databinding.MainItemPersonalCenterBinding wall;
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerviewManager;
  @NonNull
  public final android.support.v7.widget.RecyclerView recyclerviewManagerByMe;
  @NonNull
  public final android.support.v7.widget.AppCompatButton loginOut;
  @NonNull
  public final android.support.v7.widget.CardView root;
  @NonNull
  public final android.support.v7.widget.CardView root2;
  @NonNull
  public final android.support.v7.widget.CardView userInfoForm;
  /**
   * Slot 4, showing the user_name string resource, a colon and the user's name.
   */
  @NonNull
  public final android.widget.TextView xxx;
  // variables
  @Nullable
  private PersonalCenterViewModel mViewModel;
  // bits of the bindings that still have to be executed
  private long mDirtyFlags = -1L;

  /**
   * Only reachable through bind, after the root view's layout tag has been checked.
   */
  public MainFragmentPersonalCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 10 is the number of observable local fields, ids 0 to 9, which onFieldChange dispatches
    // on and the update*Registration calls use.
    super(bindingComponent, root, 10);
    // Slots 0 to 15 are views found by their binding tags, 16 to 21 are included bindings, and 22
    // to 29 are views found by id through sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
    this.avatar = (android.widget.ImageView) bindings[2];
    // Clears the tag mapBindings used to locate this view; the same is done for every other
    // tag-located view below.
    this.avatar.setTag(null);
    this.changeAccountBtn = (android.support.v7.widget.AppCompatButton) bindings[28];
    this.includeCollection = (com.evteza.module_main.databinding.MainItemPersonalCenterBinding) bindings[18];
    // Registers the include as a child of this binding; it is also invalidated, checked and
    // executed alongside this one.
    setContainedBinding(this.includeCollection);
    this.includeHelpRegister = (com.evteza.module_main.databinding.MainItemPersonalCenterBinding) bindings[16];
    setContainedBinding(this.includeHelpRegister);
    this.includeMyAiti = (com.evteza.module_main.databinding.MainItemPersonalCenterBinding) bindings[17];
    setContainedBinding(this.includeMyAiti);
    this.includePersonalHealthCenter = (com.evteza.module_main.databinding.MainItemPersonalCenterBinding) bindings[19];
    setContainedBinding(this.includePersonalHealthCenter);
    this.includeSetting = (com.evteza.module_main.databinding.MainItemPersonalCenterBinding) bindings[21];
    setContainedBinding(this.includeSetting);
    this.ivQrcode = (android.widget.ImageView) bindings[23];
    this.label = (android.widget.ImageView) bindings[8];
    this.label.setTag(null);
    this.label2 = (android.widget.ImageView) bindings[12];
    this.label2.setTag(null);
    this.loginOut = (android.support.v7.widget.AppCompatButton) bindings[29];
    this.rootContainer = (android.widget.LinearLayout) bindings[0];
    this.rootContainer.setTag(null);
    this.headerContainer = (android.widget.LinearLayout) bindings[1];
    this.headerContainer.setTag(null);
    this.userNameView = (android.widget.TextView) bindings[3];
    this.userNameView.setTag(null);
    this.statsContainer = (android.widget.LinearLayout) bindings[5];
    this.statsContainer.setTag(null);
    this.pointsView = (android.widget.TextView) bindings[6];
    this.pointsView.setTag(null);
    this.coinsView = (android.widget.TextView) bindings[7];
    this.coinsView.setTag(null);
    this.messageNum = (android.widget.TextView) bindings[10];
    this.messageNum.setTag(null);
    this.messageNum2 = (android.widget.TextView) bindings[14];
    this.messageNum2.setTag(null);
    this.rightImg = (android.widget.ImageView) bindings[11];
    this.rightImg.setTag(null);
    this.rightImg2 = (android.widget.ImageView) bindings[15];
    this.rightImg2.setTag(null);
    this.tv1 = (android.widget.TextView) bindings[9];
    this.tv1.setTag(null);
    this.tv2 = (android.widget.TextView) bindings[13];
    this.tv2.setTag(null);
    this.wall = (com.evteza.module_main.databinding.MainItemPersonalCenterBinding) bindings[20];
    setContainedBinding(this.wall);
    this.recyclerviewManager = (android.support.v7.widget.RecyclerView) bindings[27];
    this.recyclerviewManagerByMe = (android.support.v7.widget.RecyclerView) bindings[25];
    this.root = (android.support.v7.widget.CardView) bindings[24];
    this.root2 = (android.support.v7.widget.CardView) bindings[26];
    this.userInfoForm = (android.support.v7.widget.CardView) bindings[22];
    this.xxx = (android.widget.TextView) bindings[4];
    this.xxx.setTag(null);
    // Stores this binding on the root view so DataBindingUtil can find it from the view later.
    setRootTag(root);
    // Marks every binding dirty and schedules the first pass, so the views are filled even before
    // a view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x1000 matches every mask in executeBindings and makes
        // other pending bits redundant; this also replaces the initial -1.
        mDirtyFlags = 0x1000L;
    }
    // Each included binding has its own dirty state and must be invalidated separately for its
    // views to redraw.
    includeHelpRegister.invalidateAll();
    includeMyAiti.invalidateAll();
    includeCollection.invalidateAll();
    includePersonalHealthCenter.invalidateAll();
    wall.invalidateAll();
    includeSetting.invalidateAll();
    // Schedules executeBindings instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checked under the same lock that writers of mDirtyFlags use, and before the includes so
        // the common case returns early.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeHelpRegister.hasPendingBindings()) {
        return true;
    }
    if (includeMyAiti.hasPendingBindings()) {
        return true;
    }
    if (includeCollection.hasPendingBindings()) {
        return true;
    }
    if (includePersonalHealthCenter.hasPendingBindings()) {
        return true;
    }
    if (wall.hasPendingBindings()) {
        return true;
    }
    if (includeSetting.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than 27 so the caller knows the variable does not belong to
    // this layout.
    boolean variableSet = true;
    // 27 is the id of the viewModel variable
    if (27 == variableId) {
      setViewModel((PersonalCenterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable PersonalCenterViewModel viewModel) {
    // The field is written before the dirty bit, so a pass triggered by the bit reads the new
    // model.
    this.mViewModel = viewModel;
    synchronized(this) {
        // 0x400 is in every refresh mask, so a new view model refreshes the counters, name,
        // avatar, points and coins.
        mDirtyFlags |= 0x400L;
    }
    // Lets observers of this binding's own variable id 27 react to the change.
    notifyPropertyChanged(27);
    super.requestRebind();
  }
  @Nullable
  public PersonalCenterViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // LiveData fields registered in executeBindings are observed through this owner; without one
    // they are not observed.
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on to every include so their LiveData follows the same lifecycle as this binding.
    includeHelpRegister.setLifecycleOwner(lifecycleOwner);
    includeMyAiti.setLifecycleOwner(lifecycleOwner);
    includeCollection.setLifecycleOwner(lifecycleOwner);
    includePersonalHealthCenter.setLifecycleOwner(lifecycleOwner);
    wall.setLifecycleOwner(lifecycleOwner);
    includeSetting.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration, so
    // cases 0, 1, 2 and 9 match those calls in executeBindings, and returning true asks for a
    // rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNum1((MyLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelMUserGetValue((com.evteza.lib_common.model.User) object, fieldId);
      case 2 :
        return onChangeViewModelMUser((MyLiveData<com.evteza.lib_common.model.User>) object, fieldId);
      case 3 :
        return onChangeIncludeCollection((com.evteza.module_main.databinding.MainItemPersonalCenterBinding) object, fieldId);
      case 4 :
        return onChangeIncludePersonalHealthCenter((com.evteza.module_main.databinding.MainItemPersonalCenterBinding) object, fieldId);
      case 5 :
        return onChangeIncludeHelpRegister((com.evteza.module_main.databinding.MainItemPersonalCenterBinding) object, fieldId);
      case 6 :
        return onChangeWall((com.evteza.module_main.databinding.MainItemPersonalCenterBinding) object, fieldId);
      case 7 :
        return onChangeIncludeSetting((com.evteza.module_main.databinding.MainItemPersonalCenterBinding) object, fieldId);
      case 8 :
        return onChangeIncludeMyAiti((com.evteza.module_main.databinding.MainItemPersonalCenterBinding) object, fieldId);
      case 9 :
        return onChangeViewModelNum2((MyLiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNum1(MyLiveData<Integer> ViewModelNum1, int fieldId) {
    // fieldId 0 is the data binding id for a change to the whole object, which for a LiveData
    // means a new value.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMUserGetValue(com.evteza.lib_common.model.User ViewModelMUserGetValue, int fieldId) {
    // Any change to the whole User object sets 0x2, which falls in both the name mask 0x1c06 and
    // the detail mask 0x1406.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 20) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMUser(MyLiveData<com.evteza.lib_common.model.User> ViewModelMUser, int fieldId) {
    // A new User posted to the mUser LiveData sets 0x4, refreshing both the names and the details.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 20) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  /**
   * Reports only whole-object changes of the included binding and sets its bit.
   */
  private boolean onChangeIncludeCollection(com.evteza.module_main.databinding.MainItemPersonalCenterBinding IncludeCollection, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludePersonalHealthCenter(com.evteza.module_main.databinding.MainItemPersonalCenterBinding IncludePersonalHealthCenter, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeHelpRegister(com.evteza.module_main.databinding.MainItemPersonalCenterBinding IncludeHelpRegister, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeWall(com.evteza.module_main.databinding.MainItemPersonalCenterBinding Wall, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeSetting(com.evteza.module_main.databinding.MainItemPersonalCenterBinding IncludeSetting, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeMyAiti(com.evteza.module_main.databinding.MainItemPersonalCenterBinding IncludeMyAiti, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNum2(MyLiveData<Integer> ViewModelNum2, int fieldId) {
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
    // The mask is read and cleared in one locked step, so a change arriving during this pass sets
    // fresh bits and leads to another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    java.lang.String pointsText = null;
    java.lang.String userNameText = null;
    boolean viewModelMUserNickNameIsNull = false;
    java.lang.String stringValueOfViewModelNum1Get = null;
    java.lang.String viewModelMUserHeadUrl = null;
    java.lang.String coinsText = null;
    int viewModelNum1Visibility = 0;
    java.lang.String stringValueOfViewModelNum2Get = null;
    int viewModelNum2Visibility = 0;
    java.lang.String viewModelMUserName = null;
    java.lang.String viewModelMUserNickName = null;
    // Read once into a local so every branch of this pass uses the same view model even if
    // setViewModel runs meanwhile.
    com.evteza.module_main.viewmodel.PersonalCenterViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x1000L) != 0) {
        dirtyFlags |= 0x8000L;
        dirtyFlags |= 0x100000L;
    }

    // 0x1e07 is the union of the three masks below, so the view-model reads are skipped when only
    // include bits are dirty.
    if ((dirtyFlags & 0x1e07L) != 0) {

        // 0x1401 covers num1 (0x1), the view model (0x400) and a full invalidate (0x1000).
        if ((dirtyFlags & 0x1401L) != 0) {
            com.evteza.lib_common.base.MyLiveData<java.lang.Integer> viewModelNum1 = null;
            if (viewModel != null) {
                // read viewModel.num1
                viewModelNum1 = viewModel.num1;
            }
            // Moves the slot 0 observer to the current num1 LiveData; with a null view model the
            // slot holds null and nothing is observed.
            updateLiveDataRegistration(0, viewModelNum1);

            // read safeUnbox(viewModel.num1.getValue())
            int viewModelNum1GetValue = ViewDataBinding.safeUnbox(viewModelNum1 != null ? viewModelNum1.getValue() : null);
            // Worked values: num1 of 5 gives text 5 and VISIBLE, while 0 or -3 gives GONE, since
            // any value at or below zero counts as empty.
            boolean viewModelNum1IsZero = viewModelNum1GetValue <= 0;
            stringValueOfViewModelNum1Get = String.valueOf(viewModelNum1GetValue);
            if (viewModelNum1IsZero) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }

            // hide the counter when there is nothing to show
            viewModelNum1Visibility = ((viewModelNum1IsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // 0x1c06 covers the User value (0x2), the mUser LiveData (0x4), field 20 (0x800), the view
        // model and a full invalidate.
        if ((dirtyFlags & 0x1c06L) != 0) {
            com.evteza.lib_common.base.MyLiveData<com.evteza.lib_common.model.User> viewModelMUser = null;
            if (viewModel != null) {
                // read viewModel.mUser
                viewModelMUser = viewModel.mUser;
            }
            // Slot 2 observes the LiveData that holds the User, and slot 1 below observes the User
            // object itself, so both a new User and a change inside the current User reach
            // onFieldChange.
            updateLiveDataRegistration(2, viewModelMUser);

            com.evteza.lib_common.model.User viewModelMUserGetValue = null;
            if (viewModelMUser != null) {
                // read viewModel.mUser.getValue()
                viewModelMUserGetValue = viewModelMUser.getValue();
            }
            // Re-registered on each pass, so replacing the User moves the observer to the new
            // object.
            updateRegistration(1, viewModelMUserGetValue);

            if (viewModelMUserGetValue != null) {
                // read viewModel.mUser.getValue().nickName
                viewModelMUserNickName = viewModelMUserGetValue.getNickName();
                // read viewModel.mUser.getValue().name
                viewModelMUserName = viewModelMUserGetValue.getName();
            }

            // read viewModel.mUser.getValue().nickName == null
            viewModelMUserNickNameIsNull = (viewModelMUserNickName) == (null);

            // read @string/main_user_name + ":" + viewModel.mUser.getValue().name
            userNameText = xxx.getResources().getString(R.string.main_user_name) + ":" + viewModelMUserName;
            // With a null User both names stay null and the check is true.
            if (viewModelMUserNickNameIsNull) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }

            // Avatar URL, points and coins are only read again for the masks in 0x1406, which
            // leave out field 20 (0x800).
            if ((dirtyFlags & 0x1406L) != 0) {
                java.lang.String viewModelMUserPoints = null;
                java.lang.String viewModelMUserCoins = null;
                if (viewModelMUserGetValue != null) {
                    // read viewModel.mUser.getValue().headUrl
                    viewModelMUserHeadUrl = viewModelMUserGetValue.getHeadUrl();
                    // read viewModel.mUser.getValue().points
                    viewModelMUserPoints = viewModelMUserGetValue.getPoints();
                    // read viewModel.mUser.getValue().coins
                    viewModelMUserCoins = viewModelMUserGetValue.getCoins();
                }

                // Both texts are a fixed prefix, the value and a fixed suffix; when the User or
                // the value is null, Java string concatenation puts the word null in its place.
                pointsText = "\u817e\u4f53\u79ef\u5206:  " + viewModelMUserPoints + "\u5206";
                coinsText = "\u817e\u4f53\u5e01:  " + viewModelMUserCoins + "\u4e2a";
            }
        }

        // 0x1600 covers num2 (0x200), the view model and a full invalidate; the counter follows
        // the same zero-or-below rule as num1.
        if ((dirtyFlags & 0x1600L) != 0) {
            com.evteza.lib_common.base.MyLiveData<java.lang.Integer> viewModelNum2 = null;
            if (viewModel != null) {
                // read viewModel.num2
                viewModelNum2 = viewModel.num2;
            }
            updateLiveDataRegistration(9, viewModelNum2);

            // read safeUnbox(viewModel.num2.getValue())
            int viewModelNum2GetValue = ViewDataBinding.safeUnbox(viewModelNum2 != null ? viewModelNum2.getValue() : null);
            // For example, num2 of 12 gives text 12 and VISIBLE, and a null value unboxes to 0 and
            // gives GONE.
            stringValueOfViewModelNum2Get = String.valueOf(viewModelNum2GetValue);
            boolean viewModelNum2IsZero = viewModelNum2GetValue <= 0;
            if (viewModelNum2IsZero) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }

            viewModelNum2Visibility = ((viewModelNum2IsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
    }

    // read viewModel.mUser.getValue().nickName == null ? viewModel.mUser.getValue().name : viewModel.mUser.getValue().nickName
    java.lang.String displayName = (dirtyFlags & 0x1c06L) != 0 ? ((viewModelMUserNickNameIsNull) ? (viewModelMUserName) : (viewModelMUserNickName)) : null;

    // Loads the head URL as a circular image without a placeholder drawable; pointsView and
    // coinsView get the texts built above.
    if ((dirtyFlags & 0x1406L) != 0) {
            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.setCircleImageUrlWithHolders(this.avatar, viewModelMUserHeadUrl, (android.graphics.drawable.Drawable) null, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pointsView, pointsText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coinsView, coinsText);
    }
    // These labels, icons and flags never depend on the view model, so they are written only on a
    // full invalidate.
    if ((dirtyFlags & 0x1000L) != 0) {
            this.includeCollection.setContent(getRoot().getResources().getString(R.string.main_collection));
            this.includeCollection.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_collection_red));
            this.includeCollection.setIsHideRight(false);
            this.includeCollection.setIsShowIcon(true);
            this.includeHelpRegister.setContent(getRoot().getResources().getString(R.string.main_help_register));
            this.includeHelpRegister.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_register));
            this.includeHelpRegister.setIsHideRight(false);
            this.includeHelpRegister.setIsShowIcon(true);
            this.includeMyAiti.setContent(getRoot().getResources().getString(R.string.main_my_love_body));
            this.includeMyAiti.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_my_cicle));
            this.includeMyAiti.setIsHideRight(false);
            this.includeMyAiti.setIsShowIcon(true);
            this.includePersonalHealthCenter.setContent(getRoot().getResources().getString(R.string.main_my_health));
            this.includePersonalHealthCenter.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_profile_information));
            this.includePersonalHealthCenter.setIsHideRight(false);
            this.includePersonalHealthCenter.setIsShowIcon(true);
            this.includeSetting.setContent(getRoot().getResources().getString(R.string.main_setting));
            this.includeSetting.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_setting_blue));
            this.includeSetting.setIsHideRight(false);
            this.includeSetting.setIsShowIcon(true);
            // The label and right-arrow views are forced visible and given the same register icon
            // for both rows.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.label, getDrawableFromResource(this.label, R.drawable.ic_register));
            this.label.setVisibility(android.view.View.VISIBLE);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.label2, getDrawableFromResource(this.label2, R.drawable.ic_register));
            this.label2.setVisibility(android.view.View.VISIBLE);
            this.rightImg.setVisibility(android.view.View.VISIBLE);
            this.rightImg2.setVisibility(android.view.View.VISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv1, this.tv1.getResources().getString(R.string.main_me_manage));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tv2, this.tv2.getResources().getString(R.string.main_me_bemanage));
            this.wall.setContent(getRoot().getResources().getString(R.string.main_wall));
            this.wall.setIcon(getDrawableFromResource(getRoot(), R.drawable.ic_logo));
            this.wall.setIsHideRight(false);
            this.wall.setIsShowIcon(true);
    }
    // The nickname is shown when it is not null, otherwise the name; for example, nickname null
    // with name abc shows abc, while xxx shows the prefixed form.
    if ((dirtyFlags & 0x1c06L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userNameView, displayName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.xxx, userNameText);
    }
    // The text and the visibility are applied together, so a hidden counter still carries its
    // latest value.
    if ((dirtyFlags & 0x1401L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageNum, stringValueOfViewModelNum1Get);
            this.messageNum.setVisibility(viewModelNum1Visibility);
    }
    if ((dirtyFlags & 0x1600L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageNum2, stringValueOfViewModelNum2Get);
            this.messageNum2.setVisibility(viewModelNum2Visibility);
    }
    // Runs each include's pending bindings after this binding has pushed its values into them.
    executeBindingsOn(this.includeHelpRegister);
    executeBindingsOn(this.includeMyAiti);
    executeBindingsOn(this.includeCollection);
    executeBindingsOn(this.includePersonalHealthCenter);
    executeBindingsOn(this.wall);
    executeBindingsOn(this.includeSetting);
  }

  @NonNull
  public static MainFragmentPersonalCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainFragmentPersonalCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates the layout, attaches it to root when asked, and returns the binding
    // created for it.
    return (MainFragmentPersonalCenterBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_personal_center, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static MainFragmentPersonalCenterBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainFragmentPersonalCenterBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, so the layout parameters from the parent are not
    // applied, then checks and binds the resulting view.
    return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_personal_center, null, false), bindingComponent);
  }
  @NonNull
  public static MainFragmentPersonalCenterBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static MainFragmentPersonalCenterBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
    // The root view of this layout carries this tag, and any other view is rejected with a
    // RuntimeException before a binding is built.
    if (!"layout/main_fragment_personal_center_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MainFragmentPersonalCenterBinding(bindingComponent, view);
  }
}
