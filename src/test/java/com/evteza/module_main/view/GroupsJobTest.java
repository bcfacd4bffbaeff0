/*
 * Runs the group chat flow as Mia with two friends, Ann and Bob, who are registered and befriended
 * through direct server calls before the app opens. The app creates the group from the contacts
 * tab's group list; the group's chat is then started by hand from the intent the list fires, while
 * the launcher is paused and later resumed as if it went to the background and back. The rename
 * goes through the info screen's dialog and is checked on the server, Ann's exit is a server call,
 * and the server's kept messages show whom the next chat message reaches.
 */
package com.evteza.module_main.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evteza.AppTest;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.tendoctor.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group chats: the app's user makes a group of two friends from the group list, renames it in the
 * group's info screen and finds the new name in the list; a member who leaves gets no more of the
 * group's messages.
 */
public class GroupsJobTest extends AppTest {

    @Test
    public void createRenameAndLeaveAGroup() throws Exception {
        String pm = newPhone(), pa = newPhone(), pb = newPhone();
        String tm = registerAndLogin(pm, "secret1", "Mia");
        String ta = registerAndLogin(pa, "secret1", "Ann");
        String tb = registerAndLogin(pb, "secret1", "Bob");
        // Both friendships exist before the app opens, so the picker later lists exactly these
        // two.
        befriend(tm, ta);
        befriend(tm, tb);

        ActivityController<LauncherActivity> controller = openAs(pm);
        LauncherActivity app = controller.get();
        MainFragment main = waitForScreen(app, MainFragment.class);
        // The bottom bar's third child, clicked next, is the contacts tab.
        View contacts = main.getView().findViewById(R.id.bottom_bar);
        ((android.view.ViewGroup) contacts).getChildAt(2).performClick();
        ContactsFragment contactsTab = find(main.getChildFragmentManager(), ContactsFragment.class);
        // The head row with the group entry appears only once the tab's view has loaded.
        waitUntil("the contacts' head row", () -> contactsTab.getView().findViewById(R.id.group_form) != null);
        contactsTab.getView().findViewById(R.id.group_form).performClick();
        GroupListFragment groups = waitForScreen(app, GroupListFragment.class);
        // The add action is fired only after the list's binding holds its view model.
        waitUntil("the group list's view model", () -> groups.mBinding.getViewModel() != null);

        groups.getmToolBar().getMenu().performIdentifierAction(R.id.action_add, 0);
        FriendFragment picker = waitForScreen(app, FriendFragment.class);
        RecyclerView friends = picker.getView().findViewById(R.id.recyclerview);
        // Exactly two rows, Ann and Bob; both are ticked before confirming.
        waitUntil("two friends to pick", () -> friends.getChildCount() == 2);
        friends.getChildAt(0).performClick();
        friends.getChildAt(1).performClick();
        picker.getView().findViewById(R.id.confirm).performClick();

        waitForScreen(app, GroupListFragment.class);
        RecyclerView rows = groups.getView().findViewById(R.id.recyclerview);
        // The description's texts are evaluated once, before waiting, so a failure shows what the
        // list held at that moment.
        waitUntil("the new group listed (now " + texts(groups.getView()) + ")",
                () -> texts(rows).contains("Mia,AnnBob,等"));

        // The row opens the group's chat (the list's screen goes to the background); its info
        // screen renames the group.
        rows.getChildAt(0).performClick();
        // The row starts ChatActivity rather than a fragment; the intent's userId extra carries
        // the group's id.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the group chat is opened", intent);
        String group = intent.getStringExtra("userId");
        // Pausing the launcher mirrors it leaving the foreground while the chat runs; resume below
        // brings it back.
        controller.pause();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        chat.findViewById(R.id.chat_info).performClick();
        waitUntil("the group's info", () -> find(chat.getSupportFragmentManager(), GroupInfoFragment.class) != null);
        // The rename row is the grandparent of the label1 view; clicking it opens the rename
        // dialog.
        GroupInfoFragment info = find(chat.getSupportFragmentManager(), GroupInfoFragment.class);
        ((View) info.getView().findViewById(R.id.label1).getParent().getParent()).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText name = dialog.getCustomView().findViewById(R.id.name_edit);
        // The field must first show the current name before it is replaced.
        waitUntil("the dialog with the group's name", () -> name.getText().toString().equals("Mia,AnnBob,等"));
        name.setText("Weekend");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Read with Ann's token, as a member, until the server holds the new name.
        waitUntil("the new name on the server", () -> "Weekend".equals(groupName(ta, group)));

        // Ann leaves on her phone; the message sent next in the app's chat reaches Bob, not Ann.
        assertTrue(post("group/exit/1", ta, "groupId", group).get("success").getAsBoolean());
        // Back from the info screen to the chat's input and send button.
        chat.onBackPressed();
        ((EditText) chat.findViewById(R.id.chat_input)).setText("see you");
        chat.findViewById(R.id.chat_send).performClick();
        // keptMessages is queried by user id, so the ids are resolved from the tokens.
        waitUntil("the message kept for Bob's phone",
                () -> server.keptMessages(Long.parseLong(idOf(tb))).toString().contains("see you"));
        // Checked only after Bob's copy arrived, so the message has been handled by then.
        assertFalse(server.keptMessages(Long.parseLong(idOf(ta))).toString().contains("see you"));

        // Back in the list, the group carries its new name.
        chat.finish();
        // With the launcher resumed, the list must show the new name and still exactly one group.
        controller.resume();
        waitUntil("the renamed group listed (now " + texts(rows) + ")", () -> texts(rows).contains("Weekend"));
        assertEquals(texts(rows), 1, rows.getChildCount());
    }

    /**
     * Reads result.name from the group's detail; IOException becomes an AssertionError so
     * condition lambdas can call it without handling a checked exception.
     */
    private static String groupName(String token, String group) {
        try {
            return post("group/detail/1", token, "groupId", group).getAsJsonObject("result").get("name").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A sends B a friend request, B accepts it. */
    static void befriend(String ta, String tb) throws IOException {
        // Only the accept's success is asserted, with its whole response as the failure message.
        post("friend/request/send/1", ta, "userId", idOf(tb), "message", "hi");
        JsonObject r = post("friend/request/deal/1", tb, "userId", idOf(ta), "accept", "true");
        assertTrue(r.toString(), r.get("success").getAsBoolean());
    }

    private static String idOf(String token) {
        try {
            // The token's own user id, taken from result.id of the current-user call.
            return post("user/current/1", token).getAsJsonObject("result").get("id").getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
