/*
 * Binds the report form to a ReportFragment view model: a description edit text that writes back
 * to mDescribe, an image view and a button wired to addPicsCommand and commitCommand, and a
 * three-column grid RecyclerView shown only while mPics has items. Changes just OR bits into
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the object
 * lock and refreshes only the affected views, following the bit layout listed at the end of the
 * class. The inflate and bind factories check the root tag first.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evteza.lib_common.util.DensityUtils;
import com.evteza.module_main.view.ReportFragment;
import com.evteza.tendoctor.R;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapters;
import com.kelin.mvvmlight.collectionadapter.recyclerview.ItemDecorations;
import com.kelin.mvvmlight.collectionadapter.recyclerview.LayoutManagers;
import com.kelin.mvvmlight.command.ReplyCommand;

public class MainFragmentReportBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerview;
    @Nullable
    private ReportFragment mViewModel;
    @NonNull
    private final AppCompatEditText mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final AppCompatButton mboundView4;
    /**
     * Copies the description box's text into viewModel.mDescribe on each change. With no model, or
     * a null mDescribe, the edit is not stored.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            ReportFragment viewModel = mViewModel;
            // True when the view model is present, whatever the name suggests.
            boolean viewModelJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {



                ObservableField<String> viewModelMDescribe = viewModel.mDescribe;

                boolean viewModelMDescribeJavaLangObjectNull = false;
                if (viewModelMDescribe != null) {
                    viewModelMDescribeJavaLangObjectNull = true;
                }
                if (viewModelMDescribeJavaLangObjectNull) {




                    viewModelMDescribe.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * All bits are set at first; invalidateAll in the constructor replaces this with 0x8.
     */
    private long mDirtyFlags = -1L;

    public MainFragmentReportBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for mPics and 1 for mDescribe.
        super(bindingComponent, root, 2);
        // Five views by index: 0 root, 1 description box, 2 image, 3 RecyclerView, 4 button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) (bindings[0]));
        this.mboundView0.setTag(null);
        this.mboundView1 = ((AppCompatEditText) (bindings[1]));
        this.mboundView1.setTag(null);
        this.mboundView2 = ((ImageView) (bindings[2]));
        this.mboundView2.setTag(null);
        this.mboundView4 = ((AppCompatButton) (bindings[4]));
        this.mboundView4.setTag(null);
        this.recyclerview = ((RecyclerView) (bindings[3]));
        this.recyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 sits inside every mask executeBindings checks (0xf, 0xc, 0xd, 0xe, 0x8), so it forces a
     * full refresh, including the one-time watcher and grid setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Stays true from any recorded change until executeBindings zeroes the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles only id 27. A value that is not a ReportFragment throws ClassCastException from the
     * cast, and any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel(((ReportFragment) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 lies in masks 0xc, 0xd and 0xe, so the next pass re-reads the commands, picture list
     * and description. A null model leaves them null, sets the text to null and hides the list.
     */
    public void setViewModel(@Nullable ReportFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public ReportFragment getViewModel() {
        return mViewModel;
    }

    /**
     * Slot numbers match the updateRegistration calls in executeBindings; any other slot is
     * ignored by returning false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelMPics(((ObservableList<Uri>) (object)), fieldId);
            case 1 :
                return onChangeViewModelMDescribe(((ObservableField<String>) (object)), fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts. Bit 0x1 is tested only by mask 0xd, so just the list registration and
     * visibility are redone.
     */
    private boolean onChangeViewModelMPics(ObservableList<Uri> ViewModelMPics, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 appears only in mask 0xe, so only the description text is rewritten.
     */
    private boolean onChangeViewModelMDescribe(ObservableField<String> ViewModelMDescribe, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelMPicsGetSize = 0;
        ReplyCommand viewModelAddPicsCommand = null;
        ReplyCommand viewModelCommitCommand = null;
        ObservableField<String> viewModelMDescribe = null;
        String viewModelMDescribeGet = null;
        int viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReportRecyclerviewAndroidVisibilityGone = 0;
        ReportFragment viewModel = mViewModel;
        ObservableList<Uri> viewModelMPics = null;

        // Snapshot and clear happen together under the lock, so changes during the pass set bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xf covers bits 0 to 3; with none set, no model value needs reading.
        if ((dirtyFlags & 0xfL) != 0) {
            // Commands come from the model reference alone, so only a new model (0x4) or a full
            // refresh (0x8) re-reads them.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelAddPicsCommand = viewModel.addPicsCommand;
                    viewModelCommitCommand = viewModel.commitCommand;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelMPics = viewModel.mPics;
                }
                // Slot 0 now tracks the current model's list, so later list changes arrive as slot
                // 0 in onFieldChange.
                updateRegistration(0, viewModelMPics);


                // Example: three Uris give size 3 and View.VISIBLE; an empty or absent list gives
                // 0 and View.GONE.
                viewModelMPicsGetSize = viewModelMPics != null ? viewModelMPics.size() : 0;
                boolean viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReportRecyclerviewAndroidVisibilityGoneViewModelMPicsGetSizeInt0 = (viewModelMPicsGetSize) > (0);
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReportRecyclerviewAndroidVisibilityGoneViewModelMPicsGetSizeInt0) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // read recyclerview.visibility==(viewModelMPics.size()>0 ? View.VISIBLE : View.GONE)
                viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReportRecyclerviewAndroidVisibilityGone = ((viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReportRecyclerviewAndroidVisibilityGoneViewModelMPicsGetSizeInt0) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelMDescribe = viewModel.mDescribe;
                }
                // Slot 1 tracks mDescribe the same way; a null field leaves the text null.
                updateRegistration(1, viewModelMDescribe);


                if (viewModelMDescribe != null) {
                    viewModelMDescribeGet = viewModelMDescribe.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelMDescribeGet);
        }
        // Full refresh only: attaches the write-back watcher and sets a three-column grid with 8
        // dp spacing converted to pixels.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1androidTextAttrChanged);
            BindingRecyclerViewAdapters.setItemDecoration(this.recyclerview, ItemDecorations.grid(3, DensityUtils.dip2px(8f), false));
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerview, LayoutManagers.grid(3));
        }
        // Null commands pass through when the model or its command fields are null.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.clickCommand(this.mboundView2, viewModelAddPicsCommand);
            ViewBindingAdapter.clickCommand(this.mboundView4, viewModelCommitCommand);
        }
        // Same mask as the computation, so the value set is the one derived in this pass.
        if ((dirtyFlags & 0xdL) != 0) {
            this.recyclerview.setVisibility(viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReportRecyclerviewAndroidVisibilityGone);
        }
    }

    /**
     * Uses the default binding component with the main_fragment_report layout.
     */
    @NonNull
    public static MainFragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((MainFragmentReportBinding) (DataBindingUtil.<MainFragmentReportBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_report, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static MainFragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then goes through bind and its tag check.
     */
    @NonNull
    public static MainFragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_report, null, false), bindingComponent);
    }

    @NonNull
    public static MainFragmentReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a root tagged layout/main_fragment_report_0 is accepted; otherwise a RuntimeException
     * reports the tag found.
     */
    @NonNull
    public static MainFragmentReportBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/main_fragment_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentReportBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mPics
        flag 1 (0x2L): viewModel.mDescribe
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.mPics.size()>0 ? View.VISIBLE : View.GONE == false
        flag 5 (0x20L): viewModel.mPics.size()>0 ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
