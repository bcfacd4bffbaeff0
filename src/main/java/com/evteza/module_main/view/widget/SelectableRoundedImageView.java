/*
 * Clips everything super.draw paints, background included, to a rounded rectangle the size of the
 * view, rebuilt on each draw so a resize is followed.
 */
package com.evteza.module_main.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view whose picture and background are drawn with rounded corners (a fifth of the
 * shorter side).
 */
public class SelectableRoundedImageView extends ImageView {

    private final Path mClip = new Path();
    private final RectF mRect = new RectF();

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        // Example: a 200 by 100 view gets a radius of 100 / 5 = 20 pixels, and a zero-sized view
        // gets radius 0.
        float radius = Math.min(getWidth(), getHeight()) / 5f;
        mClip.reset();
        mClip.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count after super.draw undoes the clip, so the caller's canvas is
        // left as it was.
        int save = canvas.save();
        canvas.clipPath(mClip);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
