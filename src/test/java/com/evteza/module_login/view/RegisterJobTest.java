/*
 * A single test drives registration from the launcher. It asks for an SMS code, reads that code
 * from the test server, registers, and sees the login screen offer the new number. It then checks
 * that the same number is refused twice: when a code is requested and when the form is submitted.
 * Finally it logs in with the first password. The private helpers find views by their shown text
 * through a depth-first walk over visible views. button() needs an exact match on a clickable
 * view, while shown() accepts a substring. Editable fields are skipped, so typed input can never
 * be taken for a label.
 */
package com.evteza.module_login.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evteza.AppTest;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.module_login.R;
import com.evteza.module_login.support.constants.Constants;
import com.evteza.module_main.view.MainFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: register a phone number with the code the server sent it, then log in with it; the same
 * number can't be registered twice.
 */
public class RegisterJobTest extends AppTest {

    @Test
    public void registerWithTheSentCodeThenLogIn() {
        Hawk.put(Constants.IS_INTO_GUIDE_PAGE, true);
        LauncherActivity activity = launch();
        // This writes the same consent flag that LoginJobTest's dialog tap stores, so this test
        // never handles the consent dialog.
        activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("privacyConfirm", true).commit();
        click(waitForScreen(activity, ChooseFragment.class).getView(), "注册");

        String phone = newPhone();
        View register = waitForScreen(activity, RegisterFragment.class).getView();
        type(register, R.id.username_edit_text_view, phone);
        click(register, "获取验证码");
        // Both parts must hold: the server has recorded a code for the number, and the code button
        // shows its countdown text.
        waitUntil("the code sent to " + phone, () -> server.smsCode(phone) != null
                && texts(register).contains("s后重新获取"));
        // The countdown label starts with a changing number of seconds, so shown() matches a
        // substring. That view must be disabled while it counts.
        assertFalse("no second code while counting down", shown(register, "s后重新获取").isEnabled());
        type(register, R.id.code_edit, server.smsCode(phone));
        type(register, R.id.password_edit, "first-pass");
        click(register, "注册");

        // The login screen offers the new number; a second registration of it is refused.
        LoginFragment login = waitForScreen(activity, LoginFragment.class);
        // The login screen fills in the just-registered number. The test waits for it because it
        // may arrive after the screen itself.
        waitUntil("the new number offered", () -> phone.equals(text(login.getView(), R.id.username_edit)));
        click(login.getView(), "注册");
        View again = waitForScreen(activity, RegisterFragment.class).getView();
        type(again, R.id.username_edit_text_view, phone);
        click(again, "获取验证码");
        waitUntil("the taken number refused", () -> "this phone number is already registered".equals(toast()));
        // A refused request starts no countdown, so the exact label "获取验证码" is still there and
        // enabled.
        assertTrue(button(again, "获取验证码").isEnabled());
        // The code is arbitrary; the refusal checked below is the taken-number message.
        type(again, R.id.code_edit, "123456");
        type(again, R.id.password_edit, "second-pass");
        // The same refusal text is already the latest toast from the code request. Resetting makes
        // sure the next wait is satisfied only by a toast from the register tap.
        ShadowToast.reset();
        click(again, "注册");
        waitUntil("the registration refused", () -> "this phone number is already registered".equals(toast()));
        assertTrue(top(activity) instanceof RegisterFragment);

        // Back leaves the refused registration and returns to the login screen under it.
        activity.onBackPressed();
        View loginView = waitForScreen(activity, LoginFragment.class).getView();
        type(loginView, R.id.username_edit, phone);
        type(loginView, R.id.password_edit, "first-pass");
        click(loginView, "登录");
        waitForScreen(activity, MainFragment.class);
        assertEquals(phone, UserManager.INSTANCE.getCurrentUser().getPhone());
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, String text) {
        // performClick returns true only when a click listener was set and ran. A label that
        // merely shows the text therefore fails here.
        assertTrue(text + " can be tapped", button(root, text).performClick());
    }

    /** The shown tappable view whose text is the given text. */
    private static View button(View root, String text) {
        // The message lists every text under root, which shows what was on screen instead.
        View v = find(root, text, true);
        assertNotNull("a button " + text + " in " + texts(root), v);
        return v;
    }

    /** The shown view whose text contains the given text. */
    private static View shown(View root, String part) {
        View v = find(root, part, false);
        assertNotNull(part + " shown in " + texts(root), v);
        return v;
    }

    /**
     * A pre-order walk: the first match in child order wins, and INVISIBLE or GONE subtrees are
     * skipped entirely. In button mode the text must equal the target on a clickable view;
     * otherwise containing it is enough. For example, "59s后重新获取" matches part "s后重新获取" through
     * shown(), but not through button().
     */
    private static View find(View view, String text, boolean button) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // EditText extends TextView. It is excluded so that text typed into a field is never
        // returned as a label or button.
        if (view instanceof TextView && !(view instanceof EditText)) {
            String shown = ((TextView) view).getText().toString();
            if (button ? view.isClickable() && shown.equals(text) : shown.contains(text)) {
                return view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, button);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
