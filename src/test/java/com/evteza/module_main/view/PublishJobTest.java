/*
 * Drives one user's app through publishing a post to chosen friends and reporting another user,
 * under Robolectric. Outcomes are checked by reading the StubServer's State through reflection
 * rather than through the app. Friendships are made by direct posts. Screens are then reached by
 * clicks, by calling the wall fragment's mJsInterface directly, and by handing the album picker's
 * request a faked result. screen polls for the topmost visible fragment in fragment_container.
 * post and reports read the State while holding its monitor. screen, befriend, state and picture
 * are package-visible static helpers.
 */
package com.evteza.module_main.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.evteza.AppTest;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.tendoctor.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import stubs.server.State;
import stubs.server.StubServer;

import static com.evteza.module_login.view.StartJobTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posts and reports: Alice publishes a picture that only her friend Bob may see (the picture from
 * the album picker, the friends from the chooser), then reports Carol from Carol's profile.
 */
public class PublishJobTest extends AppTest {

    @Test
    public void publishesAPictureToSelectedFriendsAndReportsAUser() throws Exception {
        String pa = newPhone(), pb = newPhone(), pc = newPhone();
        String ta = registerAndLogin(pa, "secret1", "Alice");
        String tb = registerAndLogin(pb, "secret1", "Bob");
        String tc = registerAndLogin(pc, "secret1", "Carol");
        // The ids are parsed to long because the State's authors, owners and user ids are compared
        // as numbers below.
        long a = Long.parseLong(id(pa)), b = Long.parseLong(id(pb)), c = Long.parseLong(id(pc));
        befriend(ta, a, tb, b);
        befriend(ta, a, tc, c);

        // A single session is opened here and nothing closes it between steps, unlike the
        // custodian tests.
        LauncherActivity app = openAs(pa).get();
        MainFragment main = screen(app, MainFragment.class);
        // Storage and camera are granted to the application so the app's checks for them succeed
        // during the picture steps.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);

        // The wall page's "publish" button.
        ((ViewGroup) main.getView().findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        DiscoverFragment discover = find(main.getChildFragmentManager(), DiscoverFragment.class);
        discover.mJsInterface.goToPublish();
        PublishFragment publish = screen(app, PublishFragment.class);
        EditText content = publish.getView().findViewById(R.id.content);

        // The face button opens the emoji panel: an emoji goes into the text, backspace takes it out.
        publish.getView().findViewById(R.id.publish_iv_face).performClick();
        // The panel's GridView appears only after the face button's click is handled, so it is
        // polled for.
        View panel = publish.getView().findViewById(R.id.publishEmojicons);
        waitUntil("the emoji panel", () -> first(panel, GridView.class) != null);
        // Item 0 of the grid inserts its emoji into the text. The first Button in the panel
        // deletes it again, leaving the text empty.
        first(panel, GridView.class).performItemClick(null, 0, 0);
        assertEquals("\uD83D\uDE00", content.getText().toString());
        first(panel, Button.class).performClick();
        assertEquals("", content.getText().toString());
        content.performClick();
        content.setText("sunset at the lake");

        // The "add picture" cell opens the album; it gives back one picture.
        RecyclerView media = publish.getView().findViewById(R.id.media);
        // The media grid starts with only the add-picture cell and has 2 children once the picture
        // is added.
        waitUntil("the add-picture cell", () -> media.getChildCount() == 1);
        media.getChildAt(0).performClick();
        // The album request is taken from the activity's started-for-result intents. receiveResult
        // answers it with RESULT_OK and the URI of the file written by picture.
        ShadowActivity.IntentForResult pick = shadowOf(app).getNextStartedActivityForResult();
        assertNotNull("the album picker", pick);
        shadowOf(app).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(app))));
        waitUntil("the picture in the grid", () -> media.getChildCount() == 2);

        // Visible to Bob only: the permission screen, "open to someone", Bob ticked in the chooser.
        publish.getView().findViewById(R.id.permission).performClick();
        PublishPermissionFragment permission = screen(app, PublishPermissionFragment.class);
        permission.getView().findViewById(R.id.open_someone_form).performClick();
        ChooseFriendDialogFragment.MemberListFragment chooser = waitForChooser(app);
        RecyclerView friends = chooser.getView().findViewById(R.id.recyclerview);
        waitUntil("Alice's friends in the chooser", () -> texts(friends).contains("Bob"));
        // Only rows currently laid out are children of the RecyclerView; each one whose texts
        // include Bob is clicked.
        for (int i = 0; i < friends.getChildCount(); i++) {
            if (texts(friends.getChildAt(i)).contains("Bob")) {
                friends.getChildAt(i).performClick();
            }
        }
        // click, from StartJobTest, taps the view in the chooser whose text is 确定.
        click(chooser.getView(), "确定");
        // The choice is taken when three things hold: the permission screen still has a view, its
        // radio group has open_someone checked, and the chooser dialog is gone.
        waitUntil("the choice taken", () -> permission.getView() != null
                && ((android.widget.RadioGroup) permission.getView().findViewById(R.id.radio)).getCheckedRadioButtonId() == R.id.open_someone
                && find(app.getSupportFragmentManager(), ChooseFriendDialogFragment.class) == null);
        // Back leaves the permission screen. The publish screen's permission label then shows
        // 部分人可见.
        app.onBackPressed();
        screen(app, PublishFragment.class);
        assertEquals("部分人可见", ((android.widget.TextView) publish.getView().findViewById(R.id.permission)).getText().toString());

        // Publishing is asynchronous, so the State is polled until it holds a post by A.
        publish.getmToolBar().getMenu().performIdentifierAction(R.id.action_publish, 0);
        waitUntil("the post on the server", () -> post(a) != null);
        State.Post post = post(a);
        assertEquals("sunset at the lake", post.content);
        assertEquals("selected_friend", post.type);
        // Only Bob's id may see the post. The single image id must match an upload in the State
        // owned by A.
        assertEquals(Collections.singleton(b), post.userIds);
        assertEquals(1, post.imageIds.size());
        State.Upload upload = state().uploads.get(post.imageIds.get(0));
        assertEquals(Long.valueOf(a), upload.owner);
        assertEquals("richContent", post.categoryCode);
        // After publishing, the app returns to MainFragment.
        screen(app, MainFragment.class);

        // Carol's profile (opened from the wall, as a page does), "report", a reason, submit.
        discover.mJsInterface.openUserInfo(String.valueOf(c));
        UserInfoFragment info = screen(app, UserInfoFragment.class);
        waitUntil("Carol's profile", () -> texts(info.getView()).contains("Carol"));
        info.getView().findViewById(R.id.report).performClick();
        ReportFragment report = screen(app, ReportFragment.class);
        first(report.getView(), EditText.class).setText("sends advertisements");
        click(report.getView(), "提交");
        // The report list is polled because submitting is asynchronous. targetId must be stored as
        // a Long to equal the boxed c.
        waitUntil("the report on the server", () -> !reports(a).isEmpty());
        Map<String, Object> r = reports(a).get(0);
        assertEquals(c, r.get("targetId"));
        assertEquals("user", r.get("targetType"));
        assertEquals("sends advertisements", r.get("describe"));
        // Submitting closes the report screen, back to C's profile.
        screen(app, UserInfoFragment.class);
    }

    /**
     * Waits for the screen shown in the activity's container (a screen's own child screens, such
     * as the emoji panel, may sit after it in the activity's list).
     */
    static <T extends Fragment> T screen(FragmentActivity app, Class<T> type) {
        // shown returns null while nothing qualifies, and isInstance(null) is false, so the wait
        // goes on.
        waitUntil(type.getSimpleName() + " shown", () -> type.isInstance(shown(app)));
        return type.cast(shown(app));
    }

    private static Fragment shown(FragmentActivity app) {
        java.util.List<Fragment> fragments = app.getSupportFragmentManager().getFragments();
        // The list is walked from the end so the latest matching fragment wins. Null entries and
        // fragments outside fragment_container, not added, hidden or without a view are skipped.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getId() == R.id.fragment_container && f.isAdded() && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** Each asks the other: the second request makes them friends at once. */
    static void befriend(String t1, long id1, String t2, long id2) throws IOException {
        // A's token sends first, to id2; then B's token sends to id1.
        post("friend/request/send/1", t1, "userId", String.valueOf(id2), "message", "hi");
        post("friend/request/send/1", t2, "userId", String.valueOf(id1), "message", "hi");
    }

    /** The stand-in's state, to see what it stored. */
    static State state() throws ReflectiveOperationException {
        // server is the StubServer held by AppTest. Its private state field is read by reflection
        // on every call.
        Field f = StubServer.class.getDeclaredField("state");
        f.setAccessible(true);
        return (State) f.get(server);
    }

    private static ChooseFriendDialogFragment.MemberListFragment waitForChooser(LauncherActivity app) {
        // Passes only once the dialog, its MemberListFragment child and that child's view all
        // exist. Both are then looked up again to return the child.
        waitUntil("the friend chooser", () -> {
            ChooseFriendDialogFragment d = find(app.getSupportFragmentManager(), ChooseFriendDialogFragment.class);
            return d != null && find(d.getChildFragmentManager(), ChooseFriendDialogFragment.MemberListFragment.class) != null
                    && find(d.getChildFragmentManager(), ChooseFriendDialogFragment.MemberListFragment.class).getView() != null;
        });
        ChooseFriendDialogFragment d = find(app.getSupportFragmentManager(), ChooseFriendDialogFragment.class);
        return find(d.getChildFragmentManager(), ChooseFriendDialogFragment.MemberListFragment.class);
    }

    static File picture(Activity activity) throws IOException {
        // The file in the cache dir is overwritten on each call. It is a 64x48 ARGB_8888 bitmap of
        // one colour, written as PNG.
        File file = new File(activity.getCacheDir(), "lake.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        // try-with-resources closes the stream before the file's URI is handed to the app.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Returns A's first post found in the State's posts, or null while there is none, which keeps
     * waitUntil polling.
     */
    private static State.Post post(long author) {
        try {
            synchronized (state()) {
                for (State.Post p : state().posts.values()) {
                    if (p.author == author) {
                        return p;
                    }
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a new list each call of the reports whose userId equals from.
     * Long.valueOf(from).equals needs the stored userId to be a Long.
     */
    private static java.util.List<Map<String, Object>> reports(long from) {
        java.util.List<Map<String, Object>> list = new java.util.ArrayList<>();
        try {
            synchronized (state()) {
                for (Map<String, Object> m : state().reports) {
                    if (Long.valueOf(from).equals(m.get("userId"))) {
                        list.add(m);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return list;
    }
}
