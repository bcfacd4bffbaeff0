package com.kelin.mvvmlight.collectionadapter;

/**
 * The item view of a list as the collection adapters take it, typed by the list's items.
 */
public class ItemViewArg<T> {

    private final ItemView itemView;

    /**
     * T is not checked against anything; it only types the adapters.
     */
    ItemViewArg(ItemView itemView) {
        this.itemView = itemView;
    }

    public int bindingVariable() {
        return itemView.bindingVariable();
    }

    public int layoutRes() {
        return itemView.layoutRes();
    }
}
