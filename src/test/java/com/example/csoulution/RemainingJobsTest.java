/*
 * Robolectric tests that drive several screens end to end: the scale set-up screen (Configure) fed
 * through a shadow Bluetooth socket, its list of saved connections, the update offer on the
 * material officer home, the SMS consent sign-in on LoginActivity, and the rows of an order.
 * Shared set-up comes from the StandIns base class: stored preferences, a sign-in, the server
 * object, await, and text and dialog lookups. connectToScale must run before feed, because feed
 * reads the socket the screen opens once a scale is picked. connectToScale also keeps the screen's
 * controller in a static field so that a test can end its lifecycle.
 */
package com.example.csoulution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemainingJobsTest extends StandIns {

    /**
     * Clears the property that connectToScale sets, so a test that runs later in the same JVM gets
     * Robolectric's default spinner selection again.
     */
    @After
    public void shadowSpinnerBack() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    /**
     * Controller of the most recent screen opened by connectToScale, overwritten by each call;
     * leavingTheScaleScreenClosesTheConnection uses it to pause, stop and destroy that screen.
     */
    private static ActivityController<Configure> scaleScreen;

    /**
     * Pushes text into the shadow socket's input feeder, so the screen's reader receives it as
     * bytes from the scale. It needs screen.mmSocket to be set, which happens only after a scale
     * has been picked. Each line must end in "\n", as it does everywhere in this file.
     */
    private static void feed(Configure screen, String lines) throws Exception {
        ShadowBluetoothSocket socket = Shadow.extract(screen.mmSocket);
        OutputStream scale = socket.getInputStreamFeeder();
        scale.write(lines.getBytes(StandardCharsets.US_ASCII));
        scale.flush();
    }

    /** Opens the scale set-up with one paired scale, picks it and waits until its first line is shown. */
    private static Configure connectToScale(String firstLine) throws Exception {
        // Reports Bluetooth as present before the screen is built, and makes one bonded device the
        // only pairing the adapter returns.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        BluetoothDevice scale = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(scale).setName("SCALE-1");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Set.of(scale));
        // a real spinner hands its selected row view to onItemSelected (Robolectric's shadow passes null)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        scaleScreen = Robolectric.buildActivity(Configure.class).setup();
        Configure screen = scaleScreen.get();
        Spinner devices = screen.findViewById(R.id.spinner1);
        // The paired scale is expected at position 1, after whatever the spinner holds at position
        // 0.
        assertEquals("SCALE-1", devices.getAdapter().getItem(1));
        devices.setSelection(1);
        // Lets the selection callback and the connection start run before any bytes are fed.
        shadowOf(Looper.getMainLooper()).idle();
        feed(screen, firstLine + "\n");
        EditText unwanted = screen.findViewById(R.id.unwanted);
        // Polls until the reader's line reaches the unwanted box. Advancing the main looper by one
        // second then runs delayed posts, so the "Connected" toast has been shown by the time it
        // is checked.
        await(() -> unwanted.getText().toString().equals(firstLine));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Connected", ShadowToast.getTextOfLatestToast());
        return screen;
    }

    /**
     * Builds a new Configure screen on each call and returns a view from its first saved row, so
     * what is read is what was persisted, not the state of the screen under test.
     */
    private static TextView savedRow(int id) {
        RecyclerView saved = Robolectric.setupActivity(Configure.class).findViewById(R.id.blerecycler);
        return saved.getChildAt(0).findViewById(id);
    }

    @Test
    public void scaleSetUpConnectsShowsLinesAndSavesSettings() throws Exception {
        // With "WT:" typed as the unwanted text, the line after a reconnect loses that prefix:
        // "WT:  12.55kg" becomes "  12.55kg". The expected weight "9" equals the length of "
        // 12.55kg" (two spaces plus seven characters).
        Configure screen = connectToScale("WT:  12.50kg");
        EditText unwanted = screen.findViewById(R.id.unwanted);
        unwanted.setText("WT:");
        ShadowBluetoothDevice.reset(); // Robolectric hands out one socket; a real reconnect gets a new one
        screen.findViewById(R.id.editstring).performClick();
        feed(screen, "WT:  12.55kg\n");
        await(() -> unwanted.getText().toString().equals("  12.55kg"));
        TextView lines = screen.findViewById(R.id.stringdata);
        assertTrue(lines.getText().toString().contains("  12.55kg"));
        screen.findViewById(R.id.savestring).performClick();

        assertEquals("SCALE-1", savedRow(R.id.itemname).getText().toString());
        assertEquals("WT:", savedRow(R.id.adress).getText().toString());
        assertEquals("9", savedRow(R.id.weight).getText().toString());
        assertEquals(screen.myDate, savedRow(R.id.datetime).getText().toString());
    }

    @Test
    public void scaleSaveAfterTheSavedRowWasDeleted() throws Exception {
        // Deletes the first saved row before saving, so the save has to work on a list that no
        // longer holds that row. The expected "7" equals the length of "12.50kg".
        Configure screen = connectToScale("12.50kg");
        RecyclerView saved = screen.findViewById(R.id.blerecycler);
        saved.getChildAt(0).findViewById(R.id.delete).performClick();
        screen.findViewById(R.id.savestring).performClick();

        assertEquals("SCALE-1", savedRow(R.id.itemname).getText().toString());
        assertEquals("7", savedRow(R.id.weight).getText().toString());
    }

    @Test
    public void leavingTheScaleScreenClosesTheConnection() throws Exception {
        Configure screen = connectToScale("12.50kg");
        // After teardown the socket must be closed, and the reader thread must end within one
        // second of the join.
        scaleScreen.pause().stop().destroy();
        assertFalse(screen.mmSocket.isConnected());
        screen.workerThread.join(1000);
        assertFalse(screen.workerThread.isAlive());
    }

    @Test
    public void aSecondTapOnDeleteRemovesNoOtherRow() {
        // Seeds two saved connections as JSON under "Connection List" in the "ConnectionSet"
        // preferences.
        store("ConnectionSet", "Connection List", new Gson().toJson(List.of(
                new ConnectionSet("SCALE-1", 7, "", "---"), new ConnectionSet("SCALE-2", 9, "WT:", "---"))));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        RecyclerView saved = Robolectric.setupActivity(Configure.class).findViewById(R.id.blerecycler);
        // The same delete view is tapped twice. The second tap must not remove SCALE-2, which
        // should then be the first row on a freshly built screen.
        android.view.View delete = saved.getChildAt(0).findViewById(R.id.delete);
        delete.performClick();
        delete.performClick(); // before the rows are rebound
        assertEquals("SCALE-2", savedRow(R.id.itemname).getText().toString());
    }

    /** What LoginActivity stores for a material officer (verifyopt, MATERIALOFFICER branch). */
    private static void signedInAsMaterialOfficer() {
        signIn("QalityTester", "MATERIALOFFICER", "Mohan Officer", "103");
        store("MYMOBILE", "mobile", "9000000103");
        store("rdcsitename", "rdcsitecode", "RIVERSIDE");
        store("rdcsiteid", "siteiid", "1");
    }

    @Test
    public void updateMenuAndDialogHandTheApkToDownloadApk() {
        signedInAsMaterialOfficer();
        // The server reports version 8.9. The offer dialog is awaited rather than read at once,
        // because it does not appear during setupActivity.
        server.setVersion("8.9", "1 Dec 2026", "csoulution-8.9.apk");
        MaterialOfficer home = Robolectric.setupActivity(MaterialOfficer.class);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(offer).getMessage().toString().startsWith("New Version Is Available 8.9"));
        NavigationView drawer = home.findViewById(R.id.nav_view);
        assertTrue(drawer.getMenu().findItem(R.id.update).isVisible());

        // without storage permission the dialog's button asks for it
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's work so that the permission request has been recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);

        // Grants both storage permissions, then clears the recorded starts so the final null check
        // sees only what the menu action starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(home).clearNextStartedActivities();
        drawer.getMenu().performIdentifierAction(R.id.update, 0);
        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        // The download always goes to the fixed URL, and its title is built from the screen's
        // verforupdate field.
        assertEquals("https://203.0.113.10/app01/appdownload.php", request.getUri().toString());
        assertEquals("V" + home.verforupdate + ".apk", request.getTitle().toString());
        assertNull(shadowOf(home).getNextStartedActivity()); // no share chooser after it
    }

    @Test
    public void otpFromSmsFillsBoxesAndSignsIn() {
        // Opens the login as the Driver role through the "key" and "welcom" extras.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("key", "Driver").putExtra("welcom", "Welcome\nDriver");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        EditText mobile = login.findViewById(R.id.editTextEmail);
        shadowOf(login).setCurrentFocus(mobile); // Robolectric's getCurrentFocus only returns what is set here
        mobile.setText("9800000201");
        login.findViewById(R.id.cirLoginButton).performClick();
        // Waits until the server has recorded a code for this number. The later SMS bodies are
        // built from that code.
        await(() -> server.lastOtp("9800000201") != null);
        String otp = server.lastOtp("9800000201");

        // A TIMEOUT status must start nothing for result.
        login.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivityForResult());

        // A SUCCESS broadcast that carries a consent intent must start that intent for result with
        // request code 200.
        Intent consent = new Intent("com.google.android.gms.auth.api.phone.ACTION_USER_CONSENT");
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        login.sendBroadcast(retrieved);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(consent.getAction(), asked.intent.getAction());
        assertEquals(200, asked.requestCode); // REQ_USER_CONSENT

        // a wrong code: "Invalid OTP" shows, with no spinner over it
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(
                SmsRetriever.EXTRA_SMS_MESSAGE, otp.equals("1111") ? "2222" : "1111"));
        assertEquals("Invalid OTP !", text(dialogShowing(0), R.id.textMessage));
        // Dismisses the error dialog. The broadcast is then sent again to reach the consent step
        // once more.
        dialogShowing(0).findViewById(R.id.buttonAction).performClick();

        login.sendBroadcast(retrieved);
        shadowOf(Looper.getMainLooper()).idle();
        asked = shadowOf(login).getNextStartedActivityForResult();
        // Replies with the newest outbox message as the SMS text, so the screen has to pull the
        // code out of the full message body.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra(
                SmsRetriever.EXTRA_SMS_MESSAGE, server.outbox().get(server.outbox().size() - 1).message));
        // Joins the four boxes in order. For example, with code 4821 the boxes should read 4, 8, 2
        // and 1.
        String boxes = "";
        for (int id : new int[] {R.id.otp_edit_box1, R.id.otp_edit_box2, R.id.otp_edit_box3, R.id.otp_edit_box4}) {
            boxes += ((EditText) login.findViewById(id)).getText();
        }
        assertEquals(otp, boxes);
        assertStarted(dashboardActivity.class, login);
    }

    @Test
    public void screensNothingOpensOpenAndOrderRowsEditAndDelete() {
        ArrayList<android.view.View> found = new ArrayList<>();
        // Both screens add to the same list, so the count of 2 covers views showing "Location
        // Code" and "Multiple Invoice" together.
        LocationCodeAct location = Robolectric.setupActivity(LocationCodeAct.class);
        location.getWindow().getDecorView().findViewsWithText(found, "Location Code", android.view.View.FIND_VIEWS_WITH_TEXT);
        multipleInvoice invoice = Robolectric.setupActivity(multipleInvoice.class);
        invoice.getWindow().getDecorView().findViewsWithText(found, "Multiple Invoice", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size());

        // The two volumes, 1.5 and 0.5, add up to the expected total "2.0".
        List<OrderPojo> items = List.of(
                new OrderPojo("5001", "1", "RIVER SAND", "BAG", "sand", "50", "", "", "10 x 20 x 30", "1.5", "2024-10-28"),
                new OrderPojo("5001", "2", "FLY ASH", "BOX", "ash", "20", "", "", "5 x 5 x 5", "0.5", "2024-10-28"));
        // Stores the items in a preferences file named after the order id, under "task list".
        // OrderActivity reads them through the "orderid" extra.
        store("5001", "task list", new Gson().toJson(items));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("orderid", "5001");
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, open).setup().get();
        assertEquals("2.0", text(order, R.id.volume));
        RecyclerView rows = order.findViewById(R.id.orderrecycler);
        assertEquals(2, rows.getChildCount());

        // Editing the second row loads its item name into the order form.
        rows.getChildAt(1).findViewById(R.id.editorder).performClick();
        assertEquals("FLY ASH", text(order, R.id.orderitemname));

        // Deleting the first row drops its 1.5, so the total becomes 2.0 − 1.5 = 0.5. The stored
        // list must keep only FLY ASH.
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        assertEquals("0.5", text(order, R.id.volume));
        String saved = prefs("5001").getString("task list", "");
        assertTrue(saved.contains("FLY ASH") && !saved.contains("RIVER SAND"));
    }
}
