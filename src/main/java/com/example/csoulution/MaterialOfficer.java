/*
 * Main screen for a logged-in material officer. onCreate first checks that SharedPref reports a
 * login and that the stored "logintime" value equals today's date; if not, it clears the stored
 * role, mobile, site and time keys and closes. When the check passes, it opens MaterilaActive with
 * the site code, lets the bottom bar swap between the active, complete and denied fragments, fills
 * the drawer header and asks the server whether a different version exists. A 20-second Handler
 * timer is reset on each user interaction and lifecycle change; when it fires, the activity
 * restarts so the login and date check runs again. Drawer items handle logout, other screens, an
 * APK download that needs storage permission, and sharing.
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
import android.widget.ImageView;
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

public class MaterialOfficer extends AppCompatActivity {

    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private NavigationView navigationView;
    private TextView name,ver,lastupdt;

    // Auto Update
    Context mContext;
    /**
     * Set to true, together with Myupdate, when checkupdateversion receives a version string that
     * differs from Currentversion.
     */
    boolean UpdateAvailable = false;
    String Myupdate = "";
    /**
     * Currentversion plus 0.1, computed in onCreate; both download paths pass it to DownloadApk
     * with a "V" prefix.
     */
    float verforupdate;

    /**
     * Idle timer: stopHandler and startHandler remove and repost r1 with a 20-second delay;
     * handler1 stays null when the login check fails.
     */
    private Handler handler1;
    private Runnable r1;

    String sitecode,mdate;
    public ImageView btnSpeak;
    SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Today's date, fixed when the activity object is created; it is compared with the stored
     * login time as a plain string, so the stored value must use this same pattern to match.
     */
    String myDate = format.format(new Date());
    String currentlocation = "";
    /**
     * Sent to the server and compared with its answer by String.equals, so "8.8" and "8.80" count
     * as different versions.
     */
    String Currentversion = "8.8";
    /**
     * Shown as-is in the lastUpdate view; the \n splits it over two lines.
     */
    String updatedate = "28 Oct 2024,\n Monday";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_officer);

        SharedPreferences shared = getSharedPreferences("logintime", Context.MODE_MULTI_PROCESS);
        // A missing key gives "", which never equals myDate, so a device with no stored login time
        // goes to the logout branch.
        mdate = shared.getString("time","");

        if (SharedPref.getInstance(this).isLoggedIn() && mdate.equals(myDate)) {

            // The float 8.8 plus the double 0.1 gives about 8.9, which is cast back to float.
            verforupdate = (float) (Float.parseFloat(Currentversion) + 0.1);

            SharedPreferences sh = getSharedPreferences("rdcsitename", Context.MODE_MULTI_PROCESS);
            // Site code saved at login, or "" if absent; every fragment shown here gets it under
            // the "value" argument key, which MaterilaActive reads back.
            sitecode = sh.getString("rdcsitecode","");

            BottomNavigationView bottomnav = findViewById(R.id.bottomnavigation);

            Bundle bd = new Bundle();
            bd.putString("value",sitecode);

            MaterilaActive act = new MaterilaActive();
            act.setArguments(bd);

            bottomnav.setOnNavigationItemSelectedListener(navlistener);
            // The first fragment is committed directly rather than through navlistener, so the
            // screen opens on the active list without a selection event.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    act).commit();

            //nav
            mContext = this;

            drawer = findViewById(R.id.drawer_layout);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSuppportActionBar(toolbar);
            navigationView = findViewById(R.id.nav_view);

            drawer = findViewById(R.id.drawer_layout);

            // The toggle links the toolbar icon to the drawer; syncState makes the icon match the
            // drawer's current open or closed state.
            toggle = new ActionBarDrawerToggle(this, drawer,
                    toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

            drawer.addDrawerListener(toggle);
            toggle.syncState();

            // The call runs asynchronously, and its callback uses navigationView, so it must stay
            // after navigationView is assigned above.
            checkupdateversion();

            String uname = SharedPref.getInstance(this).LoggedInUser();
            View headerview = navigationView.getHeaderView(0);
            name = headerview.findViewById(R.id.two);
            name.setText(uname);

            ver = findViewById(R.id.version);
            lastupdt = findViewById(R.id.lastUpdate);

            ver.setText("V"+Currentversion);
            lastupdt.setText(updatedate);

            btnSpeak = findViewById(R.id.btnSpeak);

            btnSpeak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(MaterialOfficer.this, ActivityImportPO.class);
                    // CLEAR_TOP removes any activities above an existing ActivityImportPO instance
                    // in the back stack.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            });

            //TimerLogout
            handler1 = new Handler();

            // After 20 seconds with no interaction, the activity finishes and relaunches with the
            // same Intent, so onCreate repeats the login and date check and clears a session from
            // an earlier day.
            r1 = new Runnable() {
                @Override
                public void run() {
                    finish();
                    startActivity(getIntent());
                }
            };
            startHandler();

            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    switch (item.getItemId()){
                        case R.id.logout:

                            AlertDialog.Builder builder = new AlertDialog.Builder(MaterialOfficer.this);
                            builder.setMessage("Do you want to Logout ?");
                            builder.setTitle("Alert !");
                            builder.setCancelable(false);

                            // Removes the same six keys as the not-logged-in branch and commits
                            // each one synchronously, so they are gone before finish() and
                            // SharedPref.logout() run.
                            builder.setPositiveButton("Yes", (dialog, which) -> {
                                //logout
                                SharedPreferences preferences = getSharedPreferences("MySharedPrefrole",
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor at = preferences.edit();
                                at.remove("Role");
                                at.commit();

                                preferences = getSharedPreferences("MYMOBILE",
                                        Context.MODE_PRIVATE);
                                at = preferences.edit();
                                at.remove("mobile");
                                at.commit();

                                preferences = getSharedPreferences("myrole",
                                        Context.MODE_PRIVATE);
                                at = preferences.edit();
                                at.remove("rdcrole");
                                at.commit();

                                preferences = getSharedPreferences("rdcsitename",
                                        Context.MODE_PRIVATE);
                                at = preferences.edit();
                                at.remove("rdcsitecode");
                                at.commit();

                                preferences = getSharedPreferences("rdcsiteid",
                                        Context.MODE_PRIVATE);
                                at = preferences.edit();
                                at.remove("siteiid");
                                at.commit();

                                preferences = getSharedPreferences("logintime",
                                        Context.MODE_PRIVATE);
                                at = preferences.edit();
                                at.remove("time");
                                at.commit();

                                finish();
                                SharedPref.getInstance(getApplicationContext()).logout();
                            });

                            builder.setNegativeButton("No", (dialog, which) -> {
                                dialog.cancel();
                            });

                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            break;

                        case R.id.waybridge:
                            Intent i = new Intent(getApplicationContext(), WeyBridge.class);
                            startActivity(i);
                            break;

                        case R.id.maptm:
                            i = new Intent(getApplicationContext(), MapTM.class);
                            startActivity(i);
                            break;

                        case R.id.update:

                            String upurl = "https://203.0.113.10/app01/appdownload.php";
                            // The download needs both storage permissions; without them only the
                            // request is made, and the user must tap Update again after granting.
                            if (checkper()) {
                                final DownloadApk downloadapk = new DownloadApk(MaterialOfficer.this);
                                downloadapk.startDownloadingApk(upurl, "V" + verforupdate);
                            } else {
                                requestpermission();
                            }
                            break;

                        case R.id.nav_share:
                            // Any exception from building or starting the chooser is swallowed,
                            // and the drawer action then shows nothing.
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Northwind Building Supply");
                                String shareMessage = "Download Northwind Building Supply Weighment Mobile Application\n";
                                shareMessage = shareMessage + "https://203.0.113.10/app01/appdownload.php \n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch (Exception e) {
                            }
                            break;

                        default:
                            // Returning false leaves an unhandled item unselected; returning true
                            // below marks the tapped item as selected.
                            return false;
                    }
                    return true;
                }
            });

        }else {

            // The login is missing or from another day: this clears role, mobile, site code, site
            // id and login time, then closes and logs out; handler1 is still null here, so
            // stopHandler does nothing.
            SharedPreferences.Editor at = getSharedPreferences("MySharedPrefrole", Context.MODE_PRIVATE).edit();
            at.remove("Role");
            at.commit();

            at = getSharedPreferences("MYMOBILE", Context.MODE_PRIVATE).edit();
            at.remove("mobile");
            at.commit();

            at = getSharedPreferences("myrole", Context.MODE_PRIVATE).edit();
            at.remove("rdcrole");
            at.commit();

            at = getSharedPreferences("rdcsitename", Context.MODE_PRIVATE).edit();
            at.remove("rdcsitecode");
            at.commit();

            at = getSharedPreferences("rdcsiteid", Context.MODE_PRIVATE).edit();
            at.remove("siteiid");
            at.commit();

            at = getSharedPreferences("logintime", Context.MODE_PRIVATE).edit();
            at.remove("time");
            at.commit();

            finish();
            SharedPref.getInstance(getApplicationContext()).logout();
            stopHandler();
        }
    }

    private void setSuppportActionBar(Toolbar toolbar) {
    }


    /**
     * Each tap creates a new fragment instance, so nothing carries over between tabs; each of the
     * three gets sitecode under "value".
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navlistener =
            item -> {
                Fragment selectedFragment = null;
                Bundle bd = new Bundle();
                bd.putString("value",sitecode);
                switch (item.getItemId()) {
                    case R.id.nav_active:
                        MaterilaActive activefrag= new MaterilaActive();
                        activefrag.setArguments(bd);
                        selectedFragment =activefrag;
                        break;

                    case R.id.nav_complete:
                        MaterialComplete completefrag= new MaterialComplete();
                        completefrag.setArguments(bd);
                        selectedFragment = completefrag;
                        break;

                    case R.id.nav_cancel:
                        MaterialDenied deniedfrag= new MaterialDenied();
                        deniedfrag.setArguments(bd);
                        selectedFragment = deniedfrag;
                        break;
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                        selectedFragment).commit();
                return true;
            };


    /**
     * Sends the user id, the device's ANDROID_ID and Currentversion. Any answer whose current_v
     * differs from Currentversion, older or newer, reveals the Update drawer item and opens the
     * update dialog. A null body or a network failure changes nothing.
     */
    private void checkupdateversion() {
        String id = SharedPref.getInstance(this).LoggedInUserId();
        String Deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Call<CheckVersion> check_v = ApiClient.getApi().GetUp(id, Deviceid, Currentversion);
        check_v.enqueue(new Callback<CheckVersion>() {
            @Override
            public void onResponse(Call<CheckVersion> call, Response<CheckVersion> response) {
                if (response.body() != null && !Currentversion.equals(response.body().getCurrent_v())) {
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
     * The dialog cannot be cancelled and has only a positive button, so it stays until the user
     * taps Update App. If permissions are granted, it starts the download and stops the idle timer
     * so the pending restart cannot finish the activity meanwhile; the next user interaction posts
     * the timer again.
     */
    private void ShowUpdateDialog(String url, String new_v, String up_time) {

        AlertDialog.Builder builder = new AlertDialog.Builder(MaterialOfficer.this);
        builder.setMessage("New Version Is Available " + new_v + "\n" + up_time);
        builder.setTitle("Update ");
        builder.setCancelable(false);
        builder.setPositiveButton("Update App", (dialog, which) -> {


            String upurl = "https://203.0.113.10/app01/appdownload.php";
            if (checkper()) {
                final DownloadApk downloadapk = new DownloadApk(MaterialOfficer.this);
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
     * Performs the same finish-and-relaunch as the idle timer, so onCreate's login and date check
     * runs again.
     */
    public void onLogonclick(View view) {
        finish();
        startActivity(getIntent());
    }

    /**
     * checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum is
     * 0 only when both are granted: 0+0=0 passes, 0+(-1)=-1 fails.
     */
    boolean checkper() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request code 200 must match the check in onRequestPermissionsResult; below API 23 nothing is
     * requested, because those versions grant manifest permissions at install.
     */
    void requestpermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is READ_EXTERNAL_STORAGE in the order requested;
        // a grant shows nothing, and the user must repeat the update action.
        if (requestCode != 200 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Please Give Permission from Setting", Toast.LENGTH_SHORT).show();
        }
    }


    public void stopHandler() {
        // the handler only exists once the logged-in screen has been set up
        if (handler1 != null) {
            handler1.removeCallbacks(r1);
        }
    }

    public void startHandler() {
        // Posting without removing first would queue a second restart, so onUserInteraction and
        // onResume call stopHandler just before this.
        handler1.postDelayed(r1, 20000); //for 20 seconds
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        stopHandler();//stop first and then start
        startHandler();
    }

    @Override
    protected void onPause() {
        // Removing the callback on pause stops the restart from firing while the screen is in the
        // background; onResume posts a fresh 20-second delay.
        stopHandler();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopHandler(); // onCreate has started it already
        startHandler();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending restart so r1 cannot run after the activity is destroyed.
        stopHandler();
    }


}
