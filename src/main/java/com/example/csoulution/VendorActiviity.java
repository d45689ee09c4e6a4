/*
 * Shows one purchase order line handed over through the launching Intent, and also runs the app's
 * drawer, update check and logout. onCreate copies the Intent extras into fields and TextViews,
 * wires the drawer toggle and starts an asynchronous version check. It also installs click
 * listeners that forward the order's ids to VendorTransactions and PoInsertFormActivity. When the
 * server reports a version other than Currentversion, checkupdateversion reveals the update menu
 * item and opens a dialog. Both that dialog and the menu item start the APK download only after
 * checkper confirms storage permission; otherwise requestpermission asks for it.
 */
package com.example.csoulution;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dcastalia.localappupdate.DownloadApk;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VendorActiviity extends AppCompatActivity {
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private NavigationView navigationView;
    /**
     * Raw extras from the launching Intent; each is null when the sender did not put that key.
     */
    String ponumber,shipto,billto,creationtime,createdby,needby,issueqty,availableqty;
    String sitename,vendorsapid;
    String lineid,itemname,vendoremail;
    String newTime;
    private TextView popno,shiptotxt,billtotxt,needbytxt,creationtimetxt,issueqtytxt,availableqtytxt,lineidtxt,createdbytxt;

    private TextView sitenametxt;
    private TextView nameof;
    private Button btnsee;
    private List<Po> PoList;
    Context mContext;
    /**
     * Built in a field initializer, so the dialog is tied to this activity instance before
     * onCreate runs; onCreate both starts and dismisses it.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(VendorActiviity.this);
    FloatingActionButton floatactionbt;
    /**
     * Read from the "poid" extra and forwarded as "ponumberid" to both follow-up screens.
     */
    String ponumberid;

    private static final int MY_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 1001;


    private TextView lastupdt;
    /**
     * UpdateAvailable and Myupdate are written only by the version-check callback, with Myupdate
     * holding the server's v_file value.
     */
    boolean UpdateAvailable=false;
    String Myupdate="";
    String currentlocation="";
    /**
     * Sent to the server and compared with its current_v by string equality, so "8.8" and "8.80"
     * count as different versions; onCreate also parses it as a float to derive verforupdate.
     */
    String Currentversion="8.8";

    /**
     * Shown verbatim under the version label; the embedded newline splits it over two lines.
     */
    String updatedate="28 Oct 2024,\n Monday";

    /**
     * verforupdate is the label handed to DownloadApk, computed once in onCreate as roughly 0.1
     * above Currentversion.
     */
    private TextView ver; float verforupdate;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_activiity);
        // The loading dialog only covers the synchronous copying of extras into views below; it is
        // dismissed before the network check starts.
        loadingDialog.startLoading();
        mContext = this;
        floatactionbt = findViewById(R.id.floataction);
        drawer = findViewById(R.id.drawer_layout);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSuppportActionBar(toolbar);

        // version label used for the downloaded apk
        verforupdate=(float) (Float.parseFloat(Currentversion)+0.1);







        // Keys must match the sender's spelling exactly, including "neeby", "itemanem" and
        // "pogendt"; any mismatch leaves the field null.
        Intent intent = getIntent();
        ponumber = intent.getStringExtra("ponumber");
        shipto = intent.getStringExtra("shipto");
        billto = intent.getStringExtra("billto");
        creationtime = intent.getStringExtra("pogendt");
        issueqty = intent.getStringExtra("issueqty");
        availableqty = intent.getStringExtra("availableqty");
        sitename = intent.getStringExtra("address");
        vendorsapid = intent.getStringExtra("vendordbid");
        needby = intent.getStringExtra("neeby");
        createdby = intent.getStringExtra("genby");
        ponumberid = intent.getStringExtra("poid");
        lineid = intent.getStringExtra("lineid");
        itemname = intent.getStringExtra("itemanem");
        vendoremail = intent.getStringExtra("vemail");
        popno = findViewById(R.id.ponum);
        shiptotxt = findViewById(R.id.shiptotxt);
        billtotxt = findViewById(R.id.billtotetxt);
        needbytxt = findViewById(R.id.nrrdbydt);
        creationtimetxt = findViewById(R.id.pogendate);
        issueqtytxt = findViewById(R.id.isuueqty);
        availableqtytxt = findViewById(R.id.availableqty);
        lineidtxt = findViewById(R.id.linenid);
        createdbytxt = findViewById(R.id.creted);
        sitenametxt = findViewById(R.id.sitename);
        btnsee = findViewById(R.id.seetransaction);
        shiptotxt.setText(shipto);
        popno.setText(ponumber);
        billtotxt.setText(billto);
        needbytxt.setText(needby);
        creationtimetxt.setText(creationtime);
        issueqtytxt.setText(issueqty);
        availableqtytxt.setText(availableqty);
        lineidtxt.setText(lineid);
        createdbytxt.setText(createdby);
        sitenametxt.setText(sitename);
        loadingDialog.dismiss();


        navigationView = findViewById(R.id.nav_view);
        drawer =findViewById(R.id.drawer_layout);
         // The toggle links the drawer to the toolbar's navigation icon; syncState makes that icon
         // match the drawer's current open or closed state.
         toggle = new ActionBarDrawerToggle(this,drawer,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();


        // The asynchronous callback touches navigationView, so this call must stay after
        // navigationView is assigned above.
        checkupdateversion();
        ver=findViewById(R.id.version);lastupdt=findViewById(R.id.lastUpdate);
        ver.setText( "V"+ Currentversion);
        lastupdt.setText(updatedate);



        btnsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the two keys that VendorTransactions reads back, "ponumberid" and
                // "vendordbid".
                Intent i = new Intent(getApplicationContext(), VendorTransactions.class);
                i.putExtra("ponumberid",ponumberid);
                i.putExtra("vendordbid",vendorsapid);
                startActivity(i);
            }
        });

        floatactionbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form receives the order id, site name, vendor email and available quantity;
                // the quantity travels under the key "availablety", so the form must read that
                // exact spelling.
                Intent i = new Intent(getApplicationContext(), PoInsertFormActivity.class);
                i.putExtra("ponumberid",ponumberid);
                i.putExtra("sitename",sitename);
                i.putExtra("sitename",sitename);
                i.putExtra("vemail",vendoremail);
                i.putExtra("vemail",vendoremail);
                i.putExtra("availablety",availableqty);



                startActivity(i);
            }
        });
        // Returning true only for logout marks that item as selected; the update branch breaks to
        // the final return false, which leaves the selection unchanged.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                        switch (item.getItemId()){
                            case R.id.update :
                                String upurl="https://203.0.113.10/rdc01/rdcappdownload.php";
                                // Same permission gate as the update dialog; when permission is
                                // missing, nothing resumes the download after the user grants it,
                                // so the item must be tapped again.
                                if(checkper()){
                                    DownloadApk downloadapk=new DownloadApk(VendorActiviity.this);
                                    downloadapk.startDownloadingApk(upurl,
                                            "V"+ verforupdate);
                                }
                                else{
                                    requestpermission();
                                }
                                break;
                            case R.id.logout:
                                AlertDialog.Builder builder=new AlertDialog.Builder(VendorActiviity.this);
                                builder.setMessage("Do you want to Logout ?");
                                builder.setTitle("Alert !");
                                // Not cancelable, so back or an outside tap does not close it; the
                                // user must pick Yes or No.
                                builder.setCancelable(false);
                                builder
                                        .setPositiveButton(
                                                "Yes",
                                                new DialogInterface
                                                        .OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog,int which)
                                                    {
                                                        //preference
                                                        SharedPreferences preferences = getSharedPreferences("MySharedPrefrole", MODE_PRIVATE);
                                                        // Three separate preference files are cleared, one
                                                        // key each: Role, rdcsitecode and loc. commit writes
                                                        // synchronously, so the removals are stored before
                                                        // the activity finishes.
                                                        SharedPreferences.Editor et = preferences.edit();
                                                        et.remove("Role");
                                                        et.commit();
                                                        SharedPreferences preferences3 = getSharedPreferences("rdcsitename", MODE_PRIVATE);
                                                        SharedPreferences.Editor at3 = preferences3.edit();
                                                        at3.remove("rdcsitecode");
                                                        at3.commit();
                                                        SharedPreferences preferences4 = getSharedPreferences("locid", MODE_PRIVATE);
                                                        SharedPreferences.Editor at4 = preferences4.edit();
                                                        at4.remove("loc");
                                                        at4.commit();
                                                        finish();
                                                        // finish only schedules the activity's end, so this
                                                        // logout call still runs afterwards.
                                                        SharedPref.getInstance(getApplicationContext()).logout();
                                                    }
                                                });
                                builder.setNegativeButton(
                                        "No",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,int which)
                                            {
                                                dialog.cancel();
                                            }
                                        });


                                AlertDialog alertDialog=builder.create();
                                alertDialog.show();
                                return true;
                        }
                        return false;
                    }
                });

        String uname = SharedPref.getInstance(this).LoggedInUser();
        // Header index 0 is the drawer's first header; its R.id.two view shows the logged-in user
        // name taken from SharedPref.
        nameof = navigationView.getHeaderView(0).findViewById(R.id.two);
        nameof.setText(uname);

    }

    private void setSuppportActionBar(Toolbar toolbar) {
    }

    /**
     * Sends the logged-in user id, the device's ANDROID_ID and Currentversion to GetUp. Retrofit
     * on Android delivers enqueue callbacks on the main thread, so onResponse can change the menu
     * and show a dialog directly.
     */
    private void checkupdateversion() {
        String id = SharedPref.getInstance(this).LoggedInUserId();
        String Deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        Call<CheckVersion> check_v = ApiClient
                .getApi()
                .GetUp(id,Deviceid,Currentversion);
        check_v.enqueue(new Callback<CheckVersion>() {
            @Override
            public void onResponse(Call<CheckVersion> call, Response<CheckVersion> response) {
                // A null body, as from a non-2xx reply, ends handling silently; onFailure likewise
                // ignores network errors, so the app runs on without an update prompt.
                if(response.body()==null) return;
                // Any mismatch, older or newer, triggers the prompt: with Currentversion "8.8", a
                // server current_v of either "8.9" or "8.7" reveals the update item.
                if(Currentversion.equals(response.body().getCurrent_v()))
                {

                }else {
                    Myupdate=response.body().getV_file();
                    UpdateAvailable=true;
                    // The update item becomes visible here, and nothing in this class hides it
                    // again.
                    MenuItem target = navigationView.getMenu().findItem(R.id.update);
                    target.setVisible(true);
                    ShowUpdateDialog(response.body().getV_file(),response.body().getCurrent_v(),response.body().getUpdate_at());
                }
            }
            @Override
            public void onFailure(Call<CheckVersion> call, Throwable t) {
            }
        });
    }
    /**
     * The message shows new_v and up_time. Accepting starts a DownloadApk download labelled "V"
     * plus verforupdate when checkper passes, and otherwise requests permission.
     */
    private void ShowUpdateDialog(String url,String new_v, String up_time) {
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("New Version Is Available "+new_v+"\n"+up_time);
        builder.setTitle("Update ");
        // Not cancelable, so only Update App or Cancel closes the prompt.
        builder.setCancelable(false);
        builder
                .setPositiveButton(
                        "Update App",
                        new DialogInterface
                                .OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,int which)
                            {
                                String upurl="https://203.0.113.10/rdc01/rdcappdownload.php";
                                if(checkper()){
                                        DownloadApk downloadapk=new DownloadApk(VendorActiviity.this);
                                        downloadapk.startDownloadingApk(upurl,
                                                "V"+ verforupdate);
                                        }
                                        else{
                                        requestpermission();
                                        }
                            }
                        });
        builder.setNegativeButton(
                "Cancel",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which)
                    {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }

    // granted only when both checks return PERMISSION_GRANTED (0)
    boolean checkper(){
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1. One denial gives 0 + -1 = -1 and
        // two give -2, so the sum reaches 0 only when neither permission is denied.
        return ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)+
                ActivityCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;

    }

    void requestpermission(){

        // Below API 23 permissions are granted at install time, so nothing is requested; request
        // code 200 is the one onRequestPermissionsResult checks.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        {
            requestPermissions( new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                    ,Manifest.permission.WRITE_EXTERNAL_STORAGE,},200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 200 and the first result are examined; that first result is
        // READ_EXTERNAL_STORAGE, the first entry in requestpermission's array. A grant does
        // nothing further. Any other outcome, including the empty result array of a cancelled
        // request, shows the settings hint.
        if(requestCode==200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){

        }
        else{
            Toast.makeText(this,"Please Give Permission from Setting",Toast.LENGTH_SHORT).show();
        }
    }

}
