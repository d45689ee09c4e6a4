/*
 * Shows one delivery order's vehicle, driver and vendor details from the launching intent. It lets
 * a material officer or admin record a moisture reading and truck condition, reject the order,
 * report it as not reached, or bind RFID tags to the vehicle. A Handler runnable polls the
 * server's RFID state for the vehicle once a second. Its replies, together with the flags flag1,
 * maporupdate, first and second, decide whether the details scroll view or the mapping panel is
 * visible, and which mapping call the map button sends. Each server result either shows a dialog
 * or starts a role-dependent home screen, and onDestroy stops the poll.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class vehicletest extends AppCompatActivity {
    /**
     * Built against this activity and started at the top of onCreate. It is dismissed by the first
     * poll reply whose branch calls dismiss, or by the accept and reject callbacks.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(vehicletest.this);
    private TextView vehiclenoformap, rfidno,rfid1,rfid2,materialname;
    private Button map, reject, accept, notreach, mapnew;
    private ImageButton IBDelete;
    private String vehicleno;
    private String itemname;
    private ConstraintLayout con;
    private String orderid;
    private String role;
    private Button cancel;
    private ImageView iconopen;
    private String sitename;
    private String rolename;
    private String id1;
    private String driverid;
    private TextView location;
    /**
     * Set for the MATERIALOFFICER and ADMIN roles and by either threshold icon, and cleared by
     * cancel. While it is true and the server's RFID status is not "1", the poll forces the
     * mapping panel open and hides its cancel button.
     */
    public boolean flag1 = false;
    /**
     * While true, every poll reply keeps the mapping panel visible and copies the latest read tag
     * into rfidno. It is set by the threshold icons and mapnew, and cleared by cancel or a
     * successful map or update.
     */
    public boolean maporupdate = false;
    /**
     * Each is set by one threshold icon and nothing in this class resets it. After either icon has
     * been clicked, every later press of the map button goes through updatevehicle instead of
     * insertvehicle.
     */
    public boolean first=false,second=false;
    private ScrollView sc;
    private LinearLayout ly, moistureview, linearbt;
    RadioButton radioButton;
    RadioGroup radio;
    private TextView drivername;
    ImageView IVThresholdS1,IVThresholdS2;
    private TextView ponumber;
    private TextView vendoremail, vendormobile, vendorname;
    private TextView drivermobile;
    private TextView challanno, vehiclenumber, creationtime, challannoone;
    EditText moisture;
    private TextView moisturetest;
    int counter=2;
    private Boolean flag=false;
    /**
     * Tag slot name sent to updatevehicle: "RFID" after the first threshold icon, "RFID2" after
     * the second.
     */
    private String uhfno="";
    /**
     * Overwritten in the accept handler with the checked radio button's index before it is sent.
     */
    private String truckcondition="0";
    private String userid;
    private String rfidstring;
    EditText rfid;
    /**
     * Drives the one-second RFID poll; created in onCreate and emptied in onDestroy.
     */
    private Handler handler;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicletest);
        // The spinner covers the screen until the first poll reply with a body arrives. That first
        // reply always takes a dismissing branch, because maporupdate is still false at that
        // point.
        loadingDialog.startLoading();
        userid= SharedPref.getInstance(this).LoggedInUserId();
        Intent i = getIntent();
        // The role defaults to an empty string. With no stored role, neither role branch below
        // runs, so the threshold icons stay hidden and the layout's own visibility stands for the
        // rest.
        SharedPreferences pref1 = this.getSharedPreferences("myrole", Context.MODE_MULTI_PROCESS);
        role = pref1.getString("rdcrole", "");
        sc=findViewById(R.id.acceptreject);
        challannoone = findViewById(R.id.challannoone);
        reject = findViewById(R.id.rejectbt);
        accept = findViewById(R.id.acceptbt);
        moisture = findViewById(R.id.moistureedit);
        orderid = i.getStringExtra("orderid");
        mapnew=findViewById(R.id.mapnew);
        cancel=findViewById(R.id.cancel);
        radio= findViewById(R.id.radio);
        linearbt=findViewById(R.id.linearbt);
        moisturetest=findViewById(R.id.moisturetest);
        // The radio button starts as the layout's selection; accept reads the selection again.
        int selectedId = radio.getCheckedRadioButtonId();
        radioButton=findViewById(selectedId);
        notreach=findViewById(R.id.notreach);
        con=findViewById(R.id.constaiint);
        rfid1=findViewById(R.id.rfid1);
        rfid2=findViewById(R.id.rfid2);
        vehiclenoformap = findViewById(R.id.vehiclenoformap);
        map = findViewById(R.id.btnmap);
        rfidno=findViewById(R.id.rfidno);
        IVThresholdS1 = findViewById(R.id.IVThresholdS1);
        IVThresholdS2 = findViewById(R.id.IVThresholdS2);
        iconopen=findViewById(R.id.iconopen);
        sitename=i.getStringExtra("sitename");
        // Upper-cased with Locale.ROOT for checkrfid, updatevehicle and insertvehicle, while the
        // label set further down shows the extra in its original case. The extra must be present,
        // because a null value makes toUpperCase throw here and onCreate fails.
        vehicleno = i.getStringExtra("vehiclenumber").toUpperCase(Locale.ROOT);
        materialname = findViewById(R.id.materialname);
        materialname.setText(i.getStringExtra("itemname"));
        ponumber = findViewById(R.id.ponum);
        itemname=i.getStringExtra("itemname");
        ponumber.setText(i.getStringExtra("ponumber"));
        challannoone.setText(i.getStringExtra("challanone"));
        vehiclenumber = findViewById(R.id.vehiclenumber);
        vehiclenumber.setText(i.getStringExtra("vehiclenumber"));
        challanno = findViewById(R.id.challanno);
        challanno.setText(i.getStringExtra("chllanno"));
        drivername = findViewById(R.id.drivername);
        drivername.setText(i.getStringExtra("drivername"));
        vendoremail = findViewById(R.id.vendoremail);
        vendoremail.setText(i.getStringExtra("email"));
        vendormobile = findViewById(R.id.VendorMobile);
        vendormobile.setText(i.getStringExtra("vendormobile"));
        drivermobile = findViewById(R.id.drivermobile);
        drivermobile.setText(i.getStringExtra("drivermobile"));
        creationtime = findViewById(R.id.creationtime);
        IBDelete=findViewById(R.id.BRemoveAll);
        location=findViewById(R.id.location);
        location.setText(i.getStringExtra("sitename"));
        moistureview=findViewById(R.id.moistureview);
        // Both threshold icons start hidden; only the two role branches below make them visible.
        IVThresholdS1.setVisibility(View.GONE);
        IVThresholdS2.setVisibility(View.GONE);
        // A material officer gets the moisture section and threshold icons, loses the new-mapping
        // button, and turns on flag1 so the poll can force the mapping panel. checkischecked then
        // hides the moisture controls if the order's weighbridge entry shows a check already done.
        if(role.equals("MATERIALOFFICER")) {
            moistureview.setVisibility(View.VISIBLE);
            IVThresholdS1.setVisibility(View.VISIBLE);
            IVThresholdS2.setVisibility(View.VISIBLE);
            mapnew.setVisibility(View.GONE);
            creationtime.setText(i.getStringExtra("lastaction"));
            flag1=true;
            checkischecked();
        }
        // Same setup as the material officer branch, plus the delete button, which opens the same
        // reject confirmation.
        if (role.equals("ADMIN")) {
            IVThresholdS1.setVisibility(View.VISIBLE);
            IVThresholdS2.setVisibility(View.VISIBLE);
            moistureview.setVisibility(View.VISIBLE);
            mapnew.setVisibility(View.GONE);
            creationtime.setText(i.getStringExtra("lastaction"));
            flag1=true;
            IBDelete.setVisibility(View.VISIBLE);
            checkischecked();
        }

        // Sends reachplant "0" for this order. A reply of "no" returns to QaHomeScreen; any other
        // reply shows a retry message.
        notreach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reachplant = "0";
                Call<ReachPlant> call = ApiClient.getApi().reachsite(orderid, userid,reachplant);
                call.enqueue(new Callback<ReachPlant>() {
                    @Override
                    public void onResponse(Call<ReachPlant> call, Response<ReachPlant> response) {
                        // A reply without a body, such as a non-2xx status, is passed into
                        // onFailure, so a single error dialog covers both HTTP errors and network
                        // failures.
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        if (response.body().getReachplant().equals("no")) {
                            Intent i = new Intent(getApplicationContext(), QaHomeScreen.class);
                            // NEW_TASK is required because the activity is started from the
                            // application context rather than from this activity.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplicationContext().startActivity(i);

                        } else {
                            Showerrordialog("Try again !");
                        }
                    }

                    @Override
                    public void onFailure(Call<ReachPlant> call, Throwable t) {
                        Showerrordialog("Something went wrong");
                    }
                });
            }
        });

        // Clearing both flags sends the next poll reply to its last branch, which keeps the
        // details scroll view showing and no longer reopens the mapping panel.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                con.setVisibility(View.GONE);
                flag1=false;
                maporupdate=false;
                sc.setVisibility(View.VISIBLE);
            }
        });

        // Selects tag slot "RFID" and opens the mapping panel in update mode, so the map button
        // will call updatevehicle.
        IVThresholdS1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uhfno = "RFID";
                first=true;
                flag1=true;
                maporupdate=true;
                sc.setVisibility(View.GONE);
                con.setVisibility(View.VISIBLE);
            }
        });

        // Selects tag slot "RFID2"; otherwise the same as the first threshold icon.
        IVThresholdS2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uhfno = "RFID2";
                second=true;
                flag1=true;
                maporupdate=true;
                sc.setVisibility(View.GONE);
                con.setVisibility(View.VISIBLE);
            }
        });

        // Opens the mapping panel for a new mapping (insertvehicle); the poll shows the tag read.
        mapnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unless a threshold icon was clicked earlier, first and second are still false,
                // so the map button will call insertvehicle.
                maporupdate=true;
                sc.setVisibility(View.GONE);
                con.setVisibility(View.VISIBLE);
            }
        });

        IBDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalert();
            }
        });
        // Polls the server for the vehicle's RFID state once a second
        handler  = new Handler();
        // Each run enqueues one checkrfid call and then reschedules itself 1000 ms later, without
        // waiting for that reply.
        final Runnable r = new Runnable() {
            public void run() {
                Call<Checkrfid> call = ApiClient.getApi().checkrfid(vehicleno,sitename);
                call.enqueue(new Callback<Checkrfid>() {
                    @Override
                    public void onResponse(Call<Checkrfid> call, Response<Checkrfid> response) {
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                      // There are three cases. While mapping is in progress, the panel stays up
                      // with the latest tag. When flag1 is set and the status is not "1", the
                      // panel is forced open without a cancel button. Otherwise the details view
                      // is shown.
                      if(maporupdate)
                      {
                          con.setVisibility(View.VISIBLE);
                          vehiclenoformap.setText(vehicleno);
                          rfidno.setText(response.body().getRfid());
                      }
                      else if (!response.body().getStatus().equals("1") && flag1) {
                            con.setVisibility(View.VISIBLE);
                            vehiclenoformap.setText(vehicleno);
                            rfidno.setText(response.body().getRfid());
                            cancel.setVisibility(View.GONE);
                            loadingDialog.dismiss();
                        } else {
                            sc.setVisibility(View.VISIBLE);
                            loadingDialog.dismiss();
                        }

                            // Both stored tag values refresh on every reply, whichever branch ran.
                            rfid1.setText(response.body().getRfid1());
                            rfid2.setText(response.body().getRfid2());


                    }

                    // Poll failures are ignored; the next run one second later tries again.
                    @Override
                    public void onFailure(Call<Checkrfid> call, Throwable t) {


                    }
                });
                handler .postDelayed(this,1000);
            }


        };
        // The first poll runs one second after onCreate, not at once.
        handler .postDelayed( r, 1000);

        // Reject opens the same confirmation as the delete button; both end in setStatus for this
        // order.
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showalert();

            }
        });

        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double moisturevalue;
                try {
                    // Empty or non-numeric text throws NumberFormatException and is reported
                    // without sending anything.
                    moisturevalue = Double.parseDouble(moisture.getText().toString());
                } catch (NumberFormatException e) {
                    Showerrordialogtry("Invalid Moisture Data ");
                    return;
                }
                // The upper bound is inclusive: "30" passes and "30.5" is refused.
                if(moisturevalue>30) {
                    Showerrordialogtry("Invalid Moisture Data ");
                }
                else {
                    // The lower bound applies only when the item name contains SAND in any case.
                    // For example, "River sand" with 1.5 is refused, and with 2 it is sent.
                    if( itemname.toUpperCase(Locale.ROOT).contains("SAND") && moisturevalue<2)
                    {
                        Showerrordialogtry("Minimum 2% Require !");
                    }
                        else {
                            loadingDialog.startLoading();
                        // The text the user typed is sent as-is, not the parsed double, so "05"
                        // goes to the server as "05". truckcondition is the chosen condition's
                        // position: "0" truck OK, "1" not OK.
                        radioButton = findViewById(radio.getCheckedRadioButtonId());
                        // With no button checked, the id is -1, findViewById returns null, and
                        // indexOfChild gives -1, so "-1" is sent.
                        truckcondition = String.valueOf(radio.indexOfChild(radioButton));
                        Call<Setstatus> call = ApiClient.getApi().updatemoisture(moisture.getText().toString(), orderid,truckcondition,userid);
                        call.enqueue(new Callback<Setstatus>() {
                            @Override
                            public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                                if (response.body() == null) {
                                    onFailure(call, new IOException("HTTP " + response.code()));
                                    return;
                                }
                                // On status "1", QA TESTER goes to QaHomeScreen and every other
                                // role, admin included, goes to MaterialOfficer.
                                if (response.body().getStatus().equals("1")) {
                                    if (role.equals("QA TESTER"))
                                    {
                                        Intent i = new Intent(getApplicationContext(), QaHomeScreen.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getApplicationContext().startActivity(i);
                                    } else {
                                        Intent i = new Intent(getApplicationContext(), MaterialOfficer.class);
                                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        getApplicationContext().startActivity(i);
                                    }
                                } else {
                                    Showerrordialogtry("something went wrong !");
                                }
                                // The spinner is dismissed after either branch; a missing body
                                // goes through onFailure, which dismisses it there.
                                loadingDialog.dismiss();

                            }

                            @Override
                            public void onFailure(Call<Setstatus> call, Throwable t) {
                                loadingDialog.dismiss();
                                Showerrordialogtry("something went wrong !");
                            }
                        });
                    }
                }
            }


        });

        map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The tag to bind is whatever the poll last wrote into rfidno, not a separate
                 // input.
                 rfidstring=rfidno.getText().toString();
                if(first || second) {
                    // The update path refuses only the tap prompt text. The insert path below also
                    // refuses the "FASTAG :" text.
                    if (!rfidstring.equals("Please Tap Fastag  card !")) {
                        Call<Setstatus> call = ApiClient.getApi().updatevehicle(vehicleno, rfidstring,uhfno);
                        call.enqueue(new Callback<Setstatus>() {
                            @Override
                            public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                                if (response.body() == null) {
                                    onFailure(call, new IOException("HTTP " + response.code()));
                                    return;
                                }

                                // On success the panel closes and maporupdate is cleared, so the
                                // poll stops holding the panel open, and the server's message is
                                // shown.
                                if (response.body().getStatus().equals("1")) {
                                    con.setVisibility(View.GONE);
                                    maporupdate=false;
                                    sc.setVisibility(View.VISIBLE);
                                    Showerrordialog(response.body().getMessage());


                                } else {
                                    Showerrordialog(response.body().getMessage()+" , Update  using Computer Software");

                                }

                            }

                            // On a network failure the screen restarts with its own intent, so the
                            // same extras reload every field and the poll starts again.
                            @Override
                            public void onFailure(Call<Setstatus> call, Throwable t) {
                                finish();
                                startActivity(getIntent());
                            }
                        });
                    }
                    else
                    {
                        Showerrordialog("Please select mandatory !");
                    }

                }
            else {
                if (!rfidstring.equals("Please Tap Fastag  card !") && !rfidstring.equals("FASTAG :")) {
                    // Creates a new binding of this vehicle to the read tag; used when neither
                    // threshold icon has been clicked.
                    Call<Setstatus> call = ApiClient.getApi().insertvehicle(vehicleno, rfidstring);
                    call.enqueue(new Callback<Setstatus>() {
                        @Override
                        public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                            if (response.body() == null) {
                                onFailure(call, new IOException("HTTP " + response.code()));
                                return;
                            }

                            if (response.body().getStatus().equals("1")) {
                                con.setVisibility(View.GONE);
                                maporupdate=false;
                                sc.setVisibility(View.VISIBLE);
                                Showerrordialog(response.body().getMessage());


                            } else {
                                // A refused insert offers to update the order using the server's
                                // created id, and the error dialog opens at the same time.
                                showalert1(response.body().getCreatedid());
                                Showerrordialog(response.body().getMessage()+" ,Update  using Computer Software");

                            }

                        }

                        @Override
                        public void onFailure(Call<Setstatus> call, Throwable t) {
                            finish();
                            startActivity(getIntent());
                        }
                    });
                }
                else
                {
                    Showerrordialog("Please select mandatory fields!");

                }
            }
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The RFID poll stops with the screen
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Confirms rejection. The labels are swapped against the ids: buttonYes reads Cancel and only
     * closes, while buttonNo reads Yes and sends the reject.
     */
    private void showalert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(vehicletest.this, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_warning_dialog,
                findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText("Warning !");
        ((TextView) view.findViewById(R.id.textMessage)).setText("do you want to reject this record");
        ((Button) view.findViewById(R.id.buttonYes)).setText("Cancel");
        ((Button) view.findViewById(R.id.buttonNo)).setText("Yes");
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_warning);

        final AlertDialog alertDialog = builder.create();

        view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.startLoading();
                // Local device time at minute precision in yyyy-MM-dd HH:mm form, sent with the
                // status change.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String myDate = sdf.format(new Date());
                // On any response, including an error body, the app moves to the user's own home
                // (QA tester, material officer or admin); only a network failure keeps the user here.
                Call<Setstatus> call = ApiClient.getApi().setStatus(orderid,userid, myDate, false, false);
                call.enqueue(new Callback<Setstatus>() {
                    @Override
                    public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                        loadingDialog.dismiss();
                        // QutesterActivity is the home for ADMIN and for any role other than the
                        // two named below.
                        Class<?> home = QutesterActivity.class;
                        if (role.equals("QA TESTER")) {
                            home = QaHomeScreen.class;
                        } else if (role.equals("MATERIALOFFICER")) {
                            home = MaterialOfficer.class;
                        }
                        Intent i = new Intent(getApplicationContext(), home);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(i);
                    }

                    @Override
                    public void onFailure(Call<Setstatus> call, Throwable t) {
                        loadingDialog.dismiss();
                        Showerrordialogtry("Something went wrong !");
                    }
                });
                // The confirmation closes right after the call is queued; the loading dialog
                // covers the wait for the reply.
                alertDialog.dismiss();
            }
        });


        // A transparent window background leaves only the inflated layout's own shape visible.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }

    /**
     * Single-button dialog with the fixed title "No any RFID Available !". The mapping callbacks
     * use it for server messages on both success and refusal, and the Okay button only dismisses.
     */
    private void Showerrordialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(vehicletest.this, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_success_dialog,
                findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText("No any RFID Available !");
        ((TextView) view.findViewById(R.id.textMessage)).setText(message);
        ((Button) view.findViewById(R.id.buttonAction)).setText("Okay");
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_error);
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

    }




    /**
     * Same layout and single Okay button as Showerrordialog, with the title "Try again !"; used
     * for moisture validation and request failures.
     */
    private void Showerrordialogtry(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(vehicletest.this, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_success_dialog,
                findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText("Try again !");
        ((TextView) view.findViewById(R.id.textMessage)).setText(message);
        ((Button) view.findViewById(R.id.buttonAction)).setText("Okay");
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_error);
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

    }

    /**
     * Loads the weighbridge entries for this site and order. An unsuccessful response or a failure
     * leaves the view unchanged, and an empty list hides nothing.
     */
    public void checkischecked() {
        Call<List<Weighbridgestatus>> call = ApiClient.getApi().getweight(sitename, orderid);
        call.enqueue(new Callback<List<Weighbridgestatus>>() {
            @Override
            public void onResponse(Call<List<Weighbridgestatus>> call, Response<List<Weighbridgestatus>> response) {

                if (response.isSuccessful()) {
                    for (final Weighbridgestatus weighbridgestatus : response.body()) {
                        // Only the exact text "Moisture isn't Check" leaves the controls visible.
                        // Any other weight hides the moisture input, radio group, buttons and
                        // not-reached button, and one such entry is enough.
                        if (weighbridgestatus.getWeight().equals("Moisture isn't Check")) {
                        } else {
                            moisture.setVisibility(View.GONE);
                            radio.setVisibility(View.GONE);
                            linearbt.setVisibility(View.GONE);
                            notreach.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<List<Weighbridgestatus>> call, Throwable t) {

            }

        });
    }
    // Toggles the moisture input section on alternate clicks
    public void openmoistuure(View view) {
        // counter starts at 2, so the first click shows the section, the second hides it, and so on
        // by parity.
        if(counter%2==0)
        {
            // Shows all four moisture controls but does not change iconopen, which the other
            // branch makes visible.
            moisture.setVisibility(View.VISIBLE);
            radio.setVisibility(View.VISIBLE);
            linearbt.setVisibility(View.VISIBLE);
            notreach.setVisibility(View.VISIBLE);
        } else
        {
            moisture.setVisibility(View.GONE);
            radio.setVisibility(View.GONE);
            linearbt.setVisibility(View.GONE);
            notreach.setVisibility(View.GONE);
            iconopen.setVisibility(View.VISIBLE);
        }
        counter++;


    }

    /**
     * Asks the server for the site's weighbridge status. Only status "0" shows the server's
     * message; other statuses show nothing.
     */
    private void checkweighbridgestatus(String sitename) {
        Call<Setstatus> call = ApiClient.getApi().weighbridgestatus(sitename);
        call.enqueue(new Callback<Setstatus>() {
            @Override
            public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                if (response.body().getStatus().equals("0")) {
                    Showerrordialogtry(response.body().getMessage());

                }
            }

            @Override
            public void onFailure(Call<Setstatus> call, Throwable t) {
                Showerrordialogtry("Something went wrong");
            }
        });
    }


    /**
     * s is the created id returned by a refused insert. Confirming sends it with this order to
     * Updatevehicle, and the server's message is shown whatever the status.
     */
    private void showalert1(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(vehicletest.this, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_warning_dialog,
                findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText("Alert !");
        ((TextView) view.findViewById(R.id.textMessage)).setText("do you want to Update Vehicle Number ");
        ((Button) view.findViewById(R.id.buttonYes)).setText("Cancel");
        ((Button) view.findViewById(R.id.buttonNo)).setText("Yes");
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_warning);

        final AlertDialog alertDialog = builder.create();

        view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.startLoading();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String myDate = sdf.format(new Date());
                Call<Setstatus> call = ApiClient.getApi().Updatevehicle(orderid, s);
                call.enqueue(new Callback<Setstatus>() {
                    @Override
                    public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                        // A missing body goes through onFailure, which dismisses the spinner and
                        // shows the generic error.
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        loadingDialog.dismiss();
                        Showerrordialogtry(response.body().getMessage());
                    }

                    @Override
                    public void onFailure(Call<Setstatus> call, Throwable t) {
                        loadingDialog.dismiss();
                        Showerrordialogtry("Something went wrong !");
                    }
                });
                alertDialog.dismiss();
            }
        });


        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }
}
