package com.example.csoulution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInHost;
import stubserver.StubServer;

/**
 * Starts the stand-ins on this machine for each test and points the app at them; nobody is
 * signed in at the start of a test. Also the helpers the tests share: the sign-in LoginActivity
 * stores, and reading, typing and clicking on screens.
 */
public abstract class StandIns {
    protected StandInHost host;
    protected StubServer server;

    @Before
    public void startStandIns() throws Exception {
        SharedPref.mInstance = null; // the process-wide instance keeps the context of an earlier test
        // Each test gets a new host, which stopStandIns stops afterwards.
        host = new StandInHost();
        server = host.server;
    }

    @After
    public void stopStandIns() {
        host.stop();
    }

    // ---- sign-in

    /** Today as LoginActivity stores it for the login day ("logintime"/"time"). */
    protected static String today() {
        // The pattern must match the one LoginActivity stores. A test that runs across midnight
        // can see a different day than the app stored.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    protected static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Stores one value in the app's preferences, as the app does (commit). */
    protected static void store(String file, String key, String value) {
        // commit writes before it returns, so a screen built on the next line reads the value.
        prefs(file).edit().putString(key, value).commit();
    }

    /**
     * What LoginActivity.verifyopt stores for every user: the login type ("QalityTester" for staff,
     * "Driver", "Vendor"), the role, the login day and the SharedPref user. Staff also have their
     * mobile and site, vendors their site and location: callers store those themselves.
     */
    protected static void signIn(String loginType, String role, String name, String id) {
        store("MySharedPrefrole", "Role", loginType);
        store("myrole", "rdcrole", role);
        store("logintime", "time", today());
        // The second argument is the id that LoggedInUserId returns.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).storeUserName(name, id);
    }

    // ---- screens

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's thread). */
    protected static void await(BooleanSupplier condition) {
        // Fails after 10 seconds instead of hanging the build when a reply never comes.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Replies from OkHttp's thread reach the screens as main-looper tasks, which only run
            // when the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // Gives OkHttp's thread time to deliver before the looper is run again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** The newest dialog on screen that holds a view with this id (0: any), or null. */
    protected static View dialogShowing(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches newest first, since later dialogs sit on top. The list also keeps dialogs that
        // were shown earlier, hence the isShowing check.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View root = dialogs.get(i).getWindow().getDecorView();
            if (dialogs.get(i).isShowing() && (id == 0 || root.findViewById(id) != null)) {
                return root;
            }
        }
        return null;
    }

    /** The text of the TextView with this id under root (which must hold one). */
    protected static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Sets the text of the screen's EditText with this id. */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The dashboard tile (clickable row) around a counter icon. */
    protected static View tile(Activity dashboard, int icon) {
        // Works only while the icon's direct parent is the clickable tile.
        return (View) dashboard.findViewById(icon).getParent();
    }

    // ---- started activities (Robolectric keeps one list for the whole app)

    /** Takes the next started activity off the list: its class name, or null if there is none. */
    protected static String nextStarted(Activity from) {
        // Removes the intent from the list. Because the list is shared across the app, this may be
        // a start made by another screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    protected static void assertStarted(Class<?> screen, Activity from) {
        assertEquals(screen.getName(), nextStarted(from));
    }

    /** The activity this one starts next, after running the looper until it does (a stand-in's reply). */
    protected static Intent awaitStarted(Activity from) {
        // Peeks while waiting so nothing is consumed, then takes the intent once it is there.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    // ---- the stand-in server

    /** The stand-in's whole state, as GET /_state serves it. */
    protected JsonObject serverState() {
        // "_state" is appended directly, so server.url() must end with a slash.
        try (InputStream in = new URL(server.url() + "_state").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
