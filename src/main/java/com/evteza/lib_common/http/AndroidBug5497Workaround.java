package com.evteza.lib_common.http;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps a full-screen activity's content above the soft keyboard (Android issue 5497:
 * adjustResize does nothing in full-screen mode): the content's height is set to the visible
 * part of the window whenever that changes.
 */
public class AndroidBug5497Workaround {

    /**
     * The content views already assisted (weakly held, so closed activities are not kept).
     */
    private static final Set<View> ASSISTED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public static void assistActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        // With no content yet nothing is assisted, so this must be called after the activity's
        // view is set.
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View child = content.getChildAt(0);
        // Each activity is assisted once, however many of its fragments ask for it.
        if (!ASSISTED.add(content)) {
            return;
        }
        new AndroidBug5497Workaround(child);
    }

    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(View child) {
        mChildOfContent = child;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        // The child must sit directly in the content FrameLayout, or this cast fails.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // This acts only when the visible height has changed; a height of 0 is ignored.
        if (usableHeightNow != usableHeightPrevious && usableHeightNow > 0) {
            // The root view's height is the whole window, including the part the keyboard covers.
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // For example, in a 1920 px window showing 1100 px, the 820 px difference exceeds 480,
            // so the content is set to 1100 px.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // the keyboard is probably visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // This is the visible part of the window, which shrinks when the keyboard covers it.
        return r.bottom - r.top;
    }
}
