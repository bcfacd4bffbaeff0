/*
 * Checks the settings screens as a user who logs in with a remembered password: the update check,
 * the about page, and the font size, which once saved makes the app restart and must scale the
 * main tab's label. The launcher is rebuilt from the intent the save started, so the remembered
 * login and the stored scale are what carry across the restart.
 */
package com.evteza.module_main.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evteza.AppTest;
import com.evteza.module_login.view.StartJobTest;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.module_main.R;
import com.evteza.module_main.view.widget.FontSizeView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;

import static com.evteza.module_login.view.StartJobTest.click;
import static com.evteza.module_login.view.StartJobTest.rememberAutoLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, opened from the personal centre: the update check shows the stand-in's newer
 * version; a larger font is saved and the app restarts logged in with its text at that scale.
 */
public class SettingJobTest extends AppTest {

    @Test
    public void updateCheckThenLargerFontAfterTheRestart() throws IOException {
        String phone = newPhone();
        registerAndLogin(phone, "secret123", "Fontwen");
        // Remembered so the restarted launcher logs in by itself.
        rememberAutoLogin(phone, "secret123");
        LauncherActivity activity = launch();
        MainFragment main = waitForScreen(activity, MainFragment.class);
        // The tab label's size before the change is the baseline for the scaled size at the end.
        float tabTextSize = tab(main, "个人中心").getTextSize();
        click(main.mBinding.bottomBar, "个人中心");
        // Page index 4 is the personal centre.
        assertEquals(4, main.mBinding.viewPager.getCurrentItem());
        // The fragment is picked from the child manager by type, taking the first match.
        PersonalCenterFragment centre = (PersonalCenterFragment) main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalCenterFragment).findFirst().get();
        centre.getView().findViewById(R.id.include_setting).performClick();
        SettingFragment setting = waitForScreen(activity, SettingFragment.class);

        click(setting.getView(), "检查更新");
        // The dialog must carry the server's newer version number.
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("发现新版本 (1.1.0)"));
        ShadowDialog.getLatestDialog().dismiss();
        click(setting.getView(), "关于");
        WebFragment about = waitForScreen(activity, WebFragment.class);
        // Only the prefix of the server's about URL is checked, so anything may follow it.
        assertTrue(about.getArguments().getString("url").startsWith(server.baseUrl() + "sys/about/1"));
        ArrayList<View> back = new ArrayList<>();
        // The toolbar's back arrow is found by its content description.
        about.getmToolBar().findViewsWithText(back, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        waitForScreen(activity, SettingFragment.class);

        click(setting.getView(), "通用");
        FontResizeFragment font = waitForScreen(activity, FontResizeFragment.class);
        FontSizeView slider = font.getView().findViewById(R.id.fsv_font_size);
        // Step 3 on the slider; the stored scale below must then be 1.25.
        touch(slider, 3);
        font.getToolBar().getMenu().performIdentifierAction(R.id.action_save, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.getWindow().getDecorView(), "确定");
        // Hawk's default of 0 makes a missing key fail the assertion.
        assertEquals(1.25f, (float) Hawk.get("fontSizeScale", 0f), 0.001f);

        // The restart is taken from the application's started intents, not the activity's.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app restarts", restart);
        assertEquals(LauncherActivity.class.getName(), restart.getComponent().getClassName());
        // A new launcher built from the restart intent must reach the main screen as the same
        // user.
        LauncherActivity restarted = Robolectric.buildActivity(LauncherActivity.class, restart).setup().get();
        MainFragment again = waitForScreen(restarted, MainFragment.class);
        assertEquals(phone, UserManager.INSTANCE.getCurrentUser().getLoginName());
        assertEquals(1.25f, restarted.getResources().getConfiguration().fontScale, 0.001f);
        // A half-pixel tolerance absorbs rounding in the scaled text size.
        assertEquals(tabTextSize * 1.25f, tab(again, "个人中心").getTextSize(), 0.5f);
    }

    private static TextView tab(MainFragment main, String title) {
        return (TextView) StartJobTest.find(main.mBinding.bottomBar, title);
    }

    /** A tap on the slider's step. */
    private static void touch(FontSizeView slider, int step) {
        // Taps at a step's x: the track is inset 30dp from each padded edge and split into five
        // intervals, e.g. width 1000px, no padding and density 1 give left 30, right 970 and step
        // 3 at 30 + 940 * 3 / 5 = 594.
        float density = slider.getResources().getDisplayMetrics().density;
        float left = slider.getPaddingLeft() + 30 * density;
        float right = slider.getWidth() - slider.getPaddingRight() - 30 * density;
        float x = left + (right - left) * step / 5;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, placed at half the view's
        // height.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
    }
}
