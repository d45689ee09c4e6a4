/*
 * Robolectric tests that drive the driver's dashboard, the weighment screen (DriverAcceptScreen)
 * and the screens opened after it against the test server reached through ApiClient. Before any
 * test, noMoistureWait points the server at a copy of its data with the moisture wait set to zero,
 * and defaultData clears that setting after the last test. Before each test, signInAsDriver stores
 * driver 201's sign-in, grants fine location and registers the weighment sounds. Tests seed server
 * state through the inherited server object or direct API calls. They then advance the main looper
 * with await, pollUntil or idleFor so timed polls run and replies are handled before asserting.
 */
package com.example.csoulution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The driver's dashboard, the weighment and the screens after it. */
@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest extends StandIns {

    /**
     * The tag value these tests put on the RIVERSIDE reader with setFastag, named after order
     * 5001's vehicle KA01AB1234.
     */
    private static final String TAG_KA01AB1234 = "E2000017221101441890ABCD";

    private Application app;

    /**
     * The stand-in settles an order's default moisture moisturewaitminutes after the weighment
     * screen first reports it; with no wait, the weighment is not held for the QA check.
     */
    @BeforeClass
    public static void noMoistureWait() throws IOException {
        // Only the first match is replaced, with any spaces allowed after the colon, so for
        // example "moisturewaitminutes": 15 becomes "moisturewaitminutes": 0. If the key is
        // absent, the text is written unchanged and the file's own wait applies.
        String data = Files.readString(Path.of("stubs/server/data.json"))
                .replaceFirst("\"moisturewaitminutes\": *\\d+", "\"moisturewaitminutes\": 0");
        // The edit goes to a temporary copy, so the shared data file under stubs/server is never
        // changed; deleteOnExit removes the copy when the JVM ends.
        Path copy = Files.createTempFile("driverjobs", ".json");
        Files.writeString(copy, data);
        copy.toFile().deleteOnExit();
        // As a system property this applies to every test in the class; defaultData clears it so
        // later test classes read the unedited data file.
        System.setProperty("stubserver.data", copy.toString());
    }

    @AfterClass
    public static void defaultData() {
        System.clearProperty("stubserver.data");
    }

    @Before
    public void signInAsDriver() {
        app = RuntimeEnvironment.getApplication();
        // The last argument is the user id, so the dashboard lists driver 201's orders unless a
        // test stores another user.
        signIn("Driver", "Driver", "Ravi Kumar", "201");
        // Granted before any activity starts, so the dashboard does not ask for location; the
        // dashboard test denies it later to see the request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the R.raw sounds of the weighment: Robolectric's player has to know each source
        for (int sound : new int[] {R.raw.qcaudio, R.raw.firstaudio, R.raw.secondaudio}) {
            // Each entry is keyed by the android.resource URI built from the package name and the
            // raw resource id; MediaInfo(1000, 0) gives the sound a 1000 ms length and no
            // preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    @Test
    public void dashboardShowsTheDriversOrdersAndKeepsItsLocation() throws IOException {
        // Replaces the stored user with driver 202, whose data gives 2 pending, 0 complete and 1
        // denied order, as the counts below check.
        SharedPref.getInstance(app).storeUserName("Suresh Patil", "202");
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // A GPS position on an enabled provider, so a location request from the dashboard gets
        // these coordinates back.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9352);
        fix.setLongitude(77.6245);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);

        dashboardActivity dash = Robolectric.setupActivity(dashboardActivity.class);
        RecyclerView list = dash.findViewById(R.id.completerecycler);
        // The list fills only after the driver_data reply arrives, so the test waits for rows
        // rather than asserting right after setup.
        await(() -> list.getChildCount() == 2);
        // The three tiles' counts are joined with spaces, so one assertion checks all of them in
        // the order pending, complete, denied.
        assertEquals("2 0 1", text(dash, R.id.pending) + " " + text(dash, R.id.complete) + " " + text(dash, R.id.denied));
        // In these rows the itemname view holds the vehicle number.
        assertEquals("TN09EF9012", text(list.getChildAt(1), R.id.itemname));

        // The cancell tile swaps the list to the denied order, whose weight view shows its PO
        // number with a "PO:" prefix.
        tile(dash, R.id.cancell).performClick();
        await(() -> list.getChildCount() == 1);
        assertEquals("PO:4500001001", text(list.getChildAt(0), R.id.weight));
        // An empty complete list shows the noorder view, and going back to pending hides it again.
        tile(dash, R.id.comp).performClick();
        assertEquals(View.VISIBLE, dash.findViewById(R.id.noorder).getVisibility());
        tile(dash, R.id.pend).performClick();
        await(() -> list.getChildCount() == 2);
        assertEquals(View.GONE, dash.findViewById(R.id.noorder).getVisibility());

        // the position is sent a second after the screen opens (then every 10 seconds)
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        // The address joins the latitude and longitude with the Lati: and Longi: labels and no
        // separator: 12.9352 and 77.6245 give "Lati:12.9352Longi:77.6245".
        await(() -> driverAddress("202").equals("Lati:12.9352Longi:77.6245"));
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty()); // each poll's tracker stops its updates

        // the drawer's update opens the download page, and nothing else
        ((NavigationView) dash.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.update, 0);
        // The first started intent is the view intent for the download page; the second call
        // returning null shows nothing else was started.
        assertEquals(Intent.ACTION_VIEW, shadowOf(dash).getNextStartedActivity().getAction());
        assertNull(shadowOf(dash).getNextStartedActivity());

        // with six active orders, dragging the list up brings its last row on screen
        for (int i = 0; i < 4; i++) {
            // Four more active orders for driver 202 (challans CH-3000 to CH-3003) raise the
            // pending count from 2 to 6, enough rows that the list must scroll.
            ApiClient.getApi().addnewtransaction(new InsertTransaction("", "202", "500101", "1002", "0", "0", "1000", "",
                    "CH-300" + i, "", "KA02CD5678", "", "", "", "", "", "", "", "", "", "", "", "")).execute();
        }
        // Denied before the second dashboard opens, so that screen requests fine location, which
        // the next assertion checks.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        dashboardActivity asking = Robolectric.setupActivity(dashboardActivity.class);
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(asking).getLastRequestedPermission().requestedPermissions));
        RecyclerView six = asking.findViewById(R.id.completerecycler);
        // Waits for both the count and at least one row, since the drag coordinates below depend
        // on the list being laid out.
        await(() -> text(asking, R.id.pending).equals("6") && six.getChildCount() > 0);
        int[] at = new int[2];
        // Each drag starts 250 px below the list's top edge and ends 10 px below it, pulling the
        // list up by 240 px; after five drags the sixth row, position 5, must be fully in view.
        six.getLocationInWindow(at);
        for (int i = 0; i < 5; i++) {
            drag(asking, at[0] + 50, at[1] + 250, at[1] + 10);
        }
        assertEquals(5, ((LinearLayoutManager) six.getLayoutManager()).findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void weighmentTakesGrossThenTareAndCompletesTheOrder() {
        // Reader online, tag present and a 38000 kg reading: the state in which the screen is
        // expected to offer its confirm box.
        server.setOnline("RIVERSIDE", true);
        server.setFastag("RIVERSIDE", TAG_KA01AB1234);
        server.setWeight("RIVERSIDE", "38000");

        DriverAcceptScreen gross = openOrderFromDashboard();
        // pollUntil is needed because these views change only after the screen's 2-second
        // weighbridge polls and their replies.
        pollUntil(() -> gross.findViewById(R.id.confirmbox).getVisibility() == View.VISIBLE);
        gross.findViewById(R.id.confirmbtn).performClick();
        await(() -> gross.findViewById(R.id.LParent).getVisibility() == View.VISIBLE);
        pollUntil(() -> gross.findViewById(R.id.capture).getVisibility() == View.VISIBLE);
        // The indicator shows the reading followed by two spaces and KG.
        assertEquals("38000  KG", text(gross, R.id.weightindicator));
        gross.findViewById(R.id.capture).performClick();
        // The gross is stored on the server only once the capture's request completes, hence the
        // wait.
        await(() -> "38000".equals(server.order("5001").get("grossweight")));
        Intent next = awaitStarted(gross);
        assertEquals(UnloadMaterial.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, so UnloadMaterial gets the extras the weighment screen
        // passed; btone returns to the dashboard because the stored role is Driver.
        UnloadMaterial unload = Robolectric.buildActivity(UnloadMaterial.class, next).setup().get();
        unload.findViewById(R.id.btone).performClick();
        assertStarted(dashboardActivity.class, unload);

        // the tare is taken no sooner than 2 minutes (device clock) after the gross: date the gross back
        store("5001date", "grosstime",
                new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis() - 180_000)));
        server.setWeight("RIVERSIDE", "30000");
        DriverAcceptScreen tare = openOrderFromDashboard();
        pollUntil(() -> text(tare, R.id.weightindicator).equals("30000  KG") && tare.findViewById(R.id.capture).isShown());
        assertEquals("Tare Weight", text(tare, R.id.weighttype));
        tare.findViewById(R.id.capture).performClick();
        // With the 38000 gross, a 30000 tare leaves 8000 net, about 21% of the gross, and the
        // capture is refused with this message; the 12000 tare below leaves 26000, about 68%, and
        // is accepted.
        View refused = dialogShowing(R.id.textMessage);
        assertEquals("Oops ! Invalid Tare Data OR  Minimum 30% Net Require", text(refused, R.id.textMessage));
        // Closing the dialog leaves the screen polling, so the new reading can show.
        refused.findViewById(R.id.buttonAction).performClick();

        server.setWeight("RIVERSIDE", "12000");
        pollUntil(() -> text(tare, R.id.weightindicator).equals("12000  KG"));
        tare.findViewById(R.id.capture).performClick();
        // A tare the server accepts completes the order; the server then holds 12000 as its tare.
        await(() -> "Complete".equals(server.order("5001").get("orderstatus")));
        assertEquals("12000", server.order("5001").get("tareweight"));
        next = awaitStarted(tare);
        assertEquals(dashboardActivity.class.getName(), next.getComponent().getClassName());

        dashboardActivity dash = Robolectric.buildActivity(dashboardActivity.class, next).setup().get();
        // Waits for the count, since it comes from a fresh driver_data reply that now includes
        // order 5001.
        await(() -> text(dash, R.id.complete).equals("2"));
        tile(dash, R.id.comp).performClick();
        RecyclerView list = dash.findViewById(R.id.completerecycler);
        await(() -> list.getChildCount() == 2);
    }

    @Test
    public void offlineWeighbridgeShowsItsMessageAndStillCaptures() {
        server.setOnline("RIVERSIDE", false);
        // With the weighbridge reported offline, the screen shows the server's message in a dialog
        // but still lets the driver confirm and capture.
        server.setMessage("RIVERSIDE", "Weighbridge PLC not responding");
        server.setFastag("RIVERSIDE", TAG_KA01AB1234);
        server.setWeight("RIVERSIDE", "38000");

        DriverAcceptScreen screen = openOrderFromDashboard();
        await(() -> dialogShowing(R.id.textMessage) != null);
        assertEquals("Weighbridge PLC not responding", text(dialogShowing(R.id.textMessage), R.id.textMessage));
        pollUntil(() -> screen.findViewById(R.id.confirmbox).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.confirmbtn).performClick();
        pollUntil(() -> text(screen, R.id.weightindicator).equals("38000  KG") && screen.findViewById(R.id.capture).isShown());
        screen.findViewById(R.id.capture).performClick();
        await(() -> "38000".equals(server.order("5001").get("grossweight")));
    }

    @Test
    public void adminRejectsTheOrderWithTheDeleteButton() {
        signIn("QalityTester", "ADMIN", "Asha Admin", "101");
        server.setOnline("RIVERSIDE", true);
        DriverAcceptScreen screen = Robolectric.buildActivity(DriverAcceptScreen.class, order5001()).setup().get();
        // a reject the server answers with an error is not taken for done
        server.fail("update.php", 500);
        screen.findViewById(R.id.BRemoveAll).performClick();
        // In this confirm dialog, buttonNo is the button that goes ahead with the reject.
        dialogShowing(R.id.buttonNo).findViewById(R.id.buttonNo).performClick();
        await(() -> dialogShowing(R.id.buttonAction) != null);
        assertEquals("Something went wrong !", text(dialogShowing(R.id.buttonAction), R.id.textMessage));
        // After the failed reject the screen stays open: no activity was started.
        assertNull(nextStarted(screen));
        // Status 200 restores normal replies for update.php.
        server.fail("update.php", 200);

        screen.findViewById(R.id.BRemoveAll).performClick();
        View confirm = dialogShowing(R.id.buttonNo);
        assertEquals("do you want to reject this record", text(confirm, R.id.textMessage));
        confirm.findViewById(R.id.buttonNo).performClick();
        // The reject sets the order's status to Cancel and then opens the admin home.
        await(() -> "Cancel".equals(server.order("5001").get("orderstatus")));
        await(() -> QutesterActivity.class.getName().equals(nextStarted(screen)));

        // Back as driver 201, the cancelled order 5001 appears in the denied count and list.
        signIn("Driver", "Driver", "Ravi Kumar", "201");
        dashboardActivity dash = Robolectric.setupActivity(dashboardActivity.class);
        await(() -> text(dash, R.id.denied).equals("1"));
        tile(dash, R.id.cancell).performClick();
        RecyclerView list = dash.findViewById(R.id.completerecycler);
        await(() -> list.getChildCount() == 1);
    }

    @Test
    public void afterWeighmentScreensOpenTheHomeOfTheStoredRole() {
        // Each pair is a stored role and the home screen its btone must open; the role is also the
        // assertion's message, so a failure names it.
        String[][] unload = {{"Driver", dashboardActivity.class.getName()},
                {"MATERIALOFFICER", MaterialOfficer.class.getName()}, {"ADMIN", QutesterActivity.class.getName()}};
        for (String[] c : unload) {
            // Replaces the role the @Before stored, under the same file and key for each case.
            store("myrole", "rdcrole", c[0]);
            UnloadMaterial screen = Robolectric.setupActivity(UnloadMaterial.class);
            screen.findViewById(R.id.btone).performClick();
            assertEquals(c[0], c[1], shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        // CompleteActivity is checked for officer, admin and vendor roles; this table has no
        // driver case.
        String[][] complete = {{"MATERIALOFFICER", MaterialOfficer.class.getName()},
                {"ADMIN", QutesterActivity.class.getName()}, {"Vendor", OrderInsertAgainstPO.class.getName()}};
        for (String[] c : complete) {
            store("myrole", "rdcrole", c[0]);
            CompleteActivity screen = Robolectric.setupActivity(CompleteActivity.class);
            screen.findViewById(R.id.btone).performClick();
            assertEquals(c[0], c[1], shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void weighmentScreenShowsEachCallsErrorAndStopsPollingWhenClosed() {
        server.setOnline("RIVERSIDE", true);
        server.setFastag("RIVERSIDE", TAG_KA01AB1234);
        server.setWeight("RIVERSIDE", "38000");
        // each of the screen's calls answered with an HTTP error shows the screen's message
        for (String script : new String[] {"defaultmoisture.php", "weighbridgestatus.php", "getreceiptid.php",
                "reachplantornot.php", "map_rfid.php"}) {
            server.fail(script, 500);
            ShadowDialog.reset();
            ActivityController<DriverAcceptScreen> screen = Robolectric.buildActivity(DriverAcceptScreen.class, order5001()).setup();
            pollUntil(() -> dialogShowing(R.id.buttonAction) != null);
            assertEquals(script, "Something went wrong", text(dialogShowing(R.id.buttonAction), R.id.textMessage));
            // The script is restored and the screen destroyed before the next round, so no earlier
            // screen keeps polling with a failing script.
            server.fail(script, 200);
            screen.destroy();
        }

        // with the weighbridge's status lost, the weight still shows and a capture the server refuses is told
        server.fail("weighbridgestatus.php", 0);
        ActivityController<DriverAcceptScreen> controller = Robolectric.buildActivity(DriverAcceptScreen.class, order5001()).setup();
        DriverAcceptScreen screen = controller.get();
        pollUntil(() -> screen.findViewById(R.id.confirmbox).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.confirmbtn).performClick();
        pollUntil(() -> text(screen, R.id.weightindicator).equals("38000  KG") && screen.findViewById(R.id.capture).isShown());
        // getweight.php fails only from here on, so the earlier polls read the weight and only the
        // capture's call gets the error.
        server.fail("getweight.php", 500);
        ShadowDialog.reset();
        screen.findViewById(R.id.capture).performClick();
        await(() -> dialogShowing(R.id.buttonAction) != null);
        assertEquals("Something wrong !", text(dialogShowing(R.id.buttonAction), R.id.textMessage));
        controller.destroy();
        // Idling after destroy runs anything already due; a getNextScheduledTaskTime of
        // Duration.ZERO means no task is left queued, so the screen's polling has stopped.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void tareAfterAGrossWhoseTimeIsInAnotherFormatIsNotHeld() throws IOException {
        // a gross taken with its time in another format than the screen's (e.g. entered elsewhere)
        server.setFastag("RIVERSIDE", TAG_KA01AB1234);
        // These two calls record a 38000 gross for order 5001 with a time written with dashes and
        // no seconds, unlike the screen's dd/MM/yyyy HH:mm:ss.
        ApiClient.getApi().getweighbridge("KA01AB1234", "5001", "RIVERSIDE").execute();
        ApiClient.getApi().insertweight("5001", "38000", "RCPT-5001", "2024-10-28 08:30", "0", "4500001001", "RIVERSIDE").execute();
        server.setWeight("RIVERSIDE", "12000");
        DriverAcceptScreen tare = Robolectric.buildActivity(DriverAcceptScreen.class, order5001()).setup().get();
        pollUntil(() -> text(tare, R.id.weightindicator).equals("12000  KG"));
        // The screen moves to the tare step and shows the reading even though the gross time
        // cannot be parsed.
        assertEquals("Tare Weight", text(tare, R.id.weighttype));
    }

    @Test
    public void dashboardOnAnErrorOrNoNetworkStopsItsSpinnerAndPollsAndUpdatesOverHttps() {
        // The same checks run for an HTTP 500 and for code 0 on both calls the dashboard makes.
        for (int failure : new int[] {500, 0}) {
            server.fail("driver_data.php", failure);
            server.fail("version_check.php", failure);
            // Reset so the toast checked belongs to this round.
            ShadowToast.reset();
            ActivityController<dashboardActivity> dash = Robolectric.buildActivity(dashboardActivity.class).setup();
            await(() -> "Connection Timeout!".equals(ShadowToast.getTextOfLatestToast()));
            // dialogShowing(0) being null means the loading dialog has closed.
            assertNull(dialogShowing(0));
            assertNull(nextStarted(dash.get()));
            // The tiles are clicked with no data loaded; they only need to not throw.
            for (int icon : new int[] {R.id.pend, R.id.comp, R.id.cancell}) {
                tile(dash.get(), icon).performClick();
            }
            dash.destroy();
            // As above, an empty main-looper queue after destroy means the dashboard's polls have
            // stopped.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        }

        server.fail("driver_data.php", 200);
        server.fail("version_check.php", 200);
        // A newer release on the server makes the dashboard offer an update in an AlertDialog.
        server.setVersion("8.9", "1 Dec 2026", "csoulution-8.9.apk");
        // Granted up front, so the download step needs no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dashboardActivity dash = Robolectric.setupActivity(dashboardActivity.class);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) dash.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request queued with DownloadManager must use https.
        assertEquals("https://203.0.113.10/rdc01/rdcappdownload.php", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    // ---- helpers

    /** The extras the admin's active list (ActiveTransactionMo) puts for order 5001. */
    private Intent order5001() {
        return new Intent(app, DriverAcceptScreen.class)
                .putExtra("ponumber", "4500001001").putExtra("orderid", "5001").putExtra("itemname", "RIVER SAND")
                .putExtra("vehiclenumber", "KA01AB1234").putExtra("chllanno", "CH-1001").putExtra("sitename", "RIVERSIDE")
                .putExtra("drivermobile", "9800000201").putExtra("drivername", "Ravi Kumar").putExtra("orderstatus", "Active")
                .putExtra("creationtime", "28/10/2024 08:30:00").putExtra("challanone", "").putExtra("netone", "");
    }

    /** Opens the driver's dashboard and its first active order, as the row's arrow does. */
    private DriverAcceptScreen openOrderFromDashboard() {
        dashboardActivity dash = Robolectric.setupActivity(dashboardActivity.class);
        RecyclerView list = dash.findViewById(R.id.completerecycler);
        // Rows exist only after the dashboard's reply arrives, hence the wait.
        await(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.nextnavigator1).performClick();
        // The row's click is recorded on the application's shadow; the intent carries the row's
        // extras into the screen built below.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(DriverAcceptScreen.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(DriverAcceptScreen.class, open).setup().get();
    }

    /** A finger's slow drag on the screen from (x, fromY) to (x, toY), in window coordinates. */
    private static void drag(Activity screen, int x, int fromY, int toY) {
        // All events share down time t; moves come 100 ms apart and the up event at t + 2000.
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i lies i/10 of the way, in integer arithmetic: from 250 to 10 the moves are at
            // 226, 202, and so on down to 10.
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, toY, 0));
        // Idling runs the scrolling and layout work the events queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's 2-second weighbridge polls run, and their replies arrive, until the condition holds. */
    private static void pollUntil(BooleanSupplier condition) {
        // At most 30 rounds of 2 seconds, which is 60 seconds of looper time; the condition is
        // checked before each round, so a condition that is already true costs nothing.
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            // Real sleeps, 10 × 30 ms per round, let replies arrive on network threads; idling
            // after each sleep runs the callbacks they post to the main thread.
            for (int j = 0; j < 10; j++) {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // If 30 rounds pass without the condition holding, the test fails with this message.
        assertTrue("condition not met while polling", condition.getAsBoolean());
    }

    /** The address the stand-in keeps for a driver (its state as GET /_state serves it). */
    private String driverAddress(String driverid) {
        // The server state's drivers array is searched by driverid, compared as a string.
        for (JsonElement d : serverState().getAsJsonArray("drivers")) {
            if (d.getAsJsonObject().get("driverid").getAsString().equals(driverid)) {
                // Gives "" both when the driver has no address yet and, below, when no driver
                // matches, so callers can compare without null checks.
                return d.getAsJsonObject().has("address") ? d.getAsJsonObject().get("address").getAsString() : "";
            }
        }
        return "";
    }
}
