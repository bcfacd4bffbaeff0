/*
 * Builds tabs at runtime in a horizontal LinearLayout. Each addItem appends a vertical column with
 * an optional icon and a title, and binds its click to setCurrentItem with its own index. The tab
 * list and the selected index are the shared state. setCurrentItem recolours the old and new tabs
 * through paint, then notifies the listener with both positions. No tab is selected until
 * setCurrentItem is first called.
 */
package com.evteza.lib_common.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's row of tabs: each tab an icon over a title; the selected one is drawn in the
 * accent colour and a tap on a tab selects it and tells the listener.
 */
public class BottomBar extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#1E88E5");
    private static final int COLOR_NORMAL = Color.parseColor("#757575");

    /**
     * Tabs in add order; a tab's index here is the position its click handler captured.
     */
    private final List<LinearLayout> mTabs = new ArrayList<>();
    /**
     * -1 means nothing is selected yet, so the first callback reports -1 as the previous position.
     */
    private int mCurrentPosition = -1;
    private OnTabSelectedListener mListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Adds a tab at the end.
     *
     * @param iconRes a drawable, or 0 for none
     */
    public BottomBar addItem(int iconRes, String title) {
        // Taken before the tab is stored, so the first tab is 0 and the second is 1.
        final int position = mTabs.size();
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        // 6dp in pixels: on a screen with density 3.0 this is 18.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        tab.setPadding(0, padding, 0, padding);
        if (iconRes != 0) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(iconRes);
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
            tab.addView(icon, new LayoutParams(size, size));
        }
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setGravity(Gravity.CENTER);
        tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        mTabs.add(tab);
        // Width 0 with weight 1 shares the bar evenly, so four tabs each get a quarter.
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // New tabs start unselected; adding a tab leaves the current selection as it is.
        paint(tab, false);
        return this;
    }

    /**
     * Selects a tab; the listener hears of it when it is not already selected.
     */
    public void setCurrentItem(int position) {
        // Out-of-range positions and the already selected tab are ignored, so tapping the selected
        // tab fires no callback.
        if (position < 0 || position >= mTabs.size() || position == mCurrentPosition) {
            return;
        }
        int previous = mCurrentPosition;
        // Skipped on the first selection, when previous is -1.
        if (previous >= 0) {
            paint(mTabs.get(previous), false);
        }
        paint(mTabs.get(position), true);
        // Stored before the callback, so the listener already sees the new position as current.
        mCurrentPosition = position;
        if (mListener != null) {
            mListener.onTabSelected(position, previous);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Tints TextView children through the text colour and ImageView children through a colour
     * filter, so one icon serves both states.
     */
    private void paint(LinearLayout tab, boolean selected) {
        int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
        tab.setSelected(selected);
        for (int i = 0; i < tab.getChildCount(); i++) {
            View child = tab.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ImageView) {
                ((ImageView) child).setColorFilter(color);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);
    }
}
