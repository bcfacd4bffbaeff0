// Stand-in for com.xp.wavesidebar.WaveSideBar: a letter index bar. The letters stand in a column;
// touching or dragging over one reports it to the listener and draws it larger, in place of the
// library's wave.
package com.xp.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WaveSideBar extends View {

    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private static final int TEXT_COLOR = Color.DKGRAY;
    private static final int CHOSEN_COLOR = Color.BLUE;

    private final List<String> mLetters = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"));
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSize;
    private OnTouchLetterChangeListener mListener;
    private int mChoose = -1;

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        mListener = listener;
    }

    public void setLetters(List<String> letters) {
        mLetters.clear();
        if (letters != null) {
            mLetters.addAll(letters);
        }
        mChoose = -1;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSize * 1.5f);
        float widest = mTextSize;
        for (String letter : mLetters) {
            widest = Math.max(widest, mPaint.measureText(letter));
        }
        int width = resolveSize((int) (widest + mTextSize) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (mTextSize * 1.5f * mLetters.size()) + getPaddingTop()
                + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /** Height of one letter's row: the letters share the bar, at most 1.5 text heights each. */
    private float itemHeight() {
        int usable = getHeight() - getPaddingTop() - getPaddingBottom();
        return mLetters.isEmpty() ? 0 : Math.min(usable / (float) mLetters.size(), mTextSize * 1.5f);
    }

    /** Top of the first row, so that the column is centred vertically. */
    private float columnTop() {
        int usable = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (usable - itemHeight() * mLetters.size()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float top = columnTop();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mLetters.size(); i++) {
            boolean chosen = i == mChoose;
            mPaint.setColor(chosen ? CHOSEN_COLOR : TEXT_COLOR);
            mPaint.setTextSize(chosen ? mTextSize * 1.5f : mTextSize);
            mPaint.setFakeBoldText(chosen);
            Paint.FontMetrics metrics = mPaint.getFontMetrics();
            float baseline = top + itemHeight * i + itemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(mLetters.get(i), x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float itemHeight = itemHeight();
                if (itemHeight <= 0) {
                    return true;
                }
                int index = (int) ((event.getY() - columnTop()) / itemHeight);
                index = Math.max(0, Math.min(mLetters.size() - 1, index));
                if (index != mChoose) {
                    mChoose = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onLetterChange(mLetters.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
