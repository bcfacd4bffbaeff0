/*
 * Shows a popup that inflates the user-info layout into rootView and slides it vertically in and
 * out over 500 ms. The click-to-dismiss view and the animated view are both found inside rootView,
 * so rootView must already be set by onCreatePopupView or setRootView before those lookups run, or
 * they hit a null reference.
 */
package com.evteza.module_main.view.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.evteza.module_main.R;

import razerdp.basepopup.BasePopupWindow;

public class UserInfoPopupWindow extends BasePopupWindow {

    private View rootView;

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public UserInfoPopupWindow(Activity context) {
        super(context);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View getClickToDismissView() {
        return rootView.findViewById(R.id.click_to_dismiss);
    }

    @Override
    public View onCreatePopupView() {
        // The layout is inflated with no parent, and the same view is kept in rootView so the
        // later findViewById lookups search the content of this popup.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.login_popup_user_info, null);
        return rootView;
    }

    @Override
    public View initAnimaView() {
        return rootView.findViewById(R.id.popup_anima);
    }
}
