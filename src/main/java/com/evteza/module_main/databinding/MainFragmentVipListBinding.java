/*
 * Binds a VipListViewModel to a layout with a LoadingLayout, a floating button and two
 * RecyclerViews. The view model's page drives the loading layout's error text, state and reload
 * command, and button clicks go to saveHomeVip. The error message and page state LiveData, and
 * setViewModel, each set one bit in mDirtyFlags. executeBindings reads and clears those bits under
 * the lock, then updates only what they cover. The two RecyclerViews are public fields for callers
 * to configure; nothing here binds data to them.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.module_main.R;
import com.evteza.module_main.viewmodel.VipListViewModel;
import com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.weavey.loading.lib.LoadingLayout;

public class MainFragmentVipListBinding extends ViewDataBinding implements OnClickListener.Listener {
    @NonNull
    public final FloatingActionButton floatingBtn;
    @NonNull
    public final RecyclerView homeVip;
    @NonNull
    public final LoadingLayout loadingLayout;
    @Nullable
    private VipListViewModel mViewModel;
    /**
     * One listener is shared across all bind passes; clicks reach _internalCallbackOnClick with
     * source id 1.
     */
    @Nullable
    private final View.OnClickListener mOnClickCallback;
    /**
     * Bits used: 1 errorMsg, 2 pageState, 4 the view model, 8 a full invalidation.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final RecyclerView notHomeVip;

    static {
        // These two lists are found by view id at indices 3 and 4 rather than by tag, so the
        // constructor leaves their tags alone.
        sViewsWithIds.put(R.id.home_vip, 3);
        sViewsWithIds.put(R.id.not_home_vip, 4);
    }

    public MainFragmentVipListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observed fields, matching local ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        // Five views: 0 the root, 1 the loading layout, 2 the floating button, and 3 and 4 the
        // lists mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.floatingBtn = (FloatingActionButton) bindings[2];
        this.floatingBtn.setTag(null);
        this.homeVip = (RecyclerView) bindings[3];
        this.loadingLayout = (LoadingLayout) bindings[1];
        this.loadingLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notHomeVip = (RecyclerView) bindings[4];
        setRootTag(root);
        // The callback must exist before invalidateAll, because the first pass attaches it to the
        // button.
        this.mOnClickCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 8 is in every mask below, so the first pass sets the click listener and both
            // loading-layout values.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        switch (variableId) {
            // Only id 27 is accepted; any other id returns false.
            case 27:
                setViewModel((VipListViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VipListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 is in masks 13 and 14, so a new view model rereads both LiveData and
            // re-registers their observers. The click path needs nothing here because it reads
            // mViewModel at click time.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public VipListViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the error message and id 1 the page state, as registered in executeBindings;
        // true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPageErrorMsg((MyLiveData) object, fieldId);
            case 1:
                return onChangeViewModelPagePageState((MyLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelPageErrorMsg(MyLiveData<String> liveData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-object LiveData change, marks the error text dirty.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelPagePageState(MyLiveData<Integer> liveData, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        int viewModelPagePageStateSafeUnbox = 0;
        ReplyCommand viewModelPageReloadCommand = null;
        String viewModelPageErrorMsgValue = null;
        synchronized (this) {
            // Taking and clearing the flags together keeps changes made during the pass for the
            // next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        VipListViewModel viewModel = this.mViewModel;
        // 15 covers all four bits, so any change fetches the page holder.
        if ((dirtyFlags & 15) != 0) {
            BaseViewModel.Page viewModelPage;
            if (viewModel != null) {
                viewModelPage = viewModel.page;
            } else {
                viewModelPage = null;
            }
            // 13 is 8+4+1, so a pageState change alone (2) leaves the error text as it was.
            if ((dirtyFlags & 13) != 0) {
                MyLiveData<String> viewModelPageErrorMsg = null;
                if (viewModelPage != null) {
                    viewModelPageErrorMsg = viewModelPage.errorMsg;
                }
                updateLiveDataRegistration(0, viewModelPageErrorMsg);
                if (viewModelPageErrorMsg != null) {
                    // This stays null when the view model, page or holder is missing, and that
                    // null is passed on as the error text.
                    viewModelPageErrorMsgValue = (String) viewModelPageErrorMsg.getValue();
                }
            }
            // 14 is 8+4+2, so the reload command is reread on every pageState change as well as on
            // a new view model.
            if ((dirtyFlags & 14) != 0) {
                MyLiveData<Integer> viewModelPagePageState = null;
                if (viewModelPage != null) {
                    viewModelPagePageState = viewModelPage.pageState;
                }
                if (viewModelPage != null) {
                    viewModelPageReloadCommand = viewModelPage.reloadCommand;
                }
                updateLiveDataRegistration(1, viewModelPagePageState);
                // safeUnbox turns a missing holder or a null value into 0, so setPageState always
                // gets an int. For example, a view model with no page yields state 0 and a null
                // reload command.
                viewModelPagePageStateSafeUnbox = ViewDataBinding.safeUnbox(viewModelPagePageState != null ? (Integer) viewModelPagePageState.getValue() : null);
            }
        }
        if ((dirtyFlags & 8) != 0) {
            // Only on a full invalidation, since the listener object never changes.
            this.floatingBtn.setOnClickListener(this.mOnClickCallback);
        }
        if ((dirtyFlags & 13) != 0) {
            ViewBindingAdapter.setErrorText(this.loadingLayout, viewModelPageErrorMsgValue);
        }
        if ((dirtyFlags & 14) != 0) {
            ViewBindingAdapter.setPageState(this.loadingLayout, viewModelPagePageStateSafeUnbox, viewModelPageReloadCommand);
        }
    }

    /**
     * The view model is read at click time, and a click while none is set does nothing; sourceId
     * is not checked because only the button uses this callback.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        VipListViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull;
        if (viewModel != null) {
            viewModelNotNull = true;
        } else {
            viewModelNotNull = false;
        }
        if (viewModelNotNull) {
            viewModel.saveHomeVip();
        }
    }

    @NonNull
    public static MainFragmentVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns this binding, attaching to root only
        // when asked.
        return (MainFragmentVipListBinding) DataBindingUtil.inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_vip_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainFragmentVipListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentVipListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds, so the tag check in bind applies.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_vip_list, null, false), bindingComponent);
    }

    @NonNull
    public static MainFragmentVipListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentVipListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view without this layout's tag makes this throw a RuntimeException naming the tag
        // found.
        if ("layout/main_fragment_vip_list_0".equals(view.getTag())) {
            return new MainFragmentVipListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
