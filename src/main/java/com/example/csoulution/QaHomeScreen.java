/*
 * Hosts a quality-check home screen that is shown only while a login stamped with today's date
 * exists, and otherwise clears the stored session data and closes. On a valid session it places a
 * pending-list fragment in the container, and the bottom bar swaps between pending and complete
 * fragments, each handed the stored mobile number under the key "value". It asks the server for
 * the current version and, if the server's version differs, reveals an update menu item and an
 * update dialog. Both start an APK download once the storage permissions are granted. A 20-second
 * idle timer, reset by any touch and by resume and cancelled on pause and destroy, restarts the
 * activity.
 */
package com.example.csoulution;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dcastalia.localappupdate.DownloadApk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose drawer menu offers logout, share and update, and whose field state (mobile
 * number, handler and runnable) is shared by the listeners set up in onCreate.
 */
public class QaHomeScreen extends AppCompatActivity {
    private DrawerLayout drawer;
    private TextView name,ver,lastupdt;
    private ActionBarDrawerToggle toggle;
    private static final int MY_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 1001;

    /**
     * The handler and runnable make up the idle timer; the handler stays null when the session
     * check fails, which is why stopHandler tests for null.
     */
    private Handler handler1;
    private Runnable r1;
    private ImageButton mappobt;
    private NavigationView navigationView;
    Context mContext;
    String mdate;
    float verforupdate;
    /**
     * The date is formatted once, when the activity is constructed, as yyyy-MM-dd in the device
     * locale.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    String myDate = format.format(new Date());
    boolean UpdateAvailable=false;
    private String Mobile;

    String Myupdate ="";
    String currentlocation="";
    /**
     * Sent to the server and compared as a string with the server's current version, so any
     * difference, not only a higher one, counts as an update.
     */
    String Currentversion = "8.8";
 String updatedate = "28 Oct 2024,\n Monday";
    /**
     * Built while the activity is being constructed, and shared by the image button and the
     * bottom-navigation listener.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_home_screen);

        // The "time" entry is compared verbatim with myDate, so a login counts only if it was
        // stored in the same yyyy-MM-dd form on the same calendar day.
        SharedPreferences sharedPreferences = getSharedPreferences("logintime", Context.MODE_MULTI_PROCESS);
        mdate = sharedPreferences.getString("time", "");

        if (SharedPref.getInstance(this).isLoggedIn() && mdate.equals(myDate)) {
            SharedPreferences sh1 = getSharedPreferences("MYMOBILE", MODE_MULTI_PROCESS);
            Mobile = sh1.getString("mobile", "");
            // With "8.8" this holds about 8.9; the value is used only to label downloads as "V"
            // followed by the number.
            verforupdate = (float) (Float.parseFloat(Currentversion) + 0.1);

            BottomNavigationView bottomnav = findViewById(R.id.bottomnavigation);
            // The mobile number goes to the first fragment the same way navlistener passes it
            // later, under the key "value".
            Bundle bd = new Bundle();
            bd.putString("value", Mobile);

            MoisturePending act = new MoisturePending();
            act.setArguments(bd);

            bottomnav.setOnNavigationItemSelectedListener(navlistener);
            // Shows the pending fragment first, matching what the bottom bar's pending item loads.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, act).commit();

            mContext = this;
            drawer = findViewById(R.id.drawer_layout);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSuppportActionBar(toolbar);
            navigationView = findViewById(R.id.nav_view);
            drawer = findViewById(R.id.drawer_layout);
            toggle = new ActionBarDrawerToggle(
                    this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            String uname = SharedPref.getInstance(this).LoggedInUser();
            // The request runs asynchronously, but its callback reads navigationView, which is
            // assigned a few lines above.
            checkupdateversion();

            ver = findViewById(R.id.version);
            lastupdt = findViewById(R.id.lastUpdate);
            ver.setText("V" + Currentversion);
            lastupdt.setText(updatedate);

            mappobt = findViewById(R.id.btnSpeak);
            mappobt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingDialog.startLoading();

                    Intent i = new Intent(QaHomeScreen.this, MapPO.class);
                    // CLEAR_TASK together with NEW_TASK would empty the task; here it sits with
                    // CLEAR_TOP only, so whether the back stack is cleared depends on the launch
                    // setup.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    loadingDialog.dismiss();
                    startActivity(i);
                }
            });

            // A handler created on the main thread, so r1 runs on the UI thread.
            handler1 = new Handler();

            // Define the code block to be executed
            r1 = new Runnable() {
                @Override
                public void run() {
                    // Finishing and relaunching with the same intent re-runs onCreate, which
                    // repeats the date check and logs out if the day has changed.
                    finish();
                    startActivity(getIntent());
                }
            };

            // Start the initial runnable task by posting through the handler
            startHandler();

            // The user name appears in view "two" of the first drawer header.
            name = navigationView.getHeaderView(0).findViewById(R.id.two);
            name.setText(uname);

            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.logout: {
                            AlertDialog.Builder builder = new AlertDialog.Builder(QaHomeScreen.this);
                            builder.setMessage("Do you want to Logout ?");
                            builder.setTitle("Alert !");
                            builder.setCancelable(false);
                            // Clears the same five preference entries as the invalid-session
                            // branch of onCreate, then finishes and calls the shared logout.
                            builder.setPositiveButton("Yes", (dialog, which) -> {
                                SharedPreferences preferences = getSharedPreferences("MySharedPrefrole", MODE_PRIVATE);
                                SharedPreferences.Editor at = preferences.edit();
                                at.remove("Role");
                                at.commit();

                                SharedPreferences preferences1 = getSharedPreferences("MYMOBILE", MODE_PRIVATE);
                                SharedPreferences.Editor at1 = preferences1.edit();
                                at1.remove("mobile");
                                at1.commit();

                                SharedPreferences preferences2 = getSharedPreferences("myrole", MODE_PRIVATE);
                                SharedPreferences.Editor at2 = preferences2.edit();
                                at2.remove("rdcrole");
                                at2.commit();

                                SharedPreferences preferences3 = getSharedPreferences("rdcsitename", MODE_PRIVATE);
                                SharedPreferences.Editor at3 = preferences3.edit();
                                at3.remove("rdcsitecode");
                                at3.commit();

                                SharedPreferences preferences4 = getSharedPreferences("logintime", MODE_PRIVATE);
                                SharedPreferences.Editor at4 = preferences4.edit();
                                at4.remove("time");
                                at4.commit();

                                finish();
                                SharedPref.getInstance(getApplicationContext()).logout();
                            });

                            builder.setNegativeButton("No", (dialog, which) -> dialog.cancel());
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            break;
                        }
                        // Any exception from building or launching the chooser is swallowed, so
                        // sharing fails silently.
                        case R.id.nav_share: {
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Acme Building Supply");
                                String shareMessage = "Download Acme Building Supply Weighment Mobile Application\n";
                                shareMessage += "https://203.0.113.10/app01/appdownload.php \n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch (Exception e) {
                            }
                            break;
                        }
                        // The download label uses verforupdate, not the version returned by the
                        // server.
                        case R.id.update: {
                            String upurl = "https://203.0.113.10/app01/appdownload.php";
                            // Without both storage permissions this only asks for them, so the
                            // user has to pick Update again after granting.
                            if (checkper()) {
                                DownloadApk downloadapk = new DownloadApk(QaHomeScreen.this);
                                downloadapk.startDownloadingApk(upurl, "V" + verforupdate);
                            } else {
                                requestpermission();
                            }
                            break;
                        }
                        default:
                            return false;
                    }
                    return true;
                }
            });
        } else {
            // The session is missing or was not stamped today: the role, mobile, site and
            // login-time entries are removed before the activity finishes.
            SharedPreferences preferences = getSharedPreferences("MySharedPrefrole", MODE_PRIVATE);
            SharedPreferences.Editor at = preferences.edit();
            at.remove("Role");
            at.commit();

            SharedPreferences preferences1 = getSharedPreferences("MYMOBILE", MODE_PRIVATE);
            SharedPreferences.Editor at1 = preferences1.edit();
            at1.remove("mobile");
            at1.commit();

            SharedPreferences preferences2 = getSharedPreferences("myrole", MODE_PRIVATE);
            SharedPreferences.Editor at2 = preferences2.edit();
            at2.remove("rdcrole");
            at2.commit();

            SharedPreferences preferences3 = getSharedPreferences("rdcsitename", MODE_PRIVATE);
            SharedPreferences.Editor at3 = preferences3.edit();
            at3.remove("rdcsitecode");
            at3.commit();

            SharedPreferences preferences4 = getSharedPreferences("logintime", MODE_PRIVATE);
            SharedPreferences.Editor at4 = preferences4.edit();
            at4.remove("time");
            at4.commit();

            finish();
            SharedPref.getInstance(getApplicationContext()).logout();
            // handler1 is still null on this path, and stopHandler's null check keeps this call
            // harmless.
            stopHandler();
        }
    }


    private void setSuppportActionBar(Toolbar toolbar) {
    }

    /**
     * Builds a fresh fragment on every selection and replaces the container, so fragment state is
     * not kept across tab switches.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navlistener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Stays null for any item other than pending or complete.
                    Fragment selectedFragment = null;
                    loadingDialog.startLoading();
                    Bundle bd = new Bundle();
                    bd.putString("value", Mobile);
                    switch (item.getItemId()) {

                        case R.id.nav_active:
                            MoisturePending actfrag = new MoisturePending();
                            actfrag.setArguments(bd);
                            selectedFragment = actfrag;
                            break;
                        case R.id.nav_complete:
                            MoistureComplete cmfrag = new MoistureComplete();
                            cmfrag.setArguments(bd);
                            selectedFragment = cmfrag;
                            break;

                    }
                    // The loading dialog is shown and dismissed in the same call, around a
                    // transaction committed asynchronously.
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, selectedFragment).commit();
                    loadingDialog.dismiss();
                    return true;

                }
            };


    /**
     * Public method taking a View, in the form used for a click handler; it recreates the screen
     * the same way the idle timer does.
     */
    public void onLogonclick(View view) {
        finish();
        startActivity(getIntent());
    }

    /**
     * Sends the logged-in user id, the device's ANDROID_ID and Currentversion through ApiClient's
     * GetUp call.
     */
    private void checkupdateversion() {
        String id = SharedPref.getInstance(this).LoggedInUserId();
        // ANDROID_ID is scoped to the app signing key and the user on newer Android versions, so
        // the server sees a per-app device id.
        String DeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Call<CheckVersion> check_v = ApiClient.getApi().GetUp(id, DeviceId, Currentversion);
        check_v.enqueue(new Callback<CheckVersion>() {
            @Override
            public void onResponse(Call<CheckVersion> call, Response<CheckVersion> response) {
                // An empty body skips everything, and network failures reach onFailure, which does
                // nothing, so the update item stays in its layout state.
                if (response.body() != null && !Currentversion.equals(response.body().getCurrent_v())) {
                    Myupdate = response.body().getV_file();
                    UpdateAvailable = true;
                    // Makes the drawer's update entry visible only after the server reports a
                    // different version.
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
     * The up_time text is shown on its own line under the new version number.
     */
    private void ShowUpdateDialog(String url, String new_v, String up_time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("New Version Is Available " + new_v + "\n" + up_time);
        builder.setTitle("Update ");
        // The dialog can't be cancelled and has only an "Update App" button, so it closes only
        // when that button is pressed.
        builder.setCancelable(false);
        // After a download starts, the idle timer is stopped so the restart does not interrupt it,
        // though the next touch restarts the timer.
        builder.setPositiveButton("Update App", (dialog, which) -> {
            String upurl = "https://203.0.113.10/app01/appdownload.php";
            if (checkper()) {


                DownloadApk downloadapk = new DownloadApk(QaHomeScreen.this);
                downloadapk.startDownloadingApk(upurl, "V" + verforupdate);
                stopHandler();
            } else {
                requestpermission();
            }

        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both storage
     * permissions are granted; for example, granted plus denied gives -1.
     */
    boolean checkper() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == 0;

    }

    /**
     * Below API 23 nothing is requested, since permissions are granted at install time there.
     */
    void requestpermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Uses request code 200, which onRequestPermissionsResult checks.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, READ_EXTERNAL_STORAGE, is checked; a grant does nothing further,
        // and anything else, including another request code, shows the toast.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        } else {
            Toast.makeText(this, "Please Give Permission from Setting", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * removeCallbacks drops every pending post of r1, so a stop followed by a start leaves exactly
     * one pending restart.
     */
    public void stopHandler() {

        if (handler1 != null) {
            handler1.removeCallbacks(r1);
        }
    }

    /**
     * Must only be called after handler1 and r1 are assigned, which happens on the valid-session
     * path of onCreate.
     */
    public void startHandler() {
        //20 sec delay
        handler1.postDelayed(r1, 20000);

    }

    @Override
    public void onUserInteraction() {
        // Called on every touch or key event, so the 20-second countdown measures time since the
        // last interaction.
        super.onUserInteraction();
        stopHandler();//stop first and then start
        startHandler();
    }

    @Override
    protected void onPause() {
        // Stopped before the superclass pause so a backgrounded screen is not restarted.
        stopHandler();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //start handler on resume
        stopHandler();//stop first and then start
        // Resume re-arms the countdown, so the timer runs only while the activity is in the
        // foreground.
        startHandler();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending restart so r1 doesn't run on a destroyed activity.
        stopHandler();
    }
}
