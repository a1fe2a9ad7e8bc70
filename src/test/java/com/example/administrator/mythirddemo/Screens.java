/*
 * Shared helpers for the Robolectric tests: they drive activities by clicking, typing and reading
 * views, and they wait for asynchronous server answers by idling the main looper in 50 ms rounds
 * until a condition, toast or item count appears. They also call the replacement server over HTTP
 * at the base URL held in the "app.host" system property, for example to register a user as the
 * app does. Activities are either built with start, or with started and open, which take the
 * intent the previous screen queued. The looper helpers and clickable keep click handling usable
 * between steps.
 */
package com.example.administrator.mythirddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.mythirddemo.app.model.bean.UserInfoBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** What the app's tests do on its screens and on the server. */
final class Screens {

    /**
     * Condition polled by await; it may throw, and the exception ends the wait.
     */
    interface Check {
        boolean ok() throws Exception;
    }

    private Screens() {
    }

    /**
     * Checks once after each idle and returns at the first success, so an already-true condition
     * costs one idle; 100 rounds of 50 ms give about 5 s before the test fails.
     */
    static void await(Check check) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (check.ok()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** Runs the step with the app pointed at a closed port, so the requests it sends fail. */
    static void offline(Callable<?> step) throws Exception {
        // The previous host is kept so the finally block can restore it even when the step throws,
        // and later steps reach the real server again.
        String host = System.getProperty("app.host");
        System.setProperty("app.host", "http://127.0.0.1:1");
        try {
            step.call();
        } finally {
            System.setProperty("app.host", host);
        }
    }

    /**
     * Calling equals on the expected text means a missing toast (null) simply keeps the wait
     * going.
     */
    static void awaitToast(final String text) throws Exception {
        await(new Check() {
            public boolean ok() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Measures and lays out the whole window at 480 by 1600 so views have sizes and lists create
     * their rows; a detached test window has no size of its own.
     */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
    }

    /** The replacement server's answer to a GET of the path (and query). */
    static String http(String pathAndQuery) {
        try {
            // The request path is appended after a "/", so app.host is a base without a trailing
            // slash; getInputStream sends the GET and blocks for the answer.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("app.host") + "/" + pathAndQuery).openConnection();
            InputStream in = c.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, which ends the copy loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any I/O failure, including an HTTP error status raised by getInputStream, becomes an
            // AssertionError, so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    static JsonObject json(String pathAndQuery) {
        // The whole body must be a JSON object; an array or non-JSON answer throws.
        return new JsonParser().parse(http(pathAndQuery)).getAsJsonObject();
    }

    static String enc(String s) {
        try {
            // Form encoding (spaces become "+"), used for the nickname and other non-ASCII query
            // values; UTF-8 is required on every Java platform.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** A user registered on the server the way RegActivity does it: the SMS code, then the form. */
    static UserInfoBean registered(String phone, String password, String nickname) {
        // The first request, with only the phone number, returns a JSON body whose "code" field
        // holds the SMS code.
        String code = json("appuser/addSMS?phonenum=" + phone).get("code").getAsString();
        // The second request sends that code both as code and as inputcode so they match; phone
        // and password go unencoded, so callers pass plain digits.
        return new Gson().fromJson(http("appuser/addSMS?phonenum=" + phone + "&password=" + password + "&code=" + code
                + "&inputcode=" + code + "&nickname=" + enc(nickname)), UserInfoBean.class);
    }

    /** Clicks the view and builds the activity it starts. */
    static <T extends Activity> ActivityController<T> open(Activity from, View click, Class<T> cls) {
        click(click);
        return started(from, cls);
    }

    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> cls) {
        // Takes and removes the next queued start from this activity, so a second call sees the
        // following one.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Built from the exact intent that was queued, so the new screen receives the same extras,
        // then taken through setup.
        ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
        layout(c.get());
        return c;
    }

    /** A click, then the main looper idled (ButterKnife takes one click per frame). */
    static void click(View v) {
        // Also runs whatever the click posted to the main thread before the caller reads the
        // screen.
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity a) {
        // The recyclerView id names a container; the list itself is its first child.
        return (RecyclerView) ((ViewGroup) a.findViewById(R.id.recyclerView)).getChildAt(0);
    }

    static List<Fragment> tabs(MainActivity activity) {
        // The screen's main fragment lives in fl_container and the tabs are its child fragments.
        Fragment main = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        return main.getChildFragmentManager().getFragments();
    }

    static void waitForTexts(final View root, final String... expected) throws Exception {
        Callable<Boolean> shown = new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(root).containsAll(Arrays.asList(expected));
            }
        };
        // Checks before sleeping, then advances the looper clock by 16 ms (one frame), so delayed
        // posts also fire; up to 100 rounds.
        for (int i = 0; i < 100 && !shown.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        // The failure message lists every text that was visible, to show what appeared instead.
        assertTrue(texts(root).toString(), shown.call());
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.call());
    }

    static void idle(int millis) throws Exception {
        // Whole 50 ms rounds only: 120 ms gives 2 rounds, and under 50 ms gives none.
        for (int i = 0; i < millis / 50; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /** The texts shown under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides its whole subtree, so nothing under it is
        // collected.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped, so blank labels add no entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, parent before children, which gives the layout order.
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Unlike started, this neither takes a queued intent nor lays the screen out.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen the app started last: of the given class. */
    static Intent next(Class<?> type) {
        // Reads the application's queue of starts, so it sees starts from any activity or
        // fragment, and removes the intent it returns.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) ((ViewGroup) activity.findViewById(id)).getChildAt(0);
    }

    static View row(RecyclerView list, int position) {
        // The layout pass makes the layout manager create rows; a position outside the 1920 px
        // height stays null.
        layout(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static void layout(View view) {
        // 1080 by 1920, a different size from the window layout above.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Waits (up to 5 s) for a server answer to fill a list or a container. */
    static void waitFor(View group, int min) {
        for (int i = 0; i < 100; i++) {
            idle();
            // What counts depends on the kind: a RecyclerView counts its adapter items, a ListView
            // its adapter (0 before one is set), and any other group its children.
            int n = group instanceof RecyclerView ? ((RecyclerView) group).getAdapter().getItemCount()
                    : group instanceof ListView ? (((ListView) group).getAdapter() == null ? 0 : ((ListView) group).getAdapter().getCount())
                    : ((ViewGroup) group).getChildCount();
            if (n >= min) {
                // Laid out once enough data is there, so the rows can be read at once.
                layout(group);
                return;
            }
        }
        throw new AssertionError("no data arrived");
    }

    static void waitForToast(String text) {
        // Each round sleeps 50 ms then idles; the closing assert reports the last toast seen.
        for (int i = 0; i < 100 && !text.equals(ShadowToast.getTextOfLatestToast()); i++) {
            idle();
        }
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    static void idle() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runs the tasks that are due now, without moving the looper clock forward.
        ShadowLooper.idleMainLooper();
    }

    /**
     * ButterKnife's click listeners share one static "enabled" flag that a click clears until the
     * main looper runs again; a looper reset between tests drops that turn, so it is set back here.
     */
    static void clickable() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so it is set with a null receiver.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
