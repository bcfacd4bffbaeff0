/*
 * Shows page load state around a WebView. The binding reads the WebFragment's viewStyle holder,
 * watches its pageState and errorMsg observables in local slots 0 and 1, and feeds their values to
 * LoadingLayout adapters. Bits 0x1 and 0x2 come from those observables, 0x4 from setViewModel and
 * 0x8 from invalidateAll. executeBindings claims the bits under the lock, and each adapter call
 * runs only when its mask matches. The status-bar text view and the web view are public fields;
 * the binding sets nothing on them.
 */
package com.evteza.module_main.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evteza.tendoctor.R;

/**
 * Binds main_fragment_web to a WebFragment (the same views as main_fragment_discover).
 * viewStyle.pageState and errorMsg drive loadingLayout, and reloadCommand is passed along with the
 * page state.
 */
public class MainFragmentWebBinding extends android.databinding.ViewDataBinding  {
 
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        includedLayouts = null;
           
    }
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // stateBarView (slot 2) is found by an id from the application's R class, and webView
        // (slot 3) by an id from the module's R class.
        viewsWithIds.put(R.id.state_bar_view, 2);
        viewsWithIds.put(com.evteza.module_main.R.id.web_view, 3);
           
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    @NonNull
    private final com.weavey.loading.lib.LoadingLayout loadingLayout;

    @NonNull
    public final android.widget.TextView stateBarView;

    @NonNull
    public final android.webkit.WebView webView;

    // variables
    @Nullable
    private com.evteza.module_main.view.WebFragment mViewModel;

    private  long mDirtyFlags = -1L;

    public MainFragmentWebBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,  @NonNull View root) {
        // Two local observable slots: 0 watches pageState and 1 watches errorMsg.
        super(bindingComponent, root, 2);
        // Slots 0 and 1 are found by binding tag, and slots 2 and 3 by the ids registered above.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingLayout = (com.weavey.loading.lib.LoadingLayout) bindings[1];
        this.loadingLayout.setTag(null);
        this.stateBarView = (android.widget.TextView) bindings[2];
        this.webView = (android.webkit.WebView) bindings[3];
        setRootTag(root);
        // Narrows the all-ones starting value to 0x8 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 belongs to both masks, 0xd and 0xe, so on its own it reapplies
                // everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // viewModel variable id
            case 27 :
                // A value that is not a WebFragment fails the cast with a ClassCastException.
                setViewModel((com.evteza.module_main.view.WebFragment) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.evteza.module_main.view.WebFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 belongs to both masks, so a new view model reapplies the page state, the reload
            // command and the error text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public com.evteza.module_main.view.WebFragment getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelViewStylePageState((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelViewStyleErrorMsg((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelViewStylePageState(android.databinding.ObservableField<java.lang.Integer> ViewModelViewStylePageState, int fieldId) {
        // Only the whole-object notification (field id 0) sets bit 0x1. Any other id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleErrorMsg(android.databinding.ObservableField<java.lang.String> ViewModelViewStyleErrorMsg, int fieldId) {
        // Only field id 0 sets bit 0x2, which reapplies the error text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.lang.Integer viewModelViewStylePageStateGet = null;
        com.evteza.module_main.view.WebFragment viewModel = mViewModel;
        com.evteza.module_main.view.WebFragment.ViewStyle viewModelViewStyle = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelReloadCommand = null;
        java.lang.String viewModelViewStyleErrorMsgGet = null;
        android.databinding.ObservableField<java.lang.Integer> viewModelViewStylePageState = null;
        int viewModelViewStylePageStateGetUnbox = 0;
        android.databinding.ObservableField<java.lang.String> viewModelViewStyleErrorMsg = null;

        // viewStyle is a plain field, read on every pass that has any bit set. A null view model
        // or a null viewStyle leaves both observables null, and the updateRegistration calls then
        // drop their slots.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewStyle
                    viewModelViewStyle = viewModel.viewStyle;
                }

            // 0xd covers pageState, the view model and the initial bit. Example: a change to
            // errorMsg alone leaves 0x2. Since 0x2 & 0xd is zero, the page state is neither
            // re-read nor reapplied, while 0x2 & 0xe is nonzero, so the error text is updated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.pageState
                        viewModelViewStylePageState = viewModelViewStyle.pageState;
                    }
                    updateRegistration(0, viewModelViewStylePageState);


                if (viewModelViewStylePageState != null) {
                    // read viewModel.viewStyle.pageState.get()
                    viewModelViewStylePageStateGet = viewModelViewStylePageState.get();
                }

                // safeUnbox turns a null Integer into 0, so a missing page state reaches
                // setPageState as 0.
                viewModelViewStylePageStateGetUnbox = android.databinding.ViewDataBinding.safeUnbox(viewModelViewStylePageStateGet);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModelViewStyle != null) {
                        // read viewModel.viewStyle.errorMsg
                        viewModelViewStyleErrorMsg = viewModelViewStyle.errorMsg;
                    }
                    updateRegistration(1, viewModelViewStyleErrorMsg);


                if (viewModelViewStyleErrorMsg != null) {
                    // read viewModel.viewStyle.errorMsg.get()
                    viewModelViewStyleErrorMsgGet = viewModelViewStyleErrorMsg.get();
                }
            }
            // The reload command uses the page-state mask because setPageState takes both values.
            // A pageState change therefore re-reads the command as well.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel != null ? viewModel.reloadCommand : null
                    viewModelReloadCommand = ((viewModel) != null) ? viewModel.reloadCommand : null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // When no errorMsg is available, null is passed through as the text.
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setErrorText(this.loadingLayout, viewModelViewStyleErrorMsgGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Within one pass this runs after setErrorText, using the unboxed state and the
            // command read under the same mask.
            com.kelin.mvvmlight.bindingadapter.loadinglayout.ViewBindingAdapter.setPageState(this.loadingLayout, viewModelViewStylePageStateGetUnbox, viewModelReloadCommand);
        }
    }
    @NonNull
    public static MainFragmentWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this binding class from the layout id.
        return android.databinding.DataBindingUtil.<MainFragmentWebBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_web, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentWebBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind and its tag check.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_web, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentWebBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentWebBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of main_fragment_web carries this tag. Any other view, including one
        // with a null tag, fails here with a RuntimeException.
        if (!"layout/main_fragment_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentWebBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.viewStyle.pageState
        flag 1 (0x2L): viewModel.viewStyle.errorMsg
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
