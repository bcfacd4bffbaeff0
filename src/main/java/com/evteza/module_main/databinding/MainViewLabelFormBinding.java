/*
 * Binds six nullable values onto a card layout that holds an icon, two text views and a right-hand
 * image, and hands a click command to the card. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock, then writes only the views whose values changed. Bit 0x40 means "everything", so
 * invalidateAll, which the constructor calls, makes the first pass write every view. Instances
 * come from the static inflate and bind methods, which all end in the constructor with a view
 * whose tag names this layout.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kelin.mvvmlight.command.ReplyCommand;

/**
 * 通用表单项，简单显示值
 */
public class MainViewLabelFormBinding extends ViewDataBinding  {

    /**
     * Both tables are null and are passed to mapBindings, so no included layouts and no views
     * found only by id are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView label;
    /**
     * Private text view at binding index 2 that shows content; mboundView4 at index 4 shows
     * rightContent.
     */
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final ImageView rightImg;
    @NonNull
    public final CardView root;
    // variables
    @Nullable
    private String mContent;
    @Nullable
    private String mRightContent;
    @Nullable
    private ReplyCommand mCommand;
    @Nullable
    private Boolean mIsShowIcon;
    @Nullable
    private Drawable mIcon;
    @Nullable
    private Boolean mIsHideRight;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * Takes the five tagged views out of root by index (0 is the card, 1 the label, 2 and 4 the
     * texts, 3 the right image). It clears their tags, tags root with this binding and schedules a
     * full first bind.
     */
    public MainViewLabelFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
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

    /**
     * Overwrites the flags with 0x40 instead of OR-ing it in; every block in executeBindings tests
     * that bit, so the next pass rewrites every view whatever was dirty before.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting; executeBindings resets the field to 0.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter, and each id matches the one that setter passes to
     * notifyPropertyChanged. An unknown id returns false and changes nothing. A value of the wrong
     * type fails its cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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

    /**
     * All six setters follow this pattern: store the value, set the setter's own bit, notify, then
     * request a rebind. In declaration order the bits are 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20. The
     * bit is set under the lock so that a concurrent executeBindings cannot lose it.
     */
    public void setContent(@Nullable String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public String getContent() {
        return mContent;
    }
    public void setRightContent(@Nullable String RightContent) {
        this.mRightContent = RightContent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public String getRightContent() {
        return mRightContent;
    }
    public void setCommand(@Nullable ReplyCommand Command) {
        this.mCommand = Command;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public ReplyCommand getCommand() {
        return mCommand;
    }
    public void setIsShowIcon(@Nullable Boolean IsShowIcon) {
        this.mIsShowIcon = IsShowIcon;
        synchronized(this) {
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
        synchronized(this) {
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
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public Boolean getIsHideRight() {
        return mIsHideRight;
    }

    /**
     * The constructor passes 0 observable fields to super, so no field change ever triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear the flags under the lock; a setter called after this point sets its bit
        // again and gets another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String content = mContent;
        final String rightContent = mRightContent;
        final ReplyCommand command = mCommand;
        final Boolean isShowIcon = mIsShowIcon;
        boolean isShowIconGetValue = false;
        int javaLangObjectRawTypeViewVISIBLEViewGONE = 0;
        final Drawable icon = mIcon;
        final Boolean isHideRight = mIsHideRight;
        boolean isHideRightGetValue = false;
        int isHideRightViewGONEJavaLangObjectRawTypeViewVISIBLE = 0;

        // Label visibility runs when isShowIcon (0x8) or a full rebind (0x40) is dirty. safeUnbox
        // turns null into false, so a null isShowIcon hides the label with GONE.
        if ((dirtyFlags & 0x48L) != 0) {
            isShowIconGetValue = ViewDataBinding.safeUnbox(isShowIcon);
            if((dirtyFlags & 0x48L) != 0) {
                if(isShowIconGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

            javaLangObjectRawTypeViewVISIBLEViewGONE = ((isShowIconGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Inverted logic for rightImg: true gives GONE, while false or null gives VISIBLE. For
        // example, flags 0x20 with isHideRight true set only rightImg to GONE.
        if ((dirtyFlags & 0x60L) != 0) {
            isHideRightGetValue = ViewDataBinding.safeUnbox(isHideRight);
            if((dirtyFlags & 0x60L) != 0) {
                if(isHideRightGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            isHideRightViewGONEJavaLangObjectRawTypeViewVISIBLE = ((isHideRightGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.label.setVisibility(javaLangObjectRawTypeViewVISIBLEViewGONE);
        }
        // The icon (0x10) and the label's visibility are written separately, so setting only the
        // icon leaves visibility as it was.
        if ((dirtyFlags & 0x50L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.label, icon);
        }
        // Each remaining view is written only when its own bit or 0x40 is set; flags of 0x2, for
        // example, update only the right text.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, content);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, rightContent);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.rightImg.setVisibility(isHideRightViewGONEJavaLangObjectRawTypeViewVISIBLE);
        }
        // The command is passed as given, including null, to the library click adapter on the card
        // root.
        if ((dirtyFlags & 0x44L) != 0) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.root, command);
        }
    }
    /**
     * Same as the four-argument form with the default binding component.
     */
    @NonNull
    public static MainViewLabelFormBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into root, optionally attaching it, and returns this
     * binding type.
     */
    @NonNull
    public static MainViewLabelFormBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (MainViewLabelFormBinding)android.databinding.DataBindingUtil.<MainViewLabelFormBinding>inflate(inflater, com.evteza.module_main.R.layout.main_view_label_form, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainViewLabelFormBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root view's layout params are not resolved against any
     * container. bind then checks the tag.
     */
    @NonNull
    public static MainViewLabelFormBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evteza.module_main.R.layout.main_view_label_form, null, false), bindingComponent);
    }
    @NonNull
    public static MainViewLabelFormBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainViewLabelFormBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view with any other tag, including a null tag, throws RuntimeException before the
        // constructor runs.
        if (!"layout/main_view_label_form_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainViewLabelFormBinding(bindingComponent, view);
    }
}
