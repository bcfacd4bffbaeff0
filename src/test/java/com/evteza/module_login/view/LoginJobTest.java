package com.evteza.module_login.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.evteza.AppTest;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.module_login.R;
import com.evteza.module_login.support.constants.Constants;
import com.evteza.module_main.view.MainFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.evteza.module_login.view.StartJobTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Log in from the launcher: consent on first use, a wrong password, then the right one; the
 * account is saved for the account switcher.
 */
public class LoginJobTest extends AppTest {

    @Test
    public void registeredUserLogsInAfterAWrongPassword() throws IOException {
        String phone = newPhone();
        registerAndLogin(phone, "secret123", "Lin");
        Hawk.put(Constants.IS_INTO_GUIDE_PAGE, true);
        LauncherActivity activity = launch();
        click(waitForScreen(activity, ChooseFragment.class).getView(), "登录");
        LoginFragment login = waitForScreen(activity, LoginFragment.class);

        waitUntil("the consent dialog", () -> ShadowDialog.getLatestDialog() instanceof PrivacyDialog);
        Dialog consent = ShadowDialog.getLatestDialog();
        click(consent.getWindow().getDecorView(), "同意");
        assertTrue(activity.getSharedPreferences("login", Context.MODE_PRIVATE).getBoolean("privacyConfirm", false));

        EditText name = login.getView().findViewById(R.id.username_edit);
        EditText password = login.getView().findViewById(R.id.password_edit);
        name.setText(phone);
        password.setText("wrong-one");
        click(login.getView(), "登录");
        waitUntil("the server's refusal", () -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top(activity) instanceof LoginFragment);
        assertEquals(null, UserManager.INSTANCE.getCurrentUser());

        password.setText("secret123");
        click(login.getView(), "登录");
        waitForScreen(activity, MainFragment.class);
        User user = UserManager.INSTANCE.getCurrentUser();
        assertEquals(phone, user.getLoginName());
        assertEquals(phone, get("user/current/1", "token", user.getUserToken())
                .getAsJsonObject("result").get("phone").getAsString());
        assertEquals(user.getId(), UserManager.INSTANCE.getLoginUsers().get(0).getId());
    }
}
