package com.evteza.module_main.view.widget;

/**
 * An adapter whose rows can be dragged to another place or swiped away (ItemTouchHelperCallback).
 */
public interface ItemTouchHelperAdapter {

    /**
     * A row was dragged from one position to another.
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * A row was swiped away.
     */
    void onItemDismiss(int position);
}
