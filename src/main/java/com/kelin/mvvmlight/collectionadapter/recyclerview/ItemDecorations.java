package com.kelin.mvvmlight.collectionadapter.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
                return new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        int position = parent.getChildAdapterPosition(view);
                        // A view with no adapter position, such as one being removed, gets no
                        // offsets from here.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // This assumes every item takes one span; a wider item would shift the
                        // columns of the items after it.
                        int column = position % spanCount;
                        // Each column gives up the same share of width, so cells stay equal.
                        if (includeEdge) {
                            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right
                            // 30/10, 20/20 and 10/30. Each cell gives up 40 pixels.
                            outRect.left = spacing - column * spacing / spanCount;
                            outRect.right = (column + 1) * spacing / spanCount;
                            // Only the first row gets spacing on top, and every row gets it below.
                            outRect.top = position < spanCount ? spacing : 0;
                            outRect.bottom = spacing;
                        } else {
                            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right
                            // 0/20, 10/10 and 20/0. Each cell gives up 20 pixels.
                            outRect.left = column * spacing / spanCount;
                            outRect.right = spacing - (column + 1) * spacing / spanCount;
                            // Rows after the first get spacing on top, so it falls only between
                            // rows.
                            outRect.top = position >= spanCount ? spacing : 0;
                            outRect.bottom = 0;
                        }
                    }
                };
            }
        };
    }

    public interface ItemDecorationFactory {
        RecyclerView.ItemDecoration create(RecyclerView recyclerView);
    }
}
