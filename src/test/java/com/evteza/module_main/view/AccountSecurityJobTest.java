/*
 * Drives the account safety screens end to end. A registered user is signed in automatically,
 * binds a second phone with the SMS code the server recorded, then sets, answers and changes the
 * security questions. The helpers act on views directly: they type with setText and tap by finding
 * clickable text. Every screen change is awaited through waitForScreen and waitUntil. The sections
 * must run in order, because each one starts from the SafeFragment the previous one returned to.
 */
package com.evteza.module_main.view;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evteza.AppTest;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.module_login.support.constants.Constants;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.module_main.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job: account safety — bind another phone with the code sent to it, and set the security
 * questions, which the answer screen then asks.
 */
public class AccountSecurityJobTest extends AppTest {

    @Test
    public void bindAPhoneAndSetSecurityQuestions() throws Exception {
        String phone = newPhone();
        registerAndLogin(phone, "safe-pass", "Safe");
        LauncherActivity activity = signedIn(phone, "safe-pass");
        // The safety screen is reached through MainFragment's route path rather than by a tap.
        waitForScreen(activity, MainFragment.class).start("/main/SafeFragment");
        SafeFragment safe = waitForScreen(activity, SafeFragment.class);
        waitUntil("the bound phone shown", () -> texts(safe.getView()).contains(phone));
        // A new account has no questions yet, so its row shows 未设置.
        assertTrue(texts(safe.getView()).contains("未设置"));

        // Bind another phone.
        String newPhone = newPhone();
        safe.safeCommand.execute();
        View bind = waitForScreen(activity, BindingPhoneOrEmailFragment.class).getView();
        type(bind, R.id.username_edit, newPhone);
        click(bind, "获取验证码");
        // The code is typed only once the server holds it and the countdown text shows the screen
        // accepted the request.
        waitUntil("the code sent and counted down", () -> server.smsCode(newPhone) != null
                && texts(bind).contains("s后可重新获取"));
        type(bind, R.id.code_edit, server.smsCode(newPhone));
        click(bind, "确定");
        waitForScreen(activity, SafeFragment.class);
        waitUntil("the new phone shown as bound", () -> texts(safe.getView()).contains(newPhone));
        // Signing in with the new phone as loginName shows the binding was saved on the server,
        // not only displayed.
        assertTrue("the server keeps the new phone",
                post("auth/login/1", null, "loginName", newPhone, "password", "safe-pass").get("success").getAsBoolean());

        // Set three security questions.
        safe.privacyCommand.execute();
        AddQuestionFragment add = waitForScreen(activity, AddQuestionFragment.class);
        RecyclerView rows = add.getView().findViewById(R.id.recyclerview);
        // Three rows are expected, one for each question to set.
        waitUntil("three questions to choose", () -> rows.getChildCount() == 3);
        List<String> questions = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // A per-iteration copy of i, because the lambdas below need an effectively final
            // value.
            int row = i;
            assertTrue(rows.getChildAt(row).findViewById(R.id.name).performClick());
            MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Picks the first entry of the row's dialog. The wait below then checks that the row
            // has left its -请选择- placeholder.
            choose.setSelectedIndex(0);
            choose.getActionButton(DialogAction.POSITIVE).performClick();
            waitUntil("question " + row + " chosen", () -> !"-请选择-".equals(text(rows.getChildAt(row), R.id.name)));
            questions.add(text(rows.getChildAt(row), R.id.name));
            type(rows.getChildAt(row), R.id.content, "answer " + row);
        }
        // Fires the toolbar's first menu item through the menu itself to commit the questions.
        add.getmToolBar().getMenu().performIdentifierAction(add.getmToolBar().getMenu().getItem(0).getItemId(), 0);
        waitForScreen(activity, SafeFragment.class);
        waitUntil("the questions shown as set", () -> texts(safe.getView()).contains("已设置"));
        // The current user's flag confirms the app stored the result, not just the label.
        assertTrue(UserManager.INSTANCE.getCurrentUser().getHasQuestion());

        // The answer screen asks them; answered, they can be set again. The first row's question
        // is changed, and the questions shown are the ones saved and asked next.
        safe.privacyCommand.execute();
        answer(activity, questions);
        AddQuestionFragment change = waitForScreen(activity, AddQuestionFragment.class);
        RecyclerView shown = change.getView().findViewById(R.id.recyclerview);
        waitUntil("the questions to change", () -> shown.getChildCount() == 3);
        assertTrue(shown.getChildAt(0).findViewById(R.id.name).performClick());
        MaterialDialog other = (MaterialDialog) ShadowDialog.getLatestDialog();
        other.setSelectedIndex(0);
        other.getActionButton(DialogAction.POSITIVE).performClick();
        // Passes only once row 0 shows a question that is not among the three saved earlier.
        waitUntil("another question", () -> !questions.contains(text(shown.getChildAt(0), R.id.name)));
        // The list is updated so the second answer round expects the changed question.
        questions.set(0, text(shown.getChildAt(0), R.id.name));
        type(shown.getChildAt(0), R.id.content, "answer 0");
        change.getmToolBar().getMenu().performIdentifierAction(change.getmToolBar().getMenu().getItem(0).getItemId(), 0);
        waitForScreen(activity, SafeFragment.class);
        safe.privacyCommand.execute();
        answer(activity, questions);
        // Reaching the add screen again shows that the answers given for the changed questions
        // were accepted.
        waitForScreen(activity, AddQuestionFragment.class);
    }

    /** Waits for the answer screen to ask the questions, gives row i "answer i" and commits. */
    private static void answer(LauncherActivity activity, List<String> questions) {
        AnswerQuestionFragment screen = waitForScreen(activity, AnswerQuestionFragment.class);
        RecyclerView rows = screen.getView().findViewById(R.id.recyclerview);
        // Every expected question must be on screen before answering, whatever order the rows are
        // drawn in.
        waitUntil("the questions asked", () -> questions.stream().allMatch(q -> texts(rows).contains(q)));
        // Pulled up for more, the list is fetched again and shows each question once.
        pullUp((View) rows.getParent());
        waitUntil("the questions fetched again", () -> !screen.viewStyle.isLoadingMore.get());
        // After the refetch the adapter must hold exactly the asked questions, so a reload that
        // added duplicates fails here.
        assertEquals(questions.size(), rows.getAdapter().getItemCount());
        // Each row's second child is its answer field. Row i gets "answer i", matching the text
        // typed for that row when the questions were set.
        for (int i = 0; i < questions.size(); i++) {
            ((EditText) ((ViewGroup) rows.getChildAt(i)).getChildAt(1)).setText("answer " + i);
        }
        screen.getmToolBar().getMenu().performIdentifierAction(screen.getmToolBar().getMenu().getItem(0).getItemId(), 0);
    }

    /** A finger drags the list up from its bottom edge and lets go. */
    private static void pullUp(View list) {
        long now = SystemClock.uptimeMillis();
        // The drag starts one pixel above the bottom edge and moves 300 dp up. With density 2, up
        // is 600 px, so the ten moves step 60 px each.
        float x = list.getWidth() / 2f, y = list.getHeight() - 1, up = 300 * list.getResources().getDisplayMetrics().density;
        // All events share one timestamp: the list receives a press, ten moves and a release.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y - up * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y - up, 0));
    }

    /** The app started by a user who signed in before: it signs in again on its own. */
    static LauncherActivity signedIn(String phone, String password) {
        // The guide flag and a remembered user with auto-login set are stored as a previous
        // session would leave them, so launch signs this user in.
        Hawk.put(Constants.IS_INTO_GUIDE_PAGE, true);
        User user = new User();
        user.setLoginName(phone);
        user.setPwd(password);
        user.setAutoLogin(true);
        UserManager.INSTANCE.setCurrentUser(user);
        UserManager.INSTANCE.addLoginUser(user);
        return launch();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View root, String text) {
        View v = find(root, text);
        // When no button matches, the failure message lists the screen's texts, showing what was
        // there instead.
        assertNotNull("a button " + text + " in " + texts(root), v);
        assertTrue(text + " can be tapped", v.performClick());
    }

    /**
     * A depth-first search for a visible, clickable TextView (not an EditText) whose text equals
     * the given text. A hidden view hides its whole subtree, and the first match in child order
     * wins.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && view.isClickable()
                && ((TextView) view).getText().toString().equals(text)) {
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
