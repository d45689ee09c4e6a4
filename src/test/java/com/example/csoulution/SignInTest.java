/*
 * Drives LoginActivity through each role's sign-in as a user would, against the server started
 * before each test, and checks the screen it opens next, the preferences it writes and the home
 * screen that follows. Helpers build LoginActivity with the extras a launch tile supplies, type
 * into fields with focus set first, and read field errors and the app's error dialog.
 * awaitStarted, await and awaitRows run the main looper until the server's reply has been handled,
 * so no assertion reads state before the network callback runs. Each test relies on the server's
 * fixed users and orders and on nobody being signed in at its start.
 */
package com.example.csoulution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Sign-in of every role, password change, returning user and logout, through the real screens. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends StandIns {

    /** LoginActivity as a tile of LaunchingActivity starts it. */
    private static LoginActivity login(String key, String welcome, String role) {
        // Builds the intent as a launch tile would: key picks the login form (Driver, Vendor or
        // QalityTester), welcom carries the greeting, and role is added only when given, as staff
        // tiles do. setup runs create, start and resume, so the form is on screen before anything
        // is typed.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        i.putExtra("key", key);
        i.putExtra("welcom", welcome);
        if (role != null) i.putExtra("role", role);
        return Robolectric.buildActivity(LoginActivity.class, i).setup().get();
    }

    /**
     * Vendor sign-in takes two steps: the id is entered and vendornext pressed before the mobile
     * and password fields are filled and vendorsubmit sends the request. The activity is returned
     * at once, so its result may still be waiting for the server's reply.
     */
    private static LoginActivity vendorLogin(String vendorId, String mobile, String password) {
        LoginActivity a = login("Vendor", "Welcome\nVendor", null);
        tapAndType(a, R.id.vendorid, vendorId);
        a.findViewById(R.id.vendornext).performClick();
        tapAndType(a, R.id.vendorponumber, mobile);
        tapAndType(a, R.id.editTextPassword1, password);
        a.findViewById(R.id.vendorsubmit).performClick();
        return a;
    }

    /**
     * Every staff tile uses the QalityTester form, and only the role extra differs between them. A
     * user whose role does not match the tile is refused, which
     * staffSignInOpensTheHomeOfTheTilesRole checks.
     */
    private static LoginActivity staffLogin(String welcome, String role, String user, String password) {
        LoginActivity a = login("QalityTester", welcome, role);
        tapAndType(a, R.id.qauserid, user);
        tapAndType(a, R.id.editTextPassword, password);
        a.findViewById(R.id.qabutton).performClick();
        return a;
    }

    /** Types as the user does: taps the field first (LoginActivity reads the focused field). */
    private static void tapAndType(Activity a, int id, String text) {
        EditText field = a.findViewById(id);
        field.requestFocus();               // the user taps the field first; Robolectric's
        shadowOf(a).setCurrentFocus(field); // Activity.getCurrentFocus answers what is set here
        field.setText(text);
    }

    private static void typeOtp(LoginActivity a, String otp) {
        int[] boxes = {R.id.otp_edit_box1, R.id.otp_edit_box2, R.id.otp_edit_box3, R.id.otp_edit_box4};
        // Each of the four boxes takes one character, so otp needs at least four characters or
        // substring throws. The verify button is pressed only after all four boxes are filled.
        for (int i = 0; i < 4; i++) tapAndType(a, boxes[i], otp.substring(i, i + 1));
        a.findViewById(R.id.verify_otp_btn).performClick();
    }

    private static String error(Activity a, int id) {
        // Returns null when the field has no error, so a caller can tell whether local validation
        // passed.
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** The text of the error dialog's view (textTitle or textMessage), after the stand-in's reply. */
    private static String dialogText(int id) {
        // The dialog is shown from the server reply's callback rather than during the click, so
        // the method waits before reading it.
        await(() -> dialogShowing(id) != null);
        return text(dialogShowing(id), id);
    }

    private static void dismissDialog() {
        // Clicks the button on the newest showing dialog that has buttonAction. This closes the
        // dialog so that a later dialogText call finds the next dialog, not this one.
        dialogShowing(R.id.buttonAction).findViewById(R.id.buttonAction).performClick();
    }

    /** The class name of the activity this one starts next (waiting for the stand-in's reply). */
    private static String startedName(Activity a) {
        // awaitStarted takes the intent off Robolectric's list, so a second call waits for a
        // further start instead of returning the same one.
        return awaitStarted(a).getComponent().getClassName();
    }

    /** Starts the activity the intent names, as the system would. */
    private static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component name and must be an Activity subclass, or
        // asSubclass throws. Building with the same intent gives the new screen the extras it was
        // started with.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the home's list shows rows from the stand-in. */
    private static void awaitRows(Activity home, int recyclerId) {
        // A row count above zero shows that the server's data was bound. An adapter holding an
        // empty list keeps the wait going until await's ten-second limit fails the test.
        await(() -> {
            RecyclerView rv = home.findViewById(recyclerId);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void driverSignsInWithTheSmsOtp() throws Exception {
        LoginActivity a = login("Driver", "Welcome\nDriver", null);
        tapAndType(a, R.id.editTextEmail, "9111111111");
        a.findViewById(R.id.cirLoginButton).performClick();
        assertEquals("Invalid User", dialogText(R.id.textMessage));
        dismissDialog();
        // A nine-digit number is rejected on the device with a field error. Nothing is sent, which
        // the empty outbox below confirms.
        tapAndType(a, R.id.editTextEmail, "980000020");
        a.findViewById(R.id.cirLoginButton).performClick();
        assertEquals("Please enter Mobile Number", error(a, R.id.editTextEmail));
        assertTrue(server.outbox().isEmpty());

        tapAndType(a, R.id.editTextEmail, "9800000201");
        a.findViewById(R.id.cirLoginButton).performClick();
        // The code exists only once the server has made it for this mobile, so the test waits for
        // it and then reads it.
        await(() -> server.lastOtp("9800000201") != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.relativeotp).getVisibility());
        String otp = server.lastOtp("9800000201");
        // Chooses a code that cannot equal the real one: 4321 when the real code is 1234,
        // otherwise 1234.
        typeOtp(a, otp.equals("1234") ? "4321" : "1234");
        assertEquals("OTP mismatch", dialogText(R.id.textTitle));
        dismissDialog();
        typeOtp(a, otp);

        // Once the right code is entered, LoginActivity records the login type, role, login day
        // and user id, then starts the dashboard.
        Intent next = awaitStarted(a);
        assertEquals(dashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Driver", prefs("MySharedPrefrole").getString("Role", null));
        assertEquals("Driver", prefs("myrole").getString("rdcrole", null));
        assertEquals(today(), prefs("logintime").getString("time", null));
        assertEquals("201", SharedPref.getInstance(a).LoggedInUserId());
        // Checks that SharedPref's file holds the user id under a non-null key.
        assertFalse(prefs(SharedPref.SHARED_PREF_NAME).getAll().containsKey(null)); // the id has a real key
        // Opening the dashboard from its own intent and waiting for rows shows that the stored
        // session is enough to load the driver's orders and the drawer header.
        Activity home = open(next);
        awaitRows(home, R.id.completerecycler);
        assertEquals("Ravi Kumar", text(((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0), R.id.two));
    }

    @Test
    public void vendorSignsInWithIdMobileAndPassword() throws Exception {
        // The form rejects this password locally and shows a field error. A well-formed but wrong
        // password is then sent to the server, which answers Invalid Credentials.
        LoginActivity refused = vendorLogin("500101", "9700000301", "Vend");
        assertEquals("Please Enter Correct Password !", error(refused, R.id.editTextPassword1));
        tapAndType(refused, R.id.editTextPassword1, "Wrong@123");
        refused.findViewById(R.id.vendorsubmit).performClick();
        assertEquals("Invalid Credentials", dialogText(R.id.textMessage));
        dismissDialog();

        // With this vendor, the OTP step leads to PasswordChange instead of a home, and the vendor
        // id is passed as roomid.
        LoginActivity first = vendorLogin("500102", "9700000302", "Vendor@123");
        await(() -> server.lastOtp("9700000302") != null);
        typeOtp(first, server.lastOtp("9700000302"));
        Intent change = awaitStarted(first);
        assertNull(dialogShowing(0)); // no spinner left over the sign-in screen to come back to
        assertEquals(PasswordChange.class.getName(), change.getComponent().getClassName());
        assertEquals("500102", change.getStringExtra("roomid"));

        // No OTP is typed here: after submit, vendor 500101 is sent straight to
        // OrderInsertAgainstPO.
        LoginActivity a = vendorLogin("500101", "9700000301", "Vendor@123");
        Intent next = awaitStarted(a);
        assertEquals(OrderInsertAgainstPO.class.getName(), next.getComponent().getClassName());
        assertEquals("Vendor", prefs("myrole").getString("rdcrole", null));
        assertEquals(today(), prefs("logintime").getString("time", null));
        assertEquals("500101", SharedPref.getInstance(a).LoggedInUserId());
        awaitRows(open(next), R.id.porecycler);
    }

    @Test
    public void staffSignInOpensTheHomeOfTheTilesRole() throws Exception {
        // A wrong password gives Invalid User, and so does the QA user's correct password on the
        // Admin tile. So the tile's role is checked as well as the credentials.
        staffLogin("Welcome\nQA Tester", "QA TESTER", "9000000102", "Wrong@123");
        assertEquals("Invalid User", dialogText(R.id.textMessage));
        dismissDialog();
        staffLogin("Welcome\nAdmin", "ADMIN", "9000000102", "Qa@12345");
        assertEquals("Invalid User", dialogText(R.id.textMessage));

        // Each row holds the greeting, the role extra, the mobile, the password, the home class
        // expected next and the recycler id that this home fills.
        Object[][] tiles = {
                {"Welcome\nQA Tester", "QA TESTER", "9000000102", "Qa@12345", QaHomeScreen.class, R.id.completerecycler},
                {"Welcome\nMaterial\nOfficer", "MATERIALOFFICER", "9000000103", "Mo@12345", MaterialOfficer.class, R.id.activerecycler},
                {"Welcome\nAdmin", "ADMIN", "9000000101", "Admin@123", QutesterActivity.class, R.id.completerecycler},
        };
        for (Object[] t : tiles) {
            // Clears the previous row's signed-in user. Without this, LoginActivity would forward
            // straight to the earlier home, as returningUserGoesHomeUntilTheLoginDayHasPassed
            // shows.
            prefs(SharedPref.SHARED_PREF_NAME).edit().clear().commit(); // nobody signed in on this phone
            LoginActivity a = staffLogin((String) t[0], (String) t[1], (String) t[2], (String) t[3]);
            Intent next = awaitStarted(a);
            assertEquals(((Class<?>) t[4]).getName(), next.getComponent().getClassName());
            assertEquals(t[1], prefs("myrole").getString("rdcrole", null));
            assertEquals(today(), prefs("logintime").getString("time", null));
            Activity home = open(next);
            awaitRows(home, (Integer) t[5]);
            // The home staying open shows that the stored role and login day pass its own session
            // check.
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void errorStatusOrNoNetworkAsksToTryAgain() {
        // Each failure mode, an error status (500) and no network (0), is applied to all three
        // sign-in scripts before any attempt is made.
        for (int failure : new int[] {500, 0}) {
            for (String script : new String[] {"order_info.php", "venndordata.php", "rdcprofilelogin.php"}) {
                server.fail(script, failure);
            }
            // The driver screen is built once so its mobile can be typed before the loop. The
            // vendor and staff runnables each build a new LoginActivity on every run.
            LoginActivity driver = login("Driver", "Welcome\nDriver", null);
            tapAndType(driver, R.id.editTextEmail, "9800000201");
            for (Runnable signIn : new Runnable[] {
                    () -> driver.findViewById(R.id.cirLoginButton).performClick(),
                    () -> vendorLogin("500101", "9700000301", "Vendor@123"),
                    () -> staffLogin("Welcome\nQA Tester", "QA TESTER", "9000000102", "Qa@12345")}) {
                signIn.run();
                assertEquals("Connection Timeout!", dialogText(R.id.textTitle));
                assertEquals("Try again !", dialogText(R.id.textMessage));
                dismissDialog();
                // dialogShowing(0) matches any showing dialog, so null means the progress dialog
                // closed together with the error.
                assertNull(dialogShowing(0)); // and no spinner left
            }
        }
    }

    @Test
    public void passwordChangeStoresTheNewPassword() throws Exception {
        // Opens PasswordChange directly, with the vendor id that a first vendor sign-in passes to
        // it.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PasswordChange.class).putExtra("roomid", "500102");
        PasswordChange change = Robolectric.buildActivity(PasswordChange.class, i).setup().get();
        tapAndType(change, R.id.newpassword, "Neha@2026");
        tapAndType(change, R.id.confirmpassword, "Neha@2026");
        change.findViewById(R.id.changepassword).performClick();
        // Saving sends the user back to LaunchingActivity, so the vendor has to sign in again.
        assertEquals(LaunchingActivity.class.getName(), startedName(change));

        // The old password is now refused and the new one accepted. With the new password the
        // vendor goes to its home, and the empty outbox shows no code was sent.
        vendorLogin("500102", "9700000302", "Vendor@123");
        assertEquals("Invalid Credentials", dialogText(R.id.textMessage));
        LoginActivity a = vendorLogin("500102", "9700000302", "Neha@2026");
        assertEquals(OrderInsertAgainstPO.class.getName(), startedName(a));
        assertTrue(server.outbox().isEmpty());
    }

    @Test
    public void returningUserGoesHomeUntilTheLoginDayHasPassed() {
        // This sign-in stores today as the login day along with the material officer's session.
        LoginActivity a = staffLogin("Welcome\nMaterial\nOfficer", "MATERIALOFFICER", "9000000103", "Mo@12345");
        assertEquals(MaterialOfficer.class.getName(), startedName(a));

        // Opening the Driver tile afterwards skips the form: LoginActivity finds the stored
        // session and starts that user's home.
        LoginActivity again = login("Driver", "Welcome\nDriver", null);
        assertEquals(MaterialOfficer.class.getName(), startedName(again));

        // An earlier login day counts as lapsed. On create, the home clears the user id and role
        // and sends the user back to LaunchingActivity.
        store("logintime", "time", "2020-01-01");
        // a home that finishes in onCreate is not started or resumed by the system
        MaterialOfficer home = Robolectric.buildActivity(MaterialOfficer.class).create().get();
        assertTrue(home.isFinishing());
        assertEquals(LaunchingActivity.class.getName(), startedName(home));
        assertNull(SharedPref.getInstance(home).LoggedInUserId());
        assertNull(prefs("myrole").getString("rdcrole", null));
    }

    @Test
    public void logoutFromTheDrawerClearsTheSession() {
        LoginActivity a = staffLogin("Welcome\nQA Tester", "QA TESTER", "9000000102", "Qa@12345");
        assertEquals(QaHomeScreen.class.getName(), startedName(a));
        // The home is built without an intent, which shows it needs no extras and reads the
        // session from preferences.
        QaHomeScreen home = Robolectric.buildActivity(QaHomeScreen.class).setup().get();

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.logout, 0);
        // Logout waits for confirmation: nothing is cleared until the dialog's positive button is
        // clicked.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Logout ?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper runs whatever the click posted before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        // Logout finishes the home, starts LaunchingActivity, and removes the user id, the login
        // type and the role.
        assertTrue(home.isFinishing());
        assertEquals(LaunchingActivity.class.getName(), startedName(home));
        assertNull(SharedPref.getInstance(home).LoggedInUserId());
        assertNull(prefs("MySharedPrefrole").getString("Role", null));
        assertNull(prefs("myrole").getString("rdcrole", null));
    }
}
