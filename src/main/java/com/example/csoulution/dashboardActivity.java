/*
 * Driver dashboard screen that admits only a user who is logged in and whose stored login time is
 * today's date; anyone else has their stored session entries cleared and is logged out. For an
 * admitted user it shows a loading dialog and fetches the driver's active, complete and cancelled
 * orders in one call, which fill a RecyclerView and three counters. It also asks the server for a
 * newer app version and, if location permission is held, uploads the GPS position through a
 * Handler loop that onDestroy cancels. Tab icons switch the RecyclerView adapter among the cached
 * lists and tint the chosen icon black. A navigation drawer offers update, share and logout.
 */
package com.example.csoulution;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dcastalia.localappupdate.DownloadApk;
import com.google.android.material.navigation.NavigationView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class dashboardActivity extends AppCompatActivity{
    Context mContext;


    ImageView noorder,pend,comp,cancell,logo;
    String id;

    ProgressBar pb;
    private RecyclerView rv;
    TextView pending, complete, denied;
    ScrollView myscroll;
    private ActionBarDrawerToggle toggle;
    private LinearLayout activelinear;

    private NavigationView navigationView;
    private DrawerLayout drawer;

    private List<RequestModel> pendingList;
    private List<CompleteModel> completeModelList;
    private List<DriverDT>Driverdata;
    private List<Pending>Pendingdata;
    /**
     * These start as empty lists so the tab handlers can call isEmpty before the first server
     * response arrives; loadrecycler replaces them with the lists from that response.
     */
    private List<Active>Activedata = new ArrayList<>();
    private List<Complete>Completedata = new ArrayList<>();
    private List<Cancel>Canceldata = new ArrayList<>();
    private List<Deniedmodal>DeniedList;
    private DeniedAdapter Dadapter;
    private CompleteAdapter Cadapter;
    private requestAdapter Radapter;
    private ActiveAdapterForDriver activeadapter;
    /**
     * Built with the activity itself; onCreate starts it before the order fetch, and both of
     * loadrecycler's callbacks dismiss it, so the screen stays covered until the fetch succeeds or
     * fails.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(dashboardActivity.this);
    private static final int MY_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE =
            1001;

    TextView name,ver,lastupdt;
    String mdate;
    /**
     * myDate is today's date in yyyy-MM-dd form, captured when the activity is instantiated, and
     * onCreate compares it with the stored login time.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());//current date
    String myDate = format.format(new Date());
    boolean UpdateAvailable = false;
    /**
     * Holds the file name the server reports for a newer version; it stays empty until
     * checkupdateversion finds one, and the drawer's update item appends it to the base address.
     */
    String Myupdate="";
    String currentlocation="";
    /**
     * Sent to the server as the installed version and compared with the server's version as a
     * plain string, so any difference, not only a higher number, counts as an update.
     */
    String Currentversion = "8.8";
    float verforupdate;
    String updatedate = "28 Oct 2024,\n Monday";
    /**
     * Created on the main thread while the activity is instantiated, so the location Runnable
     * posted to it runs on the UI thread.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        try {
            // Looks up this app's package info, but the result is not kept and a lookup failure is
            // only printed.
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Derives the label for a downloaded APK as one tenth above the current version, e.g.
        // "8.8" parses to 8.8 and becomes roughly 8.9 after float rounding.
        verforupdate = Float.parseFloat(Currentversion);
        verforupdate=(float)(verforupdate+.1);
        // The login time comes from the "logintime" file and is empty when absent; an empty value
        // or an earlier date fails the comparison below and forces a logout.
        SharedPreferences sh = getSharedPreferences("logintime",
                MODE_MULTI_PROCESS);

        mdate = sh.getString("time", "");

        // Both conditions must hold; a session started on a previous day goes to the else branch,
        // which wipes the stored role, transaction and login-time entries.
        if(SharedPref.getInstance(this).isLoggedIn()&&mdate.equals(myDate)){
            try {
                // Turns on the platform CloseGuard through reflection; if the class or method
                // can't be reached, the reflective failure is rethrown unchecked and onCreate
                // fails.
                Class.forName("dalvik.system.CloseGuard")
                        .getMethod("setEnabled", boolean.class)
                        .invoke(null, true);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            id = SharedPref.getInstance(this).LoggedInUserId();
            loadingDialog.startLoading();
            pb = findViewById(R.id.progress);
            cancell = findViewById(R.id.cancell);
            pend = findViewById(R.id.pend);
            comp = findViewById(R.id.comp);
            ver = findViewById(R.id.version);
            lastupdt = findViewById(R.id.lastUpdate);
            ver.setText("V"+Currentversion);
            lastupdt.setText(updatedate);


            drawer = findViewById(R.id.drawer_layout);

            noorder = findViewById(R.id.noorder);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSuppportActionBar(toolbar);
            String uname = SharedPref.getInstance(this).LoggedInUser();
            pending = findViewById(R.id.pending);
            SharedPref.getInstance(this).LoggedInUserId();
            mContext = this;
            // Runs asynchronously; its callback only runs after onCreate returns, by which time
            // navigationView below has been assigned.
            checkupdateversion();


            // The request is made only when neither fine nor coarse location is granted, so
            // holding either one starts the upload loop. Only fine location is requested, with
            // code 1, and the permission result does not start the loop.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(mContext,
                            android.Manifest.permission.ACCESS_COARSE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(dashboardActivity.this, new String[]{
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        1);

            } else {
                // Self-rescheduling task: it first runs one second after posting, then every ten
                // seconds, until onDestroy clears the handler.
                final Runnable r = new Runnable() {
                    public void run() {
                        GPSTracker gps = new GPSTracker(getApplicationContext(), dashboardActivity.this);
                        if (gps.canGetLocation()) {
                            double latitude = gps.getLatitude();
                            double longitude = gps.getLongitude();
                            // A zero latitude or longitude is treated as no fix, so nothing is
                            // uploaded this round, but the loop still reschedules.
                            if (latitude == 0.0 || longitude == 0.0) {
                                gps.stopUsingGPS();
                            } else {
                                // The position is sent as one string, e.g. latitude 23.5 and
                                // longitude 90.1 give "Lati:23.5Longi:90.1".
                                currentlocation = "Lati:" + latitude + "Longi:" + longitude;
                                Call<Setstatus> uploadaddress = ApiClient.getApi().uploadadress(id, currentlocation);
                                // Neither callback changes any state; whatever happens to this
                                // upload, the next round ten seconds later sends a fresh position.
                                uploadaddress.enqueue(new Callback<Setstatus>() {
                                    @Override
                                    public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                                        if (response.isSuccessful()) {

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Setstatus> call, Throwable t) {

                                    }
                                });
                                // The tracker is stopped after each round and a new one is built
                                // on the next run.
                                gps.stopUsingGPS();
                            }
                        }

                        // Reposted whether or not a fix was obtained, which keeps the loop alive.
                        handler.postDelayed(this, 10000);

                    }
                };
                handler.postDelayed(r, 1000);


            }

            complete = findViewById(R.id.complete);
            denied =  findViewById(R.id.denied);
            rv = findViewById(R.id.completerecycler);
            // Fills rv, the noorder image and the three counter views, all of which are looked up
            // before this call.
            loadrecycler();
            myscroll = findViewById(R.id.myscroll);
            navigationView=findViewById(R.id.nav_view);;
            drawer =findViewById(R.id.drawer_layout) ;
            // The toggle links the toolbar's drawer icon to the drawer, and syncState matches the
            // icon to the drawer's current open state.
            toggle = new ActionBarDrawerToggle(this,drawer,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            name = navigationView.getHeaderView(0).findViewById(R.id.two);
            logo = navigationView.getHeaderView(0).findViewById(R.id.logo);
            // Tapping the header logo restarts the dashboard with the same intent, which reruns
            // the login check and every fetch.
            logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    startActivity(getIntent());

                }
            });
            name.setText( uname);

            showcounter();

            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    // The update, share and logout items return true so they count as handled; any
                    // other item returns false.
                    switch(menuItem.getItemId()){
                        case R.id.update:
                            // Opens the file reported by checkupdateversion in a browser; the item
                            // only becomes visible once that check finds a new version, so
                            // Myupdate is set by then.
                            String upurl = "https://203.0.113.10/rdc01/"+Myupdate;
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(upurl));
                            startActivity(i);
                            break;
                        case R.id.nav_share:
                            // Any failure while starting the chooser is swallowed, so sharing then
                            // does nothing.
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Northwind Materials");
                                String shareMessage= "Download Northwind Materials Weighment Mobile Application\n";
                                shareMessage = shareMessage + "https://203.0.113.10/rdc01/rdcappdownload.php"+" \n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch(Exception e) {
                            }
                            break;
                        case R.id.logout:
                            final AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity.this);
                            builder.setMessage("Do you want to Logout ?");
                            builder.setTitle("Alert !");
                            builder.setCancelable(false);

                            // A confirmed logout removes the role, transaction, login-time and rdc
                            // role entries, committing each one synchronously, then finishes and
                            // clears the SharedPref session.
                            builder
                                    .setPositiveButton(
                                            "Yes",
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    SharedPreferences preferences = getSharedPreferences("MySharedPrefrole", Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor at = preferences.edit();
                                                    at.remove("Role");
                                                    at.commit();
                                                    preferences = getSharedPreferences("", Context.MODE_PRIVATE);
                                                    at = preferences.edit();
                                                    at.remove("Transaction");
                                                    at.commit();
                                                    preferences = getSharedPreferences("logintime", Context.MODE_PRIVATE);
                                                    at = preferences.edit();
                                                    at.remove("time");
                                                    at.commit();
                                                    preferences = getSharedPreferences("myrole", Context.MODE_PRIVATE);
                                                    at = preferences.edit();
                                                    at.remove("rdcrole");
                                                    at.commit();
                                                    finish();
                                                    SharedPref.getInstance(getApplicationContext()).logout();
                                                }
                                            });

                            builder.setNegativeButton(
                                    "No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });

                            // Create the alert dialog
                            AlertDialog alertDialog = builder.create();

                            // Show the Alert Dialog box
                            alertDialog.show();
                            return true;
                        default:
                            return false;

                    }
                    return true;
                }
            });
        }else{
            // Same cleanup as a confirmed logout, except that the "myrole" entry is kept.
            SharedPreferences preferences = getSharedPreferences("MySharedPrefrole", Context.MODE_PRIVATE);
            SharedPreferences.Editor at = preferences.edit();
            at.remove("Role");
            at.commit();
            preferences = getSharedPreferences("", Context.MODE_PRIVATE);
            at = preferences.edit();
            at.remove("Transaction");
            at.commit();
            preferences = getSharedPreferences("logintime", Context.MODE_PRIVATE);
            at = preferences.edit();
            at.remove("time");
            at.commit();
            finish();
            SharedPref.getInstance(getApplicationContext()).logout();
        }





    }

    /**
     * Reports the user id, the device's ANDROID_ID and Currentversion. If the reply carries a
     * different current version, it stores the file name, reveals the drawer's update item and
     * shows the update dialog. A null body or a network failure leaves everything unchanged.
     */
    private void checkupdateversion() {

        String id = SharedPref.getInstance(dashboardActivity.this).LoggedInUserId();
        String Deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Call<CheckVersion> check_v = ApiClient.getApi().GetUp(id, Deviceid, Currentversion);
        check_v.enqueue(new Callback<CheckVersion>() {
            @Override
            public void onResponse(Call<CheckVersion> call, Response<CheckVersion> response) {
                if(response.body() != null && !Currentversion.equals(response.body().getCurrent_v())){
                    Myupdate = response.body().getV_file();
                    UpdateAvailable = true;
                    MenuItem target = navigationView.getMenu().findItem(R.id.update);
                    target.setVisible(true);
                    ShowUpdateDialog(response.body().getV_file(), response.body().getCurrent_v(), response.body().getUpdate_at());
                }

            }

            @Override
            public void onFailure(Call<CheckVersion> call, Throwable t) {

            }
        });


    }
    /**
     * Non-cancellable dialog with one button. Once both storage permissions are granted, that
     * button downloads the APK from the fixed download page, labelled "V" plus verforupdate.
     * Otherwise it requests the permissions with code 200, and the permission result does not
     * start the download.
     */
    private void ShowUpdateDialog(String url, String new_v, String up_time)
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity.this);
        builder.setMessage("New Version Is Available "+new_v+"\n"+up_time);
        builder.setTitle("Update ");
        builder.setCancelable(false);

        builder
                .setPositiveButton(
                        "Update App",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                String upurl = "https://203.0.113.10/rdc01/rdcappdownload.php";
                                if(checkper()){
                                    DownloadApk downloadApk = new DownloadApk(dashboardActivity.this);
                                    downloadApk.startDownloadingApk(upurl, "V"+verforupdate);
                                }
                                else{
                                    requestpermission();
                                }
                            }
                        });
        AlertDialog alertDialog = builder.create();

        // Show the Alert Dialog box
        alertDialog.show();
    }
    /**
     * One call for all of the driver's data. On success it dismisses the loading dialog and caches
     * the active, complete, cancelled and pending lists for the tab handlers. It then writes the
     * three counters and shows the active list, or the noorder image when that list is empty.
     */
    private void loadrecycler() {
        String id = SharedPref.getInstance(dashboardActivity.this).LoggedInUserId();
        Call<DriverDT> getorderdt = ApiClient.getApi().getdriverdata(id);
        getorderdt.enqueue(new Callback<DriverDT>() {
            @Override
            public void onResponse(Call<DriverDT> call, Response<DriverDT> response) {
                if(response.isSuccessful()){
                    loadingDialog.dismiss();
                    Activedata =  response.body().getActive();
                    Completedata = response.body().getComplete();
                    Canceldata = response.body().getCancel();
                    Pendingdata = response.body().getPending();
                    pending.setText(String.valueOf(response.body().getActivecounter()));
                    complete.setText(String.valueOf(response.body().getCompletecounter()));
                    denied.setText(String.valueOf(response.body().getCancelcounter()));
                    // A fixed size and a fresh layout manager are set on every successful load.
                    rv.setHasFixedSize(true);
                    rv.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    if(Activedata.isEmpty()){
                        noorder.setVisibility(View.VISIBLE);
                    }else{

                        activeadapter = new ActiveAdapterForDriver(Activedata, getApplicationContext());


                        rv.setAdapter(activeadapter);


                    }

                    if(rv == null)
                        Toast.makeText( getApplicationContext(),"RecyclerView is null!",Toast.LENGTH_SHORT).show();

                } else {
                    // A non-2xx reply is passed to onFailure with an exception such as "HTTP 500",
                    // so it gets the same dismissal and timeout toast as a network error.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }

            }

            @Override
            public void onFailure(Call<DriverDT> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Connection Timeout!", Toast.LENGTH_SHORT).show();
            }
        });






    }
    private void setSuppportActionBar(Toolbar toolbar)
    {


    }

    @Override
    protected void onDestroy() {
        // Removes the pending location Runnable; without this it would keep rescheduling itself
        // and uploading after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {

            super.onBackPressed();
        }


    }





    /**
     * Click handler for the active tab: it shows the cached active list, or the noorder image when
     * the list is empty, and tints the active icon black and the other two in the error colour.
     */
    public void myfun(View view) {
        pb.setVisibility(View.VISIBLE);
        noorder.setVisibility(View.GONE);
        if(Activedata.isEmpty()){
            noorder.setVisibility(View.VISIBLE);
        }else{
            activeadapter = new ActiveAdapterForDriver(Activedata,getApplicationContext());
            pb.setVisibility(View.GONE);
            rv.setAdapter(activeadapter);
        }

        pend.setColorFilter(getResources().getColor(R.color.black));
        comp.setColorFilter(getResources().getColor(R.color.error));
        cancell.setColorFilter(getResources().getColor(R.color.error));




    }
    public void showcounter() {

        final String id = SharedPref.getInstance(dashboardActivity.this).LoggedInUserId();
        Call<Conter> call = ApiClient.getApi().getcounters(id);
        call.enqueue(new Callback<Conter>() {
            @Override
            public void onResponse(Call<Conter> call, Response<Conter> response) {
                if (response.isSuccessful()) {


                }

            }

            @Override
            public void onFailure(Call<Conter> call, Throwable t) {

            }
        });
    }
    /**
     * Cancelled tab: it shows the cancelled list from the last load. The adapter is set even when
     * that list is empty, so the previous tab's rows are replaced and the noorder image shows over
     * a blank list.
     */
    public void deniedlist(View view) {
        pb.setVisibility(View.VISIBLE);
        noorder.setVisibility(View.GONE);


        Dadapter= new DeniedAdapter(Canceldata,getApplicationContext());
        if(Canceldata.isEmpty()){
            noorder.setVisibility(View.VISIBLE);
        }
        rv.setAdapter(Dadapter);
        pb.setVisibility(View.GONE);

        pend.setColorFilter(getResources().getColor(R.color.error));
        comp.setColorFilter(getResources().getColor(R.color.error));
        cancell.setColorFilter(getResources().getColor(R.color.black));




    }
    /**
     * Restarts the dashboard by finishing and relaunching the same intent.
     */
    public void onLogonclick(View view) {
        finish();
        startActivity(getIntent());
    }
    /**
     * Custom warning dialog with a transparent window background; both of its buttons dismiss it
     * and relaunch the dashboard with CLEAR_TOP and CLEAR_TASK.
     */
    public void alert() {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_warning_dialog,
                findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText("Sorry!");
        ((TextView) view.findViewById(R.id.textMessage)).setText("You dont have any request");
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_warning);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                Intent i = new Intent(dashboardActivity.this, dashboardActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        });
        view.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();
                Intent i = new Intent(dashboardActivity.this, dashboardActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);

            }
        });
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }


    /**
     * Complete tab, which works like deniedlist but uses the completed list and tints the complete
     * icon black.
     */
    public void completeclick(View view) {
        pb.setVisibility(View.VISIBLE);
        noorder.setVisibility(View.GONE);


        Cadapter= new CompleteAdapter(Completedata,getApplicationContext());
        if(Completedata.isEmpty()){
            noorder.setVisibility(View.VISIBLE);
        }
        rv.setAdapter(Cadapter);
        pb.setVisibility(View.GONE);

        pend.setColorFilter(getResources().getColor(R.color.error));
        comp.setColorFilter(getResources().getColor(R.color.black));
        cancell.setColorFilter(getResources().getColor(R.color.error));




    }

    /**
     * Resets all three tab icons to the error colour without changing the list shown.
     */
    public void activelist(View view) {

        pend.setColorFilter(getResources().getColor(R.color.error));
        comp.setColorFilter(getResources().getColor(R.color.error));
        cancell.setColorFilter(getResources().getColor(R.color.error));
    }
    /**
     * True only when write and read external storage are both granted; if either is missing, the
     * update dialog calls requestpermission instead.
     */
    boolean checkper()
    {
        int result = ContextCompat.checkSelfPermission(dashboardActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(dashboardActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return  result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Runtime requests exist from API 23 on; the code 200 used here is the one
     * onRequestPermissionsResult checks.
     */
    void requestpermission()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result other than a granted first entry for code 200 shows the toast, so the
        // location request made with code 1 shows it too. Only grantResults[0] is checked, and
        // that entry is the read permission, the first one requested.
        if (requestCode != 200 || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(mContext,"Please Give Permission from Setting",Toast.LENGTH_SHORT).show();
        }
    }

}
