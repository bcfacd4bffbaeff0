/*
 * Checks account custodianship end to end under Robolectric. Users, friendships and, in the second
 * test, custodianships are first set up by direct posts to the server. Then each user's app is
 * opened in turn and its screens are clicked through. Results are checked on screen and through
 * the server's list endpoints. Only one app is alive at a time: signIn calls closeApps before
 * opening the next one, and closeApps also runs after each test. closeApps waits until the
 * OkHttpClient held by RetrofitClient has been idle on three polls in a row, then destroys every
 * activity it recorded.
 */
package com.evteza.module_main.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evteza.AppTest;
import com.evteza.lib_common.http.client.RetrofitClient;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.tendoctor.R;
import com.google.gson.JsonArray;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Account custodians: A asks friend B to let A manage B's account, B allows it on B's phone, and
 * A's list of managed accounts shows B.
 */
public class CustodianJobTest extends AppTest {

    @Test
    public void friendAllowsToBeManagedAndShowsInTheManagedList() throws Exception {
        String pa = newPhone(), pb = newPhone();
        String ta = registerAndLogin(pa, "secret1", "Alice");
        String tb = registerAndLogin(pb, "secret1", "Bobby");
        // B sends A a friend request with B's token, and A accepts it, so B is among A's friends
        // on the add screen below.
        post("friend/request/send/1", tb, "userId", id(pa), "message", "hi");
        post("friend/request/deal/1", ta, "userId", id(pb), "accept", "true");

        // A: personal centre → accounts I manage → add → B, send.
        LauncherActivity app = signIn(pa);
        PersonalCenterFragment centre = personalCentre(app);
        // R.id.root on the personal centre opens the accounts A manages; waitForScreen returns
        // only once that fragment is shown.
        centre.getView().findViewById(R.id.root).performClick();
        ManagerByMeListFragment managed = waitForScreen(app, ManagerByMeListFragment.class);
        // performIdentifierAction runs the toolbar item's action as a tap would, without the menu
        // having to be drawn.
        managed.getToolBar().getMenu().performIdentifierAction(R.id.add, 0);
        AddManagerByMeFragment add = waitForScreen(app, AddManagerByMeFragment.class);
        RecyclerView friends = first(add.getView(), RecyclerView.class);
        // The friend list fills asynchronously, and row() needs B's row to exist before its
        // checkbox can be ticked.
        waitUntil("B among A's friends", () -> texts(friends).contains("Bobby"));
        ((CheckBox) row(friends, "Bobby").findViewById(R.id.checkbox)).setChecked(true);
        add.getToolBar().getMenu().performIdentifierAction(R.id.action_send, 0);
        // The request is confirmed on the server by polling B's received-requests list, so B's
        // session below starts with exactly one pending request.
        waitUntil("A's request reaches B", () -> users(tb, "friend/manage/receiveRequest/list/1").size() == 1);

        // B: personal centre (one request badge) → my custodians → requests → allow A.
        app = signIn(pb);
        centre = personalCentre(app);
        View badge = centre.getView().findViewById(R.id.message_num2);
        // The badge counts B's pending custodian requests, so it must read 1 for A's single
        // request.
        waitUntil("B's request badge", () -> texts(badge).equals("1"));
        centre.getView().findViewById(R.id.root2).performClick();
        MyManagerListFragment mine = waitForScreen(app, MyManagerListFragment.class);
        mine.getToolBar().getMenu().performIdentifierAction(R.id.notify, 0);
        MyManagerRequestFragment requests = waitForScreen(app, MyManagerRequestFragment.class);
        RecyclerView asking = first(requests.getView(), RecyclerView.class);
        waitUntil("A's request on B's screen", () -> texts(asking).contains("Alice"));
        // Tapping the action button on A's row allows the request; the row text changing to 已同意
        // shows the server answered.
        row(asking, "Alice").findViewById(R.id.action_button).performClick();
        waitUntil("the request allowed", () -> texts(row(asking, "Alice")).contains("已同意"));
        // listManager with A's token lists the accounts A manages, so it must hold B alone, by
        // name.
        JsonArray managedByA = users(ta, "friend/manage/listManager/1");
        assertEquals(1, managedByA.size());
        assertEquals("Bobby", managedByA.get(0).getAsJsonObject().get("name").getAsString());

        // A: the personal centre and the list of managed accounts show B.
        app = signIn(pa);
        centre = personalCentre(app);
        View strip = centre.getView().findViewById(R.id.recyclerview_manager_by_me);
        waitUntil("B on A's personal centre", () -> texts(strip).contains("Bobby"));
        centre.getView().findViewById(R.id.root).performClick();
        ManagerByMeListFragment list = waitForScreen(app, ManagerByMeListFragment.class);
        waitUntil("B in A's managed accounts", () -> texts(first(list.getView(), RecyclerView.class)).contains("Bobby"));
    }

    @Test
    public void checkedCustodiansAreDeletedTogether() throws Exception {
        // B is the account being managed; A and C both become its custodians.
        String pa = newPhone(), pb = newPhone(), pc = newPhone();
        String ta = registerAndLogin(pa, "secret1", "Alice");
        String tb = registerAndLogin(pb, "secret1", "Bobby");
        String tc = registerAndLogin(pc, "secret1", "Carol");
        String b = id(pb);
        // For A and then C: a friend request to B, which B accepts; a request to manage B (ids is
        // B's id), which B allows. After both rounds, B's beManaged list has 2 entries.
        for (String[] other : new String[][]{{ta, id(pa)}, {tc, id(pc)}}) {
            post("friend/request/send/1", other[0], "userId", b, "message", "hi");
            post("friend/request/deal/1", tb, "userId", other[1], "accept", "true");
            post("friend/manage/requestManager/1", other[0], "ids", b);
            post("friend/manage/receiveRequest/deal/1", tb, "userId", other[1], "allow", "true");
        }
        assertEquals(2, users(tb, "friend/beManaged/listManager/1").size());

        // B: my custodians → delete mode → check both → confirm.
        LauncherActivity app = signIn(pb);
        // R.id.root2 opens the list of B's own custodians, the counterpart of R.id.root for A.
        personalCentre(app).getView().findViewById(R.id.root2).performClick();
        MyManagerListFragment mine = waitForScreen(app, MyManagerListFragment.class);
        RecyclerView custodians = first(mine.getView(), RecyclerView.class);
        waitUntil("both custodians", () -> texts(custodians).contains("Alice") && texts(custodians).contains("Carol"));
        // The delete item puts the list into a mode where rows show checkboxes. Ticking before
        // they are visible would not reach the rows as the app shows them.
        mine.getToolBar().getMenu().performIdentifierAction(R.id.delete, 0);
        waitUntil("the checkboxes", () -> row(custodians, "Alice").findViewById(R.id.checkbox).getVisibility() == View.VISIBLE);
        for (String name : new String[]{"Alice", "Carol"}) {
            ((CheckBox) row(custodians, name).findViewById(R.id.checkbox)).setChecked(true);
        }
        // Confirm shows a MaterialDialog; ShadowDialog.getLatestDialog returns it, and its
        // positive button performs the deletion.
        mine.getToolBar().getMenu().performIdentifierAction(R.id.confirm, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Both custodians must be gone from the server list and from the list on screen.
        waitUntil("no custodian left on the stand-in", () -> users(tb, "friend/beManaged/listManager/1").size() == 0);
        waitUntil("no custodian left on the screen", () -> !texts(custodians).contains("Alice") && !texts(custodians).contains("Carol"));
    }

    /**
     * Waits for MainFragment, taps the fifth bottom-bar child (index 4), and looks the personal
     * centre up among MainFragment's child fragments. The assertion fails at once if that tab
     * holds no such fragment.
     */
    private static PersonalCenterFragment personalCentre(LauncherActivity app) {
        MainFragment main = waitForScreen(app, MainFragment.class);
        ((ViewGroup) main.getView().findViewById(R.id.bottom_bar)).getChildAt(4).performClick();
        PersonalCenterFragment centre = find(main.getChildFragmentManager(), PersonalCenterFragment.class);
        assertNotNull("the personal centre tab", centre);
        return centre;
    }

    /**
     * Controllers of the apps opened by signIn, kept so closeApps can drive them to destroy. JUnit
     * creates a new instance per test, so the list starts empty for each test.
     */
    private final List<ActivityController<LauncherActivity>> launched = new ArrayList<>();

    /** Starts the app of this phone's user (the app started before is closed). */
    private LauncherActivity signIn(String phone) throws ReflectiveOperationException {
        // The controller is recorded before returning its activity, so even an app whose test
        // fails midway is destroyed by the @After call.
        closeApps();
        ActivityController<LauncherActivity> app = openAs(phone);
        launched.add(app);
        return app.get();
    }

    /**
     * Closes the apps started here (their screens would go on taking the events of the next user's),
     * once the calls they made are answered and handled: a late answer, such as the personal
     * centre's current user, would otherwise replace the next user's.
     */
    @After
    public void closeApps() throws ReflectiveOperationException {
        // Nothing was opened, for example on the first signIn of a test, so there are no calls to
        // wait for.
        if (launched.isEmpty()) {
            return;
        }
        // RetrofitClient keeps its client in a private field, read here by reflection from
        // INSTANCE to reach its dispatcher.
        Field field = RetrofitClient.class.getDeclaredField("mOkHttpClient");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(RetrofitClient.INSTANCE);
        // Counter in a one-element array so the lambda can change it. A poll with no running call
        // adds 1, any running call resets it to 0, and the wait ends at 3. Example: polls seeing
        // 0,0,1,0,0,0 running calls give 1,2,0,1,2,3 and stop.
        int[] quiet = {0};
        waitUntil("the apps' calls answered", () -> client == null
                || (client.dispatcher().runningCallsCount() == 0 ? ++quiet[0] : (quiet[0] = 0)) >= 3);
        // The activities go through the lifecycle in order: pause, stop, destroy.
        for (ActivityController<LauncherActivity> app : launched) {
            app.pause().stop().destroy();
        }
        // Clearing makes a later closeApps, such as the @After run after the last signIn, return
        // at once.
        launched.clear();
    }

    /**
     * Posts to path with the token and returns the response's result array. An IOException becomes
     * an AssertionError, which fails the test without a checked exception at the call site.
     */
    private static JsonArray users(String token, String path) {
        try {
            return post(path, token).getAsJsonArray("result");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
