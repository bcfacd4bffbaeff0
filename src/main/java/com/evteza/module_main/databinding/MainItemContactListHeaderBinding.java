/*
 * Binds the contact-list header layout to typed view references through the Android data binding
 * library. A static map gives each view id a slot in an array of 24 that mapBindings fills from
 * the view tree. The constructor reads those slots into the public fields, with slot 0 holding the
 * root LinearLayout. The layout has no variables or expressions, so the cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears a single dirty bit. Callers get an
 * instance from one of the inflate overloads, or from bind on an already-inflated view whose tag
 * names this layout.
 */
package com.evteza.module_main.databinding;

import android.support.annotation.Nullable;
import android.view.View;

@SuppressWarnings("ALL")
public class MainItemContactListHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other binding layouts, so mapBindings reserves no
        // include slots.
        sIncludes = null;
        // Keys are resource ids and values are slot numbers in the array that mapBindings builds;
        // each slot must match the index the constructor reads. For example, tv_unread maps to 4
        // and tvUnread is read from bindings[4].
        sViewsWithIds = new android.util.SparseIntArray();
        // The six CardViews take slots 1, 5, 8, 12, 16 and 20, and each is followed by the image
        // and text views whose slots come right after it.
        sViewsWithIds.put(com.evteza.tendoctor.R.id.friend_form, 1);
        sViewsWithIds.put(com.evteza.module_main.R.id.iv_avatar, 2);
        sViewsWithIds.put(com.evteza.module_main.R.id.tv_newfriends, 3);
        sViewsWithIds.put(com.evteza.module_main.R.id.tv_unread, 4);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.tag_form, 5);
        sViewsWithIds.put(com.evteza.module_main.R.id.iv_tag, 6);
        sViewsWithIds.put(com.evteza.module_main.R.id.tv_tag, 7);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.group_form, 8);
        sViewsWithIds.put(com.evteza.module_main.R.id.iv_avatar1, 9);
        sViewsWithIds.put(com.evteza.module_main.R.id.tv_newfriends1, 10);
        sViewsWithIds.put(com.evteza.module_main.R.id.tv_unread1, 11);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.help_form, 12);
        sViewsWithIds.put(com.evteza.module_main.R.id.iv_lable, 13);
        sViewsWithIds.put(com.evteza.module_main.R.id.tv_help, 14);
        sViewsWithIds.put(com.evteza.module_main.R.id.tv_unread_help, 15);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.label_form, 16);
        sViewsWithIds.put(com.evteza.module_main.R.id.iv_avatar2, 17);
        sViewsWithIds.put(com.evteza.module_main.R.id.tv_newfriends2, 18);
        sViewsWithIds.put(com.evteza.module_main.R.id.tv_unread2, 19);
        sViewsWithIds.put(com.evteza.tendoctor.R.id.doctor_form, 20);
        sViewsWithIds.put(com.evteza.module_main.R.id.iv_avatar3, 21);
        sViewsWithIds.put(com.evteza.module_main.R.id.tv_newfriends3, 22);
        sViewsWithIds.put(com.evteza.module_main.R.id.tv_unread3, 23);
    }
    /**
     * Every bit is set at construction, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView doctorForm;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView friendForm;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView groupForm;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView helpForm;
    @android.support.annotation.NonNull
    public final com.evteza.module_main.view.widget.SelectableRoundedImageView ivAvatar;
    @android.support.annotation.NonNull
    public final com.evteza.module_main.view.widget.SelectableRoundedImageView ivAvatar1;
    @android.support.annotation.NonNull
    public final com.evteza.module_main.view.widget.SelectableRoundedImageView ivAvatar2;
    @android.support.annotation.NonNull
    public final com.evteza.module_main.view.widget.SelectableRoundedImageView ivAvatar3;
    @android.support.annotation.NonNull
    public final com.evteza.module_main.view.widget.SelectableRoundedImageView ivLable;
    @android.support.annotation.NonNull
    public final com.evteza.module_main.view.widget.SelectableRoundedImageView ivTag;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView labelForm;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.CardView tagForm;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvHelp;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvNewfriends;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvNewfriends1;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvNewfriends2;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvNewfriends3;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTag;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvUnread;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvUnread1;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvUnread2;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvUnread3;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvUnreadHelp;

    public MainItemContactListHeaderBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The final 0 is the number of observable fields this binding watches; there are none,
        // which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // 24 is the array length and covers slots 0 through 23: the root at 0 plus the 23 ids
        // mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        // Each cast assumes the view under that id in the layout has this type; if the layout
        // declares another type, construction fails here with ClassCastException.
        this.doctorForm = (android.support.v7.widget.CardView) bindings[20];
        this.friendForm = (android.support.v7.widget.CardView) bindings[1];
        this.groupForm = (android.support.v7.widget.CardView) bindings[8];
        this.helpForm = (android.support.v7.widget.CardView) bindings[12];
        this.ivAvatar = (com.evteza.module_main.view.widget.SelectableRoundedImageView) bindings[2];
        this.ivAvatar1 = (com.evteza.module_main.view.widget.SelectableRoundedImageView) bindings[9];
        this.ivAvatar2 = (com.evteza.module_main.view.widget.SelectableRoundedImageView) bindings[17];
        this.ivAvatar3 = (com.evteza.module_main.view.widget.SelectableRoundedImageView) bindings[21];
        this.ivLable = (com.evteza.module_main.view.widget.SelectableRoundedImageView) bindings[13];
        this.ivTag = (com.evteza.module_main.view.widget.SelectableRoundedImageView) bindings[6];
        this.labelForm = (android.support.v7.widget.CardView) bindings[16];
        // Slot 0 holds the root view passed in, which this layout makes a LinearLayout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Drops the layout-name tag that bind checked, after the lookup no longer needs it;
        // setRootTag below then links the view to this binding.
        this.rootLayout.setTag(null);
        this.tagForm = (android.support.v7.widget.CardView) bindings[5];
        this.tvHelp = (android.widget.TextView) bindings[14];
        this.tvNewfriends = (android.widget.TextView) bindings[3];
        this.tvNewfriends1 = (android.widget.TextView) bindings[10];
        this.tvNewfriends2 = (android.widget.TextView) bindings[18];
        this.tvNewfriends3 = (android.widget.TextView) bindings[22];
        this.tvTag = (android.widget.TextView) bindings[7];
        this.tvUnread = (android.widget.TextView) bindings[4];
        this.tvUnread1 = (android.widget.TextView) bindings[11];
        this.tvUnread2 = (android.widget.TextView) bindings[19];
        this.tvUnread3 = (android.widget.TextView) bindings[23];
        this.tvUnreadHelp = (android.widget.TextView) bindings[15];
        // Records this binding on the root so that DataBindingUtil.getBinding can later return it
        // for that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, because 0x1 is the only flag this binding has; the
                // mapping at the end lists it as flag 0.
                mDirtyFlags = 0x1L;
        }
        // Schedules a later executeBindings pass rather than running it here, so the flag stays
        // set until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a flag
        // set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty because the constructor registered zero observable fields, so no field change can
        // request a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step; once they are reset, hasPendingBindings
        // returns false. There are no expressions to apply, so nothing follows the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @android.support.annotation.NonNull
    public static MainItemContactListHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one
        // has been installed.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemContactListHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, adds it to root when attachToRoot is
        // true, and returns the binding for the inflated view.
        return (MainItemContactListHeaderBinding)android.databinding.DataBindingUtil.<MainItemContactListHeaderBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_item_contact_list_header, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MainItemContactListHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemContactListHeaderBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout parameters are not applied; the result
        // then goes through bind and its tag check.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_item_contact_list_header, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static MainItemContactListHeaderBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static MainItemContactListHeaderBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inflated root carries this layout's marker as its tag; a view from another layout,
        // or one whose tag was replaced or cleared, is rejected here. For example, a view inflated
        // from main_item_friend carries "layout/main_item_friend_0" and throws.
        if (!"layout/main_item_contact_list_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemContactListHeaderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
