/*
 * Stand-in for com.chad.library.adapter.base.BaseMultiItemQuickAdapter
 * (BaseRecyclerViewAdapterHelper 2.x): one layout per item type, the type taken from
 * MultiItemEntity.getItemType(). Only the members the project calls.
 */
package com.chad.library.adapter.base;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A type with no added layout throws IllegalStateException here, while the library instead
 * inflates a not-found layout id, which fails there.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    int getLayoutId(int viewType) {
        int layoutId = layouts.get(viewType, 0);
        if (layoutId == 0) {
            throw new IllegalStateException("No layout added for item type " + viewType);
        }
        return layoutId;
    }
}
