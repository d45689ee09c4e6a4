/*
 * Maps a vehicle number to a tag number. loaddriver fills an autocomplete field with the user's
 * vehicles. A Handler task runs every second: when text is entered, it asks checkrfid for the tag
 * linked to that number and shows the reply. The map button needs a listed vehicle, a tag value
 * that is not the tap prompt, and a checked type radio before it sends updatevehicle. onDestroy
 * removes the repeating task.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapTM extends AppCompatActivity {
    TextView rfidno;
    AutoCompleteTextView tmnumber;
    Button btnmap,cancel;
    /**
     * Shown in onCreate; the first poll tick dismisses it whichever branch runs, because the
     * loaddriver callbacks never do.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(this);
    String vehicleno = "";
    String vid = "";
    /**
     * Set by the map button's loop; if vs is empty the loop does not run, and the value from the
     * last click, or false, is kept.
     */
    boolean vehiclecheck = false;
    private RadioGroup tratypemain,radioweighttype;
    /**
     * Vehicles returned by gettmlist; empty until that call succeeds.
     */
    List<Vehiclelist> vs = new ArrayList<Vehiclelist>();
    private RadioButton rdweighttype,rdbtn;
    String sitename;
    /**
     * handler and r form the one-second polling loop; r re-posts itself until onDestroy removes
     * it.
     */
    Handler handler;
    Runnable r;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_tm);
        SharedPreferences prefs = getSharedPreferences("rdcsitename", Context.MODE_MULTI_PROCESS);
        sitename = prefs.getString("rdcsitecode", "");
        btnmap = findViewById(R.id.btnmap);
        cancel = findViewById(R.id.cancel);
        rfidno =  findViewById(R.id.rfidno);
        tmnumber =  findViewById(R.id.tmnumber) ;
        loaddriver() ;
        loadingDialog.startLoading();
        handler = new Handler();
        r = new Runnable() {
            public void run() {
                // Each tick with non-empty text sends a new request, whether or not the last one
                // has returned.
                if(!tmnumber.getText().toString().equals("")){
                    Call<Checkrfid> call = ApiClient.getApi().checkrfid(tmnumber.getText().toString(),sitename);
                    call.enqueue(new Callback<Checkrfid>() {
                        @Override
                        public void onResponse(Call<Checkrfid> call, Response<Checkrfid> response) {
                            if (response.body() == null) {
                                onFailure(call, new IOException("HTTP " + response.code()));
                                return;
                            }
                            // The reply overwrites the tag field on every tick, so it follows the
                            // number currently typed.
                            rfidno.setText(response.body().getRfid());
                            cancel.setVisibility(View.GONE);
                            loadingDialog.dismiss();
                        }
                        @Override
                        public void onFailure(Call<Checkrfid> call, Throwable t) {
                            // On failure the tag field keeps its last value.
                            loadingDialog.dismiss();
                        }
                    });
                }else
                {
                    loadingDialog.dismiss();
                }
                // Re-posting from inside run keeps the loop going every 1000 ms.
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(r, 1000);
        tmnumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) view).getText().toString();

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        tmnumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        btnmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedId = 0;
                radioweighttype = findViewById(R.id.transtype);
                // getCheckedRadioButtonId returns -1 when nothing is checked, so the later
                // selectedId < 1 test catches that case.
                selectedId = radioweighttype.getCheckedRadioButtonId();
                rdbtn = findViewById(selectedId);
                for(Vehiclelist vehicle : vs){
                    // The typed text must exactly equal the upper-cased list entry; for example, a
                    // stored "mh12ab" matches only the typed text "MH12AB".
                    if(tmnumber.getText().toString().equals(vehicle.getVehiclenumber().toUpperCase(Locale.ROOT))){
                        vehiclecheck =  true;
                        break;
                    }
                    else
                    {
                        vehiclecheck =  false;
                    }
                }
                // All three checks must pass: the text is non-empty, the tag field is not the tap
                // prompt, and the number was found in vs.
                if(!tmnumber.getText().toString().equals("") && !rfidno.getText().toString().equals("Please Tap Fastag  card !") && vehiclecheck){
                    if(selectedId < 1){
                        Showerrordialog("Please Select  RFID Type  !","Please Enter Correct Details ");
                    }
                    else{
                        // Sends the vehicle number, the shown tag text and the upper-cased label
                        // of the checked radio.
                        Call<Setstatus> call = ApiClient.getApi().updatevehicle(tmnumber.getText().toString(),rfidno.getText().toString(),rdbtn.getText().toString().toUpperCase(Locale.ROOT));
                        call.enqueue(new Callback<Setstatus>() {
                            @Override
                            public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                                if (response.body() == null) {
                                    onFailure(call, new IOException("HTTP " + response.code()));
                                    return;
                                }
                                if(response.body().getStatus().equals("1")) {
                                   // Showerrordialog takes the message first and the title second,
                                   // so the server message becomes the dialog title here.
                                   Showerrordialog("Updated |",response.body().getMessage());
                                }else {
                                    Showerrordialog("Duplication Not Allowed",response.body().getMessage()+" , Update  using Computer Software");
                                }
                            }

                            @Override
                            public void onFailure(Call<Setstatus> call, Throwable t) {
                                // On failure the activity restarts itself from its own intent,
                                // which reloads the list and restarts polling.
                                finish();
                                startActivity(getIntent());
                            }
                        });
                    }
                }else{
                    Showerrordialog("Please Select TM number !","Please Enter Correct Details ");
                }
            }
        });

    }
    /**
     * Fetches the vehicles for the logged-in user ID and fills the autocomplete with upper-cased
     * numbers after a "Select Vehicle" entry. A threshold of 1 shows suggestions after one typed
     * character.
     */
    private void loaddriver() {
        String userid = SharedPref.getInstance(MapTM.this).LoggedInUserId();
        Call<List<Vehiclelist>> call = ApiClient.getApi().gettmlist(userid);
        call.enqueue(new Callback<List<Vehiclelist>>() {
            @Override
            public void onResponse(Call<List<Vehiclelist>> call, Response<List<Vehiclelist>> response) {
                List<String> data = new ArrayList<String>();
                if(response.isSuccessful()) {
                    vs = response.body();
                    data.add("Select Vehicle");
                    for (Vehiclelist vehicle : response.body()) {
                        data.add(vehicle.getVehiclenumber().toUpperCase(Locale.ROOT));
                    }
                    // set the spinner value
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(MapTM.this.getApplicationContext(),
                            android.R.layout.simple_spinner_item, data);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    tmnumber.setThreshold(1);
                    tmnumber.setAdapter(dataAdapter);
                }
            }
            @Override
            public void onFailure(Call<List<Vehiclelist>> call, Throwable t) {
                // A failure retries at once with no delay, for as long as the activity is not
                // destroyed.
                if (!isDestroyed()) {
                    loaddriver();
                }
            }
        });
    }
    /**
     * Dialog with an error icon and a caller-given title and message; the button only closes it.
     */
    private void Showerrordialog(String  message,String title){
        AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                MapTM.this,R.style.AlertDialogTheme
        );
        View view = LayoutInflater.from(MapTM.this).inflate(
                R.layout.layout_success_dialog,
                findViewById(R.id.layoutDialogContainer)

        );
        builder.setView(view);
        ((TextView)view.findViewById(R.id.textTitle)).setText(title);
        ((TextView)view.findViewById(R.id.textMessage)).setText(message);
        ((Button)view.findViewById(R.id.buttonAction)).setText("Okay");
        ((ImageView)view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_error);
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        if (alertDialog.getWindow() != null){
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Removes the polling task before teardown so no tick runs after destruction; requests
        // already sent can still call back.
        handler.removeCallbacks(r);
        super.onDestroy();
    }
}
