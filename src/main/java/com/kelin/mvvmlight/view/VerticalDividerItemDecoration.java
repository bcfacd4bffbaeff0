/*
 * Draws a vertical line of one color and thickness to the right of each item of a horizontal
 * RecyclerView except the last. getItemOffsets reserves size pixels on the right, and onDraw fills
 * that gap between the list's top and bottom padding. Both ask
 * HorizontalDividerItemDecoration.isLast which view is last, so the two decorations treat a
 * missing adapter or an unbound view alike.
 */
package com.kelin.mvvmlight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Vertical lines of one color and thickness between the items of a horizontal list (none after
 * the last item).
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;

    protected VerticalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the right offset is set; it is 0 for the last item, for an unbound view and when
        // the list has no adapter.
        outRect.set(0, 0, HorizontalDividerItemDecoration.isLast(view, parent) ? 0 : size, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (HorizontalDividerItemDecoration.isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The left edge is the child's right edge plus its right margin and X translation; for
            // example, right 200, margin 8, translation 0 and size 2 fill 208 to 210.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            canvas.drawRect(left, top, left + size, bottom, paint);
        }
    }

    public static class Builder {
        private int color = Color.LTGRAY;
        private int size = 1;

        public Builder(Context context) {
        }

        /** Color of the lines, as an ARGB int. */
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /** Thickness of the lines in pixels. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
