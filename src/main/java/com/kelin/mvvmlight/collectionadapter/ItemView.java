package com.kelin.mvvmlight.collectionadapter;

import android.support.annotation.LayoutRes;

/**
 * The item layout of a bound list and the layout variable (a BR id) that receives each item.
 */
public final class ItemView {

    private final int bindingVariable;

    @LayoutRes
    private final int layoutRes;

    /**
     * Made only through of.
     */
    private ItemView(int bindingVariable, @LayoutRes int layoutRes) {
        this.bindingVariable = bindingVariable;
        this.layoutRes = layoutRes;
    }

    /**
     * Both values are kept as given. bindingVariable is set on each binding, and layoutRes is
     * inflated for each item.
     */
    public static ItemView of(int bindingVariable, @LayoutRes int layoutRes) {
        return new ItemView(bindingVariable, layoutRes);
    }

    public int bindingVariable() {
        return bindingVariable;
    }

    @LayoutRes
    public int layoutRes() {
        return layoutRes;
    }
}
