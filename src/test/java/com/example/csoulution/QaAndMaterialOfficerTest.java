/*
 * Robolectric tests for the QA tester's and material officer's screens, the admin home and two
 * list adapters, run against the test server. signInQa and signInOfficer store the sign-in and
 * site preferences the screens read. The tests then start screens and advance the main looper with
 * tick and settle, so timed polls run and replies land, before checking views found through list,
 * row and click. Server effects are read back through server.order, stored or direct ApiClient
 * calls. waiting inspects the main looper's queue to show whether a screen's polling Runnable is
 * still scheduled.
 */
package com.example.csoulution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QaAndMaterialOfficerTest extends StandIns {

    /** Stores what LoginActivity.verifyopt stores for a QA tester. */
    private static void signInQa() {
        // User id 102 is what a completed check records as moistureby, as the vehicle test
        // asserts.
        signIn("QalityTester", "QA TESTER", "Quinn Tester", "102");
        store("MYMOBILE", "mobile", "9000000102");
        // The site code RIVERSIDE selects the site whose reader and orders these tests use.
        store("rdcsitename", "rdcsitecode", "RIVERSIDE");
    }

    /** Stores what LoginActivity.verifyopt stores for a material officer. */
    private static void signInOfficer() {
        signIn("QalityTester", "MATERIALOFFICER", "Mohan Officer", "103");
        store("MYMOBILE", "mobile", "9000000103");
        store("rdcsitename", "rdcsitecode", "RIVERSIDE");
        // The officer also stores the site id, which the QA tester does not.
        store("rdcsiteid", "siteiid", "1");
    }

    private static void tick(long millis) {
        // Advances the looper's clock, running every task due within that time, such as a screen's
        // 1-second poll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static RecyclerView list(FragmentActivity activity, int id) {
        // Precondition: fragment_container holds a fragment whose view has been created; callers
        // wait for that first.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(id);
    }

    /** Lays the list out so its rows exist, and returns row i. */
    private static View row(RecyclerView rv, int i) {
        // An exact 1080 × 1920 measure and layout make the RecyclerView create and bind its rows;
        // getChildAt gives null for an index past the rows that fit.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    /** Clicks a view as a person would: only one that is on screen. */
    private static void click(View root, int id) {
        click(root.findViewById(id));
    }

    private static void click(View v) {
        // isShown holds only when the view and every ancestor are visible and attached to a
        // window, so a click on a hidden control fails the test instead of passing unnoticed.
        assertTrue("not on screen: " + v, v.isShown());
        v.performClick();
    }

    private static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** The stand-in's stored state of an order (all its fields). */
    private String stored(int orderid, String field) {
        for (JsonElement o : serverState().getAsJsonArray("orders")) {
            // orderid is compared as an int; Gson's getAsInt also parses a numeric string. No
            // match returns null.
            if (o.getAsJsonObject().get("orderid").getAsInt() == orderid) {
                // The field must be present: for a missing field get returns null and getAsString
                // throws.
                return o.getAsJsonObject().get(field).getAsString();
            }
        }
        return null;
    }

    @Test
    public void qaHomeListsPendingAndCheckedOrdersAndOpensMapPo() {
        signInQa();
        QaHomeScreen home = Robolectric.setupActivity(QaHomeScreen.class);

        // Waits for the adapter, which the pending fragment sets once its reply arrives.
        await(() -> list(home, R.id.completerecycler).getAdapter() != null);
        RecyclerView pending = list(home, R.id.completerecycler);
        // The test data holds one pending order for RIVERSIDE.
        assertEquals(1, pending.getAdapter().getItemCount());
        View r = row(pending, 0);
        // In pending rows the itemname view holds the vehicle number and the weight view the
        // challan number.
        assertEquals("KA02CD5678", text(r, R.id.itemname));
        assertEquals("CH-1002", text(r, R.id.weight));

        ((BottomNavigationView) home.findViewById(R.id.bottomnavigation)).setSelectedItemId(R.id.nav_complete);
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MoistureComplete
                && list(home, R.id.completerecycler).getAdapter() != null);
        RecyclerView complete = list(home, R.id.completerecycler);
        assertEquals(1, complete.getAdapter().getItemCount());
        // The completed row's weight view shows the recorded moisture.
        assertEquals("3.5", text(row(complete, 0), R.id.weight));

        click(home, R.id.btnSpeak);
        assertStarted(MapPO.class, home);
    }

    /** Signs the QA tester in and opens vehicletest from pending row i. */
    private vehicletest openPendingVehicleTest(int i) {
        signInQa();
        QaHomeScreen home = Robolectric.setupActivity(QaHomeScreen.class);
        await(() -> list(home, R.id.completerecycler).getAdapter() != null);
        // Row i's nextnavigator starts vehicletest; the intent is read from the home's shadow and
        // used to build the screen.
        click(row(list(home, R.id.completerecycler), i), R.id.nextnavigator);
        Intent open = shadowOf(home).getNextStartedActivity();
        vehicletest test = Robolectric.buildActivity(vehicletest.class, open).setup().get();
        // One second of looper time lets the screen's first poll run; the accept/reject panel
        // shows once that reply is handled.
        tick(1000);
        await(() -> test.findViewById(R.id.acceptreject).getVisibility() == View.VISIBLE);
        return test;
    }

    @Test
    public void vehicleTestStoresMoistureAndConditionAndCompletesTheCheck() throws Exception {
        vehicletest test = openPendingVehicleTest(0);
        // The moisture control's parent is the clickable area that opens the moisture entry.
        click((View) test.findViewById(R.id.moisturetest).getParent());
        type(test, R.id.moistureedit, "12.5");
        // truckbad is recorded as vehiclecond "1".
        click(test, R.id.truckbad);
        click(test, R.id.acceptbt);

        // After an accepted check the screen returns to the QA home.
        Intent back = awaitStarted(test);
        assertEquals(QaHomeScreen.class.getName(), back.getComponent().getClassName());
        assertEquals("12.5", server.order("5002").get("moisture"));
        assertEquals("1", stored(5002, "vehiclecond"));

        QaHomeScreen home = Robolectric.buildActivity(QaHomeScreen.class, back).setup().get();
        // Order 5002 has left the pending list: noorder shows and no adapter is set.
        await(() -> home.findViewById(R.id.noorder).getVisibility() == View.VISIBLE);
        assertEquals(null, list(home, R.id.completerecycler).getAdapter());
        ((BottomNavigationView) home.findViewById(R.id.bottomnavigation)).setSelectedItemId(R.id.nav_complete);
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MoistureComplete
                && list(home, R.id.completerecycler).getAdapter() != null);
        // The complete tab now lists two orders: the earlier checked one and 5002.
        assertEquals(2, list(home, R.id.completerecycler).getAdapter().getItemCount());
        assertEquals("102", stored(5002, "moistureby"));

        // The driver's weighment no longer waits for the check: the scale's reading comes through.
        server.setWeight("RIVERSIDE", "31250.0000");
        // getweight returns a list; its first entry carries the reading as a string, passed
        // through unchanged.
        assertEquals("31250.0000", ApiClient.getApi().getweight("RIVERSIDE", "5002").execute().body().get(0).getWeight());
    }

    private static String dialogText(int id) {
        return text(dialogShowing(id), id);
    }

    @Test
    public void vehicleTestRefusesInvalidMoisture() throws Exception {
        // Marking order 5001 as reached by driver 201 makes it pending row 0 for the QA tester, so
        // the screen below opens 5001, whose material is checked.
        ApiClient.getApi().reachsite("5001", "201", "1").execute();
        vehicletest test = openPendingVehicleTest(0);
        assertEquals("RIVER SAND", text(test, R.id.materialname));
        click((View) test.findViewById(R.id.moisturetest).getParent());
        EditText moisture = test.findViewById(R.id.moistureedit);

        // An empty entry and then 30.5 are refused as invalid, 1.5 gets the 2% minimum message,
        // and the server's moisture for 5001 stays empty throughout.
        click(test, R.id.acceptbt);
        assertEquals("Invalid Moisture Data ", dialogText(R.id.textMessage));
        moisture.setText("30.5");
        click(test, R.id.acceptbt);
        assertEquals("Invalid Moisture Data ", dialogText(R.id.textMessage));
        moisture.setText("1.5");
        click(test, R.id.acceptbt);
        assertEquals("Minimum 2% Require !", dialogText(R.id.textMessage));
        assertEquals("", server.order("5001").get("moisture"));
    }

    @Test
    public void vehicleTestRejectCancelsTheOrder() {
        vehicletest test = openPendingVehicleTest(0);
        click((View) test.findViewById(R.id.moisturetest).getParent());
        click(test, R.id.rejectbt);
        // In this confirm dialog, buttonNo goes ahead with the reject.
        click(dialogShowing(R.id.buttonNo), R.id.buttonNo);

        // The reject cancels 5002 on the server before the screen returns home.
        await(() -> "Cancel".equals(server.order("5002").get("orderstatus")));
        assertEquals(QaHomeScreen.class.getName(), awaitStarted(test).getComponent().getClassName());
    }

    @Test
    public void vehicleTestNotReachedTakesTheOrderOffThePendingList() {
        vehicletest test = openPendingVehicleTest(0);
        click((View) test.findViewById(R.id.moisturetest).getParent());
        // notreach takes 5002 off the pending list, which is then empty.
        click(test, R.id.notreach);

        QaHomeScreen home = Robolectric.buildActivity(QaHomeScreen.class, awaitStarted(test)).setup().get();
        await(() -> home.findViewById(R.id.noorder).getVisibility() == View.VISIBLE);
        assertEquals(null, list(home, R.id.completerecycler).getAdapter());
    }

    @Test
    public void vehicleTestMapsFastagAndChangesVehicleNumber() throws Exception {
        vehicletest test = openPendingVehicleTest(0);
        // mapnew opens the mapping panel; the next poll after the tag is set shows the tag in
        // rfidno.
        click(test, R.id.mapnew);
        server.setFastag("RIVERSIDE", "E200NEWTAG0001");
        tick(1000);
        await(() -> text(test, R.id.rfidno).equals("E200NEWTAG0001"));
        click(test, R.id.btnmap);
        await(() -> dialogShowing(R.id.textMessage) != null);
        // The mapped tag is stored as the first tag of 5002's vehicle KA02CD5678.
        assertEquals("E200NEWTAG0001",
                ApiClient.getApi().checkrfid("KA02CD5678", "RIVERSIDE").execute().body().getRfid1());
        tick(1000);
        await(() -> text(test, R.id.rfid1).equals("E200NEWTAG0001"));
        assertEquals(View.GONE, test.findViewById(R.id.constaiint).getVisibility()); // the next poll keeps the panel closed

        // A tag that another vehicle holds: the app offers to change the order's vehicle number.
        dialogShowing(R.id.buttonAction).findViewById(R.id.buttonAction).performClick();
        click(test, R.id.mapnew);
        server.setFastag("RIVERSIDE", "E2000017221101441890ABCD");
        tick(1000);
        await(() -> text(test, R.id.rfidno).equals("E2000017221101441890ABCD"));
        click(test, R.id.btnmap);
        await(() -> dialogShowing(R.id.buttonNo) != null);
        // buttonNo accepts the offer, and order 5002's vehicle number becomes KA01AB1234.
        click(dialogShowing(R.id.buttonNo), R.id.buttonNo);
        await(() -> "KA01AB1234".equals(server.order("5002").get("vehiclenumber")));
    }

    /** Runs the main looper for half a second, so that replies already on their way are handled. */
    private static void settle() {
        // Measured on the wall clock, not looper time, so replies from network threads have real
        // time to arrive.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /**
     * The https download page that every home screen's update paths must use.
     */
    private static final String DOWNLOAD = "https://203.0.113.10/app01/appdownload.php";

    /** A home screen's update dialog, its drawer's update item and its share text all use https. */
    private void assertUpdatesOverHttps(Class<? extends Activity> screen) {
        // Version checks succeed again here, even if the test failed them earlier.
        server.fail("version_check.php", 200);
        server.setVersion("8.9", "1 Dec 2026", "csoulution-8.9.apk");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = Robolectric.setupActivity(screen);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The dialog's positive button queues request 0; the drawer's update item queues request
        // 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Menu drawer = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        drawer.performIdentifierAction(R.id.update, 0);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(DOWNLOAD, shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals(DOWNLOAD, shadowOf(downloads.getRequest(1)).getUri().toString());
        drawer.performIdentifierAction(R.id.nav_share, 0);
        // The share item starts a chooser; the shared text sits in the chooser's EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The page must be followed by a space in the text, so it is not run together with the
        // words after it.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(DOWNLOAD + " "));
    }

    @Test
    public void qaHomeOutlastsAVersionCheckErrorRestartsOnceWhenIdleAndUpdatesOverHttps() {
        signInQa();
        // The failed version check must not stop the home from loading or from restarting later.
        server.fail("version_check.php", 500);
        QaHomeScreen home = Robolectric.setupActivity(QaHomeScreen.class);
        settle();
        home.onRequestPermissionsResult(200, new String[0], new int[0]); // the permission request was interrupted
        // Twenty seconds of idle looper time bring exactly one restart of the home: one start is
        // recorded, then none.
        tick(20000);
        assertStarted(QaHomeScreen.class, home);
        assertEquals(null, nextStarted(home));
        assertUpdatesOverHttps(QaHomeScreen.class);
    }

    @Test
    public void qaCompleteTabClosesItsSpinnerOnAnErrorOrAnUnknownMobile() {
        signInQa();
        // 500 checks an HTTP error; 200 with an unknown mobile checks a successful reply with
        // nothing for that user. Both must close the spinner.
        for (int failure : new int[] {500, 200}) {
            server.fail("rdc_support.php", failure);
            store("MYMOBILE", "mobile", failure == 500 ? "9000000102" : "9999999999");
            QaHomeScreen home = Robolectric.setupActivity(QaHomeScreen.class);
            ((BottomNavigationView) home.findViewById(R.id.bottomnavigation)).setSelectedItemId(R.id.nav_complete);
            await(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MoistureComplete
                    && dialogShowing(0) == null);
        }
    }

    @Test
    public void adminHomeWithoutRepliesKeepsItsTabsRestartsOnceWhenIdleAndUpdatesOverHttps() {
        signIn("QalityTester", "ADMIN", "Asha Admin", "101");
        store("rdcsitename", "rdcsitecode", "RIVERSIDE");
        server.fail("version_check.php", 500);
        // Code 0 on both list calls, so the tabs have no data and each must show noorder.
        server.fail("materialofficer.php", 0);
        server.fail("location_list.php", 0);
        QutesterActivity admin = Robolectric.setupActivity(QutesterActivity.class);
        await(() -> dialogShowing(0) == null);
        // The version check's error shows this toast once the spinner closes.
        assertEquals("Connection Timeout!", ShadowToast.getTextOfLatestToast());
        settle();
        for (int tab : new int[] {R.id.comp, R.id.cancell, R.id.pend}) {
            tile(admin, tab).performClick();
            assertEquals(View.VISIBLE, admin.findViewById(R.id.noorder).getVisibility());
        }
        tick(20000);
        assertStarted(QutesterActivity.class, admin);
        assertEquals(null, nextStarted(admin));
        assertUpdatesOverHttps(QutesterActivity.class);
    }

    @Test
    public void vehicleTestOutlastsServerErrorsAndStopsPollingWhenClosed() throws Exception {
        vehicletest test = openPendingVehicleTest(0);
        // A failed poll must not crash the screen; the script is restored before the next steps.
        server.fail("map_rfid.php", 500);
        tick(1000);
        settle();
        server.fail("map_rfid.php", 200);
        click((View) test.findViewById(R.id.moisturetest).getParent());
        type(test, R.id.moistureedit, "12.5");
        server.fail("updatemoisture.php", 500);
        click(test, R.id.acceptbt);
        await(() -> dialogShowing(R.id.textMessage) != null);
        // updatemoisture's error and reachplantornot's error show differently cased messages.
        assertEquals("something went wrong !", dialogText(R.id.textMessage));
        dialogShowing(R.id.buttonAction).findViewById(R.id.buttonAction).performClick();
        server.fail("reachplantornot.php", 500);
        click(test, R.id.notreach);
        await(() -> dialogShowing(R.id.textMessage) != null);
        assertEquals("Something went wrong", dialogText(R.id.textMessage));
        dialogShowing(R.id.buttonAction).findViewById(R.id.buttonAction).performClick();
        click(test, R.id.mapnew);
        server.setFastag("RIVERSIDE", "E200NEWTAG0001");
        tick(1000);
        await(() -> text(test, R.id.rfidno).equals("E200NEWTAG0001"));
        server.fail("insertvehicle.php", 500);
        click(test, R.id.btnmap);
        // A tag mapping the server fails restarts vehicletest.
        assertEquals(vehicletest.class.getName(), awaitStarted(test).getComponent().getClassName());

        // a closed screen polls no more
        ActivityController<vehicletest> again = Robolectric.buildActivity(vehicletest.class, test.getIntent()).setup();
        tick(1000);
        await(() -> again.get().findViewById(R.id.acceptreject).getVisibility() == View.VISIBLE);
        String before = text(again.get(), R.id.rfid1);
        again.pause().stop().destroy();
        server.fail("insertvehicle.php", 200);
        // After the screen is destroyed, a tag change on the server must not reach it: another
        // second of polls leaves rfid1 as it was.
        ApiClient.getApi().insertvehicle("KA02CD5678", "E200NEWTAG0001").execute();
        tick(1000);
        settle();
        assertEquals(before, text(again.get(), R.id.rfid1));
    }

    @Test
    public void officerMapsSecondFastagFromVehicleTest() throws Exception {
        signInOfficer();
        MaterialOfficer home = Robolectric.setupActivity(MaterialOfficer.class);
        await(() -> list(home, R.id.activerecycler).getAdapter() != null);
        click(row(list(home, R.id.activerecycler), 0), R.id.nextnavigator);
        vehicletest test = Robolectric.buildActivity(vehicletest.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tick(1000);
        await(() -> test.findViewById(R.id.acceptreject).getVisibility() == View.VISIBLE);

        // IVThresholdS2 selects the second tag slot, so the read tag is stored as rfid2 and rfid1
        // keeps the vehicle's existing tag.
        click(test, R.id.IVThresholdS2);
        server.setFastag("RIVERSIDE", "E200SECONDTAG03");
        tick(1000);
        await(() -> text(test, R.id.rfidno).equals("E200SECONDTAG03"));
        click(test, R.id.btnmap);
        await(() -> dialogShowing(R.id.textMessage) != null);
        Checkrfid tags = ApiClient.getApi().checkrfid("KA01AB1234", "RIVERSIDE").execute().body();
        assertEquals("E2000017221101441890ABCD", tags.getRfid1());
        assertEquals("E200SECONDTAG03", tags.getRfid2());

        // the officer's reject goes back to the officer's home
        dialogShowing(R.id.buttonAction).findViewById(R.id.buttonAction).performClick();
        click((View) test.findViewById(R.id.moisturetest).getParent());
        click(test, R.id.rejectbt);
        click(dialogShowing(R.id.buttonNo), R.id.buttonNo);
        // The officer's reject returns to MaterialOfficer, not to the QA home.
        assertEquals(MaterialOfficer.class.getName(), awaitStarted(test).getComponent().getClassName());
    }

    @Test
    public void officerHomeListsSiteOrdersAndOpensItsScreens() {
        signInOfficer();
        MaterialOfficer home = Robolectric.setupActivity(MaterialOfficer.class);
        await(() -> list(home, R.id.activerecycler).getAdapter() != null);
        RecyclerView active = list(home, R.id.activerecycler);
        // The officer's active list shows two orders for the site; row 0 is order 5001, and its
        // nextnavigator1 opens the weighment screen.
        assertEquals(2, active.getAdapter().getItemCount());
        click(row(active, 0), R.id.nextnavigator1);
        Intent weighment = shadowOf(home).getNextStartedActivity();
        assertEquals(DriverAcceptScreen.class.getName(), weighment.getComponent().getClassName());
        assertEquals("5001", weighment.getStringExtra("orderid"));

        BottomNavigationView tabs = home.findViewById(R.id.bottomnavigation);
        tabs.setSelectedItemId(R.id.nav_complete);
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MaterialComplete
                && list(home, R.id.activerecycler).getAdapter() != null);
        // One completed and one cancelled order for the site, each waited for after its tab's
        // fragment swaps in.
        assertEquals(1, list(home, R.id.activerecycler).getAdapter().getItemCount());
        assertEquals("KA01AB1234", text(row(list(home, R.id.activerecycler), 0), R.id.vehiclenumber));
        tabs.setSelectedItemId(R.id.nav_cancel);
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MaterialDenied
                && list(home, R.id.activerecycler).getAdapter() != null);
        assertEquals(1, list(home, R.id.activerecycler).getAdapter().getItemCount());

        // On this home btnSpeak opens ActivityImportPO, and the drawer opens WeyBridge and MapTM.
        click(home, R.id.btnSpeak);
        assertStarted(ActivityImportPO.class, home);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.waybridge, 0);
        assertStarted(WeyBridge.class, home);
        drawer.getMenu().performIdentifierAction(R.id.maptm, 0);
        assertStarted(MapTM.class, home);
    }

    @Test
    public void mapTmMapsTheTappedFastagToATransitMixer() throws Exception {
        signInOfficer();
        MapTM map = Robolectric.setupActivity(MapTM.class);
        AutoCompleteTextView tm = map.findViewById(R.id.tmnumber);
        await(() -> tm.getAdapter() != null);
        // The transit mixer list has four entries, with KA02CD5678 third.
        assertEquals(4, tm.getAdapter().getCount());
        assertEquals("KA02CD5678", tm.getAdapter().getItem(2));

        tm.setText("KA02CD5678");
        server.setFastag("RIVERSIDE", "E200TMTAG0002");
        tick(1000);
        await(() -> text(map, R.id.rfidno).equals("E200TMTAG0002"));
        // rfidtype2 selects the second slot, so the tag is stored as rfid2.
        click(map, R.id.rfidtype2);
        click(map, R.id.btnmap);
        await(() -> dialogShowing(R.id.textMessage) != null);
        assertEquals("E200TMTAG0002", ApiClient.getApi().checkrfid("KA02CD5678", "RIVERSIDE").execute().body().getRfid2());
    }

    @Test
    public void weighbridgeStatusShowsTheSiteReadings() {
        signInOfficer();
        // Each reading is set on the server before the screen's one-second polls show it.
        server.setWeight("RIVERSIDE", "12450.5000");
        server.setVpn("RIVERSIDE", true);
        server.setMessage("RIVERSIDE", "Load cell 3 drift");
        server.setFastag("RIVERSIDE", "E2000017221101441890ABCD");
        WeyBridge status = Robolectric.setupActivity(WeyBridge.class);
        tick(1000);
        // The weight is shown with " kg" appended; itemcounter shows ON or OFF for the VPN state.
        await(() -> text(status, R.id.totalprice).equals("12450.5000 kg"));
        assertEquals("RIVERSIDE", text(status, R.id.orderid));
        assertEquals("ON", text(status, R.id.itemcounter));
        assertEquals("Load cell 3 drift", text(status, R.id.partycontactno));
        // With no camera message set, the Camera view reads "All Ok ".
        assertEquals("All Ok ", text(status, R.id.Camera));
        assertEquals("E2000017221101441890ABCD", text(status, R.id.Reading));

        server.setWeight("RIVERSIDE", "00.0000");
        server.setVpn("RIVERSIDE", false);
        server.setCamera("RIVERSIDE", "Camera 1 offline");
        tick(1000);
        // A zero reading shows Not Active; a non-zero reading shows Active again.
        await(() -> text(status, R.id.weighttype).equals("Not Active"));
        assertEquals("OFF", text(status, R.id.itemcounter));
        assertEquals("Camera 1 offline", text(status, R.id.Camera));

        server.setWeight("RIVERSIDE", "18000.0000");
        tick(1000);
        await(() -> text(status, R.id.weighttype).equals("Active"));
    }

    /** Whether a task of this class (such as its polling Runnable) waits on the main looper. */
    private static boolean waiting(Class<?> owner) {
        StringBuilder queue = new StringBuilder();
        // dump writes one line per queued message; a message posted with a Runnable lists it as
        // callback= followed by the Runnable's class name.
        Looper.getMainLooper().dump(line -> queue.append(line).append('\n'), "");
        // The trailing $ matches only nested or anonymous classes of owner, such as
        // MaterilaActive$1, not owner itself.
        return queue.toString().contains("callback=" + owner.getName() + "$");
    }

    @Test
    public void officerHomeOutlastsAVersionCheckErrorRestartsOnceWhenIdleAndUpdatesOverHttps() {
        signInOfficer();
        server.fail("version_check.php", 500);
        MaterialOfficer home = Robolectric.setupActivity(MaterialOfficer.class);
        await(() -> list(home, R.id.activerecycler).getAdapter() != null);
        settle();
        // Twenty seconds of idle looper time give exactly one restart of the officer home.
        tick(20000);
        assertStarted(MaterialOfficer.class, home);
        assertEquals(null, nextStarted(home));
        assertUpdatesOverHttps(MaterialOfficer.class);
    }

    @Test
    public void officerCompleteAndCancelledListsCloseTheSpinnerOnAnError() {
        signInOfficer();
        // Fails the officer list calls; each tab's fragment must still show its view and close the
        // spinner.
        server.fail("materialofficer.php", 500);
        MaterialOfficer home = Robolectric.setupActivity(MaterialOfficer.class);
        BottomNavigationView tabs = home.findViewById(R.id.bottomnavigation);
        for (int tab : new int[] {R.id.nav_complete, R.id.nav_cancel}) {
            tabs.setSelectedItemId(tab);
            await(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView() != null
                    && dialogShowing(0) == null);
        }
    }

    @Test
    public void officerActiveListShowsOrdersThatArriveAndStopsPollingWhenLeft() throws Exception {
        signInOfficer();
        // HILLTOP as the site and order 5005 set to Cancelled, so the active list starts empty
        // with noorder shown.
        store("rdcsitename", "rdcsitecode", "HILLTOP");
        ApiClient.getApi().setStatus("5005", "103", "Cancelled", false, true).execute();
        MaterialOfficer home = Robolectric.setupActivity(MaterialOfficer.class);
        await(() -> list(home, R.id.activerecycler).getAdapter() != null);
        View noorder = home.findViewById(R.id.noorder);
        assertEquals(View.VISIBLE, noorder.getVisibility());

        // Updating 5005's transaction brings it back into the HILLTOP active list; ten seconds of
        // looper time let the list's next poll pick it up.
        ApiClient.getApi().updatetransaction("5005", "TN09EF9012", "202", "CH-2001", "20000", "", "").execute();
        tick(10000);
        await(() -> list(home, R.id.activerecycler).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, noorder.getVisibility());

        // While the active tab shows, its polling Runnable is queued; switching to the complete
        // tab removes it.
        assertTrue(waiting(MaterilaActive.class));
        ((BottomNavigationView) home.findViewById(R.id.bottomnavigation)).setSelectedItemId(R.id.nav_complete);
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MaterialComplete);
        assertFalse(waiting(MaterilaActive.class));
    }

    @Test
    public void weighbridgeAndMapTmStopPollingWhenClosed() {
        signInOfficer();
        for (Class<? extends Activity> screen : List.of(WeyBridge.class, MapTM.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // Each screen queues its poll on setup and must remove it once destroyed.
            assertTrue(waiting(screen));
            controller.pause().stop().destroy();
            assertFalse(waiting(screen));
        }
    }

    @Test
    public void mapTmSurvivesServerErrors() {
        signInOfficer();
        // map_rfid fails during MapTM's first poll.
        server.fail("map_rfid.php", 500);
        MapTM map = Robolectric.setupActivity(MapTM.class);
        AutoCompleteTextView tm = map.findViewById(R.id.tmnumber);
        await(() -> tm.getAdapter() != null);
        tm.setText("KA02CD5678");
        tick(1000);
        await(() -> dialogShowing(0) == null); // the RFID check's error closes the spinner

        server.fail("map_rfid.php", 200);
        server.setFastag("RIVERSIDE", "E200TMTAG0002");
        tick(1000);
        await(() -> text(map, R.id.rfidno).equals("E200TMTAG0002"));
        // With insertvehicle2 failing, the mapping restarts MapTM.
        server.fail("insertvehicle2.php", 500);
        click(map, R.id.rfidtype2);
        click(map, R.id.btnmap);
        assertEquals(MapTM.class.getName(), awaitStarted(map).getComponent().getClassName());
    }

    @Test
    public void deniedRowsCheckEachOrdersOwnTimeForEdit() {
        // Three action times: one well in the past, one now, and one in a form dd/MM/yyyy HH:mm:ss
        // cannot parse.
        Canceledmo old = new Canceledmo(), recent = new Canceledmo(), unreadable = new Canceledmo();
        old.setActiontime("27/10/2024 11:30:00");
        recent.setActiontime(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
        unreadable.setActiontime("2024-10-27 11:30");
        Context app = RuntimeEnvironment.getApplication();
        DeniedAdapterforMO adapter = new DeniedAdapterforMO(List.of(old, recent, unreadable), app);
        // A bare LinearLayout is enough as the parent for inflating the row.
        DeniedAdapterforMO.ViewHolder row = adapter.onCreateViewHolder(new LinearLayout(app), 0);
        adapter.onBindViewHolder(row, 0);
        // Clicking main expands the row and applies the edit cutoff for that row's time.
        row.main.performClick();
        assertEquals(View.GONE, row.edit.getVisibility()); // more than ten minutes ago

        adapter.onBindViewHolder(row, 1); // the row's view is reused for a recent order
        assertEquals(View.VISIBLE, row.edit.getVisibility());
        // An unreadable time leaves edit visible instead of carrying over the previous bind's
        // cutoff.
        adapter.onBindViewHolder(row, 2);
        row.main.performClick();
        assertEquals(View.VISIBLE, row.expanded_view.getVisibility());
        assertEquals(View.VISIBLE, row.edit.getVisibility()); // not the old order's cutoff
    }

    @Test
    public void reportRowsExpandEachOnItsOwnAndReusedRowsStartClosed() {
        Completereport a = new Completereport(), b = new Completereport();
        a.setMrnno("0");
        b.setMrnno("17");
        Context app = RuntimeEnvironment.getApplication();
        completetransactionreportadapter adapter = new completetransactionreportadapter(List.of(a, b), app);
        completetransactionreportadapter.ViewHolder one = adapter.onCreateViewHolder(new LinearLayout(app), 0);
        completetransactionreportadapter.ViewHolder two = adapter.onCreateViewHolder(new LinearLayout(app), 0);
        // Two holders are bound to different records and each is clicked once, so each row's
        // expansion is checked on its own.
        adapter.onBindViewHolder(one, 0);
        adapter.onBindViewHolder(two, 1);
        one.main.performClick();
        two.main.performClick();
        assertEquals(View.VISIBLE, two.expanded_view.getVisibility());

        adapter.onBindViewHolder(one, 1); // the expanded row's view is reused for another record
        assertEquals(View.GONE, one.expanded_view.getVisibility());
    }
}
