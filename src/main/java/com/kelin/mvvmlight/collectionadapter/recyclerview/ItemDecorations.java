package com.kelin.mvvmlight.collectionadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

import com.evteza.lib_common.view.widget.GridSpacingItemDecoration;

/**
 * Item decorations a layout can give a RecyclerView.
 */
public class ItemDecorations {

    /**
     * Even gaps of spacing pixels between the cells of a grid of spanCount columns; with
     * includeEdge also around the grid's outer edge.
     */
    public static ItemDecorationFactory grid(final int spanCount, final int spacing, final boolean includeEdge) {
        return new ItemDecorationFactory() {
            @Override
            public RecyclerView.ItemDecoration create(RecyclerView recyclerView) {
                return new GridSpacingItemDecoration(spanCount, spacing, includeEdge, 0);
            }
        };
    }

    public interface ItemDecorationFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }
}
