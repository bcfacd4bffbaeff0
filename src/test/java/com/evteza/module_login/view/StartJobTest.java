/*
 * Two tests cover where the splash leads. On a fresh install it goes through the guide and the
 * choice screen to login. For a remembered account it signs in by itself to the five-tab main
 * screen. The file also provides static helpers for other job tests. rememberAutoLogin logs in
 * against the backend and stores the result as a remembered, auto-login user. click and find
 * locate a view by exact shown text, and click climbs to a clickable ancestor.
 */
package com.evteza.module_login.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evteza.AppTest;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.view.widget.BottomBar;
import com.evteza.module_login.support.constants.Constants;
import com.evteza.module_main.view.MainFragment;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher's splash fetches the init data and goes on to the guide on a fresh
 * install, to the main screen for a remembered user who logs in automatically.
 */
public class StartJobTest extends AppTest {

    @Test
    public void freshInstallGoesThroughGuideAndChoiceToLogin() {
        LauncherActivity activity = launch();
        GuideFragment guide = waitForScreen(activity, GuideFragment.class);
        assertTrue(texts(guide.getView()).contains("跳过"));
        click(guide.getView(), "立即体验");
        ChooseFragment choose = waitForScreen(activity, ChooseFragment.class);
        // Tapping "立即体验" stores the guide-seen flag. It is read with false as the default, so an
        // absent flag fails the check.
        assertTrue(Hawk.get(Constants.IS_INTO_GUIDE_PAGE, false));
        click(choose.getView(), "登录");
        waitForScreen(activity, LoginFragment.class);
    }

    @Test
    public void rememberedUserLogsInByItselfToTheFiveTabs() throws IOException {
        String phone = newPhone();
        registerAndLogin(phone, "secret123", "Auto");
        // The account is first created on the backend, then stored as a remembered user with
        // autoLogin on.
        rememberAutoLogin(phone, "secret123");

        LauncherActivity activity = launch();
        MainFragment main = waitForScreen(activity, MainFragment.class);
        BottomBar bar = main.mBinding.bottomBar;
        // The five bottom-bar labels in order, as texts renders them.
        assertEquals("乐康 | 腾体消息 | 联系人 | 发现 | 个人中心", texts(bar));
        assertEquals(5, main.mBinding.viewPager.getAdapter().getCount());
        assertEquals("Auto", UserManager.INSTANCE.getCurrentUser().getName());
    }

    /** What an earlier session left behind: the guide seen and an account that logs in by itself. */
    public static void rememberAutoLogin(String phone, String password) throws IOException {
        // The guide flag makes the splash skip the guide for this state.
        Hawk.put(Constants.IS_INTO_GUIDE_PAGE, true);
        // The user record comes from a direct backend login. loginName, pwd and autoLogin are set
        // on the parsed object before it is stored.
        User user = new Gson().fromJson(post("auth/login/1", null, "loginName", phone, "password", password)
                .getAsJsonObject("result"), User.class);
        user.setLoginName(phone);
        user.setPwd(password);
        user.setAutoLogin(true);
        // This sets the current user and also adds it to the saved list. Called for two phones in
        // turn, it leaves the last one current with both saved.
        UserManager.INSTANCE.setCurrentUser(user);
        UserManager.INSTANCE.addLoginUser(user);
    }

    /**
     * Clicks the view under root that shows exactly this text (or the clickable row holding it).
     */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertTrue("no view shows " + text + " in " + texts(root), v != null);
        // A bare label is climbed up to its nearest clickable ancestor, such as a list row. The
        // climb stops at the top View. If nothing on the way is clickable, that top view is
        // clicked anyway and the result of performClick is ignored.
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * A pre-order search where the first exact match wins, and invisible or gone subtrees are
     * skipped. contentEquals compares against any CharSequence, so styled text matches too. Unlike
     * RegisterJobTest's find, EditTexts are searched as well.
     */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
