/*
 * Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity
 * (BaseRecyclerViewAdapterHelper): an item that names its view type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    int getItemType();
}
