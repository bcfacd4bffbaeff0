package com.evteza.module_main.view;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evteza.AppTest;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.tendoctor.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static com.evteza.module_login.view.StartJobTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Contacts, friend requests and user info: A asks B to be friends from B's profile, B accepts in
 * "new friends", both see each other among their contacts, A gives B a remark and then deletes B. A phone-sized
 * screen, so that the contact rows below the header cards are on it.
 */
@Config(qualifiers = "w360dp-h800dp")
public class ContactsJobTest extends AppTest {

    @Test
    public void friendRequestAcceptedThenRemark() throws Exception {
        String pa = newPhone(), pb = newPhone();
        registerAndLogin(pa, "secret1", "Alice");
        String tb = registerAndLogin(pb, "secret1", "Bob");
        String b = id(pb);

        // A opens B's profile and sends a request with a greeting.
        ActivityController<LauncherActivity> app = openAs(pa);
        MainFragment main = waitForScreen(app.get(), MainFragment.class);
        android.os.Bundle args = new android.os.Bundle();
        args.putString("user", b);
        main.start("/main/UserInfoFragment", args);
        UserInfoFragment info = waitForScreen(app.get(), UserInfoFragment.class);
        waitText(info, "加为好友");
        ((TextView) info.getView().findViewById(R.id.liuyan)).setText("hi, it's Alice");
        click(info.getView(), "加为好友");
        waitUntil("the request on the server", () -> requests(tb).contains("hi, it's Alice"));
        close(app);

        // B's messages tab tells of the request (新的朋友); the row opens the requests.
        ActivityController<LauncherActivity> told = openAs(pb);
        tapMessage(told, "新的朋友");
        waitUntil("the requests opened", () -> find(told.get().getSupportFragmentManager(), FriendRequestFragment.class) != null);
        close(told);

        // B sees the request under "new friends" in the contacts tab and accepts it.
        ActivityController<LauncherActivity> appB = openAs(pb);
        ContactsFragment contacts = contactsTab(appB);
        contacts.getView().findViewById(R.id.friend_form).performClick();
        FriendRequestFragment requests = waitForScreen(appB.get(), FriendRequestFragment.class);
        waitText(requests, "Alice");
        requests.getView().findViewById(R.id.accept_button).performClick();
        waitText(requests, "已处理");
        requests.pop();
        waitText(contacts, "Alice");
        close(appB);

        // A's messages tab tells that B accepted; the row opens B's info.
        ActivityController<LauncherActivity> toldA = openAs(pa);
        tapMessage(toldA, "我们已经是朋友了");
        waitUntil("B's info opened", () -> {
            UserInfoFragment shown = find(toldA.get().getSupportFragmentManager(), UserInfoFragment.class);
            return shown != null && b.equals(shown.getArguments().getString("user"));
        });
        close(toldA);

        // A sees B among the contacts, opens B and sets a remark through the "more" menu.
        ActivityController<LauncherActivity> appA = openAs(pa);
        ContactsFragment contactsA = contactsTab(appA);
        waitText(contactsA, "Bob");
        click(contactsA.getView(), "Bob");
        UserInfoFragment friend = waitForScreen(appA.get(), UserInfoFragment.class);
        waitUntil("B's profile as a friend", () -> texts(friend.getView()).contains("发消息")
                && friend.getmToolBar().getMenu().findItem(R.id.action_more).isVisible());
        friend.getmToolBar().getMenu().performIdentifierAction(R.id.action_more, 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.remark).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText("Bobby");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitText(friend, "Bobby");
        assertEquals("Bobby", friendOf(token(pa), b).get("showName").getAsString());

        // Opened again from the contacts list, the profile shows the remark the server keeps.
        friend.pop();
        waitUntil("contacts again", () -> top(appA.get()) instanceof MainFragment);
        click(contactsA.getView(), "Bob");
        UserInfoFragment again = waitForScreen(appA.get(), UserInfoFragment.class);
        waitText(again, "Bobby");

        // A deletes B: back on the contacts, which no longer list B, nor does the server.
        waitUntil("the more menu", () -> again.getmToolBar().getMenu().findItem(R.id.action_more).isVisible());
        again.getmToolBar().getMenu().performIdentifierAction(R.id.action_more, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitUntil("contacts after the delete", () -> top(appA.get()) instanceof MainFragment);
        waitUntil("B gone from A's contacts", () -> !texts(contactsA.getView()).contains("Bob"));
        assertFalse(post("friend/list/1", token(pa)).toString().contains("\"id\":" + b + ","));

        // A profile that fails to load has no "more" menu: its remark dialog comes with the profile.
        args.putString("user", "999999999");
        ((MainFragment) top(appA.get())).start("/main/UserInfoFragment", args);
        UserInfoFragment gone = waitForScreen(appA.get(), UserInfoFragment.class);
        waitText(gone, "no such user");
        assertFalse(gone.getmToolBar().getMenu().findItem(R.id.action_more).isVisible());
        close(appA);
    }

    /** Taps the row of the messages tab (腾体消息) that shows the text. */
    private static void tapMessage(ActivityController<LauncherActivity> app, String text) {
        MainFragment main = waitForScreen(app.get(), MainFragment.class);
        ((ViewGroup) main.getView().findViewById(R.id.bottom_bar)).getChildAt(1).performClick();
        ConversationListFragment list = find(main.getChildFragmentManager(), ConversationListFragment.class);
        waitText(list, text);
        ListView rows = first(list.getView(), ListView.class);
        int i = ChatJobTest.row(rows, text);
        rows.performItemClick(rows.getChildAt(i), i, rows.getItemIdAtPosition(i));
    }

    /** Waits until the screen shows the text; on time-out tells what it shows. */
    static void waitText(Fragment screen, String text) {
        try {
            waitUntil(text, () -> texts(screen.getView()).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + texts(screen.getView()), e);
        }
    }

    static void close(ActivityController<LauncherActivity> app) {
        app.pause().stop().destroy();
    }

    static ContactsFragment contactsTab(ActivityController<LauncherActivity> app) {
        MainFragment main = waitForScreen(app.get(), MainFragment.class);
        ((ViewGroup) main.getView().findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        ContactsFragment contacts = find(main.getChildFragmentManager(), ContactsFragment.class);
        waitUntil("the contacts list", () -> contacts.getView().findViewById(R.id.friend_form) != null
                && ((RecyclerView) contacts.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 1);
        return contacts;
    }

    private static JsonObject friendOf(String token, String id) throws IOException {
        for (JsonElement e : post("friend/list/1", token).getAsJsonArray("result")) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no friend " + id);
    }

    static String requests(String token) {
        try {
            return post("friend/request/list/1", token).get("result").toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static String token(String phone) throws IOException {
        return post("auth/login/1", null, "loginName", phone, "password", "secret1")
                .getAsJsonObject("result").get("userToken").getAsString();
    }
}
