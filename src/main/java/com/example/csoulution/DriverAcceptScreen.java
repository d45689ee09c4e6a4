/*
 * Runs the two-step weighing of one vehicle for one order at a plant site. It shows the order
 * details from the launching Intent, then polls the server's weight reading every two seconds and
 * decides what the weight indicator and the capture button show. Several asynchronous Retrofit
 * calls set shared fields: arrival at the plant, Fastag mapping and tap state, the receipt ticket
 * id and the moisture wait time. The poll reads these fields on later ticks, so the screen settles
 * over several polls rather than after one call. The first capture stores the gross weight, its
 * time and a Transaction marker of "2" in per-order SharedPreferences files, then moves on to
 * unloading. The second capture checks the tare against the stored gross weight, clears those
 * entries and returns to a home screen chosen by role.
 */
package com.example.csoulution;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DriverAcceptScreen extends AppCompatActivity {
    private TextView materialname, ponumber, vehiclenumber, challanno, drivername, vendoremail, vendormobile,
            drivermobile, creationtime, location, confirmchallan, weightindicator, weighttype, challannoone, vendorname;
    /**
     * readerstate starts as "nottapped"; secondcheck overwrites it with "tapped" or "nottapped"
     * from the Fastag reader reply, and the poll uses it to choose its message for the second
     * weighment.
     */
    private String userid, ponum, weightprefs, c_time,
            last, orderid, role, vehicleno, weight, itemname, datename, moistureup, sitename, sitename1, allow,
            hardware, checkweigment, isconfirm, receiptticketid, readerstate = "nottapped";
    public String id;
    private Button buttoncapture, confirmbtn, verify_otp_btn;
    private LinearLayout capturescreen, lineardetails;
    private ImageButton IBDelete;
    private EditText otp1, otp2, otp3, otp4;
    /**
     * The loading dialog is tied to this activity; each startLoading is meant to be closed by a
     * dismiss in the matching network callback.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(this);
    /**
     * "2" means the gross weight is already recorded and the next capture is the tare.
     * GetWeighbridge and the poll overwrite this from the Transaction entry in the orderid
     * preferences, which can give "" when nothing is stored.
     */
    public String weighmentno = "1";
    /**
     * Value written as Transaction after the first weighment, so later reads of weighmentno see
     * "2".
     */
    public String weigmentfnl = "2";
    public int counter;
    /**
     * Ticket id taken from the getweighbridge reply message and sent with insertweight. Once it is
     * non-null, every poll rereads weighmentno from preferences.
     */
    public String Receiptticketid;
    private LinearLayout lyconfirm;
    private ScrollView otp;
    /**
     * Sent to reachsite; it stays "" until the confirm button sets it to "1".
     */
    public String reachplant = "";
    boolean moistureval = false;
    /**
     * True once getweighbridge returns any status other than "0", meaning the server has a ticket
     * for this vehicle.
     */
    boolean flag = false;
    /**
     * Set from the checkrfid reply's second-check field, where "Yes" gives true.
     */
    boolean secondtransactiontap = false;
    /**
     * Becomes true when reachsite answers "yes"; from then on the poll stops calling
     * reachplantstatus.
     */
    boolean reachrdcplant = false;
    /**
     * While true, the poll skips reachplantstatus.
     */
    boolean checkflag = false;
    /**
     * Set by checktime. It is true once the two-minute wait after the gross weighment has passed
     * or the stored gross time cannot be parsed; while it is false during the second weighment,
     * every poll reruns checktime.
     */
    boolean timecheck = false;
    /**
     * Set by checkmapped; true when checkrfid returns a status other than "0".
     */
    boolean vehiclemapp = false;
    /**
     * date, date1 and date2 are scratch values shared by the poll's moisture countdown and
     * checktime. A failed parse leaves the previous value in place.
     */
    Date date = new Date();
    Date date1 = new Date();
    Date date2 = new Date();
    List<Weighbridgestatus> wl = new ArrayList<>();
    StringBuilder availabalestring = new StringBuilder();
    private String newTime;
    /**
     * Starts non-null, so the poll's moisture branch takes the countdown path until addmoisture
     * replaces it with the server message. reachplantstatus also compares this value with
     * "moisture updated !".
     */
    private String newtime1 = "123";
    /**
     * Created on the main thread, so the poll Runnable runs there; onDestroy removes its pending
     * posts.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_accept_screen);
        id = SharedPref.getInstance(this).LoggedInUserId();
        lineardetails = findViewById(R.id.lineardetails);
        confirmchallan = findViewById(R.id.confirmchallanno);
        confirmbtn = findViewById(R.id.confirmbtn);
        lyconfirm = findViewById(R.id.confirmbox);
        capturescreen = findViewById(R.id.LParent);
        buttoncapture = findViewById(R.id.capture);
        weightindicator = findViewById(R.id.weightindicator);
        otp = findViewById(R.id.otpscroll);
        otp1 = findViewById(R.id.otp_edit_box1);
        otp2 = findViewById(R.id.otp_edit_box2);
        otp3 = findViewById(R.id.otp_edit_box3);
        otp4 = findViewById(R.id.otp_edit_box4);
        weighttype = findViewById(R.id.weighttype);
        challannoone = findViewById(R.id.challannoone);
        IBDelete = findViewById(R.id.BRemoveAll);
        userid = SharedPref.getInstance(this).LoggedInUserId();
        // Role defaults to "" when unset, which leaves the reject button hidden.
        SharedPreferences sharedPreferences = getSharedPreferences("myrole", MODE_MULTI_PROCESS);
        role = sharedPreferences.getString("rdcrole", "");
        verify_otp_btn = findViewById(R.id.verify_otp_btn);
        Intent intent = getIntent();
        // A missing vehiclenumber extra makes toUpperCase throw here, before any view is filled.
        // Upper-casing keeps the value matched with the reader lookups in secondcheck and
        // checkmapped.
        vehicleno = intent.getStringExtra("vehiclenumber").toUpperCase(Locale.ROOT);
        orderid = intent.getStringExtra("orderid");
        // Name of the preferences file that holds the stored gross "weight" for this order.
        // datename (orderid plus "date") holds "grosstime", and the file named by orderid holds
        // "Transaction".
        weightprefs = orderid + "jordan";
        // Only the ADMIN role sees the reject button that opens showalert.
        if (role.equals("ADMIN")) {
            IBDelete.setVisibility(View.VISIBLE);
        }
        IBDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showalert();
            }
        });
        materialname = findViewById(R.id.materialname);
        materialname.setText(intent.getStringExtra("itemname"));
        itemname = intent.getStringExtra("itemname");
        ponumber = findViewById(R.id.ponum);
        ponumber.setText(intent.getStringExtra("ponumber"));
        vehiclenumber = findViewById(R.id.vehiclenumber);
        vehiclenumber.setText(intent.getStringExtra("vehiclenumber"));
        challanno = findViewById(R.id.challanno);
        sitename1 = intent.getStringExtra("sitename");
        challanno.setText(intent.getStringExtra("chllanno"));
        drivername = findViewById(R.id.drivername);
        drivername.setText(SharedPref.getInstance(this).LoggedInUser());
        vendoremail = findViewById(R.id.vendoremail);
        vendoremail.setText(intent.getStringExtra("email"));
        vendormobile = findViewById(R.id.VendorMobile);
        vendormobile.setText(intent.getStringExtra("vendormobile"));
        drivermobile = findViewById(R.id.drivermobile);
        ponum = intent.getStringExtra("ponumber");
        drivermobile.setText(intent.getStringExtra("drivermobile"));
        creationtime = findViewById(R.id.creationtime);
        c_time = intent.getStringExtra("creationtime");
        creationtime.setText(intent.getStringExtra("creationtime"));
        location = findViewById(R.id.location);
        location.setText(intent.getStringExtra("sitename"));
        sitename = intent.getStringExtra("sitename");

        challannoone.setText(intent.getStringExtra("challanone"));
        confirmchallan.setText(sitename);
        // Starts the moisture call before the poll so that newtime1 is usually set by the first
        // tick, though network replies can arrive in any order.
        addmoisture();
        // The first poll's reachplantstatus reply dismisses this dialog.
        loadingDialog.startLoading();
        checkweighbridgestatus(sitename);
        datename = orderid + "date";
        GetWeighbridge();
        // Poll body. It fetches the current weight and then picks one display state from the
        // shared flags set by the other calls.
        final Runnable r = new Runnable() {
            public void run() {
                Call<List<Weighbridgestatus>> call = ApiClient.getApi()
                        .getweight(sitename, orderid);
                call.enqueue(new Callback<List<Weighbridgestatus>>() {
                    @Override
                    public void onResponse(Call<List<Weighbridgestatus>> call, Response<List<Weighbridgestatus>> response) {
                        // Unsuccessful replies and failures change nothing; the next tick simply
                        // tries again.
                        if (response.isSuccessful()) {
                            // reachplantstatus runs on every tick until the site reports arrival,
                            // and its reply shows either the capture screen or the confirm box.
                            if (reachrdcplant != true) {
                                if (checkflag != true) {
                                    reachplantstatus();
                                }
                            }
                            // This pattern is used to parse both newtime1 and the current time for
                            // the moisture countdown.
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:s");
                            String myDate = df.format(new Date());
                            // Once a ticket exists, Transaction is reread because captureweight or
                            // GetWeighbridge may have written it since the last tick.
                            if (Receiptticketid != null) {
                                SharedPreferences sh1 = getSharedPreferences(orderid, MODE_MULTI_PROCESS);
                                weighmentno = sh1
                                        .getString("Transaction", "");
                            }
                            // Branches are checked in order. During the second weighment, a
                            // pending wait runs checktime; otherwise a missing second tap shows
                            // the reader message. Every other case goes to the per-reading checks.
                            if (weighmentno.equals("2") && timecheck != true) {
                                checktime();
                                // Hides the order details and labels the reading as tare once for
                                // each item; an empty list changes nothing.
                                for (Weighbridgestatus weighbridgestatus : response.body()) {
                                    lineardetails.setVisibility(View.GONE);
                                    weighttype.setText("Tare Weight");
                                }
                            } else if (weighmentno.equals("2") && secondtransactiontap != true && readerstate.equals("tapped")) {
                                weightindicator.setText("Fastag is not Matched !");
                                weighttype.setText("Tare Weight");
                                secondcheck();
                                buttoncapture.setVisibility(View.GONE);
                            } else if (weighmentno.equals("2") && secondtransactiontap != true && readerstate.equals("nottapped")) {
                                weightindicator.setText("Fastag is not Tapped !");
                                weighttype.setText("Tare Weight");
                                secondcheck();
                                buttoncapture.setVisibility(View.GONE);
                            } else {
                                // For each reading, the first matching case wins: moisture
                                // pending, Fastag not mapped, not tapped, weight below 1,
                                // weighbridge hardware not allowed, and finally ready to capture.
                                for (Weighbridgestatus weighbridgestatus : response.body()) {
                                    if (weighbridgestatus.getWeight().equals("Moisture isn't Check")) {
                                        // newtime1 is non-null from the start. While it still
                                        // holds the initial value, parsing fails and date1 keeps
                                        // its earlier value.
                                        if (newtime1 != null) {
                                            try {
                                                date1 = df.parse(newtime1);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            try {
                                                date2 = df.parse(myDate);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }
                                            // Example: end time 12:05:00 and now 12:03:30 give
                                            // diff 90000 ms and seconds 90. The first tick then
                                            // shows "1:30 Left". Seconds are not zero-padded, so
                                            // 65 s shows "1:5 Left". A negative or zero duration
                                            // makes the timer finish at once with "Let's Go".
                                            long diff = date1.getTime() - date2.getTime();
                                            long seconds = diff / 1000;
                                            int millis = Integer.parseInt(String.valueOf(seconds)) * 1000;
                                            new CountDownTimer(seconds * 1000, 1000) {
                                                public void onTick(long millisUntilFinished) {
                                                    long second = (millisUntilFinished / 1000) % 60;
                                                    long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                                                    weightindicator.setText(minutes + ":" + second + " " + "Left");
                                                }

                                                public void onFinish() {
                                                    weightindicator.setText("Let's Go");
                                                }
                                            }.start();
                                            // Refreshes newtime1 and moistureval on every tick
                                            // that reaches this branch, and each such tick also
                                            // starts another timer.
                                            addmoisture();


                                        } else {
                                            addmoisture();
                                            weightindicator.setText("Quality Checking Is Pending !");
                                        }
                                    } else if (flag != true && vehiclemapp != true) {
                                        GetWeighbridge();
                                        checkmapped();
                                        weightindicator.setText("Fastag is Not Mapped !");
                                        buttoncapture.setVisibility(View.GONE);
                                    } else if ((flag != true && vehiclemapp == true) || secondtransactiontap != true) {
                                        secondcheck();
                                        GetWeighbridge();
                                        weightindicator.setText("Fastag is Not Tapped !");
                                        buttoncapture.setVisibility(View.GONE);
                                    } else if (Double.parseDouble(weighbridgestatus.getWeight()) < 1) {
                                        secondcheck();
                                        weightindicator.setText(weighbridgestatus.getWeight() + "  " + "KG");
                                        buttoncapture.setVisibility(View.GONE);
                                    } else if ("no".equals(allow)) {
                                        weightindicator.setText(weighbridgestatus.getWeight() + "  " + "KG");
                                        buttoncapture.setVisibility(View.VISIBLE);
                                        // Stores the reading that captureweight will upload.
                                        weight = weighbridgestatus.getWeight();
                                    } else {
                                        buttoncapture.setVisibility(View.VISIBLE);
                                        weight = weighbridgestatus.getWeight();
                                        secondcheck();
                                        weightindicator.setText(weighbridgestatus.getWeight() + "  " + "KG");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Weighbridgestatus>> call, Throwable t) {

                    }
                });
                // Reschedules itself two seconds after each run, whatever the reply, until
                // onDestroy removes it.
                handler.postDelayed(this, 2000);
            }
        };

// Poll the weighbridge every 2 seconds
        handler.postDelayed(r, 2000);

        // Marks arrival by sending reachplant "1" to reachsite. The reply then decides between the
        // capture screen and the confirm box.
        confirmbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.startLoading();
                reachplant = "1";
                MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.qcaudio);
                mediaPlayer.start();
                reachplantstatus();
            }
        });
        // The four OTP boxes chain focus: one character moves to the next box, and an emptied box
        // (boxes 2 to 4) moves back. The fourth box hides the keyboard instead.
        otp1.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (otp1.getText().toString().length() == 1)
                {
                    otp2.requestFocus();
                }
            }
        });

        otp2.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (otp2.getText().toString().length() == 0)
                {
                    otp1.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (otp2.getText().toString().length() == 1)
                {
                    otp3.requestFocus();
                }
            }
        });

        otp3.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (otp3.getText().toString().length() == 0)
                {
                    otp2.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (otp3.getText().toString().length() == 1)
                {
                    otp4.requestFocus();
                }
            }
        });
        otp4.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                if (otp4.getText().toString().length() == 0)
                {
                    otp3.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (otp4.getText().toString().length() == 1)
                {
                    HideKeyboardFormUser();
                }

            }
        });


        // The capture button uploads the current weight, and during the second weighment it first
        // checks the tare against the stored gross weight.
        buttoncapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.startLoading();
                // An empty stored gross weight means this is the first weighment, so the weight is
                // captured without checks.
                SharedPreferences sh1 = getSharedPreferences(weightprefs, MODE_MULTI_PROCESS);
                String weightgross = sh1
                        .getString("weight", "");
                if (weightgross == "") {
                    captureweight();
                } else if ((Double.parseDouble(weightgross) <= Double.parseDouble(weight))||(Double.parseDouble(weight) < 1)||((Double.parseDouble(weightgross)-Double.parseDouble(weight))<= (Double.parseDouble(weightgross) * 30 / 100))) {
                    loadingDialog.dismiss();
                    Showerrordialog("Oops ! Invalid Tare Data OR "+ " Minimum 30% Net Require");
                } else {
                    captureweight();
                }
            }
        });
        verify_otp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the four boxes in order into one code string.
                String otpcode = otp1.getText().toString() +
                        otp2.getText().toString() +
                        otp3.getText().toString() +
                        otp4.getText().toString();
                // Any code other than the fixed value closes the loading dialog and shows an
                // error.
                if (!otpcode.equals("1111")) {
                    loadingDialog.dismiss();
                    Showerrordialog("Invalid OTP");
                }
            }
        });

    }

    /**
     * Sends a default moisture of "2.0" for items whose name contains SAND in any case, and "0"
     * otherwise, with the current time. The reply message becomes newtime1, which the poll parses
     * as the end of the moisture wait.
     */
    private void addmoisture() {
        if (itemname.toUpperCase(Locale.ROOT).contains("SAND")) {
            moistureup = "2.0";
        } else {
            moistureup = "0";
        }
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String myDate = mdformat.format(new Date());

        Call<Setstatus> call = ApiClient.getApi().defaultmoisture(orderid, moistureup, id, myDate);
        call.enqueue(new Callback<Setstatus>() {
            @Override
            public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                // A null body, such as an HTTP error, is routed to onFailure with the status code
                // so both paths show the same dialog.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Both branches keep the message; only moistureval depends on the status.
                if (response.body().getStatus().equals("1")) {
                    moistureval = true;
                    newtime1 = response.body().getMessage();
                } else {
                    moistureval = false;
                    newtime1 = response.body().getMessage();
                }
            }

            @Override
            public void onFailure(Call<Setstatus> call, Throwable t) {
                Showerrordialog("Something went wrong");

            }
        });
    }

    /**
     * Uploads the current weight. last is "1" for the second (final) weighment and "0" otherwise,
     * and the reply either records the gross weighment or closes out the order.
     */
    private void captureweight() {
        if(weighmentno.equals("2")){
            last = "1";
        }else{
            last = "0";
        }
        // This format matches the parser in checktime, because this time is stored as grosstime
        // after the first capture.
        SimpleDateFormat mdformat1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
        String myDate = mdformat1.format(new Date());

        Call<Setstatus> uploadweight = ApiClient.getApi()
                .insertweight(orderid, weight, Receiptticketid, myDate, last,ponum,sitename1);
        uploadweight.enqueue(new Callback<Setstatus>() {
            @Override
            public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (response.body().getStatus().equals("1")) {
                    // Second weighment accepted: all three per-order entries are cleared so a
                    // later visit starts again from the gross weighment, and the role picks the
                    // next screen.
                    if(weighmentno.equals("2")){
                        SharedPreferences sharedPreferences = getSharedPreferences(orderid, MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = sharedPreferences.edit();
                        myEdit.remove("Transaction");
                        myEdit.commit();

                        SharedPreferences sharedPreferences1 = getSharedPreferences(weightprefs, MODE_PRIVATE);
                        SharedPreferences.Editor myEdit1 = sharedPreferences1.edit();
                        myEdit1.remove("weight");
                        myEdit1.commit();

                        SharedPreferences sharedPreferences3 = getSharedPreferences(datename, MODE_PRIVATE);
                        SharedPreferences.Editor myEdit3 = sharedPreferences3.edit();
                        myEdit3.remove("grosstime");
                        myEdit3.commit();

                        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.secondaudio);
                        mediaPlayer.start();
                        SharedPreferences sharedPreferences2 = getSharedPreferences("myrole", MODE_MULTI_PROCESS);
                        String rdcrole = sharedPreferences2.getString("rdcrole", "");
                        if (rdcrole.equals("Driver")) {
                            Intent intent = new Intent(DriverAcceptScreen.this, dashboardActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (rdcrole.equals("MATERIALOFFICER")) {
                            Intent intent = new Intent(DriverAcceptScreen.this, MaterialOfficer.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(DriverAcceptScreen.this, QutesterActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }else {
                        // First weighment accepted: stores Transaction "2", the gross weight and
                        // its time, which the second capture's 30% check and checktime's wait use.
                        SharedPreferences sharedPreferences = getSharedPreferences(orderid, MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = sharedPreferences.edit();
                        myEdit.putString("Transaction", weigmentfnl);
                        myEdit.commit();

                        SharedPreferences sharedPreferences1 = getSharedPreferences(weightprefs, MODE_PRIVATE);
                        SharedPreferences.Editor myEdit1 = sharedPreferences1.edit();
                        myEdit1.putString("weight", weight);
                        myEdit1.commit();

                        SharedPreferences sharedPreferences5 = getSharedPreferences(datename, MODE_PRIVATE);
                        SharedPreferences.Editor myEdit5 = sharedPreferences5.edit();
                        myEdit5.putString("grosstime", myDate);
                        myEdit5.commit();

                        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.firstaudio);
                        mediaPlayer.start();
                        Intent intent = new Intent(DriverAcceptScreen.this, UnloadMaterial.class);
                        startActivity(intent);
                        finish();
                    }
                    loadingDialog.dismiss();

                } else {
                    // Any status other than "1" keeps the user on this screen.
                    loadingDialog.dismiss();
                    Showerrordialog("Please Wait !");
                }
            }

            @Override
            public void onFailure(Call<Setstatus> call, Throwable t) {
                loadingDialog.dismiss();
                Showerrordialog("Something wrong !");
            }
        });
    }

    /**
     * Asks whether the vehicle has reached the site, sending reachplant ("" or "1"). "yes" shows
     * the capture screen; any other answer shows the confirm box so the driver can report arrival.
     */
    private void reachplantstatus() {
        Call<ReachPlant> call = ApiClient.getApi()
                .reachsite(orderid, id, reachplant);
        call.enqueue(new Callback<ReachPlant>() {
            @Override
            public void onResponse(Call<ReachPlant> call, Response<ReachPlant> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (response.body().getReachplant().equals("yes")) {
                    reachrdcplant = true;
                    checkflag = false;

                    // The quality-check sound plays unless the moisture reply said the moisture
                    // was already updated.
                    if(!newtime1.equals("moisture updated !")){
                        MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.qcaudio);
                        mediaPlayer.start();
                    }

                    capturescreen.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                } else {
                    checkflag = false;
                    reachrdcplant = false;
                    lyconfirm.setVisibility(View.VISIBLE);
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ReachPlant> call, Throwable t) {
                // A failure shows an error but leaves the loading dialog open.
                Showerrordialog("Something went wrong");

            }
        });
    }

    /**
     * Checks the site's weighbridge hardware. Status "0" shows the server message and stores it,
     * and sets allow to "no", which changes the poll's final capture branch.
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
                    Showerrordialog(response.body().getMessage());
                    allow = "no";
                    hardware = response.body().getMessage();
                } else {
                    allow = "yes";
                }
            }

            @Override
            public void onFailure(Call<Setstatus> call, Throwable t) {
                Showerrordialog("Something went wrong");

            }
        });
    }

    /**
     * Refreshes the reader state and the second-tap flag for this vehicle at this site. Tap
     * detection is an exact text match on the reader message, including its double space.
     */
    private void secondcheck() {
        Call<Checkrfid> call = ApiClient.getApi().checkrfid(vehicleno,sitename);
        call.enqueue(new Callback<Checkrfid>() {
            @Override
            public void onResponse(Call<Checkrfid> call, Response<Checkrfid> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (response.body().getRfid().equals("Please Tap Fastag  card !")) {
                    readerstate = "nottapped";
                } else {
                    readerstate = "tapped";
                }
                if (response.body().getSecondcheck().equals("Yes")) {
                    secondtransactiontap = true;
                } else {
                    secondtransactiontap = false;
                }
            }

            @Override
            public void onFailure(Call<Checkrfid> call, Throwable t) {
                Showerrordialog("Something went wrong");

            }
        });
    }

    /**
     * Reads Transaction into weighmentno synchronously before the call, so the poll sees it at
     * once. The reply then sets the ticket state: "1" gives a ticket only; "0" means no ticket and
     * clears all three per-order entries; any other status is treated as an existing gross
     * weighment.
     */
    private void GetWeighbridge() {
        SharedPreferences sharedPreferences2 = getSharedPreferences(orderid, MODE_MULTI_PROCESS);
        weighmentno = sharedPreferences2
                .getString("Transaction", "");
        Call<Setstatus> call = ApiClient.getApi()
                .getweighbridge(vehicleno, orderid, sitename);
        call.enqueue(new Callback<Setstatus>() {
            @Override
            public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (response.body().getStatus().equals("1")) {
                    Receiptticketid = response.body().getMessage();
                    flag = true;
                }
                else if (response.body().getStatus().equals("0")) {
                    flag = false;
                    SharedPreferences sharedPreferences3 = getSharedPreferences(orderid, MODE_PRIVATE);
                    SharedPreferences.Editor myEdit3 = sharedPreferences3.edit();
                    myEdit3.remove("Transaction");
                    myEdit3.commit();


                    SharedPreferences sharedPreferences4 = getSharedPreferences(weightprefs, MODE_PRIVATE);
                    SharedPreferences.Editor myEdit4 = sharedPreferences4.edit();
                    myEdit4.remove("weight");
                    myEdit4.commit();

                    SharedPreferences sharedPreferences5 = getSharedPreferences(datename, MODE_PRIVATE);
                    SharedPreferences.Editor myEdit5 = sharedPreferences5.edit();
                    myEdit5.remove("grosstime");
                    myEdit5.commit();

                } else {
                    // In this case the status field carries the gross weight and createdid carries
                    // its time. Both are stored only if the second weighment has not already been
                    // marked locally.
                    String myDate = response.body().getCreatedid();
                    Receiptticketid = response.body().getMessage();
                    flag = true;
                    if (!weighmentno.equals("2")) {
                        SharedPreferences sharedPreferences = getSharedPreferences(orderid, MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = sharedPreferences.edit();
                        myEdit.putString("Transaction", weigmentfnl);
                        myEdit.commit();

                        SharedPreferences sharedPreferences5 = getSharedPreferences(datename, MODE_PRIVATE);
                        SharedPreferences.Editor myEdit5 = sharedPreferences5.edit();
                        myEdit5.putString("grosstime", myDate);
                        myEdit5.commit();

                        SharedPreferences sharedPreferences1 = getSharedPreferences(weightprefs, MODE_PRIVATE);
                        SharedPreferences.Editor myEdit1 = sharedPreferences1.edit();
                        myEdit1.putString("weight", response.body().getStatus());
                        myEdit1.commit();
                    }
                }
            }

            @Override
            public void onFailure(Call<Setstatus> call, Throwable t) {
                Showerrordialog("Something went wrong");

            }
        });

    }

    /**
     * Shows a one-button error dialog with the given message; the button only closes the dialog.
     */
    private void Showerrordialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(this).inflate(
                R.layout.layout_success_dialog,
                findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);
        ((TextView) view.findViewById(R.id.textTitle)).setText("Please Try again !");
        ((TextView) view.findViewById(R.id.textMessage)).setText(message);
        ((Button) view.findViewById(R.id.buttonAction)).setText("Okay");
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_error);
        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            @Override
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
     * Hides the soft keyboard for the currently focused view; the fourth OTP box calls it while it
     * has focus.
     */
    public void HideKeyboardFormUser() {
        View view = this.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Back goes to the same role-based screen as a finished second weighment and closes this one.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences sharedPreferences2 = getSharedPreferences("myrole", MODE_MULTI_PROCESS);
        String rdcrole = sharedPreferences2.getString("rdcrole", "");
        if (rdcrole.equals("Driver")) {
            Intent intent = new Intent(DriverAcceptScreen.this, dashboardActivity.class);
            startActivity(intent);
            finish();
        } else if (rdcrole.equals("MATERIALOFFICER")) {
            Intent intent = new Intent(DriverAcceptScreen.this, MaterialOfficer.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(DriverAcceptScreen.this, QutesterActivity.class);
            startActivity(intent);
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the two-second poll so it does not run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Enforces a two-minute wait after the stored gross time. Example: gross at 10:00:00 gives a
     * deadline of 10:02:00; at 10:01:15 a 45 s countdown shows "0:45 Left" and then "Start". After
     * the deadline, timecheck becomes true and the poll moves on.
     */
    private void checktime() {
        SharedPreferences sh1 = getSharedPreferences(datename, MODE_MULTI_PROCESS);
        String myTime = sh1
                .getString("grosstime", "");
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        String myDate = df.format(new Date());
        try {
            Calendar cal = Calendar.getInstance();
            date = df.parse(myTime);
            cal.setTime(date);
            cal.add(Calendar.MINUTE, 2);
            newTime = df.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            timecheck = true;
            return;
        }
        try {
            date1 = df.parse(newTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = df.parse(myDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A negative compareTo means the deadline is already past.
        if (date1.compareTo(date2) < 0) {
            timecheck = true;
        } else {
            long diff = date1.getTime() - date2.getTime();
            long seconds = diff / 1000;
            int millis = Integer.parseInt(String.valueOf(seconds)) * 1000;
            new CountDownTimer(seconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    long second = (millisUntilFinished / 1000) % 60;
                    long minutes = (millisUntilFinished / (1000 * 60)) % 60;
                    weightindicator.setText(minutes + ":" + second + " " + "Left");
                }

                public void onFinish() {
                    weightindicator.setText("Start");
                }
            }.start();
            // timecheck stays false, so each poll reruns this method and starts another countdown
            // until the deadline passes.
            timecheck = false;
        }

    }

    /**
     * Records whether the vehicle's Fastag is mapped at this site; the poll calls it only while
     * there is no ticket and no mapping.
     */
    public void checkmapped() {
        Call<Checkrfid> call = ApiClient.getApi().checkrfid(vehicleno,sitename);
        call.enqueue(new Callback<Checkrfid>() {
            @Override
            public void onResponse(Call<Checkrfid> call, Response<Checkrfid> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // Any status other than "0" counts as mapped.
                if (!response.body().getStatus().equals("0")) {
                    vehiclemapp = true;
                } else {
                    vehiclemapp = false;
                }
            }

            // Failures leave vehiclemapp unchanged, and the next poll tick calls this method
            // again.
            @Override
            public void onFailure(Call<Checkrfid> call, Throwable t) {
            }
        });

    }

    /**
     * Confirms rejection of the order. The button labelled "Cancel" (buttonYes) only closes the
     * dialog, while the one labelled "Yes" (buttonNo) sends the rejection.
     */
    private void showalert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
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
                SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String myDate = mdformat.format(new Date());
                // Sends the order status with both boolean flags false, timestamped to the minute.
                Call<Setstatus> mm = ApiClient.getApi().setStatus(orderid, userid, myDate, false, false);
                mm.enqueue(new Callback<Setstatus>() {
                    @Override
                    public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        loadingDialog.dismiss();
                        // Starting from the application context requires FLAG_ACTIVITY_NEW_TASK.
                        // This activity is not finished here.
                        Intent i = new Intent(getApplicationContext(), QutesterActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(i);
                    }

                    @Override
                    public void onFailure(Call<Setstatus> call, Throwable t) {
                        loadingDialog.dismiss();
                        Showerrordialog("Something went wrong !");
                    }
                });
                // Closes the warning at once; the loading dialog covers the wait for the reply.
                alertDialog.dismiss();
            }
        });
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }
}
