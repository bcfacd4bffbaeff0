/*
 * Binds the user-info fragment layout to a UserInfoViewModel. The constructor maps the inflated
 * views, and setViewModel stores the model and marks it dirty. executeBindings later copies the
 * model's observable fields, live data and commands onto the views. mDirtyFlags is the shared
 * state: a bitmask in which each observed field, the view model and a full refresh each own one
 * bit. The change handlers set bits and executeBindings consumes them under the same lock. Edits
 * in the message box flow back through an inverse listener into visitorMsg, and instances come
 * from the static inflate and bind factories.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evteza.lib_common.base.MyLiveData;
import com.evteza.module_main.viewmodel.UserInfoViewModel;
import com.evteza.tendoctor.R;
import com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.weavey.loading.lib.LoadingLayout;

public class MainFragmentUserInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views found by resource id instead of by binding tag; here only the photo list,
     * which fills bindings slot 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final AppCompatEditText liuyan;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Loading container whose page state and error text come from the view model's viewStyle.
     */
    @NonNull
    private final LoadingLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Card that runs communityCommand when clicked.
     */
    @NonNull
    private final CardView mboundView5;
    /**
     * Button that runs addFriendCommand; it is hidden together with liuyan once myFriend is true.
     */
    @NonNull
    private final AppCompatButton mboundView7;
    @NonNull
    private final AppCompatButton mboundView8;
    /**
     * Button that runs chatCommand; it is shown only while isShowSendMsg is true.
     */
    @NonNull
    private final AppCompatButton mboundView9;
    @NonNull
    public final RecyclerView photoRecyclerView;
    @NonNull
    public final TextView report;
    /**
     * May be null, so executeBindings and the inverse listener check it before each read. A null
     * model leaves text and commands null, keeps liuyan and the add-friend button visible, and
     * hides the report and chat views.
     */
    @Nullable
    private UserInfoViewModel mViewModel;
    // Two-way binding: pushes the edited message text back into the view model
    private InverseBindingListener liuyanandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits liuyan. The text is dropped if the view model or its visitorMsg
        // is null; otherwise it is stored with setValue.
        public void onChange() {
            String textInputString = TextViewBindingAdapter.getTextString(MainFragmentUserInfoBinding.this.liuyan);
            UserInfoViewModel viewModelVisitorMsg = MainFragmentUserInfoBinding.this.mViewModel;
            int i = 0;
            if ((viewModelVisitorMsg != null ? 1 : 0) != 0) {
                MyLiveData<String> myLiveData = viewModelVisitorMsg.visitorMsg;
                if ((myLiveData != null ? 1 : i) != 0) {
                    myLiveData.setValue(textInputString);
                }
            }
        }
    };
    /**
     * Bits 1 to 128 belong to observed slots 0 to 7, 256 to visitorMsg in slot 8, 512 to a new
     * view model and 1024 to a full refresh. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 11 lies past the tagged views 0 to 10, so mapBindings fills it from this id lookup.
        sparseIntArray.put(R.id.photo_recycler_view, 11);
    }

    public MainFragmentUserInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the number of observed local fields, matching slots 0 to 8 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 9);
        // Walks the view tree once and returns 12 slots, indexed by the binding tags plus the id
        // table.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[2];
        // Clearing the binding tag frees the view's tag for other use. Every mapped view gets this
        // except photoRecyclerView, which is found by id.
        this.avatar.setTag(null);
        this.liuyan = (AppCompatEditText) bindings[6];
        this.liuyan.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LoadingLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (AppCompatButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AppCompatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        this.photoRecyclerView = (RecyclerView) bindings[11];
        this.report = (TextView) bindings[10];
        this.report.setTag(null);
        // Stores this binding on the root so a later lookup of the view's binding finds this
        // instance.
        setRootTag(root);
        // Forces a first full bind, which also installs the text watcher that only the 1024 bit
        // triggers.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough because 1024 is part of every mask
            // executeBindings tests, so every view is rewritten.
            this.mDirtyFlags = 1024;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit still waits for executeBindings, including one set by a field
     * change that has not yet been bound.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the variable id this binding answers to, the same id setViewModel passes to
        // notifyPropertyChanged. Any other id is ignored and returns false, and a value of the
        // wrong type throws ClassCastException.
        if (27 == variableId) {
            setViewModel((UserInfoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UserInfoViewModel ViewModel) {
        // The reference is written before the flag so the next executeBindings reads the new
        // model. Bit 512 is in every mask except the text-watcher test, so all values are
        // refreshed and every field is re-registered on the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public UserInfoViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Routes a notification by the slot it was registered under in executeBindings. The casts rely
     * on slots 0 to 7 holding ObservableFields and slot 8 holding the MyLiveData.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelMyFriend((ObservableField) object, fieldId);
            case 1:
                return onChangeViewModelCanReport((ObservableField) object, fieldId);
            case 2:
                return onChangeViewModelViewStylePageState((ObservableField) object, fieldId);
            case 3:
                return onChangeViewModelMName((ObservableField) object, fieldId);
            case 4:
                return onChangeViewModelMHeadUrl((ObservableField) object, fieldId);
            case 5:
                return onChangeViewModelViewStyleErrorMsg((ObservableField) object, fieldId);
            case 6:
                return onChangeViewModelIsShowSendMsg((ObservableField) object, fieldId);
            case 7:
                return onChangeViewModelMNickName((ObservableField) object, fieldId);
            case 8:
                return onChangeViewModelVisitorMsg((MyLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelMyFriend(ObservableField<Boolean> ViewModelMyFriend, int fieldId) {
        // Only a whole-value change with field id 0 marks the myFriend bit (1). The handlers below
        // repeat this pattern with bits 2, 4, 8, 16, 32, 64, 128 and 256.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelCanReport(ObservableField<Boolean> ViewModelCanReport, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelViewStylePageState(ObservableField<Integer> ViewModelViewStylePageState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelMName(ObservableField<String> ViewModelMName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelMHeadUrl(ObservableField<String> ViewModelMHeadUrl, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelViewStyleErrorMsg(ObservableField<String> ViewModelViewStyleErrorMsg, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeViewModelIsShowSendMsg(ObservableField<Boolean> ViewModelIsShowSendMsg, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeViewModelMNickName(ObservableField<String> ViewModelMNickName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelVisitorMsg(MyLiveData<String> ViewModelVisitorMsg, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Computes each value only when one of its bits is dirty, and writes each view only when its
     * own mask matches, so a change to one field touches only the views that use it.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a change arriving mid-bind sets
            // fresh bits for a later pass instead of being erased.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserInfoViewModel viewModel = this.mViewModel;
        String headUrlValue;
        String visitorMsgValue;
        int addFriendVisibility;
        String errorMsgValue;
        int pageStateValue;
        String nickNameText;
        ReplyCommand communityCommand;
        String nameValue;
        ReplyCommand reloadCommand;
        ReplyCommand reportCommand;
        int sendMsgVisibility;
        int reportVisibility;
        ReplyCommand deleteFriendCommand;
        ReplyCommand addFriendCommand;
        ReplyCommand chatCommand;
        // 0x7ff covers every bit from 1 to 1024. When none is set, all values take the defaults
        // below and nothing is written, since every write test is a subset of these bits.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // For example, after setViewModel dirtyFlags is 0x200, and 0x200 & 0x601 is non-zero,
            // so myFriend is read. After only a name change it is 0x8, so this test gives 0.
            // addFriendVisibility then keeps a default that is never applied, because the write
            // test uses the same mask.
            long myFriendFlags = dirtyFlags & 0x601L;
            if (myFriendFlags != 0) {
                ObservableField<Boolean> myFriend;
                if (viewModel != null) {
                    myFriend = viewModel.myFriend;
                } else {
                    myFriend = null;
                }
                // Moves the slot 0 listener to the current field, so a field from a replaced view
                // model no longer triggers rebinds.
                updateRegistration(0, myFriend);
                // safeUnbox turns a null field or null value into false, so the add-friend
                // controls stay visible until myFriend is true.
                boolean isMyFriend = ViewDataBinding.safeUnbox(myFriend != null ? myFriend.get() : null);
                if (myFriendFlags != 0) {
                    dirtyFlags = isMyFriend ? dirtyFlags | 0x4000L : dirtyFlags | 0x2000L;
                }
                if (isMyFriend) {
                    // 8 is View.GONE and 0 is View.VISIBLE; the other visibilities below use the
                    // same values.
                    addFriendVisibility = 8;
                } else {
                    addFriendVisibility = 0;
                }
            } else {
                addFriendVisibility = 0;
            }
            long canReportFlags = dirtyFlags & 0x602L;
            if (canReportFlags != 0) {
                ObservableField<Boolean> canReport;
                if (viewModel != null) {
                    canReport = viewModel.canReport;
                } else {
                    canReport = null;
                }
                updateRegistration(1, canReport);
                // A null canReport counts as false, which hides the report view.
                boolean isReportable = ViewDataBinding.safeUnbox(canReport != null ? canReport.get() : null);
                if (canReportFlags != 0) {
                    dirtyFlags = isReportable ? dirtyFlags | 0x10000L : dirtyFlags | 0x8000L;
                }
                if (!isReportable) {
                    reportVisibility = 8;
                } else {
                    reportVisibility = 0;
                }
            } else {
                reportVisibility = 0;
            }
            // Commands are plain members, not observed, so they are re-read only when the model
            // itself changes or on a full refresh.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                deleteFriendCommand = viewModel.deleteFriendCommand;
                reportCommand = viewModel.reportCommand;
                addFriendCommand = viewModel.addFriendCommand;
                communityCommand = viewModel.communityCommand;
                chatCommand = viewModel.chatCommand;
            } else {
                deleteFriendCommand = null;
                reportCommand = null;
                addFriendCommand = null;
                communityCommand = null;
                chatCommand = null;
            }
            // 0x624 joins the pageState bit (4) and the errorMsg bit (32), so viewStyle is fetched
            // once for either.
            if ((dirtyFlags & 0x624L) != 0) {
                UserInfoViewModel.ViewStyle viewStyle;
                if (viewModel != null) {
                    viewStyle = viewModel.viewStyle;
                } else {
                    viewStyle = null;
                }
                if ((dirtyFlags & 0x604L) != 0) {
                    ObservableField<Integer> pageState;
                    if (viewStyle != null) {
                        pageState = viewStyle.pageState;
                    } else {
                        pageState = null;
                    }
                    updateRegistration(2, pageState);
                    // A null pageState, or a null viewStyle, becomes 0.
                    pageStateValue = ViewDataBinding.safeUnbox(pageState != null ? pageState.get() : null);
                } else {
                    pageStateValue = 0;
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    ObservableField<String> errorMsg;
                    if (viewStyle != null) {
                        errorMsg = viewStyle.errorMsg;
                    } else {
                        errorMsg = null;
                    }
                    updateRegistration(5, errorMsg);
                    if (errorMsg != null) {
                        errorMsgValue = errorMsg.get();
                    } else {
                        errorMsgValue = null;
                    }
                } else {
                    errorMsgValue = null;
                }
            } else {
                pageStateValue = 0;
                errorMsgValue = null;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableField<String> mName;
                if (viewModel != null) {
                    mName = viewModel.mName;
                } else {
                    mName = null;
                }
                updateRegistration(3, mName);
                if (mName != null) {
                    nameValue = mName.get();
                } else {
                    nameValue = null;
                }
            } else {
                nameValue = null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                ObservableField<String> mHeadUrl;
                if (viewModel != null) {
                    mHeadUrl = viewModel.mHeadUrl;
                } else {
                    mHeadUrl = null;
                }
                updateRegistration(4, mHeadUrl);
                if (mHeadUrl != null) {
                    headUrlValue = mHeadUrl.get();
                } else {
                    headUrlValue = null;
                }
            } else {
                headUrlValue = null;
            }
            long sendMsgFlags = dirtyFlags & 0x640L;
            if (sendMsgFlags != 0) {
                ObservableField<Boolean> isShowSendMsg;
                if (viewModel != null) {
                    isShowSendMsg = viewModel.isShowSendMsg;
                } else {
                    isShowSendMsg = null;
                }
                updateRegistration(6, isShowSendMsg);
                boolean showSendMsg = ViewDataBinding.safeUnbox(isShowSendMsg != null ? isShowSendMsg.get() : null);
                // A null flag counts as false, so the chat button stays hidden until isShowSendMsg
                // is true.
                sendMsgVisibility = showSendMsg ? 0 : 8;
                dirtyFlags = sendMsgFlags != 0 ? showSendMsg ? dirtyFlags | 0x1000L : dirtyFlags | 0x800L : dirtyFlags;
            } else {
                sendMsgVisibility = 0;
            }
            // reloadCommand is read under the pageState mask because setPageState takes it
            // together with the state.
            reloadCommand = (dirtyFlags & 0x604L) != 0 && viewModel != null ? viewModel.reloadCommand : null;
            if ((dirtyFlags & 0x680L) != 0) {
                ObservableField<String> mNickName;
                if (viewModel != null) {
                    mNickName = viewModel.mNickName;
                } else {
                    mNickName = null;
                }
                updateRegistration(7, mNickName);
                String nickNameValue = mNickName != null ? mNickName.get() : null;
                // The text is the main_nick_name resource followed by the nick name. A null nick
                // name is appended as the word null by string concatenation.
                nickNameText = this.mboundView4.getResources().getString(com.evteza.module_main.R.string.main_nick_name) + nickNameValue;
            } else {
                nickNameText = null;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                MyLiveData<String> visitorMsg;
                if (viewModel != null) {
                    visitorMsg = viewModel.visitorMsg;
                } else {
                    visitorMsg = null;
                }
                // visitorMsg is live data rather than an ObservableField, so it is registered
                // through the live-data variant in slot 8.
                updateLiveDataRegistration(8, visitorMsg);
                if (visitorMsg != null) {
                    visitorMsgValue = visitorMsg.getValue();
                } else {
                    visitorMsgValue = null;
                }
            } else {
                visitorMsgValue = null;
            }
        } else {
            headUrlValue = null;
            visitorMsgValue = null;
            addFriendVisibility = 0;
            errorMsgValue = null;
            pageStateValue = 0;
            nickNameText = null;
            deleteFriendCommand = null;
            addFriendCommand = null;
            communityCommand = null;
            chatCommand = null;
            nameValue = null;
            reloadCommand = null;
            reportCommand = null;
            sendMsgVisibility = 0;
            reportVisibility = 0;
        }
        // Loads the avatar through the circle-image adapter, passing bg_default_avatar as the
        // holder drawable. A null URL reaches the adapter as is.
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBindingAdapter.setCircleImageUrlWithHolders(this.avatar, headUrlValue,
                    getDrawableFromResource(this.avatar, R.drawable.bg_default_avatar), false);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // Writes the model's message into the box whenever visitorMsg or the model changes.
            TextViewBindingAdapter.setText(this.liuyan, visitorMsgValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // liuyan and the add-friend button share one visibility, and both are gone once the
            // user is already a friend.
            this.liuyan.setVisibility(addFriendVisibility);
            this.mboundView7.setVisibility(addFriendVisibility);
        }
        // Only the 1024 bit of a full refresh installs the watcher, so it is attached per
        // invalidateAll rather than on each model change.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.liuyan, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    this.liuyanandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.mboundView1, errorMsgValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // The state and reloadCommand are passed together; both were read under the same 0x604
            // mask.
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.mboundView1, pageStateValue,
                    reloadCommand);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, nameValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, nickNameText);
        }
        // A new view model rebinds every click command at once, and a null model passes null
        // commands.
        if ((dirtyFlags & 0x600L) != 0) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView5, communityCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView7, addFriendCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView8, deleteFriendCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView9, chatCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.report, reportCommand);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            this.mboundView9.setVisibility(sendMsgVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Hidden when canReport is false or missing.
            this.report.setVisibility(reportVisibility);
        }
    }

    @NonNull
    public static MainFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate creates the binding for main_fragment_user_info and attaches to
        // root only when attachToRoot is true.
        return (MainFragmentUserInfoBinding) DataBindingUtil.inflate(inflater, R.layout.main_fragment_user_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then validates the root through bind.
        return bind(inflater.inflate(R.layout.main_fragment_user_info, null, false), bindingComponent);
    }

    @NonNull
    public static MainFragmentUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted. Any other view, or one whose tag was
        // replaced, is rejected with a RuntimeException naming the tag found.
        if ("layout/main_fragment_user_info_0".equals(view.getTag())) {
            return new MainFragmentUserInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
