/*
 * Binds the reply form to a ReplyFragment view model: two edit texts that write back to mDescribe
 * and mContact, an image view and a button wired to addPicsCommand and commitCommand, and a
 * three-column grid RecyclerView shown only while mPics has items. Setters and observable
 * callbacks just OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates only the views whose inputs changed. The
 * inflate and bind factories check the root view's tag before the constructor maps the views.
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
import com.evteza.module_main.view.ReplyFragment;
import com.evteza.tendoctor.R;
import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.collectionadapter.recyclerview.BindingRecyclerViewAdapters;
import com.kelin.mvvmlight.collectionadapter.recyclerview.ItemDecorations;
import com.kelin.mvvmlight.collectionadapter.recyclerview.LayoutManagers;
import com.kelin.mvvmlight.command.ReplyCommand;

public class MainFragmentReplyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerview;
    @Nullable
    private ReplyFragment mViewModel;
    @NonNull
    private final AppCompatEditText mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final AppCompatEditText mboundView4;
    @NonNull
    private final AppCompatButton mboundView5;
    /**
     * Copies the description box's text into viewModel.mDescribe on every change. When no view
     * model is set, or its mDescribe is null, the typed text is not stored anywhere. It is
     * attached as a text watcher only in a full-refresh pass (bit 0x10).
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            ReplyFragment viewModel = mViewModel;
            // Despite its name, this flag is true when the view model is present.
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
     * Same write-back for the contact box into viewModel.mContact, with the same two null checks
     * dropping the edit.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            ReplyFragment viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {



                ObservableField<String> viewModelMContact = viewModel.mContact;

                boolean viewModelMContactJavaLangObjectNull = false;
                if (viewModelMContact != null) {
                    viewModelMContactJavaLangObjectNull = true;
                }
                if (viewModelMContactJavaLangObjectNull) {




                    viewModelMContact.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor's invalidateAll immediately replaces this with
     * 0x10.
     */
    private long mDirtyFlags = -1L;

    public MainFragmentReplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of observable slots. Slots 0, 1 and 2 are used by updateRegistration
        // and onFieldChange for mPics, mContact and mDescribe.
        super(bindingComponent, root, 3);
        // Looks up six views by index 0 to 5: index 3 is the RecyclerView and index 5 the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = ((LinearLayout) (bindings[0]));
        this.mboundView0.setTag(null);
        this.mboundView1 = ((AppCompatEditText) (bindings[1]));
        this.mboundView1.setTag(null);
        this.mboundView2 = ((ImageView) (bindings[2]));
        this.mboundView2.setTag(null);
        this.mboundView4 = ((AppCompatEditText) (bindings[4]));
        this.mboundView4.setTag(null);
        this.mboundView5 = ((AppCompatButton) (bindings[5]));
        this.mboundView5.setTag(null);
        this.recyclerview = ((RecyclerView) (bindings[3]));
        this.recyclerview.setTag(null);
        setRootTag(root);
        // Queues the first full binding pass.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them. 0x10 lies inside every mask executeBindings
     * tests (0x1f, 0x18, 0x19, 0x1a, 0x1c, 0x10), so the next pass re-reads every value and
     * repeats the one-time watcher and grid setup.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any recorded change until executeBindings zeroes mDirtyFlags at the start of its
     * pass.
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
     * Only variable id 27 is handled, and its value must be a ReplyFragment or null, or the cast
     * throws ClassCastException. Any other id returns false without touching the binding.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (27 == variableId) {
            setViewModel(((ReplyFragment) (variable)));
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 falls in masks 0x18, 0x19, 0x1a and 0x1c, so the next pass re-reads the commands,
     * picture list, contact and description from the new model. With a null model all of these
     * become null, both texts are set to null, and the list is hidden because its size counts as
     * 0.
     */
    public void setViewModel(@Nullable ReplyFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public ReplyFragment getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldId is the slot number given to updateRegistration in executeBindings; unknown
     * slots return false, so the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelMPics(((ObservableList<Uri>) (object)), fieldId);
            case 1 :
                return onChangeViewModelMContact(((ObservableField<String>) (object)), fieldId);
            case 2 :
                return onChangeViewModelMDescribe(((ObservableField<String>) (object)), fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 is treated as a change to the list. It sets bit 0x1, which only the 0x19 mask
     * tests, so just the list registration and RecyclerView visibility are redone. Any other
     * fieldId returns false.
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
     * Bit 0x2 belongs only to mask 0x1a, so a contact change re-reads mContact and resets only the
     * contact box.
     */
    private boolean onChangeViewModelMContact(ObservableField<String> ViewModelMContact, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 belongs only to mask 0x1c, so a description change rewrites only the description
     * box.
     */
    private boolean onChangeViewModelMDescribe(ObservableField<String> ViewModelMDescribe, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads values from the view model for each dirty group, then
     * pushes them into the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelMPicsGetSize = 0;
        ObservableField<String> viewModelMContact = null;
        String viewModelMDescribeGet = null;
        String viewModelMContactGet = null;
        ReplyCommand viewModelAddPicsCommand = null;
        ReplyCommand viewModelCommitCommand = null;
        int viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReplyRecyclerviewAndroidVisibilityGone = 0;
        ReplyFragment viewModel = mViewModel;
        ObservableList<Uri> viewModelMPics = null;
        ObservableField<String> viewModelMDescribe = null;
        // Taking and clearing the flags inside the lock means a change that arrives during this
        // pass sets new bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1f covers bits 0 to 4; with none of them set there is nothing to read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Commands are re-read only when the model itself changed (0x8) or on a full refresh
            // (0x10), never when one of its observables fires.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    viewModelAddPicsCommand = viewModel.addPicsCommand;
                    viewModelCommitCommand = viewModel.commitCommand;
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelMPics = viewModel.mPics;
                }
                // Re-points slot 0 at whatever list the current model holds, so later changes to
                // that list reach onFieldChange as slot 0.
                updateRegistration(0, viewModelMPics);


                // A list with 2 Uris has size 2, so the test is true and the list becomes VISIBLE.
                // An empty or null list gives size 0 and View.GONE.
                viewModelMPicsGetSize = viewModelMPics != null ? viewModelMPics.size() : 0;
                boolean viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReplyRecyclerviewAndroidVisibilityGoneViewModelMPicsGetSizeInt0 = (viewModelMPicsGetSize) > (0);
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReplyRecyclerviewAndroidVisibilityGoneViewModelMPicsGetSizeInt0) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read recyclerview.visibility==(viewModelMPics.size()>0 ? View.VISIBLE : View.GONE)
                viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReplyRecyclerviewAndroidVisibilityGone = ((viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReplyRecyclerviewAndroidVisibilityGoneViewModelMPicsGetSizeInt0) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelMContact = viewModel.mContact;
                }
                // Slot 1 follows mContact the same way; a null field leaves the contact text null.
                updateRegistration(1, viewModelMContact);


                if (viewModelMContact != null) {
                    viewModelMContactGet = viewModelMContact.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelMDescribe = viewModel.mDescribe;
                }
                // Slot 2 follows mDescribe by the same pattern.
                updateRegistration(2, viewModelMDescribe);


                if (viewModelMDescribe != null) {
                    viewModelMDescribeGet = viewModelMDescribe.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelMDescribeGet);
        }
        // Runs only on a full refresh. It installs the two write-back watchers and gives the
        // RecyclerView a three-column grid with 8 dp spacing converted to pixels by
        // DensityUtils.dip2px.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView4androidTextAttrChanged);
            BindingRecyclerViewAdapters.setItemDecoration(this.recyclerview, ItemDecorations.grid(3, DensityUtils.dip2px(8f), false));
            BindingRecyclerViewAdapters.setLayoutManager(this.recyclerview, LayoutManagers.grid(3));
        }
        // A null command is passed through when the model is null or its command fields are null.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.clickCommand(this.mboundView2, viewModelAddPicsCommand);
            ViewBindingAdapter.clickCommand(this.mboundView5, viewModelCommitCommand);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelContactGetOrNull(viewModelMContactGet));
        }
        // Uses the same 0x19 mask as the computation, so the value applied is always the one
        // derived in this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            this.recyclerview.setVisibility(viewModelMPicsGetSizeRecyclerviewAndroidVisibilityMainFragmentReplyRecyclerviewAndroidVisibilityGone);
        }
    }

    /**
     * Returns its argument as given, so a null contact reaches setText as null.
     */
    private static String viewModelContactGetOrNull(String value) {
        return value;
    }

    /**
     * Uses the default binding component; root and attachToRoot go straight to
     * DataBindingUtil.inflate with the main_fragment_reply layout.
     */
    @NonNull
    public static MainFragmentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainFragmentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((MainFragmentReplyBinding) (DataBindingUtil.<MainFragmentReplyBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_reply, root, attachToRoot, bindingComponent)));
    }

    @NonNull
    public static MainFragmentReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then goes through bind, so the tag check below applies.
     */
    @NonNull
    public static MainFragmentReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_reply, null, false), bindingComponent);
    }

    @NonNull
    public static MainFragmentReplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root view must carry the tag layout/main_fragment_reply_0; any other or missing tag
     * throws RuntimeException naming the tag found.
     */
    @NonNull
    public static MainFragmentReplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/main_fragment_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentReplyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mPics
        flag 1 (0x2L): viewModel.mContact
        flag 2 (0x4L): viewModel.mDescribe
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.mPics.size()>0 ? View.VISIBLE : View.GONE == false
        flag 6 (0x40L): viewModel.mPics.size()>0 ? View.VISIBLE : View.GONE == true
    flag mapping end*/
}
