package com.evteza;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.module_login.support.constants.Constants;
import com.evteza.module_login.view.LauncherActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the stand-in servers, the app started as Android starts it (the
 * Application from the manifest, then the launcher), and waiting for the app's background work,
 * whose results reach the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** One server per class loader: the app's clients keep the address they were first given. */
    protected static StubServer server;
    /**
     * This count is added to the time so that two calls in the same microsecond still differ.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    @Before
    public void pointAppAtStandIns() throws IOException, ReflectiveOperationException {
        if (server == null) {
            server = StubServer.start(0, 0);
        }
        // These are set again for each test, before the app is started.
        System.setProperty(Domain.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty(Domain.DOMAIN_PROPERTY, server.domain());
        freshProcess();
    }

    /**
     * Each test starts the app as a new process would. Robolectric keeps static state between the
     * tests of a JVM, so what a new process would not have is dropped: the event bus that earlier
     * tests' screens are still registered on, and the router's application of the first test
     * (it starts activities through it).
     */
    private static void freshProcess() throws ReflectiveOperationException {
        // These field names are private to EventBus and the router, so if a library renames them,
        // setup fails with NoSuchFieldException. Once defaultInstance is null, EventBus.getDefault
        // makes a new bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** A phone number no other test uses. */
    protected static String newPhone() {
        // The time in microseconds plus the counter is kept to 8 digits. For example, 123456789012
        // + 1 gives 56789013, which makes "13956789013", 11 digits.
        return String.format("139%08d", (System.nanoTime() / 1000 + PHONES.incrementAndGet()) % 100000000);
    }

    /** Runs the main looper until the condition holds, for at most 60 s (a slow machine). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            // Idling runs the results already posted to the main looper before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out waiting for " + what);
            }
            try {
                // The pause lets background threads post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /** Starts the app for the account signed in with before (automatic login). */
    protected static ActivityController<LauncherActivity> openAs(String phone) {
        // This password matches the one id() logs in with, so accounts opened this way must use
        // it.
        User user = new User();
        user.setLoginName(phone);
        user.setPwd("secret1");
        user.setAutoLogin(true);
        Hawk.put(Constants.IS_INTO_GUIDE_PAGE, true);
        UserManager.INSTANCE.setCurrentUser(user);
        return Robolectric.buildActivity(LauncherActivity.class).setup();
    }

    /** The screen shown: the last visible fragment of the host (a tab is a child of the main screen). */
    protected static Fragment top(FragmentActivity activity) {
        return top(activity.getSupportFragmentManager());
    }

    private static Fragment top(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            // getFragments may hold null entries, and removed, hidden or view-less fragments are
            // not on screen.
            if (f != null && f.isAdded() && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The first fragment of this type in the manager or, depth first, in its fragments' children. */
    protected static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            // Only added fragments are searched into.
            T child = f == null || !f.isAdded() ? null : find(f.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T waitForScreen(FragmentActivity activity, Class<T> screen) {
        // The message is built before waiting, so "now" names the screen that was on top at the
        // start.
        waitUntil(screen.getSimpleName() + " on top (now " + name(top(activity)) + ")",
                () -> screen.isInstance(top(activity)));
        // top is read again. The cast holds because nothing ran the looper after the condition
        // passed.
        return (T) top(activity);
    }

    private static String name(Object o) {
        return o == null ? "nothing" : o.getClass().getSimpleName();
    }

    /** The first view of this type under a view, depth first. */
    protected static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of a list that shows the text. */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows laid out as children are searched; a row not bound yet fails with the
            // list's texts.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** Every text shown under a view, in order, joined by " | ". */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A hidden or gone view is skipped along with everything under it, and empty texts add no
        // separator.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(sb.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /** A call to the stand-in backend as another phone would make it (form fields as name, value pairs). */
    protected static JsonObject post(String path, String token, String... fields) throws IOException {
        // The token field is always sent, empty when null. Field names go unencoded, and an odd
        // number of fields throws ArrayIndexOutOfBoundsException.
        StringBuilder body = new StringBuilder("token=" + (token == null ? "" : URLEncoder.encode(token, "UTF-8")));
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException on an error status. "\\A" reads the whole body as one
        // token, and an empty body throws NoSuchElementException.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** Registers an account on the stand-in (code by SMS, then register) and returns its login token. */
    protected static String registerAndLogin(String phone, String password, String name) throws IOException {
        get("sys/msm/send/1", "account", phone, "type", "1");
        // The code must be sent first, by the request above; otherwise smsCode has nothing for
        // this phone and encoding a null throws.
        post("auth/register/1", null, "phone", phone, "password", password, "code", server.smsCode(phone), "name", name);
        return post("auth/login/1", null, "loginName", phone, "password", password)
                .getAsJsonObject("result").get("userToken").getAsString();
    }

    /** The user id of an account with the tests' password. */
    protected static String id(String phone) throws IOException {
        // This logs in again, so it works only for accounts with the password "secret1".
        return post("auth/login/1", null, "loginName", phone, "password", "secret1")
                .getAsJsonObject("result").get("id").getAsString();
    }

    protected static JsonObject get(String path, String... params) throws IOException {
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            // The first pair gets '?' and the rest '&', so get("p", "a", "1", "b", "2") asks for
            // "p?a=1&b=2". The path is appended to baseUrl as is.
            q.append(i == 0 ? '?' : '&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + q).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
