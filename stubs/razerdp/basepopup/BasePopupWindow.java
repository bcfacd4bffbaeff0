// Stand-in for razerdp.basepopup.BasePopupWindow of the BasePopup library (1.x API): a popup over
// an android.widget.PopupWindow. The constructor builds the popup view (onCreatePopupView, then
// initAnimaView, getClickToDismissView and the two animations), so subclasses can reach their
// views right after construction.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

/**
 * Wraps a full-screen, focusable PopupWindow whose content comes from onCreatePopupView, with the
 * optional show and exit animations played on the view from initAnimaView. When an exit animation
 * is set, dismiss sets mDismissing, starts that animation and posts the real dismiss on the main
 * looper after the animation's duration. A show call during that delay cancels the pending dismiss
 * and replays the show animation on the popup, which is still open. The PopupWindow's own dismiss
 * listener clears the pending action and the flag before calling the listener set through
 * setOnDismissListener.
 */
public abstract class BasePopupWindow {

    public interface OnDismissListener extends PopupWindow.OnDismissListener {
    }

    private static final int BLUR_SUBSTITUTE_COLOR = 0x99000000;

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final View mAnimaView;
    private final Animation mShowAnimation;
    private final Animation mExitAnimation;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissAction = new Runnable() {
        @Override
        public void run() {
            mPopupWindow.dismiss();
        }
    };
    private OnDismissListener mOnDismissListener;
    private boolean mDismissWhenTouchOutside = true;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        View popupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHandler.removeCallbacks(mDismissAction);
                mDismissing = false;
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        setNeedPopupFade(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDismissWhenTouchOutside) {
                        dismiss();
                    }
                }
            });
        }
        mShowAnimation = initShowAnimation();
        mExitAnimation = initExitAnimation();
    }

    public abstract View onCreatePopupView();

    public abstract View initAnimaView();

    protected Animation initShowAnimation() {
        return null;
    }

    protected Animation initExitAnimation() {
        return null;
    }

    public View getClickToDismissView() {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    /** A vertical slide by fractions of the animated view's own height. */
    protected Animation getTranslateVerticalAnimation(int start, int end, int durationMillis) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, start, Animation.RELATIVE_TO_SELF, end);
        animation.setDuration(durationMillis);
        animation.setFillAfter(true);
        return animation;
    }

    /** Shows the popup over the whole window of the activity. */
    public void showPopupWindow() {
        Activity activity = findActivity(mContext);
        if (activity == null || isShowing() && !mDismissing) {
            return;
        }
        cancelDismiss();
        if (!isShowing()) {
            mPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }
        startAnimation(mShowAnimation);
    }

    /** Shows the popup below the anchor view. */
    public void showPopupWindow(View anchor) {
        if (isShowing() && !mDismissing) {
            return;
        }
        cancelDismiss();
        if (!isShowing()) {
            mPopupWindow.showAsDropDown(anchor);
        }
        startAnimation(mShowAnimation);
    }

    /** Runs the exit animation, then closes the popup. */
    public void dismiss() {
        if (!isShowing() || mDismissing) {
            return;
        }
        if (mExitAnimation != null && mAnimaView != null) {
            mDismissing = true;
            startAnimation(mExitAnimation);
            mHandler.postDelayed(mDismissAction, mExitAnimation.getDuration());
        } else {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public void setDismissWhenTouchOutside(boolean dismissWhenTouchOutside) {
        mDismissWhenTouchOutside = dismissWhenTouchOutside;
        mPopupWindow.setOutsideTouchable(dismissWhenTouchOutside);
    }

    public void setNeedPopupFade(boolean needPopupFade) {
        mPopupWindow.setAnimationStyle(needPopupFade ? android.R.style.Animation_Toast : 0);
    }

    /** Blurring is a renderer effect; the stand-in darkens the window behind the popup instead. */
    public void setBlurBackgroundEnable(boolean blurBackgroundEnable) {
        mPopupWindow.setBackgroundDrawable(
                new ColorDrawable(blurBackgroundEnable ? BLUR_SUBSTITUTE_COLOR : Color.TRANSPARENT));
    }

    private void cancelDismiss() {
        mHandler.removeCallbacks(mDismissAction);
        mDismissing = false;
    }

    private void startAnimation(Animation animation) {
        if (animation != null && mAnimaView != null) {
            mAnimaView.clearAnimation();
            mAnimaView.startAnimation(animation);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
