/*
 * Binds a card row with two images and two text views to two strings, an icon drawable and two
 * Boolean switches, and also keeps a stored command. Each setter that affects the views stores its
 * value, ORs its own bit into mDirtyFlags, notifies listeners and requests a rebind.
 * executeBindings then takes a snapshot of the mask, clears it, and touches only the views whose
 * bits are set. The visibility of the two images is derived from the Booleans, and a null Boolean
 * counts as false.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evteza.module_main.R;
import com.kelin.mvvmlight.command.ReplyCommand;

public class MainItemPersonalCenterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView label;
    @Nullable
    private ReplyCommand mCommand;
    @Nullable
    private String mContent;
    @Nullable
    private Drawable mIcon;
    @Nullable
    private Boolean mIsHideRight;
    @Nullable
    private Boolean mIsShowIcon;
    /**
     * Bit layout: 0x1 content, 0x2 right content, 0x8 show-icon, 0x10 icon, 0x20 hide-right, and
     * 0x40 invalidate-all. The setters and executeBindings have to agree on these bits.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private String mRightContent;
    @NonNull
    public final ImageView rightImg;
    @NonNull
    public final CardView root;

    public MainItemPersonalCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots are reserved, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0);
        // Five slots with no id table, so every view is found by its binding tag: label is 1, the
        // two texts are 2 and 4, and rightImg is 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.label = (ImageView) bindings[1];
        this.label.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rightImg = (ImageView) bindings[3];
        this.rightImg.setTag(null);
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x40 appears in every mask that executeBindings tests (0x48, 0x60, 0x50, 0x41,
            // 0x42), so setting it alone refreshes every view in one pass.
            mDirtyFlags = 0x40L;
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
        // Each known id is routed to its setter, and the cast throws if the value has the wrong
        // type. An unknown id falls through and returns false.
        if (4 == variableId) {
            setContent((String) variable);
        }
        else if (26 == variableId) {
            setRightContent((String) variable);
        }
        else if (3 == variableId) {
            setCommand((ReplyCommand) variable);
        }
        else if (15 == variableId) {
            setIsShowIcon((Boolean) variable);
        }
        else if (13 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (14 == variableId) {
            setIsHideRight((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id, 4, that setVariable accepts for content, so observers of this binding
        // hear the change under that id.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public String getContent() {
        return mContent;
    }
    public void setRightContent(@Nullable String RightContent) {
        this.mRightContent = RightContent;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public String getRightContent() {
        return mRightContent;
    }
    /**
     * Only stores the command; it sets no dirty bit and requests no rebind.
     */
    public void setCommand(@Nullable ReplyCommand Command) {
        this.mCommand = Command;
    }
    @Nullable
    public ReplyCommand getCommand() {
        return mCommand;
    }
    public void setIsShowIcon(@Nullable Boolean IsShowIcon) {
        this.mIsShowIcon = IsShowIcon;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsShowIcon() {
        return mIsShowIcon;
    }
    public void setIcon(@Nullable Drawable Icon) {
        this.mIcon = Icon;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public Drawable getIcon() {
        return mIcon;
    }
    public void setIsHideRight(@Nullable Boolean IsHideRight) {
        this.mIsHideRight = IsHideRight;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsHideRight() {
        return mIsHideRight;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int label_visibility = 0;
        int rightImgandroidVisibilityVISIBLEVISIBLEGONE = 0;
        String content = null;
        Drawable icon = null;
        boolean isShowIcon = false;
        String rightContent = null;
        boolean isHideRight = false;
        // The snapshot and reset happen under the lock, so a setter running at the same time
        // either lands in this pass or leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        content = mContent;
        rightContent = mRightContent;
        // safeUnbox turns a null Boolean into false, so a flag that was never set hides the icon
        // and shows the right image.
        isShowIcon = ViewDataBinding.safeUnbox(mIsShowIcon);
        icon = mIcon;
        isHideRight = ViewDataBinding.safeUnbox(mIsHideRight);

        // 0x48 combines the show-icon bit 0x8 with the invalidate-all bit 0x40. For example, after
        // setIsShowIcon(true) the mask is 0x8, and 0x8 & 0x48 is nonzero, so the visibility is
        // recomputed.
        if ((dirtyFlags & 0x48L) != 0) {
            if(isShowIcon) {
                    dirtyFlags |= 0x400L;
            } else {
                    dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            if(isHideRight) {
                    dirtyFlags |= 0x100L;
            } else {
                    dirtyFlags |= 0x80L;
            }
        }


        if ((dirtyFlags & 0x48L) != 0) {
                // true maps to VISIBLE, while false or null maps to GONE, which removes the icon
                // from the layout.
                label_visibility = ((isShowIcon) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x60L) != 0) {
                if ((dirtyFlags & 0x60L) != 0) {
                            // The logic is inverted compared with the icon: hide-right true gives
                            // GONE, and false or null gives VISIBLE.
                            rightImgandroidVisibilityVISIBLEVISIBLEGONE = ((isHideRight) ? (View.GONE) : (View.VISIBLE));
                }
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.label.setVisibility(label_visibility);
        }
        // 0x50 is the icon bit 0x10 plus 0x40, so the drawable is rebound whenever it changes,
        // even while the image is hidden.
        if ((dirtyFlags & 0x50L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.label, icon);
        }
        // 0x41 and 0x42 keep the two texts independent. For example, setRightContent leaves the
        // mask at 0x2, so 0x2 & 0x41 is 0 and only the right text is updated.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, content);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, rightContent);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.rightImg.setVisibility(rightImgandroidVisibilityVISIBLEVISIBLEGONE);
        }
    }

    @NonNull
    public static MainItemPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainItemPersonalCenterBinding)DataBindingUtil.<MainItemPersonalCenterBinding>inflate(inflater, R.layout.main_item_personal_center, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainItemPersonalCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemPersonalCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_item_personal_center, null, false), bindingComponent);
    }
    @NonNull
    public static MainItemPersonalCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemPersonalCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that was not inflated from this layout, including one with a null tag, makes bind
        // throw RuntimeException.
        if (!"layout/main_item_personal_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemPersonalCenterBinding(bindingComponent, view);
    }
}
