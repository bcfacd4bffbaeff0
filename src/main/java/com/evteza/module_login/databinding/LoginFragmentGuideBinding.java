/*
 * Binds a guide screen to a GuideFragment. A view pager is filled from an observable string list
 * and an item-view template, a skip text view shows an observable string and runs a skip command,
 * and a button runs a confirm command. setViewModel and the callbacks of the two observable fields
 * each OR a bit into mDirtyFlags. executeBindings takes and clears those bits under the lock, then
 * refreshes only the views whose bits are set. The constructor maps the four tagged views and
 * calls invalidateAll, so the first pass binds everything; every static inflate and bind factory
 * ends in that constructor.
 */
package com.evteza.module_login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.module_login.view.GuideFragment;
import com.kelin.mvvmlight.command.ReplyCommand;

/**
 * Holds the mapped views and the current view model; views are only written inside
 * executeBindings, as selected by the dirty bits.
 */
public class LoginFragmentGuideBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    public final android.widget.TextView startSkipCountDown;
    @NonNull
    public final android.support.v4.view.ViewPager viewpager;
    // variables
    @Nullable
    private GuideFragment mViewModel;

    /**
     * Bit set of pending updates: 0x1 skipText content, 0x2 mItems content, 0x4 view model
     * replaced, 0x8 full rebind. It starts as -1 (all bits), but the constructor's invalidateAll
     * replaces that with 0x8. Every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1;

    public LoginFragmentGuideBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots this binding can listen to: slot 0 is skipText
        // and slot 1 is mItems, matching updateRegistration and onFieldChange below.
        super(bindingComponent, root, 2);
        // Four bound views fill indices 0 to 3; there are no included layouts and no views looked
        // up by id alone, hence the two nulls.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Views are found through their layout tags; once mapped, the tag is no longer needed and
        // is cleared.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.startSkipCountDown = (android.widget.TextView) bindings[2];
        this.startSkipCountDown.setTag(null);
        this.viewpager = (android.support.v4.view.ViewPager) bindings[1];
        this.viewpager.setTag(null);
        setRootTag(root);
        // Sets bit 0x8, which every mask in executeBindings includes, so the first pass reads all
        // values and updates all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR; nothing is lost because 0x8 already selects every
            // branch that the other bits would.
            mDirtyFlags = 0x8L;
        }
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 27 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (27 == variableId) {
            setViewModel((GuideFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable GuideFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass reread the commands, the text field and the list from
            // the new object, or clear them when it is null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public GuideFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot numbers match the updateRegistration calls; an unknown slot returns false,
                // so no rebind is requested.
                return onChangeViewModelSkipText((android.databinding.ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelMItems((ObservableArrayList<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelSkipText(android.databinding.ObservableField<String> ViewModelSkipText, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole observable, marks skipText dirty; returning
            // true asks the base class to schedule a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelMItems(ObservableArrayList<String> ViewModelMItems, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Same pattern as skipText: a list change sets 0x2 so only the view pager
                    // adapter is refreshed.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSkipTextGet = null;
        ReplyCommand viewModelSkipCommand = null;
        com.kelin.mvvmlight.collectionadapter.ItemView viewModelMItemView = null;
        ReplyCommand viewModelConfirmCommand = null;
        com.evteza.module_login.view.GuideFragment viewModel = mViewModel;
        android.databinding.ObservableArrayList<java.lang.String> viewModelMItems = null;
        android.databinding.ObservableField<java.lang.String> viewModelSkipText = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xc is view model (0x4) or full (0x8). The commands are plain fields, so only a
            // new view model or a full invalidation rereads them.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.skipCommand
                        viewModelSkipCommand = viewModel.skipCommand;
                        // read viewModel.confirmCommand
                        viewModelConfirmCommand = viewModel.confirmCommand;
                    }
            }
            // Mask 0xd adds skipText's own bit. Example: skipText.set("3") sets 0x1; 0x1 & 0xd is
            // nonzero, so the text is reread, while 0x1 & 0xc is zero, so the click commands are
            // left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.skipText
                            viewModelSkipText = viewModel.skipText;
                        }
                        // Runs even when the field is null, so the listener in slot 0 moves to the
                        // current view model's field or is dropped, and an old view model's field
                        // stops triggering rebinds.
                        updateRegistration(0, viewModelSkipText);


                        if (viewModelSkipText != null) {
                            // read viewModel.skipText.get()
                            viewModelSkipTextGet = viewModelSkipText.get();
                        }
            }
            // Mask 0xe adds the list's bit; mItemView is not observable and is simply reread
            // alongside the list.
            if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mItemView
                            viewModelMItemView = viewModel.mItemView;
                            // read viewModel.mItems
                            viewModelMItems = viewModel.mItems;
                        }
                        updateRegistration(1, viewModelMItems);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null view model both commands are null, and that null is what gets bound to
            // the two views.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView3, viewModelConfirmCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.startSkipCountDown, viewModelSkipCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.startSkipCountDown, viewModelSkipTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The view pager gets the item-view argument and the list; the adapter factory, page
            // titles and the Float argument are all passed as null.
            com.kelin.mvvmlight.collectionadapter.BindingCollectionAdapters.setAdapter(this.viewpager, com.kelin.mvvmlight.collectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelMItemView), viewModelMItems, (com.kelin.mvvmlight.collectionadapter.factories.BindingViewPagerAdapterFactory) null, (com.kelin.mvvmlight.collectionadapter.BindingViewPagerAdapter.PageTitles) null, (java.lang.Float) null);
        }
    }

    @NonNull
    public static LoginFragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LoginFragmentGuideBinding>inflate(inflater, com.evteza.tendoctor.R.layout.login_fragment_guide, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LoginFragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds by tag, rather than going through the binding utility
        // as the three-argument form does.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.login_fragment_guide, null, false), bindingComponent);
    }
    @NonNull
    public static LoginFragmentGuideBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginFragmentGuideBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; a view from any other layout, or one
        // already bound, fails here.
        if (!"layout/login_fragment_guide_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragmentGuideBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.skipText
        flag 1 (0x2L): viewModel.mItems
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
