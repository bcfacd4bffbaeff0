/*
 * Binds a card row to a User, showing a circle image from the head URL, the name, and the pinyin
 * text. setModel registers the User in observable slot 0, so change events from it come back
 * through onFieldChange and set dirty bits. executeBindings calls only the getters that the set
 * bits require and writes the results into the views. Bit 0x1 marks a model change, bit 0x2 a
 * change with field id 20 that re-reads only the name, and bit 0x4 invalidate-all.
 */
package com.evteza.module_main.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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

import com.evteza.lib_common.model.User;
import com.evteza.tendoctor.R;
import com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter;

public class MainItemSearchFriendBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ImageView icon;
    private long mDirtyFlags = -1;
    @Nullable
    private User mModel;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView pingyin;

    public MainItemSearchFriendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot, which holds the current User.
        super(bindingComponent, root, 1);
        // Four slots: the root card plus the icon, the name and the pinyin view, each found by its
        // binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        this.pingyin = (TextView) bindings[3];
        this.pingyin.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all bit, and it is covered by both the 0x5 and the 0x7 tests
            // in executeBindings.
            mDirtyFlags = 0x4L;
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
        if (19 == variableId) {
            setModel((User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable User Model) {
        // Moves the listener from the previous User to the new one before storing it, so that
        // change notices from the old object stop reaching this binding.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public User getModel() {
        return mModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((User) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(User Model, int fieldId) {
        // Field id 0 means the whole object changed and sets 0x1, which re-reads all three values.
        // Id 20 sets 0x2, which re-reads only the name. Any other id returns false and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 20) {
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
        String headUrl = null;
        String name = null;
        String namePingyin = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        User model = mModel;

        // 0x7 means any bit is set. When the mask is zero, nothing is read and no view is touched.
        if ((dirtyFlags & 0x7L) != 0) {


                // The head URL and pinyin are read only for 0x1 or 0x4. With a null model both
                // stay null, which clears the image and the text.
                if ((dirtyFlags & 0x5L) != 0 && model != null) {
                    // read model.headUrl
                    headUrl = model.getHeadUrl();
                    // read model.namePingyin
                    namePingyin = model.getNamePingyin();
                }


                // The name is read on every pass that gets this far, including one started only by
                // bit 0x2.
                if (model != null) {
                    // read model.name
                    name = model.getName();
                }
        }
        // For example, a change with field id 20 leaves the mask at 0x2, and 0x2 & 0x5 is 0, so
        // the image and pinyin are left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null placeholder is passed, so no drawable is given for the loading state.
            ViewBindingAdapter.setCircleImageUrlWithHolders(this.icon, headUrl, (Drawable) null, false);
            TextViewBindingAdapter.setText(this.pingyin, namePingyin);
        }
        // Here 0x2 & 0x7 is nonzero, so the name text is refreshed for a name-only change as well
        // as for a full one.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.name, name);
        }
    }

    @NonNull
    public static MainItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MainItemSearchFriendBinding)DataBindingUtil.<MainItemSearchFriendBinding>inflate(inflater, R.layout.main_item_search_friend, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemSearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_item_search_friend, null, false), bindingComponent);
    }
    @NonNull
    public static MainItemSearchFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainItemSearchFriendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that was not inflated from this layout, including one with a null tag, makes bind
        // throw RuntimeException.
        if (!"layout/main_item_search_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainItemSearchFriendBinding(bindingComponent, view);
    }
}
