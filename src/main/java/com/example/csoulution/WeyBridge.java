/*
 * Shows a status screen for one site, whose code is read from shared preferences and sent to a
 * remote API once a second. The runnable builds a new Retrofit call on each tick, writes the
 * returned weight, VPN, hardware, camera and reader values into the text views, and then schedules
 * itself again on the same handler. onDestroy removes that runnable to end the loop.
 */
package com.example.csoulution;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeyBridge extends AppCompatActivity {
    final LoadingDialog loadingDialog=new LoadingDialog(WeyBridge.this);
    TextView locname,vpn,Weight,hardware,Camera,weighttype,Reading;
    String rdcloc;
    Handler handler;
    Runnable r;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wey_bridge);
        // The stored site code is read once here, and every poll sends this same value.
        SharedPreferences loc = getSharedPreferences("rdcsitename", MODE_MULTI_PROCESS);
         rdcloc=loc.getString("rdcsitecode","");

        locname=findViewById(R.id.orderid);
        locname.setText(rdcloc);
        vpn=findViewById(R.id.itemcounter);
        Weight=findViewById(R.id.totalprice);
        hardware=findViewById(R.id.partycontactno);
        Camera=findViewById(R.id.Camera);
        Reading=findViewById(R.id.Reading);
        weighttype=findViewById(R.id.weighttype);

        handler = new Handler();
        // Polls the weighbridge status every second
        r= new Runnable() {
            @Override
            public void run() {
                // A new Call is made on each tick because a Retrofit Call can be enqueued only
                // once.
                final Call<Weighbridgestat> call = ApiClient.getApi().getloctat(rdcloc);
                call.enqueue(new Callback<Weighbridgestat>() {
                    @Override
                    public void onResponse(Call<Weighbridgestat> call, Response<Weighbridgestat> response) {
                        // Unsuccessful responses change nothing, so the views keep the last values
                        // shown.
                        if (response.isSuccessful()) {
                            // The label reads "Not Active" only for an exact "00.0000" weight.
                            if (response.body().getWeight().equals("00.0000")) {
                                weighttype.setText("Not Active");
                            } else {
                                weighttype.setText("Active");
                            }
                            // Only the exact string "0" shows OFF, and any other value shows ON.
                            if(response.body().getVpn().equals("0")){
                                vpn.setText("OFF");
                            }else {
                                vpn.setText("ON");
                            }
                            Weight.setText(response.body().getWeight()+ " kg");

                            // An empty message shows "All Ok " and any other text is shown as it
                            // is.
                            if (response.body().getMessage().equals("")){
                                hardware.setText("All Ok ");
                            }else{
                                hardware.setText(response.body().getMessage());
                            }
                            if (response.body().getCamera().equals("")){
                                Camera.setText("All Ok ");
                            }else{
                                Camera.setText(response.body().getCamera());
                            }
                            Reading.setText(response.body().getReaderData());

                        }
                    }
                    @Override
                    public void onFailure(Call<Weighbridgestat> call, Throwable t) {
                    }
                });
                // The next run is scheduled without waiting for this response, so slow requests
                // can overlap.
                handler.postDelayed(this,1000);
            }
        };
        // The first poll runs one second after creation, not at once.
        handler.postDelayed(r,1000);
    }

    @Override
    protected void onDestroy() {
        // Without this removal the runnable would keep posting and updating views after the
        // activity is gone.
        handler.removeCallbacks(r);
        super.onDestroy();
    }

    public void mainfun(){
}}
