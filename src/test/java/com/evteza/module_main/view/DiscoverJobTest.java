/*
 * Drives the discover tab's JavaScript bridge against the stub server. Two users are registered,
 * the fourth tab is opened, and each bridge method is called directly. Each call is checked
 * against what changed: the screen, the WebView's last loaded or evaluated script, or the server's
 * State. The record helper opens the recorder dialog and starts RecordingService by hand from the
 * intents the activity queued, because Robolectric only records started services. Each step waits
 * for a new script prefix before reading the last script, so a stale one is never parsed.
 */
package com.evteza.module_main.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evteza.AppTest;
import com.evteza.module_login.view.LauncherActivity;
import com.evteza.module_main.service.RecordingService;
import com.evteza.tendoctor.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.State;

import static com.evteza.module_main.view.PublishJobTest.picture;
import static com.evteza.module_main.view.PublishJobTest.screen;
import static com.evteza.module_main.view.PublishJobTest.state;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab's page talks to the app through the bridge ("android"); the WebView loads
 * nothing here, so the test calls the bridge as the page's script would.
 */
public class DiscoverJobTest extends AppTest {

    @Test
    public void theBridgeOpensAUserHidesTheBarAndUploadsARecording() throws Exception {
        String pa = newPhone(), pb = newPhone();
        registerAndLogin(pa, "secret1", "Alice");
        registerAndLogin(pb, "secret1", "Bob");
        // Kept as longs, the type used below to look up A's records and to compare an upload's
        // owner.
        long a = Long.parseLong(id(pa)), b = Long.parseLong(id(pb));

        LauncherActivity app = openAs(pa).get();
        MainFragment main = screen(app, MainFragment.class);
        ((ViewGroup) main.getView().findViewById(R.id.bottom_bar)).getChildAt(3).performClick();
        DiscoverFragment discover = find(main.getChildFragmentManager(), DiscoverFragment.class);
        WebView web = first(discover.getView(), WebView.class);
        // The address must start with the stub server's wall page; the message argument prints the
        // real address when it does not.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + "wall/index/1?"));

        // openUserInfo: that user's profile, over the main screen.
        discover.mJsInterface.openUserInfo(String.valueOf(b));
        UserInfoFragment info = screen(app, UserInfoFragment.class);
        waitUntil("Bob's profile", () -> texts(info.getView()).contains("Bob"));
        // Back pops the profile, so the bottom-bar checks that follow act on the main screen.
        app.onBackPressed();
        screen(app, MainFragment.class);

        // setBottomBarVisible: the page hides the tabs and shows them again.
        View bar = main.getView().findViewById(R.id.bottom_bar);
        discover.mJsInterface.setBottomBarVisible(false);
        assertEquals(View.GONE, bar.getVisibility());
        discover.mJsInterface.setBottomBarVisible(true);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // openRecorder with the address the health-record page gives: record, stop, upload.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The bytes only need to come back unchanged: they are written over the recording file and
        // compared with the stored upload.
        byte[] sound = "#!AMR\n0123456789".getBytes("UTF-8");
        record(app, discover, server.baseUrl() + "sys/record/upload/1?targetType=health&targetId=" + a, a, sound);
        waitUntil("the page told of the upload", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript())
                .startsWith("javascript:recordComplete("));
        // The page gets the server's answer: the recording's upload, stored with its target.
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        // An optional backslash before each quote lets this match both "id":12 and \"id\":12,
        // since the answer may be JSON escaped inside the script call.
        Matcher id = Pattern.compile("\\\\?\"id\\\\?\":(\\d+)").matcher(answer);
        assertTrue(answer, id.find() && answer.contains("files/" + id.group(1)));
        State.Record record = null;
        // Picks the record whose upload id is the one in the answer; if none matches, record stays
        // null and the next assertion fails.
        for (State.Record r : state().records.get(a)) {
            if (r.uploadId == Long.parseLong(id.group(1))) {
                record = r;
            }
        }
        assertEquals("health", record.targetType);
        assertArrayEquals(sound, state().uploads.get(record.uploadId).bytes);

        // An address outside the app's domain gets no recording (nor the token sent with it).
        int records = state().records.get(a).size();
        record(app, discover, server.baseUrl().replace("127.0.0.1", "localhost") + "sys/record/upload/1?targetType=health&targetId=" + a, a, sound);
        waitUntil("the failure told", () -> "上传失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(records, state().records.get(a).size());

        // openUploadDialog: a picture from the album goes to the page's address, the page gets it.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        discover.mJsInterface.openUploadDialog(server.baseUrl() + "sys/file/upload/1", 1);
        ShadowActivity.IntentForResult pick = shadowOf(app).getNextStartedActivityForResult();
        // Hands back a picture file as the album's result for the pick the bridge started.
        shadowOf(app).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(app))));
        waitUntil("the page told of the picture", () -> String.valueOf(shadowOf(web).getLastLoadedUrl())
                .startsWith("javascript:uploadResult("));
        // This result arrives as a loaded URL rather than an evaluated script, and unescaped, so
        // the pattern needs no backslashes.
        Matcher picture = Pattern.compile("\"id\":(\\d+)").matcher(shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl(), picture.find());
        assertEquals(Long.valueOf(a), state().uploads.get(Long.parseLong(picture.group(1))).owner);
    }

    /** Opens the page's recorder for the upload address, records the sound and stops. */
    private static void record(LauncherActivity app, DiscoverFragment discover, String url, long target, byte[] sound) throws Exception {
        WebView web = first(discover.getView(), WebView.class);
        discover.mJsInterface.openRecorder(url, String.valueOf(target), 0);
        waitUntil("the recorder", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.record_button) != null);
        Dialog recorder = ShadowDialog.getLatestDialog();
        recorder.findViewById(R.id.record_button).performClick();
        // The first tap only queues a start intent; the service is built from it and given start
        // id 1, and stopping later uses id 2.
        Intent startIntent = shadowOf(app).getNextStartedService();
        ServiceController<RecordingService> service = Robolectric.buildService(RecordingService.class, startIntent)
                .create().startCommand(0, 1);
        waitUntil("the page told of the start", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript())
                .startsWith("javascript:recordStart("));
        // recordStart carries the file path the recorder writes to, which is where the sound is
        // put before the second tap stops it.
        Matcher path = Pattern.compile("\"filePath\":\"([^\"]+)\"").matcher(shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(path.find());
        // The microphone: the host's recorder writes nothing, so the sound is put where it records.
        Files.write(new File(path.group(1)).toPath(), sound);

        // The same button stops the recording; its new service intent is fed to the running
        // service so it finishes and uploads.
        recorder.findViewById(R.id.record_button).performClick();
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
    }
}
