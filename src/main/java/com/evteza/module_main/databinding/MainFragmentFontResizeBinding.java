/*
 * Holds typed references to the seven views of the font-resize layout and a FontResizeViewModel,
 * but binds no expressions, so executeBindings only takes and clears the dirty flags. The
 * constructor maps the views into fields by slot and calls invalidateAll. The inflate overloads
 * and bind create instances, and bind rejects a view whose tag is not this layout's.
 */
package com.evteza.module_main.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.evteza.module_main.R;

public class MainFragmentFontResizeBinding extends android.databinding.ViewDataBinding  {
 
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        includedLayouts = null;
           
    }
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new android.util.SparseIntArray();
        // View ids map to slots 1 to 6 of the array from mapBindings. The root LinearLayout takes
        // slot 0 and is not listed.
        viewsWithIds.put(R.id.ll_font_size_1, 1);
        viewsWithIds.put(R.id.tv_font_size1, 2);
        viewsWithIds.put(R.id.iv_font_size, 3);
        viewsWithIds.put(R.id.tv_font_size2, 4);
        viewsWithIds.put(R.id.tv_font_size3, 5);
        viewsWithIds.put(R.id.fsv_font_size, 6);
           
    }
    // views
    @NonNull
    public final com.evteza.module_main.view.widget.FontSizeView fsvFontSize;

    @NonNull
    public final android.widget.ImageView ivFontSize;

    @NonNull
    public final android.widget.RelativeLayout llFontSize1;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    public final android.widget.TextView tvFontSize1;

    @NonNull
    public final android.widget.TextView tvFontSize2;

    @NonNull
    public final android.widget.TextView tvFontSize3;

    // variables
    @Nullable
    private com.evteza.module_main.viewmodel.FontResizeViewModel mViewModel;

    /**
     * -1L sets every bit, so a pending rebind is reported from construction on until
     * executeBindings clears the flags.
     */
    private  long mDirtyFlags = -1L;

    public MainFragmentFontResizeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent,  @NonNull View root) {
        // 0 local fields means nothing observable is ever registered, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        // 7 is the array size: the root plus the six views listed above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds);
        this.fsvFontSize = (com.evteza.module_main.view.widget.FontSizeView) bindings[6];
        this.ivFontSize = (android.widget.ImageView) bindings[3];
        this.llFontSize1 = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFontSize1 = (android.widget.TextView) bindings[2];
        this.tvFontSize2 = (android.widget.TextView) bindings[4];
        this.tvFontSize3 = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag mapped to null. No binding reads it; it only keeps
                // hasPendingBindings true until the next executeBindings clears it.
                mDirtyFlags = 0x2L;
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
        // Only id 27 is accepted, and any other id returns false. A value of another type fails
        // the cast.
        switch(variableId) {
            // viewModel variable id
            case 27 :
                setViewModel((com.evteza.module_main.viewmodel.FontResizeViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.evteza.module_main.viewmodel.FontResizeViewModel ViewModel) {
        // Only stores the view model. Unlike the other setters seen here, it sets no flag, fires
        // no property change and requests no rebind, and no binding reads the value.
        this.mViewModel = ViewModel;
    }
    @Nullable
    public com.evteza.module_main.viewmodel.FontResizeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags is the whole effect of a rebind, after which hasPendingBindings
            // returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static MainFragmentFontResizeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentFontResizeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainFragmentFontResizeBinding>inflate(inflater, com.evteza.tendoctor.R.layout.main_fragment_font_resize, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentFontResizeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentFontResizeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(com.evteza.tendoctor.R.layout.main_fragment_font_resize, null, false), bindingComponent);
    }
    @NonNull
    public static MainFragmentFontResizeBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MainFragmentFontResizeBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged exactly with this layout's tag is accepted. Any other tag, including
        // null, throws a RuntimeException that shows the tag found.
        if (!"layout/main_fragment_font_resize_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentFontResizeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
