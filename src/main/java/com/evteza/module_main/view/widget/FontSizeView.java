package com.evteza.module_main.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A font size slider with six steps on a line: step 0 is the smallest size, step 1 the standard
 * one, step 5 the largest. Touching or dragging moves the thumb to the nearest step; each change
 * of step is reported to the OnChangeCallbackListener.
 */
public class FontSizeView extends View {

    private static final int STEP_COUNT = 6;
    private static final int STANDARD_STEP = 1;
    private static final int COLOR_LINE = Color.parseColor("#BDBDBD");
    private static final int COLOR_THUMB = Color.parseColor("#1E88E5");
    private static final int COLOR_TEXT = Color.parseColor("#333333");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mPosition;
    private OnChangeCallbackListener mListener;

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        mListener = listener;
    }

    /**
     * Puts the thumb on a step (clamped to 0..5) and reports it, so the preview shows the size
     * of that step.
     */
    public void setDefaultPosition(int position) {
        // Out-of-range steps are clamped: 9 becomes 5 and -2 becomes 0.
        mPosition = Math.max(0, Math.min(STEP_COUNT - 1, position));
        invalidate();
        // This reports even when the step is unchanged, unlike a touch, so the preview always
        // takes the start size.
        if (mListener != null) {
            mListener.onChangeListener(mPosition);
        }
    }

    private float lineLeft() {
        // A 30dp inset on each end leaves room for the 11dp thumb and the centered labels.
        return getPaddingLeft() + 30 * mDensity;
    }

    private float lineRight() {
        return getWidth() - getPaddingRight() - 30 * mDensity;
    }

    private float stepX(int step) {
        // The steps are even fifths of the line. With the ends 500px apart, step 2 lies at
        // lineLeft + 200.
        return lineLeft() + (lineRight() - lineLeft()) * step / (STEP_COUNT - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits at 65% of the height, which leaves the space above it for the labels.
        float lineY = getHeight() * 0.65f;
        float tick = 6 * mDensity;

        mPaint.setColor(COLOR_LINE);
        mPaint.setStrokeWidth(2 * mDensity);
        canvas.drawLine(lineLeft(), lineY, lineRight(), lineY, mPaint);
        for (int i = 0; i < STEP_COUNT; i++) {
            canvas.drawLine(stepX(i), lineY - tick, stepX(i), lineY + tick, mPaint);
        }

        // Labels above the line: a small "A" at the first step, "标准" at the standard step and a
        // large "A" at the last one.
        mPaint.setColor(COLOR_TEXT);
        mPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = lineY - 18 * mDensity;
        // The sizes are in sp, so the labels follow the system font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        canvas.drawText("A", stepX(0), labelY, mPaint);
        canvas.drawText("标准", stepX(STANDARD_STEP), labelY, mPaint);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        canvas.drawText("A", stepX(STEP_COUNT - 1), labelY, mPaint);

        mPaint.setColor(COLOR_THUMB);
        canvas.drawCircle(stepX(mPosition), lineY, 11 * mDensity, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float width = lineRight() - lineLeft();
                // The touch is rounded to the nearest step. On a 500px line, a touch 130px past
                // the left end gives 130/500*5 = 1.3, so step 1. Before layout, when the width is
                // 0 or less, the step is 0.
                int step = width <= 0 ? 0 : Math.round((event.getX() - lineLeft()) / width * (STEP_COUNT - 1));
                step = Math.max(0, Math.min(STEP_COUNT - 1, step));
                // Only a real change is reported, so a drag reports each step once.
                if (step != mPosition) {
                    mPosition = step;
                    invalidate();
                    if (mListener != null) {
                        mListener.onChangeListener(mPosition);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The release counts as a click, so accessibility services and click listeners
                    // see it.
                    performClick();
                }
                // Down must return true for the view to receive the move and up events that
                // follow.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnChangeCallbackListener {
        void onChangeListener(int position);
    }
}
