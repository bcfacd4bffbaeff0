package com.evteza.module_main.view;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.evteza.AppTest;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.module_login.view.StartJobTest;
import com.evteza.tendoctor.R;
import com.google.gson.JsonArray;

import org.junit.Test;

import java.io.IOException;

import static com.evteza.module_login.view.StartJobTest.click;
import static com.evteza.module_main.view.PublishJobTest.befriend;
import static com.evteza.module_main.view.PublishJobTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Privacy, from settings: Alice lets strangers see her posts and turns off friend verification (a
 * stranger's request then makes them friends at once) and being found by phone (a phone search no
 * longer finds her), and puts her friend Bob on the "don't let them see my posts" list.
 */
public class PrivacyJobTest extends AppTest {

    @Test
    public void findMeByPhoneOffAndAFriendOnTheNotSeeMyList() throws Exception {
        // Alice is the app's user, Bob is her friend, Carol searches by phone, and Dave is the
        // stranger who sends a request.
        String pa = newPhone(), pb = newPhone(), pc = newPhone(), pd = newPhone();
        String ta = registerAndLogin(pa, "secret1", "Alice");
        String tb = registerAndLogin(pb, "secret1", "Bob");
        String tc = registerAndLogin(pc, "secret1", "Carol");
        String td = registerAndLogin(pd, "secret1", "Dave");
        long a = Long.parseLong(id(pa)), b = Long.parseLong(id(pb)), d = Long.parseLong(id(pd));
        befriend(ta, a, tb, b);
        // This is the baseline: before the switch, Carol's search finds Alice exactly once, so the
        // later empty result means something.
        assertEquals(1, findByPhone(tc, pa).size());

        LauncherActivity app = openAs(pa).get();
        MainFragment main = screen(app, MainFragment.class);
        click(main.mBinding.bottomBar, "个人中心");
        PersonalCenterFragment centre = find(main.getChildFragmentManager(), PersonalCenterFragment.class);
        centre.getView().findViewById(R.id.include_setting).performClick();
        click(screen(app, SettingFragment.class).getView(), "隐私");
        PrivacyFragment privacy = screen(app, PrivacyFragment.class);

        // Friend verification shows the stored setting (on); turned off, a request is a friendship.
        CompoundButton verification = privacy.getView().findViewById(R.id.switch_btn);
        // The verification switch starts checked, as the stored setting loads.
        waitUntil("the settings loaded", () -> privacy.lookAreaStr.get() != null && verification.isChecked()
                && privacy.isNeedEnable.get());
        // Strangers may see my posts: on, so the two switches differ.
        ((ViewGroup) StartJobTest.find(privacy.getView(), "允许陌生人查看我的动态").getParent()).getChildAt(1).performClick();
        // The strangers switch counts as saved once it is both on and enabled again.
        waitUntil("strangers saved", () -> privacy.isAllow.get() && privacy.isAllowEnable.get());
        verification.performClick();
        // The switch is re-enabled when its save completes.
        waitUntil("verification saved", () -> privacy.isNeedEnable.get());
        // Dave is no friend of Alice, so this reply shows that the request alone made them
        // friends.
        assertEquals("you are friends now", post("friend/request/send/1", td, "userId", String.valueOf(a),
                "message", "hi").get("describe").getAsString());

        // Ways to add me: the phone switch off.
        click(privacy.getView(), "添加我的方式");
        AddWaySetFragment ways = screen(app, AddWaySetFragment.class);
        CompoundButton phone = ways.getView().findViewById(R.id.phone).findViewById(R.id.switch_btn);
        waitUntil("the ways loaded", () -> phone.isChecked());
        // Loading sets each switch, and each set saves all four: a person taps after those saves.
        long pause = System.currentTimeMillis() + 1000;
        waitUntil("a person's pause", () -> System.currentTimeMillis() > pause);
        phone.performClick();
        // The search is polled with Carol's token until the server stops returning Alice.
        waitUntil("a phone search no longer finding Alice", () -> findByPhone(tc, pa).size() == 0);
        app.onBackPressed();

        // Don't let them see me: the list's "+" opens the chooser, Bob ticked, confirmed.
        click(screen(app, PrivacyFragment.class).getView(), getString(R.string.main_not_see_her2));
        PermissionMemberFragment members = screen(app, PermissionMemberFragment.class);
        RecyclerView grid = members.getView().findViewById(R.id.recycler_view);
        // A single child means the list is empty and shows only its add cell.
        waitUntil("the empty list with its add cell", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        PermissionChooseFragment chooser = screen(app, PermissionChooseFragment.class);
        RecyclerView friends = chooser.getView().findViewById(R.id.recyclerview);
        waitUntil("Alice's friends in the chooser", () -> texts(friends).contains("Bob"));
        // Every row whose text contains "Bob" is ticked; Bob is Alice's only friend, so only one
        // row is.
        for (int i = 0; i < friends.getChildCount(); i++) {
            if (texts(friends.getChildAt(i)).contains("Bob")) {
                friends.getChildAt(i).performClick();
            }
        }
        chooser.getView().findViewById(R.id.confirm).performClick();
        // The confirm returns to the same instance, which keeps the grid from earlier valid.
        assertTrue(screen(app, PermissionMemberFragment.class) == members);
        waitUntil("Bob in the reloaded list (now " + texts(grid) + ")", () -> texts(grid).contains("Bob"));
        // The server's list must begin with Bob's id.
        assertEquals(b, post("privacy/notSeeMy/list/1", ta).getAsJsonArray("result").get(0)
                .getAsJsonObject().get("id").getAsLong());
    }

    private static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * An IOException becomes a test failure, so the call can sit inside the wait's lambda.
     */
    private static JsonArray findByPhone(String token, String phone) {
        try {
            return post("user/find/1", token, "key", phone).getAsJsonArray("result");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
