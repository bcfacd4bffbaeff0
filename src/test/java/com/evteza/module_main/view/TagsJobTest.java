/*
 * Drives the tag screens end to end against the server. Three accounts are registered, and two of
 * them are befriended with the first. The first user's app then goes from the contacts tab to the
 * tag list, creates a tag holding both friends, reopens it and unchecks one. Each UI step waits
 * for the next screen or view state. The results are checked through the server's tag endpoints
 * via tagList and members, not only on screen.
 */
package com.evteza.module_main.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.evteza.AppTest;
import com.evteza.module_login.view.StartJobTest;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.tendoctor.R;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.io.IOException;

import static com.evteza.module_main.view.GroupsJobTest.befriend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tags: the app's user adds a tag with two friends, finds it listed, opens it with both friends
 * checked, takes one off and saves.
 */
public class TagsJobTest extends AppTest {

    @Test
    public void addATagThenTakeAFriendOff() throws Exception {
        String pm = newPhone(), pa = newPhone(), pb = newPhone();
        String tm = registerAndLogin(pm, "secret1", "Mia");
        String ta = registerAndLogin(pa, "secret1", "Ann");
        String tb = registerAndLogin(pb, "secret1", "Bob");
        befriend(tm, ta);
        befriend(tm, tb);

        // The user starts the app (signed in before) and opens the tags from the contacts tab.
        LauncherActivity app = openAs(pm).get();
        MainFragment main = waitForScreen(app, MainFragment.class);
        ((ViewGroup) main.getView().findViewById(R.id.bottom_bar)).getChildAt(2).performClick();
        ContactsFragment contacts = find(main.getChildFragmentManager(), ContactsFragment.class);
        // The tag_form view may not be built yet right after the tab switch, so clicking it before
        // this wait could hit null.
        waitUntil("the contacts' head row", () -> contacts.getView().findViewById(R.id.tag_form) != null);
        contacts.getView().findViewById(R.id.tag_form).performClick();
        TagListFragment tags = waitForScreen(app, TagListFragment.class);

        // A new tag "Family" with Ann and Bob.
        StartJobTest.find(tags.getView(), "＋ 新建标签").performClick();
        AddTagFragment add = waitForScreen(app, AddTagFragment.class);
        RecyclerView friends = add.getView().findViewById(R.id.recycler_view);
        // Both friend rows must be laid out before child 0 and child 1 can be clicked; the count
        // of two matches the two befriended accounts.
        waitUntil("two friends to pick", () -> friends.getChildCount() == 2);
        ((EditText) add.getView().findViewById(R.id.input_tag_name)).setText("Family");
        friends.getChildAt(0).findViewById(R.id.checkbox).performClick();
        friends.getChildAt(1).findViewById(R.id.checkbox).performClick();
        add.getToolBar().getMenu().performIdentifierAction(R.id.action_save, 0);
        // Saving reaches the server asynchronously. Waiting until the list holds exactly one tag
        // also ensures that the later get(0) reads this tag's id.
        waitUntil("the tag on the server", () -> tagList(tm).size() == 1);
        // Back returns to the tag list, which has to show the new tag before its row can be
        // opened.
        app.onBackPressed();

        waitForScreen(app, TagListFragment.class);
        RecyclerView rows = tags.getView().findViewById(R.id.include_recyclerview);
        // The message carries the list's current texts, so a timeout shows what was on screen
        // instead.
        waitUntil("Family listed (now " + texts(tags.getView()) + ")", () -> texts(rows).contains("Family"));

        // Opened, it shows both friends checked; Ann is taken off and the tag saved.
        rows.getChildAt(0).performClick();
        SetTagFragment set = waitForScreen(app, SetTagFragment.class);
        RecyclerView members = set.getView().findViewById(R.id.recycler_view);
        waitUntil("the tag's friends", () -> members.getChildCount() == 2);
        assertEquals("Family", ((EditText) set.getView().findViewById(R.id.input_tag_name)).getText().toString());
        View ann = null;
        // Row order is not assumed: every row must be checked, and the box of whichever row
        // mentions Ann is kept.
        for (int i = 0; i < 2; i++) {
            CheckBox box = members.getChildAt(i).findViewById(R.id.checkbox);
            assertTrue(texts(members.getChildAt(i)), box.isChecked());
            if (texts(members.getChildAt(i)).contains("Ann")) {
                ann = box;
            }
        }
        // If no row mentioned Ann, ann is still null here and the click throws, failing the test.
        ann.performClick();
        set.getToolBar().getMenu().performIdentifierAction(R.id.action_save, 0);
        String tag = tagList(tm).get(0).getAsJsonObject().get("id").getAsString();
        // members builds a string such as "[Ann, Bob]", so "[Bob]" means that exactly Bob remains.
        // The save is asynchronous, hence the polling.
        waitUntil("Bob alone in the tag", () -> members(tm, tag).equals("[Bob]"));
    }

    private static JsonArray tagList(String token) {
        try {
            return post("tag/list/1", token).getAsJsonArray("result");
        } catch (IOException e) {
            // A network failure becomes an AssertionError, which fails the test and spares callers
            // the checked exception.
            throw new AssertionError(e);
        }
    }

    /** The names of the tag's friends, as the server keeps them. */
    private static String members(String token, String tag) {
        try {
            StringBuilder names = new StringBuilder();
            for (com.google.gson.JsonElement u : post("tag/friend/list/1", token, "tagId", tag).getAsJsonArray("result")) {
                // A separator goes only before the second and later names: Ann then Bob gives
                // "Ann, Bob", one name gives just that name, and no names give an empty string, so
                // the result is "[]".
                names.append(names.length() == 0 ? "" : ", ").append(u.getAsJsonObject().get("name").getAsString());
            }
            return "[" + names + "]";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
