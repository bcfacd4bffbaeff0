package com.evteza.module_main.view.adapter.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Letter titles for the contact list of SortAdapter: a bar with the letters (or "机器人" for the
 * system accounts) above the first contact of each section. That list has its header row at
 * adapter position 0, so contact i is at position i + 1. The list is read at draw time.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private static final int COLOR_TITLE_BG = Color.parseColor("#EEEEEE");
    private static final int COLOR_TITLE_FONT = Color.parseColor("#666666");

    private final List<SortModel> mData;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public TitleItemDecoration(Context context, List<SortModel> data) {
        mData = data;
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
    }

    /**
     * The letters of the contact shown at an adapter position, or null for the header row.
     */
    private String letterAt(int position) {
        int index = position - 1;
        if (mData == null || index < 0 || index >= mData.size()) {
            return null;
        }
        return mData.get(index).getLetters();
    }

    private boolean startsSection(int position) {
        String letter = letterAt(position);
        return letter != null && !letter.equals(letterAt(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (startsSection(position)) {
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
                String letter = letterAt(position);
                int top = child.getTop() - params.topMargin - mTitleHeight;
                mPaint.setColor(COLOR_TITLE_BG);
                c.drawRect(left, top, right, top + mTitleHeight, mPaint);
                mPaint.setColor(COLOR_TITLE_FONT);
                mPaint.getTextBounds(letter, 0, letter.length(), mBounds);
                c.drawText(letter, left + mPaddingLeft, top + mTitleHeight / 2 + mBounds.height() / 2, mPaint);
            }
        }
    }
}
