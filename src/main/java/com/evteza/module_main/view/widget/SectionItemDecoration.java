package com.evteza.module_main.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.evteza.module_main.view.adapter.sort.SortModel;

import java.util.List;

/**
 * Letter sections for a list of sorted entries: a title bar with the entry's letters above the
 * first row of each section, and the current section's bar pinned at the top of the list (pushed
 * up by the next one). Row positions are indexes into the list, which is read at draw time.
 */
public class SectionItemDecoration extends RecyclerView.ItemDecoration {
    private static final int COLOR_TITLE_BG = Color.parseColor("#EEEEEE");
    private static final int COLOR_TITLE_FONT = Color.parseColor("#666666");

    private final List<SortModel> mData;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public SectionItemDecoration(Context context, List<SortModel> data) {
        mData = data;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /** The letters of a row, or null past the list; a subclass for other entries or rows overrides it. */
    protected String letterAt(int position) {
        // A null list and any position outside it give null, and no bar is drawn for null.
        if (mData == null || position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position).getLetters();
    }

    private boolean startsSection(int position) {
        String letter = letterAt(position);
        // A section starts where the letters differ from the row before. With letters A, A, B,
        // positions 0 and 2 start sections.
        return letter != null && (position == 0 || !letter.equals(letterAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The layout position is used, so the offsets match the rows as laid out, even while the
        // adapter is changing.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (startsSection(position)) {
            // This makes room above the row; onDraw fills it with the bar.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (startsSection(position)) {
                // The bar fills the gap left by getItemOffsets, above the row's top margin.
                int top = child.getTop() - params.topMargin - mTitleHeight;
                drawTitle(c, left, right, top, letterAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View child = parent.getChildAt(0);
        int position = parent.getChildLayoutPosition(child);
        String letter = letterAt(position);
        // No bar is pinned over a row that has no letters, such as a header.
        if (letter == null) {
            return;
        }
        boolean pushed = false;
        // When the first visible row is the last of its section, the pinned bar moves up with it
        // so the next section's bar takes its place.
        String next = letterAt(position + 1);
        // With a 90px bar and a child bottom of 40, the bar is drawn 50px higher.
        if (next != null && !letter.equals(next) && child.getBottom() < mTitleHeight) {
            c.save();
            pushed = true;
            c.translate(0, child.getBottom() - mTitleHeight);
        }
        // The bar is pinned below the list's top padding.
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop(), letter);
        if (pushed) {
            c.restore();
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, String letter) {
        mPaint.setColor(COLOR_TITLE_BG);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(COLOR_TITLE_FONT);
        mPaint.getTextBounds(letter, 0, letter.length(), mBounds);
        // The text is centered vertically: top + 45 + half the text's height for a 90px bar. This
        // uses integer division.
        c.drawText(letter, left + mPaddingLeft, top + mTitleHeight / 2 + mBounds.height() / 2, mPaint);
    }
}
