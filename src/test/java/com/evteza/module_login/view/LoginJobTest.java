/*
 * Two end-to-end tests drive the login flow from the launcher, then check the result both in
 * UserManager and by querying the backend with the user's token. The first seeds a registered
 * account and marks the guide as seen. It accepts the consent dialog, fails once with a wrong
 * password and then succeeds. The second seeds two remembered accounts, so the launch signs in by
 * itself. It switches accounts through the switcher, logs out from settings and waits until the
 * backend refuses the old token. Taps go through StartJobTest.click, which matches the exact
 * on-screen text.
 */
package com.evteza.module_login.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.evteza.AppTest;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.module_login.R;
import com.evteza.module_login.support.constants.Constants;
import com.evteza.module_main.view.MainFragment;
import com.evteza.module_main.view.SettingFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;

import static com.evteza.module_login.view.StartJobTest.click;
import static com.evteza.module_login.view.StartJobTest.rememberAutoLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Log in from the launcher: consent on first use, a wrong password, then the right one; the
 * account is saved for the account switcher. Logging out ends the sign-in on the backend.
 */
public class LoginJobTest extends AppTest {

    @Test
    public void registeredUserLogsInAfterAWrongPassword() throws IOException {
        String phone = newPhone();
        registerAndLogin(phone, "secret123", "Lin");
        // With the guide flag set, the splash goes on to ChooseFragment. StartJobTest's
        // fresh-install test shows that without the flag it lands on GuideFragment first.
        Hawk.put(Constants.IS_INTO_GUIDE_PAGE, true);
        LauncherActivity activity = launch();
        click(waitForScreen(activity, ChooseFragment.class).getView(), "登录");
        LoginFragment login = waitForScreen(activity, LoginFragment.class);

        // The consent dialog comes up only after the login screen. Tapping "同意" must store
        // privacyConfirm=true in the "login" preferences, which the next line checks.
        waitUntil("the consent dialog", () -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        Dialog consent = ShadowDialog.getLatestDialog();
        click(consent.getWindow().getDecorView(), "同意");
        assertTrue(activity.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("privacyConfirm", false));

        EditText name = login.getView().findViewById(R.id.username_edit);
        EditText password = login.getView().findViewById(R.id.password_edit);
        name.setText(phone);
        password.setText("wrong-one");
        click(login.getView(), "登录");
        // The server's refusal reaches the user only as a toast. The test then checks that the
        // screen stayed on LoginFragment and that no current user was set.
        waitUntil("the server's refusal", () -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top(activity) instanceof LoginFragment);
        assertEquals(null, UserManager.INSTANCE.getCurrentUser());

        password.setText("secret123");
        click(login.getView(), "登录");
        waitForScreen(activity, MainFragment.class);
        User user = UserManager.INSTANCE.getCurrentUser();
        assertEquals(phone, user.getLoginName());
        // This asks the backend whether the stored token really belongs to this phone, not just
        // whether the app believes it is signed in.
        assertEquals(phone, get("user/current/1", "token", user.getUserToken())
                .getAsJsonObject("result").get("phone").getAsString());
        // The account just used is first in the saved list that the account switcher reads.
        assertEquals(user.getId(), UserManager.INSTANCE.getLoginUsers().get(0).getId());
    }

    @Test
    public void switchToASavedAccountThenLogOut() throws IOException {
        String other = newPhone();
        registerAndLogin(other, "secret456", "Other");
        rememberAutoLogin(other, "secret456");
        // rememberAutoLogin sets the current user each time, so the account remembered last ("Me")
        // is the one the launch signs in as. Both accounts stay in the saved list.
        String phone = newPhone();
        registerAndLogin(phone, "secret123", "Me");
        rememberAutoLogin(phone, "secret123");
        LauncherActivity activity = launch();
        MainFragment main = waitForScreen(activity, MainFragment.class);

        click(main.mBinding.bottomBar, "个人中心");
        // Index 4 is taken as the personal-centre tab among the child fragments.
        // ChangePasswordJobTest finds the same tab by class instead.
        Fragment centre = main.getChildFragmentManager().getFragments().get(4);
        centre.getView().findViewById(com.evteza.module_main.R.id.change_account_btn).performClick();
        LoginedUserFragment switcher = waitForScreen(activity, LoginedUserFragment.class);
        assertTrue(texts(switcher.getView()).contains("Me"));
        click(switcher.getView(), "Other");
        // The switch brings up a new MainFragment. Requiring a different instance from main keeps
        // the old screen from satisfying the wait.
        waitUntil("the other account's main screen", () -> top(activity) instanceof MainFragment && top(activity) != main);
        User user = UserManager.INSTANCE.getCurrentUser();
        assertEquals(other, user.getLoginName());
        assertEquals(other, get("user/current/1", "token", user.getUserToken())
                .getAsJsonObject("result").get("phone").getAsString());

        MainFragment switched = (MainFragment) top(activity);
        click(switched.mBinding.bottomBar, "个人中心");
        switched.getChildFragmentManager().getFragments().get(4).getView()
                .findViewById(com.evteza.module_main.R.id.include_setting).performClick();
        SettingFragment setting = waitForScreen(activity, SettingFragment.class);
        click(setting.getView(), "退出登录");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitForScreen(activity, LoginFragment.class);
        // After logout a current user is still set, but its autoLogin flag is off.
        assertEquals(false, UserManager.INSTANCE.getCurrentUser().getAutoLogin());
        // The backend may refuse the token only some time after the screen changes, so the test
        // polls. IOException is rethrown unchecked, so a network failure fails the test instead of
        // reading as false.
        waitUntil("the backend refusing the old token", () -> {
            try {
                return !get("user/current/1", "token", user.getUserToken()).get("success").getAsBoolean();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
