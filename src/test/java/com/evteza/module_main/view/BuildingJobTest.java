/*
 * Signs up two users, makes them friends through direct backend posts, then drives the app as the
 * first user through the home building. The first user marks the second as a VIP and places them
 * on the VIP floor. Each step is checked on screen and, through the vips helper, against the
 * backend. Finally the test opens and closes the messages floor and uses imListenersOf to count,
 * by reflection, the IM client's listeners that belong to the conversation list.
 */
package com.evteza.module_main.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.evteza.AppTest;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.tendoctor.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ls.fw.cateye.im.client.ImClient;

import org.junit.Test;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * The home "building": A marks friend B as a VIP, puts B on the VIP floor and sees B there.
 */
public class BuildingJobTest extends AppTest {

    @Test
    public void friendMarkedVipAndPutOnTheFloorShowsOnTheBuilding() throws Exception {
        String pa = newPhone(), pb = newPhone();
        String ta = registerAndLogin(pa, "secret1", "Alice");
        String tb = registerAndLogin(pb, "secret1", "Bobby");
        String b = id(pb);
        // B sends the request with B's token and A accepts it with A's, so the two are friends
        // before the app opens.
        post("friend/request/send/1", tb, "userId", id(pa), "message", "hi");
        post("friend/request/deal/1", ta, "userId", b, "accept", "true");

        LauncherActivity app = openAs(pa).get();
        MainFragment main = waitForScreen(app, MainFragment.class);
        BuildingFragment building = find(main.getChildFragmentManager(), BuildingFragment.class);
        assertNotNull("the building tab", building);
        RecyclerView floors = building.getView().findViewById(R.id.recycler_view);
        // The later steps read rows 0 and 1 through getChildAt, which gives only laid-out rows, so
        // the test first waits until at least five floors are in the adapter.
        waitUntil("the floors", () -> floors.getAdapter() != null && floors.getAdapter().getItemCount() >= 5);
        // The floors' text is the failure message. B must not be on the VIP floor before being
        // marked.
        assertFalse(texts(floors), texts(floors.getChildAt(1)).contains("Bobby"));

        // The VIP floor (2F) opens the VIP list; its menu opens the friends to mark as VIP.
        floors.getChildAt(1).performClick();
        VipListFragment vipList = waitForScreen(app, VipListFragment.class);
        vipList.getToolBar().getMenu().performIdentifierAction(R.id.add_vip, 0);
        AddDelVipFragment addVip = waitForScreen(app, AddDelVipFragment.class);
        RecyclerView friends = first(addVip.getView(), RecyclerView.class);
        waitUntil("B among the friends", () -> texts(friends).contains("Bobby"));
        View row = row(friends, "Bobby");
        CheckBox check = row.findViewById(R.id.checkbox);
        check.setChecked(true);
        addVip.getToolBar().getMenu().performIdentifierAction(R.id.save, 0);
        // Polls A's VIP list on the backend until it holds exactly one entry; the next line checks
        // that entry is B.
        waitUntil("B stored as A's VIP", () -> vips(ta, "vip/list/1").size() == 1);
        assertEquals(b, vips(ta, "vip/list/1").get(0).getAsJsonObject().get("id").getAsString());

        // Back on the VIP list, B is among the VIPs not on the floor; a tap puts B on it, save.
        addVip.pop();
        // Returns to the same VipListFragment instance found earlier, so vipList's view is still
        // the one to search.
        waitForScreen(app, VipListFragment.class);
        RecyclerView notHome = vipList.getView().findViewById(R.id.not_home_vip);
        waitUntil("B among the VIPs off the floor", () -> texts(notHome).contains("Bobby"));
        row(notHome, "Bobby").performClick();
        RecyclerView home = vipList.getView().findViewById(R.id.home_vip);
        waitUntil("B on the floor grid", () -> texts(home).contains("Bobby"));
        vipList.getView().findViewById(R.id.floating_btn).performClick();
        waitUntil("B stored on the VIP floor", () -> vips(ta, "home/floor/vip/list/1", "floorId", "2").size() == 1);

        // The building reloads and its VIP floor shows B.
        vipList.pop();
        waitForScreen(app, MainFragment.class);
        // The message is built once, when waitUntil is called, so it shows the floors as they were
        // at the start of the wait.
        waitUntil("B on the building's VIP floor (now " + texts(floors) + ")",
                () -> texts(floors.getChildAt(1)).contains("Bobby"));

        // The messages floor (1F) opens all conversations; once closed, its list leaves no
        // listener on the IM client (which would hold the closed screen).
        floors.getChildAt(0).performClick();
        AllConversationListParentFragment all = waitForScreen(app, AllConversationListParentFragment.class);
        // Exactly one listener must come from the list while it is open; zero after closing shows
        // it removed its own.
        waitUntil("the list's listener", () -> imListenersOf(AllConversationListFragment.class) == 1);
        all.pop();
        waitForScreen(app, MainFragment.class);
        waitUntil("no listener of the closed list", () -> imListenersOf(AllConversationListFragment.class) == 0);
    }

    /**
     * Counts the entries of ImClient's private chatManagerListeners set whose class is declared
     * inside screen, such as its inner and anonymous classes.
     */
    private static int imListenersOf(Class<?> screen) {
        try {
            Field field = ImClient.class.getDeclaredField("chatManagerListeners");
            field.setAccessible(true);
            int n = 0;
            for (Object listener : (Set<?>) field.get(ImClient.getInstance())) {
                n += listener.getClass().getEnclosingClass() == screen ? 1 : 0;
            }
            return n;
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access fails the test as an assertion rather than passing
            // unnoticed.
            throw new AssertionError(e);
        }
    }

    /**
     * Posts the fields as the given user and returns the reply's result array.
     */
    private static JsonArray vips(String token, String path, String... fields) {
        try {
            JsonObject answer = post(path, token, fields);
            return answer.getAsJsonArray("result");
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so this helper needs no throws clause and can
            // be called inside the waiting lambdas.
            throw new AssertionError(e);
        }
    }
}
