/*
 * Measures the card with its width spec used for both dimensions, so its height follows its width.
 */
package com.evteza.lib_common.view.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

/**
 * A CardView as tall as it is wide.
 */
public class SquareCardView extends CardView {

    public SquareCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec passed as height: an exact width of 300px gives a height of 300px too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
