/*
 * Start screen that checks for a newer app version and lets the user pick one of five roles. Each
 * role tile opens LoginActivity with a "key" and a "welcom" extra, and three of the tiles also
 * pass a "role" extra. onCreate shows a loading dialog and starts the version request before
 * wiring the tiles, and only the request's callbacks close that dialog. If the server reports a
 * version string different from Currentversion, an update dialog appears. Its button downloads an
 * APK through DownloadApk when both storage permissions are held, or else asks for them.
 */
package com.example.csoulution;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.dcastalia.localappupdate.DownloadApk;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaunchingActivity extends AppCompatActivity {
    private  LinearLayout vendor, qa, driver,mo,admin;
    /**
     * Created at field initialisation with this activity as context; it is shown in onCreate and
     * dismissed on every path of the version callback.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(LaunchingActivity.this);
    String Myupdate = "";
    boolean UpdateAvailable = false;
    String currentlocation = "";
    /**
     * Compared with the server's value as text, so "8.80" and "8.8" count as different versions.
     */
    String Currentversion = "8.8";
    float verforupdate;
    String updatedate = "28 Oct 2024,\n Monday";

    private static final int MY_PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launching);
        loadingDialog.startLoading();
        // Adds 0.1 in double and casts back to float, so 8.8 gives a float close to 8.9; this
        // number only labels the downloaded file.
        verforupdate = (float) (Float.parseFloat(Currentversion) + 0.1);

        // The request runs asynchronously, so the tiles below are wired at once while the loading
        // dialog stays up until a response or a failure arrives.
        checkupdateversion();


        vendor = findViewById(R.id.vendor);
        qa = findViewById(R.id.qualitytester);
        driver = findViewById(R.id.driver);
        mo=findViewById(R.id.mo);
        admin=findViewById(R.id.adminicon);

        vendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                i.putExtra("key", "Vendor");
                i.putExtra("welcom", "Welcome\nVendor");
                startActivity(i);

            }
        });

        qa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                i.putExtra("key", "QalityTester");
                i.putExtra("welcom", "Welcome\nQA Tester");
                i.putExtra("role", "QA TESTER");
                startActivity(i);

            }
        });


        driver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                i.putExtra("key", "Driver");
                i.putExtra("welcom", "Welcome\nDriver");
                startActivity(i);

            }
        });

        mo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                // Uses the same key as the QA and Admin tiles; the three tiles differ only in the
                // role and welcome text they pass.
                i.putExtra("key", "QalityTester");
                i.putExtra("welcom", "Welcome\nMaterial\nOfficer");
                i.putExtra("role", "MATERIALOFFICER");
                startActivity(i);
            }
        });

        admin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                i.putExtra("key", "QalityTester");
                i.putExtra("welcom", "Welcome\nAdmin");
                i.putExtra("role", "ADMIN");
                startActivity(i);
            }
        });



    }

    private void checkupdateversion() {
        Call<CheckVersion> check_v;
        SharedPref sharedPref = SharedPref.getInstance(LaunchingActivity.this);
        String Stationid = sharedPref.LoggedInUserId();
        // The device's ANDROID_ID and the current version are sent along with a fixed "1".
        String Deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        check_v = ApiClient.getApi().GetUp("1", Deviceid, Currentversion);
        check_v.enqueue(new Callback<CheckVersion>() {
            @Override
            public void onResponse(Call<CheckVersion> call, Response<CheckVersion> response) {
                // A null body, as on an HTTP error, is routed to onFailure with the status code,
                // so a single path closes the dialog and shows the toast.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                } else if (Currentversion.equals(response.body().getCurrent_v())) {
                    loadingDialog.dismiss();
                } else {
                    {
                        // The server's file path is kept in Myupdate and pathoflink, and the flag
                        // is set before the dialog is shown.
                        Myupdate = response.body().getV_file();
                        UpdateAvailable = true;
                        pathoflink = response.body().getV_file();
                        Showerrordialog(response.body().getCurrent_v(), response.body().getUpdate_at());
                        loadingDialog.dismiss();
                    }

                }

            }

            @Override
            public void onFailure(Call<CheckVersion> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(LaunchingActivity.this, "Connection Timeout!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Inflates the shared success-dialog layout but fills it with the new version in the title,
     * the server's update_at text as the message and an error icon.
     */
    private void Showerrordialog(String new_v, String up_time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_success_dialog, findViewById(R.id.layoutDialogContainer));
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText("New Version Available " + new_v + " Please Update");

        ((TextView) view.findViewById(R.id.textMessage)).setText(up_time);
        ((Button) view.findViewById(R.id.buttonAction)).setText("UPDATE");
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_error);

        final AlertDialog alertDialog = builder.create();
        // The click handler does not dismiss the dialog, so it stays open after a download starts
        // and the button can be pressed again.
        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String upurl = "https://203.0.113.10/rdc01/rdcappdownload.php";
                if (checkper()) {
                    DownloadApk downloadapk = new DownloadApk(LaunchingActivity.this);
                    // The file is named "V" plus verforupdate; for version 8.8 that is V followed
                    // by a value near 8.9.
                    downloadapk.startDownloadingApk(upurl, "V"+verforupdate);
                } else {
                    requestpermission();

                }

            }
        });

        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }
    boolean checkper() {
        int first = ActivityCompat.checkSelfPermission(LaunchingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int second = ActivityCompat.checkSelfPermission(LaunchingActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both are
        // granted; one denial gives -1 and two give -2.
        return first + second == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 23 nothing is requested, because those versions grant manifest permissions at
     * install.
     */
    void requestpermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // only for marshmallow and newer versions
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, READ_EXTERNAL_STORAGE, is checked. A grant starts nothing, so the
        // user must tap UPDATE again.
        if (requestCode != 200 || grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(LaunchingActivity.this, "Please Give Permission from Setting", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Set from the version response's file path when an update is found.
     */
    String pathoflink;
}
