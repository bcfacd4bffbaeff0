/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout: a layout around scrolling
 * content. Pulling the content down past the header height (when it is scrolled to the top)
 * refreshes, pulling it up past the footer height (when it is scrolled to the bottom) loads
 * more; the pull state is written in the gap. A refresh or load-more started by the program
 * (autoRefresh, autoLoadMore) tells its listener once the header or footer has come in, as the
 * library does. Only the members the project calls.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int REFRESHING = 2;
    private static final int PULL_UP = 3;
    private static final int LOADING = 4;
    /** How much of the finger's movement the content follows. */
    private static final float DRAG_RATE = 0.5f;
    /** How long the header or footer takes to move in or out. */
    private static final long ANIMATION_MS = 250;

    private final int touchSlop;
    private final int headerHeight;
    private final int extendHeight;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private int state = IDLE;
    private float offset;
    private float downX;
    private float downY;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(100);
        extendHeight = dp(150);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        setWillNotDraw(false);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        this.multiPurposeListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
    }

    /** Shows the header and refreshes as if the user had pulled. */
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE) {
            return false;
        }
        startRefresh(ANIMATION_MS);
        return true;
    }

    /** Ends a refresh and moves the content back. */
    public void finishRefresh() {
        if (state == REFRESHING) {
            state = IDLE;
            animateTo(0);
        }
    }

    /** Shows the footer and loads more as if the user had pulled up. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || state != IDLE) {
            return false;
        }
        startLoadMore(ANIMATION_MS);
        return true;
    }

    /** Ends a load-more and moves the content back. */
    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            animateTo(0);
        }
    }

    /** The listener is told after delay ms: the time the header takes to come in when not pulled. */
    private void startRefresh(long delay) {
        state = REFRESHING;
        animateTo(headerHeight);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        }, delay);
    }

    private void startLoadMore(long delay) {
        state = LOADING;
        // Load-more moves the content by the header height, because this stub has no footer height
        // of its own; the library sizes the footer separately, with setFooterHeight.
        animateTo(-headerHeight);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING && loadMoreListener != null) {
                    loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        }, delay);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startsDrag(ev);
            default:
                return false;
        }
    }

    private boolean startsDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        if (state != IDLE || Math.abs(dy) <= touchSlop
                || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
            return false;
        }
        if (dy > 0 && enableRefresh && !canScroll(this, -1, downX, downY)) {
            state = PULL_DOWN;
        } else if (dy < 0 && enableLoadMore && !canScroll(this, 1, downX, downY)) {
            state = PULL_UP;
        } else {
            return false;
        }
        downY += dy > 0 ? touchSlop : -touchSlop;
        if (animator != null) {
            animator.cancel();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE && !startsDrag(ev)) {
                    return true;
                }
                float dy = (ev.getY() - downY) * DRAG_RATE;
                if (state == PULL_DOWN) {
                    setOffset(Math.min(Math.max(dy, 0), headerHeight + extendHeight), true);
                } else if (state == PULL_UP) {
                    setOffset(Math.max(Math.min(dy, 0), -(headerHeight + extendHeight)), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN) {
                    if (offset >= headerHeight) {
                        startRefresh(0);
                    } else {
                        state = IDLE;
                        animateTo(0);
                    }
                } else if (state == PULL_UP) {
                    if (-offset >= headerHeight) {
                        startLoadMore(0);
                    } else {
                        state = IDLE;
                        animateTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** Whether the view under the point, or a view inside it, can still scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (!(view instanceof SmartRefreshLayout) && view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0
                        && childX < child.getWidth() && childY < child.getHeight()
                        && canScroll(child, direction, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue(), false);
            }
        });
        animator.start();
    }

    private void setOffset(float value, boolean dragging) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        // The listener hears only about header moves, where the offset is zero or more, so pulling
        // or releasing the footer gives no callback here; the library reports those through its
        // footer callbacks.
        if (multiPurposeListener != null && value >= 0) {
            int pulled = (int) value;
            float percent = 1f * pulled / headerHeight;
            if (dragging) {
                // In this stub the header argument is always null, and the same goes for the call
                // below; the library passes its header view.
                multiPurposeListener.onHeaderPulling(null, percent, pulled, headerHeight, extendHeight);
            } else {
                multiPurposeListener.onHeaderReleasing(null, percent, pulled, headerHeight, extendHeight);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        String text;
        float centerY;
        if (offset > 0) {
            text = state == REFRESHING ? "正在刷新..." : offset >= headerHeight ? "释放立即刷新" : "下拉刷新";
            centerY = offset / 2;
        } else if (offset < 0) {
            text = state == LOADING ? "正在加载..." : -offset >= headerHeight ? "释放立即加载" : "上拉加载更多";
            centerY = getHeight() + offset / 2;
        } else {
            return;
        }
        canvas.drawText(text, getWidth() / 2f, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
