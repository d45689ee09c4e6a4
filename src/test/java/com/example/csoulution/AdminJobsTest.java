/*
 * Robolectric tests drive the admin's screens against a test server and mail host from the base
 * class. Covered are the home screen's site chooser, counters and job lists, PO import and vendor
 * mapping, user management, and the site location screen. Before every test, signInAsAdmin stores
 * the preferences an admin login leaves behind. Tests switch a named server script to a failing
 * code with server.fail and back with 200. Records one step creates (a vendor, a mapped PO, a
 * user) are read back by later steps of the same test.
 */
package com.example.csoulution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import jakarta.mail.internet.MimeMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The admin's jobs, signed in as Asha Admin (ADMIN) at RIVERSIDE. */
@RunWith(RobolectricTestRunner.class)
public class AdminJobsTest extends StandIns {

    /**
     * Used to build explicit intents, grant permissions and read activities started outside a
     * given activity.
     */
    private Application app;

    /** Stores what LoginActivity.verifyopt stores for an ADMIN. */
    @Before
    public void signInAsAdmin() {
        // Screens read these preferences for the signed-in user's id, role and name. The user id
        // "101" shows up again at 551 as the creator of a mapped PO.
        app = RuntimeEnvironment.getApplication();
        signIn("QalityTester", "ADMIN", "Asha Admin", "101");
        store("MYMOBILE", "mobile", "9000000101");
        // Every screen then loads RIVERSIDE's data. The first test clears this value to reach the
        // site chooser.
        store("rdcsitename", "rdcsitecode", "RIVERSIDE");
    }

    /** The texts shown in a view tree (hidden parts left out). */
    private static List<String> texts(View root) {
        // Walks the tree depth first and collects TextView texts in child order.
        List<String> out = new ArrayList<>();
        // Pruning at a hidden view also drops all its descendants, whether the view is GONE or
        // INVISIBLE. A collapsed row's expanded part therefore contributes no texts until it is
        // clicked open.
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        // A view can be both a TextView and a ViewGroup, so both checks run on it rather than
        // being exclusive.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Returns the first view in depth-first order whose text equals the given text exactly, or
     * null. Unlike texts, it also finds hidden views.
     */
    private static View withText(View root, String text) {
        // Exact comparison, so a label with extra spaces or different case does not match.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Selects without animation, then drains the main looper.
     */
    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position, false);
        // Spinner reports a selection through a posted message. Without idling, onItemSelected and
        // what it triggers (stored preferences, filled fields, started activities) would not have
        // happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the error dialog, checks its message and closes it. */
    private static void closeError(String message) {
        // Error dialogs open after a server reply, so the helper waits for one to appear before
        // reading it.
        await(() -> dialogShowing(R.id.textMessage) != null);
        View error = dialogShowing(R.id.textMessage);
        assertEquals(message, text(error, R.id.textMessage));
        // Closing the dialog matters for the callers: they then expect either the form underneath
        // or no dialog at all. When two errors are stacked, two calls close them one at a time.
        error.findViewById(R.id.buttonAction).performClick();
    }

    /**
     * Covers the home site chooser, the three counters and their lists, the navigation buttons and
     * drawer entries, and the case of a site with no active order.
     */
    @Test
    public void adminHomeChoosesSiteShowsItsCountersAndOpensTheJobs() throws IOException {
        // An empty site code makes the home screen offer the site chooser.
        store("rdcsitename", "rdcsitecode", "");
        QutesterActivity home = Robolectric.setupActivity(QutesterActivity.class);
        Spinner sites = home.findViewById(R.id.spinnerpo);
        // The site list arrives asynchronously, so the test waits for the adapter before indexing
        // it. Position 2 holds HILLTOP.
        await(() -> sites.getAdapter() != null);
        assertEquals("HILLTOP", sites.getAdapter().getItem(2));

        // Choosing position 1 stores RIVERSIDE as the site code and starts another
        // QutesterActivity. The next line builds that activity from the recorded intent.
        choose(sites, 1);
        assertEquals("RIVERSIDE", prefs("rdcsitename").getString("rdcsitecode", ""));
        QutesterActivity admin = Robolectric.buildActivity(QutesterActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        TextView active = admin.findViewById(R.id.pending);
        // The counters load asynchronously, and the test only waits for pending. It assumes the
        // complete and denied counters are already set by the time pending reads 2.
        await(() -> active.getText().toString().equals("2"));
        assertEquals("1", text(admin, R.id.complete));
        assertEquals("1", text(admin, R.id.denied));

        // One RecyclerView serves all three tiles. Each tile click swaps in a different adapter
        // type, and each adapter's row count equals its tile's counter: 1 complete, 1 denied, 2
        // pending.
        RecyclerView list = admin.findViewById(R.id.completerecycler);
        tile(admin, R.id.comp).performClick();
        assertTrue(list.getAdapter() instanceof CompleteTransactionMO);
        assertEquals(1, list.getAdapter().getItemCount());
        tile(admin, R.id.cancell).performClick();
        assertTrue(list.getAdapter() instanceof DeniedAdapterforMO);
        assertEquals(1, list.getAdapter().getItemCount());
        tile(admin, R.id.pend).performClick();
        assertTrue(list.getAdapter() instanceof ActiveTransactionMo);
        assertEquals(2, list.getAdapter().getItemCount());

        // The buttons are found by their visible labels, so changing a label breaks these lookups.
        View root = admin.getWindow().getDecorView();
        withText(root, "Pending").performClick();
        assertStarted(MaterialOfficer.class, admin);
        withText(root, "Map PO").performClick();
        assertStarted(ActivityImportPO.class, admin);
        withText(root, "Users").performClick();
        assertStarted(UserManagement.class, admin);

        // Two destinations are reachable twice: users through "Users" and nav_message, PO import
        // through "Map PO" and ActivePO. Both routes are checked for each.
        Menu drawer = ((NavigationView) admin.findViewById(R.id.nav_view)).getMenu();
        drawer.performIdentifierAction(R.id.address, 0);
        assertStarted(LocationUpdate.class, admin);
        drawer.performIdentifierAction(R.id.ActivePO, 0);
        assertStarted(ActivityImportPO.class, admin);
        drawer.performIdentifierAction(R.id.waybridge, 0);
        assertStarted(WeyBridge.class, admin);
        drawer.performIdentifierAction(R.id.nav_message, 0);
        assertStarted(UserManagement.class, admin);

        // a site with no active order still shows its counters and lists
        ApiClient.getApi().setStatus("5001", "101", "2024-10-28 10:00", false, false).execute();
        ApiClient.getApi().setStatus("5002", "101", "2024-10-28 10:00", false, false).execute();
        // The counters are read when the screen is created, so a new instance is needed to see the
        // changed data.
        QutesterActivity none = Robolectric.setupActivity(QutesterActivity.class);
        await(() -> text(none, R.id.denied).equals("3"));
        assertEquals("0 1", text(none, R.id.pending) + " " + text(none, R.id.complete));
        tile(none, R.id.comp).performClick();
        assertEquals(1, ((RecyclerView) none.findViewById(R.id.completerecycler)).getAdapter().getItemCount());
    }

    /**
     * Covers the PO import list, the import button disappearing once nothing new arrives, search
     * filtering, and opening the mapping screen for a row.
     */
    @Test
    public void poImportListsTheSitesPosFiltersThemAndOpensMapping() throws IOException {
        // a second vendor's PO mapped at the site, so that the search has rows to tell apart
        Setstatus vendor = ApiClient.getApi().addnewvendor("Imran Ali", "9700000303",
                "imran@ashtraders.example", "RIVERSIDE", "Ash@12345").execute().body();
        ApiClient.getApi().updatepodetails(vendor.getCreatedid(), "500103", "Imran Ali").execute();
        ActivityImportPO screen = Robolectric.setupActivity(ActivityImportPO.class);
        RecyclerView list = screen.findViewById(R.id.completerecycler);
        await(() -> list.getAdapter() != null);
        // Three POs at the site, including the one just mapped.
        assertEquals(3, list.getAdapter().getItemCount());

        View importButton = screen.findViewById(R.id.txtSpeech_heading);
        // The first import shows a progress dialog. The second click is only sent after that
        // dialog has closed.
        importButton.performClick();
        await(() -> dialogShowing(0) == null);
        // The second import finds nothing new, and that result hides the button.
        importButton.performClick();
        // the second import finds nothing new: the list is up to date and the button goes
        await(() -> importButton.getVisibility() == View.GONE);

        // The search item lives in the AppCompat action bar. It must be expanded before its
        // SearchView exists to take a query.
        Toolbar bar = screen.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_bar);
        MenuItem search = bar.getMenu().findItem(R.id.actionSearch);
        // The query is typed but not submitted, so the list filters on text change. Idling lets
        // the filter publish its result.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("4500001003", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("FLY ASH(4500001003)  Ash Traders"));

        // Only one row is left after filtering. Its edit button starts MapPO with the vendorid
        // "500103" written at 478.
        list.getChildAt(0).findViewById(R.id.editvendor).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(MapPO.class.getName(), map.getComponent().getClassName());
        assertEquals("500103", map.getStringExtra("vendorid"));
    }

    /**
     * Covers the mapping form's checks, creating the vendor, mapping its PO, mailing the vendor,
     * and the mapped row as the list then shows it.
     */
    @Test
    public void mapPoCreatesTheVendorMapsItsPoAndMailsTheVendor() throws Exception {
        ActivityImportPO imports = Robolectric.setupActivity(ActivityImportPO.class);
        // Waits for the list's loading dialog to close before tapping, so the tap is not swallowed
        // behind it.
        await(() -> dialogShowing(0) == null);
        imports.findViewById(R.id.btnSpeak).performClick();
        MapPO map = Robolectric.buildActivity(MapPO.class, shadowOf(imports).getNextStartedActivity()).setup().get();
        Spinner vendorIds = map.findViewById(R.id.spinnerpo);
        await(() -> vendorIds.getAdapter() != null);
        View submit = map.findViewById(R.id.submitButton);
        EditText mobile = map.findViewById(R.id.vendormobile);

        // With no vendor chosen, the form refuses at once and shows a dialog without any server
        // call, so no wait is needed.
        submit.performClick();
        View refused = dialogShowing(R.id.textMessage);
        assertEquals("Select Vendor Map Details", text(refused, R.id.textMessage));
        refused.findViewById(R.id.buttonAction).performClick();

        // Position 1 shows the label "vendorid( name )" and fills the name and email fields from
        // the chosen vendor.
        choose(vendorIds, 1);
        assertEquals("500103( Imran Ali )", vendorIds.getSelectedItem());
        assertEquals("Imran Ali", text(map, R.id.vendorname));
        assertEquals("imran@ashtraders.example", text(map, R.id.spinnervendor));
        // Eight digits fail the mobile check. The error is set on the field rather than shown in a
        // dialog; the same number with ten digits passes at 530.
        mobile.setText("97000003");
        type(map, R.id.vendorpass, "Ash@12345");
        submit.performClick();
        assertEquals("Enter Valid Mobile Number !", mobile.getError().toString());

        mobile.setText("9700000303");
        submit.performClick();
        Intent back = awaitStarted(map);
        assertEquals(ActivityImportPO.class.getName(), back.getComponent().getClassName());
        // Waits up to 10000 ms for one mail. Its recipient is the vendor's email, and its body
        // carries the mobile number and vendor id that were entered.
        assertTrue(host.mail.waitForIncomingEmail(10000, 1));
        MimeMessage mail = host.mail.getReceivedMessages()[0];
        assertEquals("imran@ashtraders.example", mail.getAllRecipients()[0].toString());
        assertTrue(mail.getContent().toString().contains("Mobile Number  is 9700000303 AND VendorID is 500103"));
        // SendMail only shows "Mail sent" after the send succeeded, so this proves the mail went
        // out through the app's own task.
        await(() -> "Mail sent".equals(ShadowToast.getTextOfLatestToast()));

        // Rebuilt from the intent MapPO started, so the list reflects the new mapping. The mapped
        // PO is the third row.
        ActivityImportPO after = Robolectric.buildActivity(ActivityImportPO.class, back).setup().get();
        RecyclerView list = after.findViewById(R.id.completerecycler);
        await(() -> list.getChildCount() == 3);
        View row = list.getChildAt(2);
        // Expanding the row makes its details visible, and only then does texts report them. The
        // mobile appears there with a "+91" prefix.
        row.findViewById(R.id.mainn).performClick();
        List<String> shown = texts(row);
        assertTrue(shown.contains("FLY ASH(4500001003)  Ash Traders"));
        assertTrue(shown.contains("Mapped"));
        assertTrue(shown.contains("+919700000303"));
        // The PO screen is read from the application's record of started activities rather than
        // the list screen's. It shows "101", the signed-in admin's id, as its creator.
        row.findViewById(R.id.openpo).performClick();
        VendorActiviity po = Robolectric.buildActivity(VendorActiviity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("101", text(po, R.id.creted));
        // nothing is left to map at the site
        assertEquals(View.GONE, after.findViewById(R.id.search_root).getVisibility());
    }

    /**
     * Covers listing users by role tab and adding a user, including a missing name and a mobile
     * number that is already registered.
     */
    @Test
    public void userManagementListsEachRolesUsersAndAddsAUser() {
        UserManagement users = Robolectric.setupActivity(UserManagement.class);
        BottomNavigationView tabs = users.findViewById(R.id.bottomnavigation);
        // Each tab loads its users asynchronously. The test waits for a known name per tab, and on
        // the QA tab also checks that another tester is left out.
        await(() -> texts(users.findViewById(R.id.completerecycler)).contains("Vikram Rao"));
        tabs.setSelectedItemId(R.id.nav_mo);
        await(() -> texts(users.findViewById(R.id.completerecycler)).contains("Mohan Officer"));
        tabs.setSelectedItemId(R.id.nav_qa);
        await(() -> texts(users.findViewById(R.id.completerecycler)).contains("Quinn Tester"));
        assertFalse(texts(users.findViewById(R.id.completerecycler)).contains("Hema Tester"));

        // The add-user form is a dialog. Its role and site spinners fill asynchronously, so the
        // test waits for both adapters.
        users.findViewById(R.id.useraddbtn).performClick();
        View form = dialogShowing(R.id.userName);
        Spinner role = form.findViewById(R.id.role);
        Spinner site = form.findViewById(R.id.location);
        await(() -> role.getAdapter() != null && site.getAdapter() != null);
        // Role position 2 is QA TESTER and site position 1 is RIVERSIDE.
        choose(role, 2);
        choose(site, 1);
        assertEquals("QA TESTER", role.getSelectedItem());
        assertEquals("RIVERSIDE", site.getSelectedItem());
        EditText name = form.findViewById(R.id.userName);
        ((EditText) form.findViewById(R.id.mobile)).setText("9000000106");
        ((EditText) form.findViewById(R.id.email)).setText("priya@northwind.example");
        ((EditText) form.findViewById(R.id.password)).setText("Qa@12345");
        ((EditText) form.findViewById(R.id.confirmpassword)).setText("Qa@12345");
        // An empty name is caught locally with a field error, and no request is made.
        form.findViewById(R.id.button_save_user_data).performClick();
        assertEquals("Enter user name!", name.getError().toString());

        name.setText("Priya Tester");
        EditText mobile = form.findViewById(R.id.mobile);
        // An existing user's number: the server refuses, and its message appears in a dialog over
        // the form.
        mobile.setText("9000000102");
        form.findViewById(R.id.button_save_user_data).performClick();
        await(() -> dialogShowing(R.id.textMessage) != null);
        assertEquals("Mobile number already registered", text(dialogShowing(R.id.textMessage), R.id.textMessage));
        dialogShowing(R.id.textMessage).findViewById(R.id.buttonAction).performClick();
        // After the error closes, the form is the top dialog again. This shows the progress
        // spinner was dismissed on failure.
        assertEquals(form, dialogShowing(0)); // the form again, no spinner over it
        mobile.setText("9000000106");
        // A successful save restarts UserManagement. The rebuilt screen's QA tab then lists the
        // new user.
        form.findViewById(R.id.button_save_user_data).performClick();
        UserManagement reopened = Robolectric.buildActivity(UserManagement.class, awaitStarted(users)).setup().get();
        ((BottomNavigationView) reopened.findViewById(R.id.bottomnavigation)).setSelectedItemId(R.id.nav_qa);
        await(() -> texts(reopened.findViewById(R.id.completerecycler)).contains("Priya Tester"));
    }

    /**
     * Shows that list and import failures close the progress dialog, and that list rows expand
     * independently.
     */
    @Test
    public void poListOrImportErrorsCloseTheSpinnerAndRowsExpandOnTheirOwn() {
        // Each code is tried in turn. Both must end in the same "Connection Timeout!" toast with
        // no dialog left open.
        for (int failure : new int[] {500, 0}) {
            server.fail("unmapedlilst.php", failure);
            ShadowToast.reset();
            ActivityImportPO screen = Robolectric.setupActivity(ActivityImportPO.class);
            await(() -> dialogShowing(0) == null);
            assertEquals("Connection Timeout!", ShadowToast.getTextOfLatestToast());
            Toolbar bar = screen.getWindow().getDecorView().findViewById(androidx.appcompat.R.id.action_bar);
            bar.getMenu().findItem(R.id.actionSearch).expandActionView();
            ((SearchView) bar.getMenu().findItem(R.id.actionSearch).getActionView()).setQuery("45", false);
            // Filtering with no loaded rows must complete without an exception.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Restores the list script, then makes only the import script fail. The list loads its two
        // rows while the import click still closes its dialog.
        server.fail("unmapedlilst.php", 200);
        server.fail("importpo.php", 500);
        ActivityImportPO screen = Robolectric.setupActivity(ActivityImportPO.class);
        RecyclerView list = screen.findViewById(R.id.completerecycler);
        await(() -> list.getChildCount() == 2);
        screen.findViewById(R.id.txtSpeech_heading).performClick();
        await(() -> dialogShowing(0) == null);

        // Expanding row 0 and then row 1 leaves row 1 open, so opening one row does not block
        // another.
        list.getChildAt(0).findViewById(R.id.mainn).performClick();
        list.getChildAt(1).findViewById(R.id.mainn).performClick();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.expanded_view).getVisibility());
    }

    /**
     * Shows that load, vendor-creation and mapping failures each end in one "Something went wrong"
     * dialog, with no navigation and no mail.
     */
    @Test
    public void mapPoLoadAddOrMapErrorsShowSomethingWentWrongAndMailNothing() {
        for (int failure : new int[] {500, 0}) {
            server.fail("unmapedlilst.php", failure);
            // Opening with a vendorid extra loads that vendor's data. When the load fails,
            // choosing a spinner entry afterwards must not open another dialog.
            MapPO edit = Robolectric.buildActivity(MapPO.class,
                    new Intent(app, MapPO.class).putExtra("vendorid", "500101")).setup().get();
            closeError("Something went wrong");
            choose(edit.findViewById(R.id.spinnerpo), 1);
            assertNull(dialogShowing(0));
        }
        server.fail("unmapedlilst.php", 200);
        MapPO map = Robolectric.setupActivity(MapPO.class);
        Spinner vendorIds = map.findViewById(R.id.spinnerpo);
        await(() -> vendorIds.getAdapter() != null);
        choose(vendorIds, 1);
        type(map, R.id.vendormobile, "9700000303");
        type(map, R.id.vendorpass, "Ash@12345");
        // Vendor creation fails first. After restoring it, the mapping step fails on its own with
        // each code in turn.
        server.fail("addnewvendor.php", 500);
        map.findViewById(R.id.submitButton).performClick();
        closeError("Something went wrong");
        server.fail("addnewvendor.php", 200);
        for (int failure : new int[] {500, 0}) {
            server.fail("mapvendorwithpo.php", failure);
            map.findViewById(R.id.submitButton).performClick();
            closeError("Something went wrong");
            assertNull(dialogShowing(0));
        }
        // No failed step may leave the form or send mail.
        assertNull(nextStarted(map));
        assertEquals(0, host.mail.getReceivedMessages().length);
    }

    /**
     * Covers row expansion and recycling, tab load failures, failing lookups in the form, a new
     * form forgetting an old role choice, and a failing save.
     */
    @Test
    public void userManagementErrorsCloseTheSpinnerAndANewFormForgetsTheOldRole() throws IOException {
        // Only the vendor is created, without updatepodetails, so the second row is a vendor with
        // no ERP number.
        ApiClient.getApi().addnewvendor("Imran Ali", "9700000303", "imran@ashtraders.example", "RIVERSIDE", "Ash@12345").execute();
        UserManagement users = Robolectric.setupActivity(UserManagement.class);
        RecyclerView list = users.findViewById(R.id.completerecycler);
        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).findViewById(R.id.nextnavigator).performClick();
        list.getChildAt(1).findViewById(R.id.nextnavigator).performClick();
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.expanded_view).getVisibility());
        // A fresh holder is bound to row 0 and its image is clicked, then the same holder is
        // rebound to row 1. Binding must reset the buttons and expanded part that the click left
        // behind.
        UserAdapter rows = (UserAdapter) list.getAdapter();
        UserAdapter.ViewHolder row = rows.createViewHolder(list, 0);
        rows.bindViewHolder(row, 0);
        row.myimg.performClick();
        rows.bindViewHolder(row, 1); // the vendor with no ERP number, in a recycled row
        assertEquals(View.GONE, row.linearbtn.getVisibility());
        assertEquals(View.GONE, row.expanded_view.getVisibility());

        BottomNavigationView tabs = users.findViewById(R.id.bottomnavigation);
        // Every combination of failing code and tab is tried.
        for (int failure : new int[] {500, 0}) {
            server.fail("users_list.php", failure);
            for (int tab : new int[] {R.id.nav_mo, R.id.nav_qa, R.id.nav_venodr}) {
                // Clearing the last toast first means the check only accepts a toast raised by
                // this tab switch.
                ShadowToast.reset();
                tabs.setSelectedItemId(tab);
                await(() -> ShadowToast.getTextOfLatestToast() != null && dialogShowing(0) == null);
                assertEquals("Connection Timeout!", ShadowToast.getTextOfLatestToast());
            }
        }

        // Both lookups fail, so two error dialogs stack over the form. They are closed one at a
        // time, and the form is left showing.
        server.fail("location_list.php", 0);
        server.fail("roles.php", 0);
        users.findViewById(R.id.useraddbtn).performClick();
        View form = dialogShowing(R.id.userName);
        closeError("Something went wrong");
        closeError("Something went wrong");
        assertEquals(form, dialogShowing(0));
        form.findViewById(R.id.button_cancel_user_data).performClick();
        // The lookups are restored, a role is chosen on one form and that form is cancelled, so
        // the next form can be checked for a leftover choice.
        server.fail("location_list.php", 200);
        server.fail("roles.php", 200);
        users.findViewById(R.id.useraddbtn).performClick();
        View first = dialogShowing(R.id.userName);
        await(() -> ((Spinner) first.findViewById(R.id.role)).getAdapter() != null);
        choose(first.findViewById(R.id.role), 2);
        first.findViewById(R.id.button_cancel_user_data).performClick();

        // Here only the site is chosen. Getting the "Select User Role " error, with its trailing
        // space, shows the cancelled form's role was not carried over.
        users.findViewById(R.id.useraddbtn).performClick();
        View again = dialogShowing(R.id.userName);
        Spinner site = again.findViewById(R.id.location);
        await(() -> site.getAdapter() != null && ((Spinner) again.findViewById(R.id.role)).getAdapter() != null);
        choose(site, 1);
        ((EditText) again.findViewById(R.id.userName)).setText("Priya Tester");
        ((EditText) again.findViewById(R.id.mobile)).setText("9000000106");
        ((EditText) again.findViewById(R.id.email)).setText("priya@northwind.example");
        ((EditText) again.findViewById(R.id.password)).setText("Qa@12345");
        ((EditText) again.findViewById(R.id.confirmpassword)).setText("Qa@12345");
        again.findViewById(R.id.button_save_user_data).performClick();
        closeError("Select User Role ");

        choose(again.findViewById(R.id.role), 2);
        // A failing save shows the error dialog and then returns to the same form, not a restarted
        // screen.
        server.fail("addnewuser.php", 500);
        again.findViewById(R.id.button_save_user_data).performClick();
        closeError("Something went wrong");
        assertEquals(again, dialogShowing(0));
    }

    /**
     * Shows the stored site coordinates, then stores the device position after a click, with
     * permission granted and GPS enabled.
     */
    @Test
    public void siteLocationShowsStoredCoordinatesAndStoresTheDevicePosition() {
        LocationUpdate screen = Robolectric.setupActivity(LocationUpdate.class);
        TextView lat = screen.findViewById(R.id.lat);
        await(() -> lat.getText().toString().equals("12.9716"));
        assertEquals("77.5946", text(screen, R.id.longi));

        // Without the granted permission, an enabled GPS provider and a last known fix, the click
        // would have no position to store.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9352);
        here.setLongitude(77.6245);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        screen.findViewById(R.id.button_update_location).performClick();

        // The stored coordinates are read from the server until they equal the device's, since the
        // update is sent asynchronously.
        await(() -> {
            try {
                LocationPoJo site = ApiClient.getApi().getlocationofsite("RIVERSIDE").execute().body();
                return site.getLatitude().equals("12.9352") && site.getLongitude().equals("77.6245");
            } catch (IOException e) {
                // The lambda cannot throw IOException, so a failing request is turned into an
                // assertion error that fails the test.
                throw new AssertionError(e);
            }
        });
    }
}
