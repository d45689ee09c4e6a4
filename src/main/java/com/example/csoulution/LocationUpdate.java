/*
 * Reads the site code saved in the "rdcsitename" preferences, asks the server for that site's
 * stored latitude and longitude, and shows them. Pressing the button checks location permission,
 * takes a fix from GPSTracker and uploads it as one text string for the same site code. Both
 * requests run asynchronously, and the user sees no result of them beyond the two text views.
 */
package com.example.csoulution;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationUpdate extends AppCompatActivity {
    Button button_update_location;
    Context mContext;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    TextView lat, longi;
    String sitecode, currentlocation;
    TextView orderid, totalprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_update);

        SharedPreferences prefs = getSharedPreferences("rdcsitename", MODE_MULTI_PROCESS);
        // Defaults to an empty string when nothing was saved, and the requests below still send it
        // unchanged.
        sitecode = prefs.getString("rdcsitecode", "");

        mContext = LocationUpdate.this;
        button_update_location = findViewById(R.id.button_update_location);
        lat = findViewById(R.id.lat);
        longi = findViewById(R.id.longi);

        Call<LocationPoJo> call = ApiClient.getApi().getlocationofsite(sitecode);
        call.enqueue(new Callback<LocationPoJo>() {
            @Override
            public void onResponse(Call<LocationPoJo> call, Response<LocationPoJo> response) {
                // Only a 2xx status fills the views; other statuses and failures leave the layout
                // text as it was.
                if (response.isSuccessful()) {
                    lat.setText(response.body().getLatitude());
                    longi.setText(response.body().getLongitude());
                }
            }

            @Override
            public void onFailure(Call<LocationPoJo> call, Throwable t) {

            }
        });
        button_update_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Fines loction using lat and long
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Reached only when both fine and coarse access are denied. Holding coarse
                    // access alone skips this request, and only fine access is asked for.
                    ActivityCompat.requestPermissions(LocationUpdate.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
                } else {
                    GPSTracker gps = new GPSTracker(getApplicationContext(), LocationUpdate.this);
                    if (gps.canGetLocation()) {
                        double Latitude = gps.getLatitude();
                        double Longitude = gps.getLongitude();
                        // A coordinate of exactly 0.0 on either axis counts as no fix, so nothing
                        // is uploaded and GPS is stopped instead.
                        if (Latitude != 0.0 && Longitude != 0.0) {
                            // The values are joined with no separator: a latitude of 12.5 and a
                            // longitude of 77.25 give "Lati:12.5Longi:77.25".
                            currentlocation = "Lati:" + Latitude + "Longi:" + Longitude;
                            Call<Setstatus> uploadaddress = ApiClient.getApi().uploadadress(sitecode, currentlocation);
                            uploadaddress.enqueue(new Callback<Setstatus>() {
                                @Override
                                public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                                    if (response.isSuccessful()) {
                                        //Success
                                    }

                                }

                                @Override
                                public void onFailure(Call<Setstatus> call, Throwable t) {

                                }

                            });
                        } else {
                            // GPS is stopped only in this branch; after an upload the tracker is
                            // left running as it is.
                            gps.stopUsingGPS();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE) {
            // A grant does nothing further, so the user must press the button again to upload.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Location permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }
}
