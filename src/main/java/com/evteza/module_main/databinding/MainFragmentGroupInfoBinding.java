/*
 * Binds the group-info layout to a GroupInfoViewModel, showing the group name, announcement,
 * do-not-disturb switch, refresh/load-more state and report button, and wiring the clickable views
 * to the view model's commands. The constructor finds the views and schedules a full bind.
 * setViewModel and the observable callbacks in onFieldChange only set bits in mDirtyFlags under
 * synchronized(this) and request a rebind. executeBindings later takes and clears those bits,
 * rereads only the view-model values the bits cover, and writes them to the views. Taps on the
 * announcement text come back through _internalCallbackOnClick.
 */
package com.evteza.module_main.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evteza.module_main.R;
import com.kelin.mvvmlight.bindingadapter.smartrefresh.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

/**
 * Implements the click Listener so the callback created in the constructor (source id 1) reports
 * taps back to _internalCallbackOnClick.
 */
public class MainFragmentGroupInfoBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no other binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots 10–15; these views have ids but no bound expressions,
     * so mapBindings finds them by id alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 10);
        sViewsWithIds.put(R.id.label0, 11);
        sViewsWithIds.put(R.id.label_acc, 12);
        sViewsWithIds.put(R.id.label1, 13);
        sViewsWithIds.put(R.id.label2, 14);
        sViewsWithIds.put(R.id.label3, 15);
    }
    // views
    @NonNull
    public final android.widget.TextView accContent;
    /**
     * Checked state follows viewModel.mDisturbingState; no listener writes a user's toggle back to
     * the view model.
     */
    @NonNull
    public final android.widget.Switch bar;
    @NonNull
    public final android.widget.TextView label0;
    @NonNull
    public final android.widget.TextView label1;
    @NonNull
    public final android.widget.TextView label2;
    @NonNull
    public final android.widget.TextView label3;
    @NonNull
    public final android.widget.TextView labelAcc;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Pull-to-refresh container whose refresh and load-more spinners and refresh/load-more
     * commands all come from the view model.
     */
    @NonNull
    private final com.scwang.smartrefresh.layout.SmartRefreshLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.support.v7.widget.CardView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.support.v7.widget.CardView mboundView7;
    /**
     * Text is the delete-group or exit-group string, chosen by mGroup.myEstablish; taps run
     * showDeleteCommand.
     */
    @NonNull
    private final android.support.v7.widget.AppCompatButton mboundView8;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    /**
     * Shown or hidden from canReport; taps run reportCommand.
     */
    @NonNull
    public final android.widget.TextView report;
    // variables
    @Nullable
    private com.evteza.module_main.viewmodel.GroupInfoViewModel mViewModel;
    // dirty flags, see the flag mapping at the end of the class
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Order matters: views must be mapped and the callback created before invalidateAll, because
     * the resulting bind attaches mCallback3 to accContent.
     */
    public MainFragmentGroupInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the number of observable slots, matching localFieldId 0–4 in onFieldChange and
        // the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5);
        // Builds a 16-entry array: slots 0–9 are views found through their layout tags, slots
        // 10–15 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.accContent = (android.widget.TextView) bindings[5];
        // Clears the tag mapBindings used to locate this view; the views in slots 10–15 are found
        // by id and so keep their tags.
        this.accContent.setTag(null);
        this.bar = (android.widget.Switch) bindings[6];
        this.bar.setTag(null);
        this.label0 = (android.widget.TextView) bindings[11];
        this.label1 = (android.widget.TextView) bindings[13];
        this.label2 = (android.widget.TextView) bindings[14];
        this.label3 = (android.widget.TextView) bindings[15];
        this.labelAcc = (android.widget.TextView) bindings[12];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.support.v7.widget.CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.support.v7.widget.CardView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.v7.widget.AppCompatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[10];
        this.report = (android.widget.TextView) bindings[9];
        this.report.setTag(null);
        // Marks the root as owned by this binding, so later lookups on the root view return this
        // object.
        setRootTag(root);
        // listeners
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets flag 8, which every mask in executeBindings contains, so the first pass writes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 8 alone already makes every block run, so any
                // other pending bits add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one that only setViewModel or an observable change set, means
            // the views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 27, so the caller can tell the variable does not
        // belong to this layout; an object of the wrong type for id 27 throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        // 27: id of the viewModel variable
        if (27 == variableId) {
            setViewModel((com.evteza.module_main.viewmodel.GroupInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is accepted; executeBindings then clears the texts, unchecks the switch,
     * hides report and detaches every command.
     */
    public void setViewModel(@Nullable com.evteza.module_main.viewmodel.GroupInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 5 is in every read mask, so the next pass rereads every value from the new view
            // model and moves every observable registration to it.
            mDirtyFlags |= 0x20L;
        }
        // Lets anything observing this binding's own viewModel property see the swap before the
        // views are rebound.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public com.evteza.module_main.viewmodel.GroupInfoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; returning true
        // tells the base class a rebind is needed, while false means nothing shown depends on the
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMDisturbingState((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelCanReport((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelMGroup((com.evteza.module_main.model.Group) object, fieldId);
            case 3 :
                return onChangeViewModelViewStyleIsRefreshing((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelViewStyleIsLoadingMore((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMDisturbingState(android.databinding.ObservableBoolean ViewModelMDisturbingState, int fieldId) {
        // fieldId 0 is what an ObservableBoolean or ObservableField sends when its value is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanReport(android.databinding.ObservableField<Boolean> ViewModelCanReport, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMGroup(com.evteza.module_main.model.Group ViewModelMGroup, int fieldId) {
        // A whole-group change (fieldId 0) sets flag 2, which reaches the name, the announcement
        // and the button text; the two property ids below reach only one of them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleIsRefreshing(android.databinding.ObservableField<Boolean> ViewModelViewStyleIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewStyleIsLoadingMore(android.databinding.ObservableField<Boolean> ViewModelViewStyleIsLoadingMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step; a change that arrives while views are
        // being written sets fresh bits and triggers another pass, instead of being wiped out by a
        // later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelViewStyleIsRefreshingGet = false;
        boolean viewModelViewStyleIsLoadingMoreGet = false;
        com.evteza.module_main.viewmodel.GroupInfoViewModel viewModel = mViewModel;
        boolean viewModelMDisturbingStateGet = false;
        com.evteza.module_main.viewmodel.GroupInfoViewModel.ViewStyle viewModelViewStyle = null;
        boolean viewModelMGroupMyEstablish = false;
        android.databinding.ObservableField<java.lang.Boolean> viewModelCanReport = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewStyleIsRefreshing = null;
        int viewModelCanReportViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<java.lang.Boolean> viewModelViewStyleIsLoadingMore = null;
        com.evteza.module_main.model.Group viewModelMGroup = null;
        android.databinding.ObservableBoolean viewModelMDisturbingState = null;
        boolean viewModelCanReportGet = false;
        java.lang.String viewModelMGroupMyEstablishDeleteExit = null;
        java.lang.String viewModelMGroupAnnouncement = null;
        boolean viewModelMGroupAnnouncementNull = false;
        java.lang.String viewModelMGroupName = null;
        java.lang.String viewModelMGroupAnnouncementText = null;
        ReplyCommand viewModelOnLoadMoreCommand = null;
        ReplyCommand viewModelReportCommand = null;
        ReplyCommand viewModelShowDeleteCommand = null;
        ReplyCommand viewModelDeleteMessageCommand = null;
        ReplyCommand viewModelOnRefreshCommand = null;
        ReplyCommand viewModelShowDialogCommand = null;

        // 0x1ff covers flags 0–8, every source that can change a value; the local variables keep
        // their defaults (false, null, 0) when a block is skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x121 is flags 0, 5 and 8: the switch is reread when mDisturbingState fires, the
            // view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.mDisturbingState
                        viewModelMDisturbingState = viewModel.mDisturbingState;
                    }
                    // Moves slot 0's listener to the current observable, or drops it when the view
                    // model or its field is null.
                    updateRegistration(0, viewModelMDisturbingState);


                    if (viewModelMDisturbingState != null) {
                        // read ViewModel.mDisturbingState.get()
                        viewModelMDisturbingStateGet = viewModelMDisturbingState.get();
                    }
            }
            // 0x120 is only flags 5 and 8: the commands are plain fields with no change listener,
            // so reassigning one inside the view model reaches the views only after setViewModel
            // or invalidateAll.
            if ((dirtyFlags & 0x120L) != 0) {

                    if (viewModel != null) {
                        // read the commands of ViewModel
                        viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                        viewModelReportCommand = viewModel.reportCommand;
                        viewModelShowDeleteCommand = viewModel.showDeleteCommand;
                        viewModelDeleteMessageCommand = viewModel.deleteMessageCommand;
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        viewModelShowDialogCommand = viewModel.showDialogCommand;
                    }
            }
            // 0x1e4 joins the group-wide flag 2 and the name and announcement flags 6 and 7 with 5
            // and 8, so mGroup is fetched and registered in slot 2 whenever any group-derived text
            // may change.
            if ((dirtyFlags & 0x1e4L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.mGroup
                        viewModelMGroup = viewModel.mGroup;
                    }
                    updateRegistration(2, viewModelMGroup);

                // 0x124 has no property-level group flag, so the button text changes only when the
                // whole group changes, the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0x124L) != 0) {

                    if (viewModelMGroup != null) {
                        // read ViewModel.mGroup.myEstablish
                        viewModelMGroupMyEstablish = viewModelMGroup.getMyEstablish();
                    }
                    if(viewModelMGroupMyEstablish) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }


                    // read ViewModel.mGroup.myEstablish ? @string/main_delete_group : @string/main_exit_group
                    viewModelMGroupMyEstablishDeleteExit = ((viewModelMGroupMyEstablish) ? (mboundView8.getResources().getString(R.string.main_delete_group)) : (mboundView8.getResources().getString(R.string.main_exit_group)));
                }
                // 0x1a4 is flags 2, 5, 7 and 8; for example, fieldId 1 on the group sets 0x80, and
                // 0x80 & 0x1a4 is non-zero, so only this announcement block and the name-free
                // branches run.
                if ((dirtyFlags & 0x1a4L) != 0) {

                    if (viewModelMGroup != null) {
                        // read ViewModel.mGroup.announcement
                        viewModelMGroupAnnouncement = viewModelMGroup.getAnnouncement();
                    }


                    // read ViewModel.mGroup.announcement == null
                    viewModelMGroupAnnouncementNull = (viewModelMGroupAnnouncement) == (null);
                    if(viewModelMGroupAnnouncementNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // 0x164 is flags 2, 5, 6 and 8; a null group leaves the name null, so mboundView4
                // is cleared.
                if ((dirtyFlags & 0x164L) != 0) {

                    if (viewModelMGroup != null) {
                        // read ViewModel.mGroup.name
                        viewModelMGroupName = viewModelMGroup.getName();
                    }
                }
            }
            // 0x138 is flags 3, 4, 5 and 8; viewStyle itself is not observed, so only its two
            // observable fields can trigger this on their own.
            if ((dirtyFlags & 0x138L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.viewStyle
                        viewModelViewStyle = viewModel.viewStyle;
                    }


                    if ((dirtyFlags & 0x128L) != 0) {


                            if (viewModelViewStyle != null) {
                                // read ViewModel.viewStyle.isRefreshing
                                viewModelViewStyleIsRefreshing = viewModelViewStyle.isRefreshing;
                            }
                            // Slot 3; a null viewStyle or field unregisters it, and safeUnbox
                            // below turns a missing or null Boolean into false, stopping the
                            // refresh spinner.
                            updateRegistration(3, viewModelViewStyleIsRefreshing);


                            // read safeUnbox(ViewModel.viewStyle.isRefreshing.get())
                            viewModelViewStyleIsRefreshingGet = ViewDataBinding.safeUnbox(viewModelViewStyleIsRefreshing != null ? viewModelViewStyleIsRefreshing.get() : null);
                    }
                    if ((dirtyFlags & 0x130L) != 0) {


                            if (viewModelViewStyle != null) {
                                // read ViewModel.viewStyle.isLoadingMore
                                viewModelViewStyleIsLoadingMore = viewModelViewStyle.isLoadingMore;
                            }
                            // Slot 4, handled the same way as isRefreshing; false turns load-more
                            // off in mboundView1.
                            updateRegistration(4, viewModelViewStyleIsLoadingMore);


                            // read safeUnbox(ViewModel.viewStyle.isLoadingMore.get())
                            viewModelViewStyleIsLoadingMoreGet = ViewDataBinding.safeUnbox(viewModelViewStyleIsLoadingMore != null ? viewModelViewStyleIsLoadingMore.get() : null);
                    }
            }
            // 0x122 is flags 1, 5 and 8; for example, canReport.set(true) sets 0x2, which matches
            // here but not 0x121 or 0x1a4, so only report's visibility is rewritten, as VISIBLE.
            if ((dirtyFlags & 0x122L) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.canReport
                        viewModelCanReport = viewModel.canReport;
                    }
                    // A null canReport, or a null value inside it, unboxes to false, which hides
                    // report with GONE, so it takes up no space.
                    updateRegistration(1, viewModelCanReport);


                    // read safeUnbox(ViewModel.canReport.get())
                    viewModelCanReportGet = ViewDataBinding.safeUnbox(viewModelCanReport != null ? viewModelCanReport.get() : null);
                if((dirtyFlags & 0x122L) != 0) {
                    if(viewModelCanReportGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read safeUnbox(ViewModel.canReport.get()) ? View.VISIBLE : View.GONE
                viewModelCanReportViewVISIBLEViewGONE = ((viewModelCanReportGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // When the announcement is null, including when there is no group or view model, a fixed
        // placeholder string is shown instead of empty text.
        if ((dirtyFlags & 0x1a4L) != 0) {

                // read ViewModel.mGroup.announcement == null ? placeholder text : ViewModel.mGroup.announcement
                viewModelMGroupAnnouncementText = ((viewModelMGroupAnnouncementNull) ? ("\u6682\u65e0\u516c\u544a") : (viewModelMGroupAnnouncement));
        }
        // Attached only on a full invalidation: the callback reads mViewModel at tap time, so
        // replacing the view model needs no new listener.
        if ((dirtyFlags & 0x100L) != 0) {
            this.accContent.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1a4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.accContent, viewModelMGroupAnnouncementText);
        }
        // Same mask as the read above, so the switch is never set from a value that was not reread
        // in this pass.
        if ((dirtyFlags & 0x121L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.bar, viewModelMDisturbingStateGet);
        }
        if ((dirtyFlags & 0x130L) != 0) {
            ViewBindingAdapter.setLoadMore(this.mboundView1, viewModelViewStyleIsLoadingMoreGet);
        }
        // All six commands are written together; a null view model passes null commands, which
        // detaches the previous ones.
        if ((dirtyFlags & 0x120L) != 0) {
            ViewBindingAdapter.onLoadMoreCommand(this.mboundView1, viewModelOnLoadMoreCommand);
            ViewBindingAdapter.onRefreshCommand(this.mboundView1, viewModelOnRefreshCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView3, viewModelShowDialogCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView7, viewModelDeleteMessageCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView8, viewModelShowDeleteCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.report, viewModelReportCommand);
        }
        // Refresh and load-more use separate masks, so a change to one flag does not restart the
        // other spinner.
        if ((dirtyFlags & 0x128L) != 0) {
            ViewBindingAdapter.setRefresh(this.mboundView1, viewModelViewStyleIsRefreshingGet);
        }
        // Runs for a name change (flag 6) or a group change but not for an announcement-only
        // change (flag 7).
        if ((dirtyFlags & 0x164L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMGroupName);
        }
        if ((dirtyFlags & 0x124L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelMGroupMyEstablishDeleteExit);
        }
        // The visibility computed above is written only when its inputs were reread, so stale
        // values are never applied.
        if ((dirtyFlags & 0x122L) != 0) {

            this.report.setVisibility(viewModelCanReportViewVISIBLEViewGONE);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Reads the view model at tap time, so a tap before setViewModel, or after it is set to
        // null, does nothing.
        com.evteza.module_main.viewmodel.GroupInfoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // sourceId is not checked; mCallback3 is the only callback this binding creates, so every
        // tap reaching here is from accContent.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.changeGongGao();
        }
    }
    @NonNull
    public static MainFragmentGroupInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component; the four-argument overload performs the
        // inflation.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentGroupInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id is taken from the com.evteza.tendoctor R class, not from the module's own
        // R.
        return (MainFragmentGroupInfoBinding)android.databinding.DataBindingUtil.<MainFragmentGroupInfoBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_group_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentGroupInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentGroupInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs bind, so the tag check there
        // applies to this path too.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_group_info, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentGroupInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentGroupInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view, including one from another
        // layout, throws with its actual tag in the message.
        if (!"layout/main_fragment_group_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentGroupInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.mDisturbingState
        flag 1 (0x2L): viewModel.canReport
        flag 2 (0x4L): viewModel.mGroup
        flag 3 (0x8L): viewModel.viewStyle.isRefreshing
        flag 4 (0x10L): viewModel.viewStyle.isLoadingMore
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): viewModel.mGroup.name
        flag 7 (0x80L): viewModel.mGroup.announcement
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): myEstablish is false
        flag 10 (0x400L): myEstablish is true
        flag 11 (0x800L): canReport is false
        flag 12 (0x1000L): canReport is true
        flag 13 (0x2000L): announcement is not null
        flag 14 (0x4000L): announcement is null
    flag mapping end*/
}
