/*
 * Serves as the home screen for a signed-in user, but only when the saved login date equals
 * today's date; otherwise it clears the stored session preferences and closes. On a valid login it
 * sets up the drawer and spinner, then starts three asynchronous Retrofit calls. The location list
 * fills the spinner, the site's transaction summary fills the counters and the list, and a version
 * check may raise an update dialog. Choosing another location in the spinner saves it as the site
 * code and recreates the activity, so the summary is fetched again for that site. A Handler
 * recreates the activity after 20 seconds without user input, and the tab click handlers swap the
 * RecyclerView adapter between the active, completed and denied lists.
 */
package com.example.csoulution;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dcastalia.localappupdate.DownloadApk;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QutesterActivity extends AppCompatActivity {
    private DrawerLayout drawer;
    private ActionBarDrawerToggle toggle;
    private TextView name,ver,lastupdt;
    private NavigationView navigationView;

    /**
     * Shown by loadlocation; the location callbacks dismiss it on every path, and loadrecycler
     * dismisses it on success.
     */
    final LoadingDialog loadingDialog=new LoadingDialog(QutesterActivity.this);

    private RecyclerView rv;
    ImageView logo,noorder,cancell,pend,comp;
    TextView complete,pending,denied;
    /**
     * These three lists are replaced as a whole by the loadrecycler response. The tab handlers
     * read them, so a tap before that response arrives shows the empty starting lists.
     */
    public List<Canceledmo> canceledmos=new ArrayList<>();
    public DeniedAdapterforMO deniedAdapterforMO;
    public ActiveTransactionMo activeadapter;
    public List<Activemo> activelist=new ArrayList<>();
    public List<Com0letemo> completemo=new ArrayList<>();
    public CompleteTransactionMO completeTransactionMO;
    private final static int MY_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 1001;
    Context mContext;
    /**
     * Currentversion plus 0.1, so "8.8" gives about 8.9. Prefixed with "V", it becomes the label
     * passed to DownloadApk.
     */
    float verforupdate;
    /**
     * Set only by checkupdateversion, when the server reports a version string different from
     * Currentversion.
     */
    boolean UpdateAvailable=false;
    String Myupdate="",mdate;
    List<Locationlist>ls=new ArrayList<>();
    Spinner spinnerpo;
    ProgressBar pb;
    /**
     * myDate is today's date as yyyy-MM-dd, taken when the activity object is built. It is
     * compared with the stored login date in onCreate.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
    String myDate = format.format(new Date());
    /**
     * Currentversion is sent to the server and compared with the server's current_v by exact
     * string equality.
     */
    String sitename,sitecode,currentlocation="",Currentversion="8.8";
    String updatedate="28 Oct 2024,\n Monday";
    // Create a Handler to manage auto-restart logic
    private Handler handler1;
    private Runnable restartRunnable;
    private Boolean compflag=false,deniedflag=false;
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qutester);
        // The "time" entry holds the login date. A missing entry reads as "", which never equals
        // myDate, so it leads to the logout branch.
        SharedPreferences prefs3=getSharedPreferences("logintime", MODE_MULTI_PROCESS);
        mdate= prefs3.getString("time","");
        // Both checks must pass. A login saved on an earlier day forces the same cleanup as being
        // logged out.
        if (SharedPref.getInstance(QutesterActivity.this).isLoggedIn() && mdate.equals(myDate)){
            mContext=this;
            verforupdate=(float) (Float.parseFloat(Currentversion) +.1);
            drawer=findViewById(R.id.drawer_layout);
            Toolbar toolbar=findViewById(R.id.toolbar);
            setSuppportActionBar(toolbar);
            navigationView=findViewById(R.id.nav_view);
            drawer=findViewById(R.id.drawer_layout);
            toggle=new ActionBarDrawerToggle(this,drawer,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();

            // Puts the stored user name into the first header view of the navigation drawer.
            String uname=SharedPref.getInstance(QutesterActivity.this).LoggedInUser();
            name=navigationView.getHeaderView(0).findViewById(R.id.two);
            name.setText(uname);

            ver=findViewById(R.id.version);
            lastupdt=findViewById(R.id.lastUpdate);
            ver.setText("V"+Currentversion);
            lastupdt.setText(updatedate);
            spinnerpo=findViewById(R.id.spinnerpo);
            pb=findViewById(R.id.progress);
            
            complete=findViewById(R.id.complete);
            denied=findViewById(R.id.denied);
            noorder=findViewById(R.id.noorder);
            cancell=findViewById(R.id.cancell);
            pend=findViewById(R.id.pend);
            comp=findViewById(R.id.comp);
            pending=findViewById(R.id.pending);
            // The site code is read before loadrecycler runs, so the request uses the stored site.
            // It is "" if no site has been chosen yet.
            SharedPreferences prefs2=getSharedPreferences("rdcsitename", MODE_MULTI_PROCESS);
            sitecode  = prefs2.getString("rdcsitecode","");
            rv=findViewById(R.id.completerecycler);
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new LinearLayoutManager(this));
            // Each of these three calls is asynchronous, and its callback runs later on the main
            // thread. loadlocation is first because it opens the loading dialog that
            // loadrecycler's success path closes.
            loadlocation();
            loadrecycler();
            checkupdateversion();

            // Initialize Handler
            handler1 = new Handler();
            // Define the Runnable for auto-restart
            restartRunnable = new Runnable() {
                @Override
                public void run() {
                    finish();
                    startActivity(getIntent());
                }
            };
            // This is the first arming of the restart timer. onResume then stops and re-posts it,
            // so only one restart stays pending.
            startHandler();
            // Returns true for each handled menu id. Any other id falls through and returns false.
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    switch (item.getItemId()){
                        case R.id.address:
                            Intent intent=new Intent(getApplicationContext(),LocationUpdate.class);
                            startActivity(intent);
                            return true;
                        case R.id.ActivePO:
                            Intent x=new Intent(QutesterActivity.this,ActivityImportPO.class);
                            x.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(x);
                            return true;
                        case R.id.waybridge:
                            Intent intent1=new Intent(getApplicationContext(),WeyBridge.class);
                            startActivity(intent1);
                            return true;
                        case R.id.nav_share:
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                String sub = "Acme Materials";
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, sub);
                                String shareMessage="Download Acme Materials Weighment Mobile Application\n";
                                shareMessage = shareMessage + "https://203.0.113.10/app01/appdownload.php"+" \n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));

                            } catch (Exception e) {
                            }
                            return true;
                        // This item is made visible only by checkupdateversion. The download
                        // starts only when both storage permissions are already granted; otherwise
                        // permissions are requested, and the user must tap Update again
                        // afterwards.
                        case R.id.update:
                            String upurl="https://203.0.113.10/app01/appdownload.php";
                            if(checkper()){
                                DownloadApk downloadapk=new DownloadApk(QutesterActivity.this);
                                downloadapk.startDownloadingApk(upurl,"V"+verforupdate);
                            }else{
                                requestpermission();         // Code for permission
                            }
                            return true;
                        // The Yes button clears the same five preference entries as the logged-out
                        // branch of onCreate, then finishes and calls SharedPref logout. No leaves
                        // the user on this screen.
                        case R.id.logout:
                            AlertDialog.Builder builder=new AlertDialog.Builder(QutesterActivity.this);
                            builder.setMessage("Do you want to Logout ?");
                            builder.setTitle("Alert !");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // commit() writes synchronously, so the keys are gone before
                                    // finish() and the next screen reads them.
                                    SharedPreferences prefs=getSharedPreferences("MySharedPrefrole", MODE_PRIVATE);
                                    SharedPreferences.Editor editor=prefs.edit();
                                    editor.remove("Role");
                                    editor.commit();

                                    SharedPreferences prefs1=getSharedPreferences("MYMOBILE", MODE_PRIVATE);
                                    SharedPreferences.Editor editor1=prefs1.edit();
                                    editor1.remove("mobile");
                                    editor1.commit();

                                    SharedPreferences prefs2=getSharedPreferences("myrole", MODE_PRIVATE);
                                    SharedPreferences.Editor editor2=prefs2.edit();
                                    editor2.remove("rdcrole");
                                    editor2.commit();

                                    SharedPreferences prefs3=getSharedPreferences("rdcsitename", MODE_PRIVATE);
                                    SharedPreferences.Editor editor3=prefs3.edit();
                                    editor3.remove("rdcsitecode");
                                    editor3.commit();

                                    SharedPreferences prefs4=getSharedPreferences("logintime", MODE_PRIVATE);
                                    SharedPreferences.Editor editor4=prefs4.edit();
                                    editor4.remove("time");
                                    editor4.commit();
                                    finish();
                                    SharedPref.getInstance(getApplicationContext()).logout();

                                }});

                            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            AlertDialog alertDialog=builder.create();
                            alertDialog.show();
                            return true;
                        case R.id.nav_message:
                            Intent i=new Intent(QutesterActivity.this,UserManagement.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(i);
                            return true;
                    }
                    return false;
                }
            });
            // When the adapter is set, the spinner selects index 0, the "Select Location"
            // placeholder. Ignoring that placeholder stops a restart loop. Picking the site
            // already stored also does nothing. Only a different site is saved, followed by a
            // restart.
            spinnerpo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The cast holds because the spinner adapter uses simple_spinner_item, whose
                    // root view is a TextView.
                    sitename=((TextView)view).getText().toString();
                    if(!sitename.equals("Select Location")){
                        SharedPreferences prefs2=getSharedPreferences("rdcsitename", MODE_MULTI_PROCESS);
                        sitecode  = prefs2.getString("rdcsitecode","");
                        if(!sitecode.equals(sitename)){
                            SharedPreferences prefs3=getSharedPreferences("rdcsitename",MODE_PRIVATE);
                            SharedPreferences.Editor editor3= prefs3.edit();
                            editor3.putString("rdcsitecode",sitename);
                            editor3.commit();
                            // Restarting makes onCreate read the new site code, so loadrecycler
                            // fetches that site's transactions.
                            finish();
                            startActivity(getIntent());
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }else {
            // This branch runs when not logged in or when the login date is stale. It removes the
            // role, mobile, role code, site code and login time entries before closing.
            SharedPreferences prefs=getSharedPreferences("MySharedPrefrole", MODE_PRIVATE);
            SharedPreferences.Editor editor=prefs.edit();
            editor.remove("Role");
            editor.commit();

            SharedPreferences prefs1=getSharedPreferences("MYMOBILE", MODE_PRIVATE);
            SharedPreferences.Editor editor1=prefs1.edit();
            editor1.remove("mobile");
            editor1.commit();

            SharedPreferences prefs2=getSharedPreferences("myrole", MODE_PRIVATE);
            SharedPreferences.Editor editor2=prefs2.edit();
            editor2.remove("rdcrole");
            editor2.commit();

            SharedPreferences prefs3b=getSharedPreferences("rdcsitename", MODE_PRIVATE);
            SharedPreferences.Editor editor3=prefs3b.edit();
            editor3.remove("rdcsitecode");
            editor3.commit();

            SharedPreferences prefs4=getSharedPreferences("logintime", MODE_PRIVATE);
            SharedPreferences.Editor editor4=prefs4.edit();
            editor4.remove("time");
            editor4.commit();

            finish();
            SharedPref.getInstance(getApplicationContext()).logout();
            // handler1 is still null in this branch, so this call does nothing.
            stopHandler();
        }

    }
    /**
     * Fetches the transaction summary for sitecode. On success it replaces the three lists and the
     * three counter texts, then shows the active list by default, or the noorder image when that
     * list is empty. A failure leaves the screen as it was.
     */
    private void loadrecycler(){
        Call<MaterialOfficerModel> call=ApiClient.getApi().materialofficertransaction(sitecode);
        call.enqueue(new Callback<MaterialOfficerModel>() {
            @Override
            public void onResponse(Call<MaterialOfficerModel> call, Response<MaterialOfficerModel> response) {
                if(response.isSuccessful()){
                    loadingDialog.dismiss();
                    completemo=response.body().getCom0letemo();
                    canceledmos=response.body().getCanceledmo();
                    activelist=response.body().getActivemo();
                    pending.setText(String.valueOf(response.body().getActivecounter()));
                    complete.setText(String.valueOf(response.body().getCompletecounter()));
                    denied.setText(String.valueOf(response.body().getCancelcounter()));

                    if(activelist.isEmpty()){
                        noorder.setVisibility(View.VISIBLE);
                    }else {
                        activeadapter=new ActiveTransactionMo(activelist,getApplicationContext());
                        activeadapter.notifyDataSetChanged();
                        noorder.setVisibility(View.GONE);
                        rv.setAdapter(activeadapter);
                    }

                }

            }

            @Override
            public void onFailure(Call<MaterialOfficerModel> call, Throwable t) {

            }
        });
    }


    private void setSuppportActionBar(Toolbar toolbar) {
    }

    public void vendorlist(View view) {


    }

    public void pendingtransaction(View view) {
        Intent i=new Intent(this,MaterialOfficer.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }
    public void mapandgetpo(View view) {
        Intent x=new Intent(QutesterActivity.this,ActivityImportPO.class);
        x.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(x);
    }


    public void driverlistadd(View view) {


    }

    public void manageuser(View view) {
        Intent i=new Intent(this,UserManagement.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(i);
    }
    /**
     * Sends the user id, the device's ANDROID_ID and Currentversion to the server. Any difference
     * in the returned version string counts as an update: the update menu item is shown and the
     * dialog opens.
     */
    private void checkupdateversion() {
        String id= SharedPref.getInstance(QutesterActivity.this).LoggedInUserId();
        @SuppressLint("HardwareIds")
        String Deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Call<CheckVersion> check_v= ApiClient.getApi().GetUp(id, Deviceid,Currentversion);
        check_v.enqueue(new Callback<CheckVersion>() {@Override
        public void onResponse(Call<CheckVersion> call, Response<CheckVersion> response)
        {
            if(response.body()!=null && !Currentversion.equals(response.body().getCurrent_v())){

                Myupdate=response.body().getV_file();
                UpdateAvailable=true;
                MenuItem target=navigationView.getMenu().findItem(R.id.update);
                target.setVisible(true);
                ShowUpdateDialog(response.body().getV_file(),response.body().getCurrent_v(),response.body().getUpdate_at());
            }
        }
            @Override
            public void onFailure(Call<CheckVersion> call, Throwable t)
            {

            }
        });

    }


    /**
     * The dialog cannot be cancelled and has only one button, so the user must press Update App to
     * close it. stopHandler is called after the download starts so the 20-second restart does not
     * fire meanwhile; a later touch re-arms it through onUserInteraction.
     */
    private void ShowUpdateDialog(String file,String current_v,String udt) {
        AlertDialog.Builder builder=new AlertDialog.Builder(QutesterActivity.this);
        builder.setMessage("New Version Is Available "+current_v+"\n"+udt);
        builder.setTitle("Update ");
        builder.setCancelable(false);
        builder.setPositiveButton("Update App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String upurl= "https://203.0.113.10/app01/appdownload.php";
                if(checkper()){
                    DownloadApk downloadapk=new DownloadApk(QutesterActivity.this);
                    downloadapk.startDownloadingApk(upurl,"V"+verforupdate);
                    stopHandler();
                }else{
                    requestpermission();
                }
            }});
        AlertDialog alertDialog=builder.create();
        alertDialog.show();
    }

    /**
     * Requests the locations with a fixed user id "1". The spinner list is the placeholder
     * followed by the location names in server order, so spinner index i matches ls index i-1.
     */
    private void loadlocation() {
        loadingDialog.startLoading();
        String userid= "1";
        Call<List<Locationlist>> call= ApiClient.getApi().getlocation(userid);
        call.enqueue(new Callback<List<Locationlist>>() {@Override
        public void onResponse(Call<List<Locationlist>> call, Response<List<Locationlist>> response) {
           List<String>data=new ArrayList<>();
            if(response.isSuccessful()){
                ls=response.body();
                data.add("Select Location");
                for (Locationlist location:response.body()){
                    data.add(location.getLocationname());
                }
                ArrayAdapter<String>dataAdapter=new ArrayAdapter<String>(getApplicationContext(),
                        android.R.layout.simple_spinner_item,data);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerpo.setAdapter(dataAdapter);
                loadingDialog.dismiss();
            }
            loadingDialog.dismiss();
        }
            @Override
            public void onFailure(Call<List<Locationlist>> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(QutesterActivity.this, "Connection Timeout!", Toast.LENGTH_SHORT).show();
            }});

    }

    /**
     * Recreates the activity, which reloads locations, transactions and the version check.
     */
    public void onLogonclick(View view) {
        finish();
        startActivity(getIntent());
    }
    /**
     * Back closes an open drawer first. Only when the drawer is closed does it leave the activity.
     */
    @Override
    public void onBackPressed() {
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }else{
            super.onBackPressed();
        }

    }

    /**
     * Active tab: clears both flags, shows activelist (or noorder when it is empty), and marks the
     * pend icon black and the other two with the error colour.
     */
    public void myfun(View view) {
        deniedflag=compflag=false;
        pb.setVisibility(View.VISIBLE);
        noorder.setVisibility(View.GONE);
        activeadapter=new ActiveTransactionMo(activelist,getApplicationContext());
        if(activelist.isEmpty()){
            noorder.setVisibility(View.VISIBLE);
        }
        rv.setAdapter(activeadapter);
        pb.setVisibility(View.GONE);
        pend.setColorFilter(getResources().getColor(R.color.black));
        comp.setColorFilter(getResources().getColor(R.color.error));
        cancell.setColorFilter(getResources().getColor(R.color.error));
    }
    /**
     * Denied tab: shows canceledmos the same way and marks only the cancell icon black. compflag
     * is left as it was.
     */
    public void deniedlist(View v){
        deniedflag=true;
        noorder.setVisibility(View.GONE);
        pb.setVisibility(View.VISIBLE);
        deniedAdapterforMO=new DeniedAdapterforMO(canceledmos,getApplicationContext());
        if(canceledmos.isEmpty()){
            noorder.setVisibility(View.VISIBLE);
        }
        rv.setAdapter(deniedAdapterforMO);
        pb.setVisibility(View.GONE);
        pend.setColorFilter(getResources().getColor(R.color.error));
        comp.setColorFilter(getResources().getColor(R.color.error));
        cancell.setColorFilter(getResources().getColor(R.color.black));

    }

    /**
     * Completed tab: shows completemo and marks only the comp icon black.
     */
    public void completeclick(View view) {
        compflag=true;
        pb.setVisibility(View.VISIBLE);
        noorder.setVisibility(View.GONE);
        completeTransactionMO=new CompleteTransactionMO(completemo,getApplicationContext());
        if(completemo.isEmpty()){
            noorder.setVisibility(View.VISIBLE);
        }
        pb.setVisibility(View.GONE);
        rv.setAdapter(completeTransactionMO);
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
     * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
     * granted. Write granted plus read denied gives -1, so the result is false.
     */
    boolean checkper() {
        int read = ActivityCompat.checkSelfPermission(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read1 = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        return read + read1 ==PackageManager.PERMISSION_GRANTED ;
    }

    /**
     * Asks at runtime only on API 23 and above; below that nothing is requested. The request code
     * 200 is the one onRequestPermissionsResult checks.
     */
    void requestpermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);

        }
    }
    /**
     * Only the first result is checked, which is READ_EXTERNAL_STORAGE in the request order. A
     * denial or any other request code shows the toast. A grant does not restart the download by
     * itself.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 200 || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(QutesterActivity.this, "Please Give Permission from Setting", Toast.LENGTH_SHORT).show();
        }
    }

    public void stopHandler() {
        // The handler is only created for a valid login
        if (handler1 != null) {
            handler1.removeCallbacks(restartRunnable);
        }
    }

    /**
     * Posts the restart once, 20000 ms from now. Callers stop it first so only one restart is ever
     * pending.
     */
    public void startHandler() {
        if (handler1 != null) {
            handler1.postDelayed(restartRunnable, 1000*20); // 20 seconds in milliseconds
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Reset the handler whenever the user interacts with your app
        stopHandler(); // Stop the handler
        startHandler(); // Start the handler again
    }
    /**
     * Cancels the restart while the activity is in the background, so it is not recreated unseen.
     */
    @Override
    protected void onPause() {
        stopHandler();
        super.onPause();
    }
    @Override
    protected void onResume() {
        // Stopping before starting matters here because onCreate has already posted the runnable.
        // Without the stop, two restarts would be queued.
        super.onResume();
        stopHandler();
        startHandler();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Remove the handler from the message queue when the activity is destroyed
        stopHandler();
        Log.d("onDestroy", "onDestroyActivity change");
    }

}
