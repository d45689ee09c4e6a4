/*
 * Exercises a vendor's purchase-order flow on the real screens, all fed by the server's fixed
 * orders. The flow runs from the PO list on OrderInsertAgainstPO, to the PO details on
 * VendorActiviity, to the Active and Complete transaction tabs, to the form that creates or edits
 * a transaction. Before each test a vendor session is written to preferences the way LoginActivity
 * writes it, so the screens open without a sign-in. Tests move forward by taking each started
 * intent off Robolectric's list and building the next activity from it. They wait for server
 * replies before reading lists or toasts. Two tests drive the row adapters directly, and one
 * checks the update download.
 */
package com.example.csoulution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VendorJobsTest extends StandIns {

    /** What LoginActivity stores on a vendor's non-first login (Vikram Rao, vendor 500101). */
    @Before
    public void signInAsVendor() {
        // Signs in vendor 500101 with today as the login day. The site code and location id are
        // stored separately because signIn leaves them to the caller.
        signIn("Vendor", "Vendor", "vikram@stoneco.example", "500101");
        store("rdcsitename", "rdcsitecode", "RIVERSIDE");
        store("locid", "loc", "1");
    }

    /**
     * Measuring and laying out the list on a 1000 by 4000 area binds its first rows. Without a
     * layout, findViewHolderForAdapterPosition returns null.
     */
    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void homeListsVendorPosAndOpensOne() {
        OrderInsertAgainstPO home = Robolectric.setupActivity(OrderInsertAgainstPO.class);
        // The adapter is set only after the PO reply arrives, so item counts are read after this
        // wait.
        await(() -> home.rv.getAdapter() != null);

        assertEquals(2, home.rv.getAdapter().getItemCount());
        View first = row(home.rv, 0).itemView;
        // The row shows the item name followed by the PO number in parentheses and a trailing
        // space. The weight field shows the available quantity with two decimals and KG.
        assertEquals("RIVER SAND (4500001001) ", text(first, R.id.itemname));
        assertEquals("49000.00 KG", text(first, R.id.weight));
        first.findViewById(R.id.nextnavigator).performClick();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VendorActiviity.class.getName(), started.getComponent().getClassName());
        // The details screen gets the PO's id as poid and the signed-in vendor id as vendordbid.
        assertEquals("1001", started.getStringExtra("poid"));
        assertEquals("500101", started.getStringExtra("vendordbid"));

        // signed in on an earlier day: the home clears the sign-in and goes back to the launch screen
        store("logintime", "time", "2020-01-01");
        // Clearing the singleton makes the lapsed home create a new SharedPref instance, as the
        // first screen in a new process would.
        SharedPref.mInstance = null; // as in a new process, the home is the first to ask for it
        // Only create is run, because a home that finishes in onCreate is never started or
        // resumed.
        OrderInsertAgainstPO lapsed = Robolectric.buildActivity(OrderInsertAgainstPO.class).create().get();
        assertTrue(lapsed.isFinishing());
        assertStarted(LaunchingActivity.class, lapsed);
        assertNull(SharedPref.getInstance(lapsed).LoggedInUserId());
    }

    /** The Intent the vendor's home puts when the row at this position is tapped. */
    private Intent poFromHome(int position) {
        // Builds a new home each time and clicks the row, so the intent carries exactly the extras
        // a real row tap sets.
        OrderInsertAgainstPO home = Robolectric.setupActivity(OrderInsertAgainstPO.class);
        await(() -> home.rv.getAdapter() != null);
        row(home.rv, position).itemView.findViewById(R.id.nextnavigator).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static RecyclerView shownList(VendorTransactions screen, int id) {
        // Waits for an adapter rather than for rows, so a tab that loads an empty list does not
        // hang the wait.
        await(() -> {
            View list = screen.findViewById(id);
            return list != null && ((RecyclerView) list).getAdapter() != null;
        });
        return screen.findViewById(id);
    }

    @Test
    public void poDetailsShowRowAndItsTransactions() {
        VendorActiviity po = Robolectric.buildActivity(VendorActiviity.class, poFromHome(0)).setup().get();
        // The details show the PO number, the issued and available quantities, and the site code
        // stored at sign-in.
        assertEquals("4500001001", text(po, R.id.ponum));
        assertEquals("51000.00", text(po, R.id.isuueqty));
        assertEquals("49000.00", text(po, R.id.availableqty));
        assertEquals("RIVERSIDE", text(po, R.id.sitename));
        po.findViewById(R.id.seetransaction).performClick();
        Intent see = shadowOf(po).getNextStartedActivity();
        assertEquals(VendorTransactions.class.getName(), see.getComponent().getClassName());

        VendorTransactions screen = Robolectric.buildActivity(VendorTransactions.class, see).setup().get();
        RecyclerView active = shownList(screen, R.id.activerecycler);
        assertEquals(1, active.getAdapter().getItemCount());
        View row = row(active, 0).itemView;
        assertEquals("Active", text(row, R.id.status));
        // Rows start collapsed; tapping main expands a row to show its challan number.
        assertEquals(View.GONE, row.findViewById(R.id.expanded_view).getVisibility());
        row.findViewById(R.id.main).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.expanded_view).getVisibility());
        assertEquals("CH-1001", text(row, R.id.chllanno));

        ((BottomNavigationView) screen.findViewById(R.id.bottomnavigation))
                .setSelectedItemId(R.id.nav_complete);
        // Selecting the Complete tab loads its orders into completerecycler, a separate list from
        // the Active one.
        RecyclerView complete = shownList(screen, R.id.completerecycler);
        assertEquals(1, complete.getAdapter().getItemCount());
        View done = row(complete, 0).itemView;
        done.findViewById(R.id.main).performClick();
        assertEquals(View.VISIBLE, done.findViewById(R.id.expanded_view).getVisibility());
        assertEquals("CH-0998", text(done, R.id.chllanno));
        // The Complete row shows the net weight with two decimals and Kg, while the PO list uses
        // KG.
        assertEquals("26150.00 Kg", text(done, R.id.netweight));
    }

    @Test
    public void newTransactionShowsInActiveTabAndDriversOrders() {
        VendorActiviity po = Robolectric.buildActivity(VendorActiviity.class, poFromHome(0)).setup().get();
        po.findViewById(R.id.floataction).performClick();
        Intent add = shadowOf(po).getNextStartedActivity();
        PoInsertFormActivity form = Robolectric.buildActivity(PoInsertFormActivity.class, add).setup().get();

        // An empty form stops at the vehicle number check before any other field is checked.
        form.findViewById(R.id.formsubmit).performClick();
        assertEquals("Please enter Vehicle Number", ((EditText) form.findViewById(R.id.formvehicleno)).getError().toString());
        type(form, R.id.formvehicleno, "ka05gh4321");
        type(form, R.id.formdriver, "9800000201");
        type(form, R.id.formchallanno, "CH-1010");
        type(form, R.id.formweight, "49500");
        form.findViewById(R.id.formsubmit).performClick();
        // 49500 is more than the PO's 49000.00 KG available, so the form refuses it locally. The
        // server still holds its five starting orders.
        assertEquals("Weight is more than available quantity (49000.00 KG)",
                ((EditText) form.findViewById(R.id.formweight)).getError().toString());
        assertEquals(5, server.orders().size());

        // The second challan and weight fields are filled too, and both are sent with the order.
        type(form, R.id.formweight, "24000");
        type(form, R.id.formchallannoone, "CH-1011");
        type(form, R.id.formweightone, "1000");
        form.findViewById(R.id.formsubmit).performClick();
        // The form finishes only after the server's reply to the save has been handled.
        await(form::isFinishing);
        assertEquals("Transaction saved", ShadowToast.getTextOfLatestToast());

        // The new order gets id 5006, following the five starting orders. Its vehicle number is
        // stored in upper case, and the driver's mobile 9800000201 is saved as driver id 201.
        Map<String, Object> saved = server.order("5006");
        assertEquals("KA05GH4321", saved.get("vehiclenumber"));
        assertEquals("201", saved.get("driverid"));
        assertEquals("CH-1010", saved.get("challanno"));
        assertEquals("24000", saved.get("netweight"));
        assertEquals("CH-1011", saved.get("challan_no1"));

        po.findViewById(R.id.seetransaction).performClick();
        VendorTransactions screen = Robolectric.buildActivity(VendorTransactions.class, shadowOf(po).getNextStartedActivity()).setup().get();
        RecyclerView active = shownList(screen, R.id.activerecycler);
        // The Active tab now shows the existing transaction and the new one at position 1.
        assertEquals(2, active.getAdapter().getItemCount());
        assertEquals("KA05GH4321", text(row(active, 1).itemView, R.id.vehiclenumber));
    }

    @Test
    public void editFromActiveRowUpdatesTransaction() {
        VendorActiviity po = Robolectric.buildActivity(VendorActiviity.class, poFromHome(0)).setup().get();
        po.findViewById(R.id.seetransaction).performClick();
        VendorTransactions screen = Robolectric.buildActivity(VendorTransactions.class, shadowOf(po).getNextStartedActivity()).setup().get();
        row(shownList(screen, R.id.activerecycler), 0).itemView.findViewById(R.id.editorder).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PoInsertFormActivity form = Robolectric.buildActivity(PoInsertFormActivity.class, edit).setup().get();

        // The edit form is filled from the existing transaction, with the driver shown by mobile.
        assertEquals("KA01AB1234", text(form, R.id.formvehicleno));
        assertEquals("9800000201", text(form, R.id.formdriver));
        assertEquals("CH-1001", text(form, R.id.formchallanno));
        assertEquals("25000", text(form, R.id.formweight));
        type(form, R.id.formdriver, "9800000202");
        type(form, R.id.formchallanno, "CH-1001A");
        type(form, R.id.formweight, "24000");
        form.findViewById(R.id.formsubmit).performClick();
        await(form::isFinishing);
        assertEquals("Transaction 5001 updated", ShadowToast.getTextOfLatestToast());

        ((BottomNavigationView) screen.findViewById(R.id.bottomnavigation)).setSelectedItemId(R.id.nav_active);
        // Waits for the reloaded row, since both the update and the reload go through the server.
        // Reading the row earlier would still show the old challan.
        await(() -> "CH-1001A".equals(text(row(screen.findViewById(R.id.activerecycler), 0).itemView, R.id.chllanno)));
        View row = row(screen.findViewById(R.id.activerecycler), 0).itemView;
        assertEquals("Suresh Patil", text(row, R.id.drivername));
        // The Active row shows the driver by name, and the weight without decimals plus Kg.
        assertEquals("24000 Kg", text(row, R.id.netweightour));
    }

    @Test
    public void editFromOfficersDeniedRowReopensTransaction() {
        // The material officer of the same site (RIVERSIDE), signed in today.
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).storeUserName("Mohan Officer", "103");
        // Only the SharedPref user is replaced; the role, site and login day stay as
        // signInAsVendor stored them.
        MaterialOfficer officer = Robolectric.setupActivity(MaterialOfficer.class);
        ((BottomNavigationView) officer.findViewById(R.id.bottomnavigation)).setSelectedItemId(R.id.nav_cancel);
        // The Denied tab reuses activerecycler, so the wait checks that the adapter type is
        // DeniedAdapterforMO rather than accepting any adapter.
        await(() -> ((RecyclerView) officer.findViewById(R.id.activerecycler)).getAdapter() instanceof DeniedAdapterforMO);
        row(officer.findViewById(R.id.activerecycler), 0).itemView.findViewById(R.id.editorder).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PoInsertFormActivity form = Robolectric.buildActivity(PoInsertFormActivity.class, edit).setup().get();

        // The denied transaction's driver is shown by name in the form.
        assertEquals("Suresh Patil", text(form, R.id.formdriver));
        type(form, R.id.formweight, "14000");
        form.findViewById(R.id.formsubmit).performClick();
        await(form::isFinishing);

        assertEquals("Transaction 5004 updated", ShadowToast.getTextOfLatestToast());
        // Resubmitting a denied transaction sets it back to Active. It keeps driver 202 and takes
        // the new weight.
        assertEquals("Active", server.order("5004").get("orderstatus"));
        assertEquals("202", server.order("5004").get("driverid"));
        assertEquals("14000", server.order("5004").get("netweight"));
    }

    @Test
    public void transactionTabsCloseTheSpinnerWithAMessageOnErrorOrNoNetwork() {
        Intent see = new Intent(RuntimeEnvironment.getApplication(), VendorTransactions.class)
                .putExtra("ponumberid", "1001").putExtra("vendordbid", "500101");
        for (int failure : new int[] {500, 0}) {
            server.fail("vendortransaction.php", failure);
            ShadowToast.reset();
            VendorTransactions screen = Robolectric.buildActivity(VendorTransactions.class, see).setup().get();
            // Tab 0 marks the last round. The Complete tab is selected after the Active tab's
            // failure is checked, and its own failure is checked in the second round.
            for (int tab : new int[] {R.id.nav_complete, 0}) { // the Active tab's load, then the Complete tab's
                await(() -> ShadowToast.getTextOfLatestToast() != null);
                assertEquals("Connection Timeout!", ShadowToast.getTextOfLatestToast());
                // No dialog may still be showing, so the spinner closed together with the toast.
                assertNull(dialogShowing(0));
                // Resetting ensures the next wait sees only the toast from the next load.
                ShadowToast.reset();
                if (tab != 0) {
                    ((BottomNavigationView) screen.findViewById(R.id.bottomnavigation)).setSelectedItemId(tab);
                }
            }
        }
    }

    @Test
    public void transactionRowsOpenOnTheirOwnTapsAndRecycledRowsShowTheirOrder() {
        // Drives the adapters directly with a plain parent, so the test controls which holder
        // binds which position.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        Activevendor weighed = new Activevendor(), unweighed = new Activevendor();
        weighed.setGrossweight("38250.00");
        // Binding must cope with an action time that does not parse and with a missing time.
        weighed.setActiontime(""); // a time that does not parse
        unweighed.setGrossweight("0"); // and no time at all
        ActiveVendorTransactionAdapter active = new ActiveVendorTransactionAdapter(List.of(weighed, unweighed), parent.getContext());
        ActiveVendorTransactionAdapter.ViewHolder a = active.onCreateViewHolder(parent, 0), b = active.onCreateViewHolder(parent, 0);
        active.onBindViewHolder(a, 0);
        active.onBindViewHolder(b, 1);
        // Both holders expand, each through its own row's tap, independently of the other.
        a.main.performClick();
        b.main.performClick();
        assertEquals(View.VISIBLE, a.expanded_view.getVisibility());
        assertEquals(View.VISIBLE, b.expanded_view.getVisibility());
        a.main.performClick();
        assertEquals(View.GONE, a.expanded_view.getVisibility());
        active.onBindViewHolder(a, 1);
        // After the holders swap positions, holder a shows the edit button for the row whose gross
        // weight is 0, and holder b shows its new row collapsed.
        active.onBindViewHolder(b, 0);
        assertEquals(View.VISIBLE, a.edit.getVisibility());
        assertEquals(View.GONE, b.expanded_view.getVisibility());

        Completevendor done = new Completevendor();
        done.setMrnno("0");
        // Both positions hold the same object, so any difference between the two holders comes
        // from the holders, not from the data.
        CompleteVendorAdapter complete = new CompleteVendorAdapter(List.of(done, done), parent.getContext());
        CompleteVendorAdapter.ViewHolder c = complete.onCreateViewHolder(parent, 0), d = complete.onCreateViewHolder(parent, 0);
        complete.onBindViewHolder(c, 0);
        complete.onBindViewHolder(d, 1);
        c.main.performClick();
        d.main.performClick();
        assertEquals(View.VISIBLE, c.expanded_view.getVisibility());
        assertEquals(View.VISIBLE, d.expanded_view.getVisibility());
        // Rebinding d to position 0 shows it collapsed, even though position 0 was expanded
        // through c.
        complete.onBindViewHolder(d, 0);
        assertEquals(View.GONE, d.expanded_view.getVisibility());
    }

    @Test
    public void poUpdatePromptAndMenuDownloadOverHttps() {
        // The server reports a newer version, so the PO screen offers an update when it opens.
        server.setVersion("8.9", "1 Dec 2026", "csoulution-8.9.apk");
        // Storage permissions are granted up front so the download goes ahead without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VendorActiviity po = Robolectric.buildActivity(VendorActiviity.class, poFromHome(0)).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DownloadManager downloads = (DownloadManager) po.getSystemService(Context.DOWNLOAD_SERVICE);
        // The prompt's positive button queues one download and the menu's update item queues a
        // second. The loop checks that both use the same HTTPS address.
        await(() -> shadowOf(downloads).getRequestCount() == 1);
        ((NavigationView) po.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.update, 0);

        for (int i = 0; i < 2; i++) {
            assertEquals("https://203.0.113.10/rdc01/rdcappdownload.php",
                    shadowOf(shadowOf(downloads).getRequest(i)).getUri().toString());
        }
    }
}
