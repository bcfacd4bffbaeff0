/*
 * Two tests cover passwords. The first signs in, opens the change-password screen through commands
 * and sees a wrong old password refused both on the field and by toast. It then changes the
 * password and reloads the stored user to act as a new start. Next it relaunches, logs out from
 * the personal centre, logs in with the new password and checks that the backend rejects the old
 * one. The second saves security questions through the backend. It resets a forgotten password
 * with the SMS code, then sets another one by answering the questions. click, type and signedIn
 * come from AccountSecurityJobTest.
 */
package com.evteza.module_main.view;

import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evteza.AppTest;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.module_login.support.constants.Constants;
import com.evteza.module_login.view.ChooseFragment;
import com.evteza.module_login.view.ForgetPwdFragment;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.module_login.view.LoginFragment;
import com.evteza.module_login.view.StartJobTest;
import com.evteza.module_main.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.evteza.module_main.view.AccountSecurityJobTest.click;
import static com.evteza.module_main.view.AccountSecurityJobTest.signedIn;
import static com.evteza.module_main.view.AccountSecurityJobTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: change the password with the old one (settings → account safety → change password); the
 * next start signs in with the new one; log out (personal centre) and log in with it; a wrong old
 * password is refused. A forgotten password is set anew with the code sent to the phone, or with
 * the answers to the security questions.
 */
public class ChangePasswordJobTest extends AppTest {

    @Test
    public void changeThePasswordThenLogInWithTheNewOne() throws Exception {
        String phone = newPhone();
        registerAndLogin(phone, "old-pass", "Pwd");
        LauncherActivity activity = signedIn(phone, "old-pass");
        // The route string opens settings directly. The commands executed next stand in for
        // tapping the menu rows.
        waitForScreen(activity, MainFragment.class).start("/main/SettingFragment");
        SettingFragment setting = waitForScreen(activity, SettingFragment.class);
        setting.safeCommand.execute();
        waitForScreen(activity, SafeFragment.class).changePassowordCommand.execute();
        View change = waitForScreen(activity, ChangePasswordFragment.class).getView();

        // A wrong old password is marked on its field, and the change is refused.
        type(change, R.id.username_edit, "not-my-pass");
        TextInputLayout oldField = change.findViewById(R.id.username_layout);
        // Each poll advances the main looper by 100 ms, so work posted with a delay to the main
        // thread gets to run before the error is read.
        waitUntil("the old password checked", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // String.valueOf turns a missing error into "null", so the comparison fails quietly
            // instead of throwing.
            return "the old password is wrong".equals(String.valueOf(oldField.getError()));
        });
        // Both new-password fields get the same value, so only the wrong old password can cause
        // the refusal.
        type(change, R.id.code_edit, "new-pass");
        type(change, R.id.password_edit, "new-pass");
        click(change, "确认修改");
        waitUntil("the change refused", () -> "the old password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(top(activity) instanceof ChangePasswordFragment);

        // Only the old-password field is retyped; the new-password fields still hold "new-pass".
        type(change, R.id.username_edit, "old-pass");
        click(change, "确认修改");
        waitForScreen(activity, SafeFragment.class);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());

        // The next start (a new process reads the stored user) signs in with the new password by itself.
        UserManager.INSTANCE.init();
        // UserManager.init on the line above reloads the stored user, as a new process would. This
        // launch therefore shows whether the stored password was updated.
        LauncherActivity again = launch();
        MainFragment main = waitForScreen(again, MainFragment.class);

        // Log out from the personal centre and log in with the new password.
        StartJobTest.click(main.mBinding.bottomBar, "个人中心");
        // The personal-centre tab is found by class among the main screen's child fragments, not
        // by position.
        find(main.getChildFragmentManager(), PersonalCenterFragment.class).getView().findViewById(R.id.loginOut).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The consent flag is set before the login screen appears, so no consent dialog stands in
        // front of its fields.
        again.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("privacyConfirm", true).commit();
        View login = waitForScreen(again, LoginFragment.class).getView();
        type(login, R.id.username_edit, phone);
        type(login, R.id.password_edit, "new-pass");
        click(login, "登录");
        waitForScreen(again, MainFragment.class);
        // The backend must now refuse the old password.
        assertFalse("the old password no longer logs in",
                post("auth/login/1", null, "loginName", phone, "password", "old-pass").get("success").getAsBoolean());
    }

    @Test
    public void forgottenPasswordByCodeThenNewOneByTheSecurityQuestions() throws Exception {
        String phone = newPhone();
        String token = registerAndLogin(phone, "first-pass", "Forget");
        // The saved answers are "Lin" and "Wang". The first attempt below gets the second one
        // wrong, and the second attempt matches both.
        post("user/question/save/1", token, "questions", "[{\"id\":1,\"name\":\"您母亲的姓名是？\",\"content\":\"Lin\"},"
                + "{\"id\":2,\"name\":\"您父亲的姓名是？\",\"content\":\"Wang\"}]");
        Hawk.put(Constants.IS_INTO_GUIDE_PAGE, true);
        LauncherActivity activity = launch();
        activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putBoolean("privacyConfirm", true).commit();
        click(waitForScreen(activity, ChooseFragment.class).getView(), "登录");
        click(waitForScreen(activity, LoginFragment.class).getView(), "忘记密码？");

        // A new password by the code sent to the phone.
        View forget = waitForScreen(activity, ForgetPwdFragment.class).getView();
        type(forget, R.id.username_edit, phone);
        click(forget, "获取验证码");
        // The code field is filled only once the test server has recorded a code for this phone.
        waitUntil("the code sent", () -> server.smsCode(phone) != null);
        type(forget, R.id.code_edit, server.smsCode(phone));
        type(forget, R.id.password_edit, "second-pass");
        click(forget, "提交");
        View login = waitForScreen(activity, LoginFragment.class).getView();
        type(login, R.id.username_edit, phone);
        type(login, R.id.password_edit, "second-pass");
        click(login, "登录");

        // Another by answering the security questions.
        waitForScreen(activity, MainFragment.class).start("/main/ChangePasswordFragment");
        click(waitForScreen(activity, ChangePasswordFragment.class).getView(), "忘记原密码？通过其他方式修改");
        MaterialDialog ways = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's RecyclerView fills in after it is shown, so the test waits for all three
        // ways. Index 2 is the one that leads to AnswerQuestionFragment.
        waitUntil("the ways listed", () -> ways.getRecyclerView().getChildCount() == 3);
        assertTrue(ways.getRecyclerView().getChildAt(2).performClick());
        AnswerQuestionFragment answer = waitForScreen(activity, AnswerQuestionFragment.class);
        RecyclerView rows = answer.getView().findViewById(R.id.recyclerview);
        waitUntil("the questions asked", () -> rows.getChildCount() == 2);
        answers(rows, "Lin", "Zhao");
        // Submitting goes through the toolbar's commit menu item.
        answer.getmToolBar().getMenu().performIdentifierAction(R.id.action_commit, 0);
        waitUntil("wrong answers refused", () -> "the answers are wrong".equals(ShadowToast.getTextOfLatestToast()));
        answers(rows, "Lin", "Wang");
        answer.getmToolBar().getMenu().performIdentifierAction(R.id.action_commit, 0);
        // The new-password dialog is told apart from the ways dialog by identity, and by
        // containing the new_pwd field.
        waitUntil("the new password asked", () -> ShadowDialog.getLatestDialog() != ways
                && ShadowDialog.getLatestDialog().findViewById(R.id.new_pwd) != null);
        MaterialDialog newPwd = (MaterialDialog) ShadowDialog.getLatestDialog();
        ((EditText) newPwd.findViewById(R.id.new_pwd)).setText("third-pass");
        ((EditText) newPwd.findViewById(R.id.confirm_new_pwd)).setText("third-pass");
        newPwd.getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("the password changed", () -> "修改密码成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The backend confirms that the password set through the questions works.
        assertTrue("the last password logs in",
                post("auth/login/1", null, "loginName", phone, "password", "third-pass").get("success").getAsBoolean());
    }

    /** Types the answers into the rows of the answer screen. */
    private static void answers(RecyclerView rows, String... answers) {
        // Answers go in by row position: answers[i] is written into every EditText of row i. The
        // rows are taken to be laid out in question order.
        for (int i = 0; i < answers.length; i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                if (row.getChildAt(j) instanceof EditText) {
                    ((EditText) row.getChildAt(j)).setText(answers[i]);
                }
            }
        }
    }
}
