/*
 * Runs the sign-in screen for three kinds of user, chosen by the "key" extra: drivers enter a
 * mobile number, vendors enter an ID and then a number and password, and quality testers enter an
 * ID and password. Each form is checked locally first, and then a Retrofit call checks it with the
 * server. On success, the driver and first-time vendor flows generate a four-digit code, send it
 * by SMS and show the OTP boxes, while testers go straight to verifyopt with a fixed code.
 * verifyopt compares the code with generatedotp, writes role, site and login-day values to several
 * SharedPreferences files and opens the matching home screen, using fields that the login
 * callbacks filled in, so it must run after a successful login response. An SMS consent receiver,
 * registered in onStart and removed in onStop, can fill the OTP boxes from an incoming message and
 * start verification itself.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Most fields hold views found in onCreate or values copied from server responses; they are shared
 * between the network callbacks and verifyopt rather than passed as arguments.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Request code used when the SMS consent intent is launched from the receiver listener;
     * onActivityResult reads the SMS only when the returned code matches this value.
     */
    private static final int REQ_USER_CONSENT = 200;
    /**
     * Views for the driver, vendor and tester forms and for the OTP section; only the form for the
     * current userType is shown and wired in onCreate.
     */
    Button btn, verify_otp_btn, qasubmit,vendorsubmit,vendornext;
    EditText email, password,qauserid, qapassword,vendorponumber,vendorid;
    EditText otp1, otp2, otp3, otp4,editTextPassword1;
    LinearLayout rl,vendoridlg,vendorly,qaly,driverly;
    /**
     * Built at field initialisation with this activity, before onCreate runs; the login and verify
     * paths start it and dismiss it when a response, an error dialog or a failure arrives.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(this);
    Vibrator v;
    /**
     * optvalue is set true once an SMS code has been sent; emailvalue switches Otpresend to e-mail
     * delivery, which only the tester flow sets.
     */
    boolean optvalue = false,emailvalue = false;
    /**
     * Holds the code the user must type; new codes are appended to it, and verifyopt compares the
     * typed value against its whole contents.
     */
    StringBuilder generatedotp = new StringBuilder();
    StringBuilder availabalestring = new StringBuilder();
    ImageView back;
    private String userType,welcomestring,rolestring;
    private TextView welcomeline,otpline;
    /**
     * Filled from the login responses and read later: id and profilemname are saved by verifyopt,
     * mobilestring and otpstringval feed Otpresend, and individualrole picks the tester branch in
     * verifyopt.
     */
    String id, profilemname, mobilestring,otpstringval,FirstCheck,rdcsitename,locid,individualmobile,individualpass,individualrole,emailstring;
    /**
     * Vendor ID captured by the vendornext step and sent along with the mobile number and password
     * in loginvendor.
     */
    String v_id;
    private String Baseurl = "";
    private ScrollView scrollv;
    private TextView textView3;
    /**
     * handler1 posts r1, which makes textView3 visible again 30 seconds after a resend;
     * stopHandler cancels the pending post.
     */
    private Handler handler1;
    private Runnable r1;
    /**
     * A new instance is created and registered in onStart and unregistered in onStop.
     */
    SmsReceiver smsBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // for light mode only for api 23 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // Asks for dark status-bar icons; the flag only exists from API 23, hence the version
            // check.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        rl = findViewById(R.id.relativeotp);
        Intent intent = getIntent();
        // userType decides which login form is shown below and which branch verifyopt takes;
        // rolestring is later compared with the role the tester login returns.
        userType = intent.getStringExtra("key");
        welcomestring = intent.getStringExtra("welcom");
        rolestring = intent.getStringExtra("role");
        editTextPassword1 = findViewById(R.id.editTextPassword1);
        welcomeline = findViewById(R.id.welcomeline);
        welcomeline.setText(welcomestring);
        back =  findViewById(R.id.toolbar);
        otp1 = findViewById(R.id.otp_edit_box1);
        otp2 = findViewById(R.id.otp_edit_box2);
        otp3 = findViewById(R.id.otp_edit_box3);
        otp4 =  findViewById(R.id.otp_edit_box4);
        verify_otp_btn = findViewById(R.id.verify_otp_btn);
        vendorly = findViewById(R.id.vendorlogin);
        vendorid = findViewById(R.id.vendorid);
        vendornext = findViewById(R.id.vendornext);
        driverly = findViewById(R.id.driverlogin);
        qaly = findViewById(R.id.qalogin);
        otpline = findViewById(R.id.otpline);
        textView3 = findViewById(R.id.textView3);
        vendoridlg = findViewById(R.id.vendoridlg);
        // The no-argument Handler binds to the thread creating it, here the main thread, so r1
        // runs there and may change textView3.
        handler1 = new Handler();
        r1 = new Runnable() {
            @Override
            public void run() {
                textView3.setVisibility(View.VISIBLE);
            }
        };
        // First vendor step: an ID of three or more characters hides the ID form and shows the
        // mobile-and-password form, e.g. "AB" is rejected with an error and a vibration, while
        // "ABC" is accepted.
        vendornext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                v_id = vendorid.getText().toString();
                v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if(v_id.length()<=2)
                {
                    vendorid.setError("Please enter Vendor ID");
                    vendorid.requestFocus();
                    v.vibrate(100);
                    // Re-enables the button on rejection so the user can correct the ID and press
                    // it again.
                    vendornext.setEnabled(true);
                    return;
                }
                else {
                    vendoridlg.setVisibility(View.GONE);
                    vendorly.setVisibility(View.VISIBLE);
                }
            }
        });
        // The four single-digit boxes move focus forward when a box reaches one character and back
        // to the previous box when a box is emptied, so typing or deleting a code flows across
        // them.
        otp1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otp1.getText().toString().length() == 1)
                {
                    otp2.requestFocus();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        otp2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otp2.getText().toString().length() == 1)
                {
                    otp3.requestFocus();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (otp2.getText().toString().length() == 0)
                {
                    otp1.requestFocus();
                }
            }
        });
        otp3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otp3.getText().toString().length() == 1)
                {
                    otp4.requestFocus();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (otp3.getText().toString().length() == 0)
                {
                    otp2.requestFocus();
                }
            }
        });
        // The last box hides the keyboard instead of moving focus, leaving the code ready for the
        // verify button.
        otp4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (otp4.getText().toString().length() == 1)
                {
                    HideKeyboardFormUser();
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                if (otp4.getText().toString().length() == 0)
                {
                    otp3.requestFocus();
                }
            }
        });
        verify_otp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Joins the boxes in order, e.g. 4, 8, 2, 1 gives "4821"; an empty box just
                // shortens the string, so it cannot equal the four-digit expected code.
                String otpvalue = otp1.getText().toString()+otp2.getText().toString()+otp3.getText().toString()+otp4.getText().toString();
                loadingDialog.startLoading();
                verifyopt(otpvalue);

            }
        });
        // Opens the launching screen without finishing this activity, so this one stays on the
        // back stack.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), LaunchingActivity.class);
                startActivity(i);
            }
        });
        // Only the form for userType is made visible and only its views are looked up and wired;
        // for other types, fields such as btn, email or qauserid stay null.
        if (userType.equals("Driver"))
        {
            driverly.setVisibility(View.VISIBLE);
            btn = findViewById(R.id.cirLoginButton);
            email = findViewById(R.id.editTextEmail);
            // v is fetched here so that validateUserData can vibrate on an error.
            v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateUserData();
                }
            });
            email.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Ten characters is the mobile number length validateUserData requires, so the
                    // keyboard hides once it is reached.
                    if (email.getText().toString().length() == 10)
                    {
                        HideKeyboardFormUser();
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {  }
            });
        }
        else if (userType.equals("QalityTester"))
        {
            qaly.setVisibility(View.VISIBLE);
            qauserid = findViewById(R.id.qauserid);
            qasubmit = findViewById(R.id.qabutton);
            qapassword = findViewById(R.id.editTextPassword);
            v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            qasubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateQadata();
                }
            });
        }
        else if (userType.equals("Vendor"))
        {
            // Vendors start on the ID step; vendorly is shown only after vendornext accepts an ID.
            vendoridlg.setVisibility(View.VISIBLE);
            vendorponumber = findViewById(R.id.vendorponumber);
            vendorponumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (vendorponumber.getText().toString().length() == 10)
                    {
                        HideKeyboardFormUser();
                    }
                }
                @Override
                public void afterTextChanged(Editable s) {  }
            });
            vendorsubmit = findViewById(R.id.vendorsubmit);
            v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vendorsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VendorValidate();
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A stored user id means a session from an earlier login, so the user is routed to their
        // home screen instead of signing in again.
        String id = SharedPref.getInstance(LoginActivity.this).LoggedInUserId();
        if (!(id == null)) {
            // Routing does not finish this activity, and the receiver registration below still
            // runs.
            MoveTomainActivity();
        }
       // Registered on every start and matched by the unregister in onStop.
       registerBroadcastReceiver();

    }

    /**
     * Drivers log in with a number of exactly ten characters; anything else marks the field,
     * vibrates and returns before any network call.
     */
    private void validateUserData() {
            String username = email.getText().toString();
            if (username.length()!=10)
            {
                email.setError("Please enter Mobile Number");
                email.requestFocus();
                v.vibrate(100);
                btn.setEnabled(true);
                return;
            }
            loadingDialog.startLoading();
            // The loader is shown before the async call; loginUser's callbacks dismiss it.
            loginUser(username);

    }
    /**
     * The tester ID must be non-empty and the password at least six characters long, so a
     * six-character password passes; a failure marks the field and vibrates.
     */
    private void validateQadata() {
        String username = qauserid.getText().toString();
        String uupass = qapassword.getText().toString();
        if (username.isEmpty())
        {
            qauserid.setError("Enter Valid Mobile Number");
            qauserid.requestFocus();
            v.vibrate(100);
            qasubmit.setEnabled(true);
            return;
        }
        if (uupass.length() < 6)
        {
            qapassword.setError("password must longer than 6");
            qapassword.requestFocus();
            v.vibrate(100);
            qasubmit.setEnabled(true);
            return;
        }
        loadingDialog.startLoading();
        logintester(username,uupass);
    }
    /**
     * Requires a ten-character mobile number and a password of six or more characters before the
     * vendor login call is made.
     */
    private void VendorValidate()
    {
        String username = vendorponumber.getText().toString();
        String pass = editTextPassword1.getText().toString();
        if (username.length()!=10)
        {
            vendorponumber.setError("Please enter Mobile Number");
            vendorponumber.requestFocus();
            v.vibrate(100);
            vendorsubmit.setEnabled(true);
            return;
        }
        if(pass.length()<6)
        {
            editTextPassword1.setError("Please Enter Correct Password !");
            editTextPassword1.requestFocus();
            v.vibrate(100);
            vendorsubmit.setEnabled(true);
            return;
        }
        loadingDialog.startLoading();
        loginvendor(username,pass);
    }
    /**
     * Asks the server for the driver by mobile number; a non-zero status in the body means the
     * number is known.
     */
    private void loginUser(String username) {
        Call<DriverDT> driverlg = ApiClient.getApi().driverlg(username);
        driverlg.enqueue(new Callback<DriverDT>() {
            @Override
            public void onResponse(Call<DriverDT> call, Response<DriverDT> response) {
              // A response without a body, such as an HTTP error, is passed to onFailure, so it
              // shows the same timeout dialog as a network failure.
              if (response.body() == null) {
                  onFailure(call, new IOException("HTTP " + response.code()));
                  return;
              }
              if (response.body().getStatus() != 0)
              {
                  // Driver id and name are kept for verifyopt, which saves them only after the
                  // typed code matches.
                  id = response.body().getDriverid();
                  profilemname = response.body().getDrivername();
                    loadingDialog.dismiss();
                    driverly.setVisibility(View.GONE);
                    // Swaps the driver form for the OTP boxes and puts the cursor in the first
                    // box.
                    rl.setVisibility(View.VISIBLE);
                    otp1.requestFocus();
                    Random random= new Random();
                    // nextInt(8999) yields 0 to 8998, so the code runs from 1000 to 9998 and
                    // always has four digits, matching the four OTP boxes.
                    int randomnumber = random.nextInt(8999) + 1000;
                    generatedotp.append(String.valueOf(randomnumber));
                    otpline.setVisibility(View.VISIBLE);
                    optvalue=true;
                    // Kept separately for Otpresend, together with the number in mobilestring.
                    otpstringval = String.valueOf(randomnumber);
                mobilestring = username;
                otpline.setText("OTP has been sent to +91 "+username);
                    // Sends the builder's full contents, not only this number, by SMS to the typed
                    // mobile number.
                    send(username,generatedotp.toString());
              }

              else
              {
                  // Showerrordialog dismisses the loading dialog itself, which is why this branch
                  // does not.
                  Showerrordialog("Invalid User","Invalid Mobile Number");
                   }
            }
            @Override
            public void onFailure(Call<DriverDT> call, Throwable t) {
                loadingDialog.dismiss();
                Showerrordialog("Try again !","Connection Timeout!");
            }
        });
    }
    private void loginvendor(String username,String pass ) {
        // v_id comes from the earlier vendor ID step, so this call relies on vendornext having run
        // first.
        Call<Vendordt> vendorlg = ApiClient.getApi().lg(username,v_id,pass);
        vendorlg.enqueue(new Callback<Vendordt>() {
            @Override
            public void onResponse(Call<Vendordt> call, Response<Vendordt> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (response.body().getStatus() != 0 )
                {
                    loadingDialog.dismiss();
                    id = response.body().getVendorid();
                    rdcsitename = response.body().getVendorlocation();
                    profilemname = response.body().getVendoremail();
                    FirstCheck = response.body().getCheckattempt();
                    // The vendor form is hidden in both sub-paths; what follows is either the OTP
                    // boxes or the vendor home screen.
                    vendorly.setVisibility(View.GONE);
                    locid = response.body().getLocid();
                    Random random= new Random();
                    // The server's check-attempt value decides the path: "First" sends a code and
                    // leads to PasswordChange through verifyopt, while any other value logs the
                    // vendor in directly.
                    if (FirstCheck.equals("First")) {
                        int randomnumber = random.nextInt(8999) + 1000;
                        rl.setVisibility(View.VISIBLE);
                        otp1.requestFocus();
                        generatedotp.append(String.valueOf(randomnumber));
                        otpstringval = String.valueOf(randomnumber);
                        otpline.setVisibility(View.VISIBLE);
                        optvalue=true;
                        mobilestring = response.body().getVendormobile();
                        otpline.setText("OTP has been sent to +91"+ response.body().getVendormobile());
                        send(response.body().getVendormobile(),generatedotp.toString());

                    }
                    else
                    {
                        // Day stamp in year-month-day form, saved below as the login time next to
                        // role, site and location values, each in its own preferences file.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        String myDate = sdf.format(new Date());
                        SharedPreferences sharedPreferences = getSharedPreferences("MySharedPrefrole", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = sharedPreferences.edit();
                        // userType is "Vendor" here, the Role value MoveTomainActivity checks to
                        // reopen OrderInsertAgainstPO on later starts.
                        myEdit.putString("Role", userType);
                        myEdit.commit();
                        SharedPreferences sharedPreferences3 = getSharedPreferences("rdcsitename", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit3 = sharedPreferences3.edit();
                        myEdit3.putString("rdcsitecode", rdcsitename);
                        myEdit3.commit();
                        SharedPreferences sharedPreferences4 = getSharedPreferences("locid", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit4 = sharedPreferences4.edit();
                        myEdit4.putString("loc", locid);
                        myEdit4.commit();
                        SharedPreferences sharedPreferences5 = getSharedPreferences("logintime", MODE_PRIVATE);
                        SharedPreferences.Editor myEdit5 = sharedPreferences5.edit();
                        myEdit5.putString("time", myDate);
                        myEdit5.commit();
                        SharedPreferences sharedPreferences2 = getSharedPreferences("myrole", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit2 = sharedPreferences2.edit();
                        myEdit2.putString("rdcrole", "Vendor");
                        myEdit2.commit();
                        loadingDialog.dismiss();
                        // Saves the name and id through SharedPref before leaving for the vendor
                        // home screen.
                        SharedPref.getInstance(LoginActivity.this).storeUserName(profilemname, id);
                        Intent i = new Intent(LoginActivity.this, OrderInsertAgainstPO.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                }

                else
                {
                    // A zero status from the server means the number, vendor ID and password did
                    // not match.
                    Showerrordialog("Invalid Credentials","Invalid Mobile Number or password");
                }
            }
            @Override
            public void onFailure(Call<Vendordt> call, Throwable t) {
                loadingDialog.dismiss();
                Showerrordialog("Try again !","Connection Timeout!");
            }
        });
    }
    /**
     * Logs a tester in by ID and password; the server's role must also equal the "role" extra, or
     * the user gets the wrong-username dialog even with valid credentials.
     */
    private void logintester(String username,String uupass)
    {
       individualpass = uupass;
        Call<Moisturepojo> call = ApiClient.getApi().getloginrdc(username,uupass);
        call.enqueue(new Callback<Moisturepojo>() {
            @Override
            public void onResponse(Call<Moisturepojo> call, Response<Moisturepojo> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (response.body().getStatus() != 0 && rolestring.equals(response.body().getRole()) )
                {
                    loadingDialog.dismiss();
                    // User and location ids arrive as numbers and are turned into strings for
                    // SharedPref and the preference files.
                    id = String.valueOf(response.body().getUserid());
                    individualrole = response.body().getRole();
                    individualmobile = response.body().getUsermonbile();
                    profilemname = response.body().getName();
                    rdcsitename = response.body().getSitename();
                    locid = String.valueOf(response.body().getLocationid());
                    qaly.setVisibility(View.GONE);
                    int randomnumber =  new Random().nextInt(8999) + 1000;
                    // Tester logins append a fixed code and pass the same code to verifyopt at
                    // once, so nothing is typed and the branch in verifyopt is chosen by
                    // individualrole.
                    generatedotp.append("1111");
                    // otpstringval gets a separate random number; this is the value Otpresend
                    // e-mails.
                    otpstringval = String.valueOf(randomnumber);
                    // Marks the e-mail channel for Otpresend and keeps the address from the
                    // response.
                    emailvalue=true;
                    emailstring =  response.body().getUseremail();
                    verifyopt("1111");
                }

                else
                {
                    Showerrordialog("Invalid User","Wrong  Username  and Password");
                }
            }
            @Override
            public void onFailure(Call<Moisturepojo> call, Throwable t) {
                loadingDialog.dismiss();
                Showerrordialog("Try again !","Connection Timeout!");
            }
        });
    }

    /**
     * Routes a returning user by the stored Role and rdcrole values, both empty when missing.
     * Branches are tried in order, e.g. Role "QalityTester" with rdcrole "ADMIN" fails the QA and
     * officer checks and reaches QutesterActivity. If no branch matches, nothing is started and
     * this screen stays.
     */
    public void MoveTomainActivity()
    {
        String role =  getSharedPreferences("MySharedPrefrole", Context.MODE_MULTI_PROCESS).getString("Role","");
        String rdcrole = getSharedPreferences("myrole", Context.MODE_MULTI_PROCESS).getString("rdcrole","");
        // No stored role sends the user back to the launching screen.
        if(role.equals(""))
        {
            startActivity(new Intent(this, LaunchingActivity.class));
        }
        else if (role.equals("Vendor"))
        {
            startActivity(new Intent(this, OrderInsertAgainstPO.class));
        }
       else if (role.equals("QalityTester") && rdcrole.equals("QA TESTER"))
        {
            startActivity(new Intent(this, QaHomeScreen.class));
        }
       else if ( rdcrole.equals("MATERIALOFFICER") &&  role.equals("QalityTester") )
        {
            startActivity(new Intent(this, MaterialOfficer.class));
        }
       else if ( role.equals("Driver"))
        {
             startActivity(new Intent(this, dashboardActivity.class));
        }
        else  if (rdcrole.equals("ADMIN"))
        {
            startActivity(new Intent(this,QutesterActivity.class));
        }
    }
    /**
     * The first argument fills the message text and the second the title, so a call such as
     * ("Invalid User","Invalid Mobile Number") shows "Invalid Mobile Number" as the title.
     */
    private void Showerrordialog(String message, String title)
    {
        loadingDialog.dismiss();

        // Builds a custom view from layout_success_dialog with an error icon; its Okay button only
        // dismisses the dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this,R.style.AlertDialogTheme);
        final View view = LayoutInflater.from(LoginActivity.this).inflate(R.layout.layout_success_dialog,
                findViewById(R.id.layoutDialogContainer));
        builder.setView(view);
        ((TextView)view.findViewById(R.id.textTitle)).setText(title);
        ((TextView)view.findViewById(R.id.textMessage)).setText(message);
        ((Button)view.findViewById(R.id.buttonAction)).setText("Okay");
        ((ImageView)view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_error);

        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Clears the default window background; getWindow can return null, hence the check.
        if (alertDialog.getWindow() != null){
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();
    }
    /**
     * Returns false when the text is only letters or its length is outside 7 to 13. For example,
     * "9876543210" gives true, while "12345" and "abcdefgh" give false. Mixed text such as
     * "abc1234" passes the letter test and is judged by length alone.
     */
    private boolean isValidMobile(String phone)
    {
        boolean check;
        if (!Pattern.matches("[a-zA-Z]+", phone))
        {
            if(phone.length() <= 6 || phone.length() > 13)
            {
                check = false;
            }
            else
            {
                check = true;
            }
        }
        else
        {
            check=false;
        }
        return check;
    }
    /**
     * Hides the soft keyboard using the window token of whichever view currently has focus.
     */
    public void HideKeyboardFormUser()
    {
        View view = this.getCurrentFocus();
        InputMethodManager hideKeyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        hideKeyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Starts SMS consent listening before the request so the incoming code can be offered to the
     * app, then asks the SMS gateway client to deliver the message to Usermobile.
     */
    public void send(String Usermobile,String OTP)
    {
        startSmartUserConsent();
        // The text has no other digits, so the four-digit search in getOtpFromMessage finds the
        // code.
        String message = "OTP for weighbridge software login " + OTP + " -Northwind Materials";
        String username= "YOUR_SMS_USERNAME";
        String password = "YOUR_SMS_PASSWORD";
        String type = "TEXT";
        String Sender = "NWMSMS";
        Call<DriverDT> call = ApiOtpClient.getApi().thisorder(username, password, type, Sender, Usermobile,message);
        call.enqueue(new Callback<DriverDT>() {
            @Override
            public void onResponse(Call<DriverDT> call, Response<DriverDT> response) {
                // The success flag is evaluated and discarded, so no confirmation is shown either
                // way.
                response.isSuccessful();
            }
            @Override
            public void onFailure(Call<DriverDT> call, Throwable t) {
                // Only hides the loading dialog; the OTP boxes stay open so the user can ask for a
                // resend.
                loadingDialog.dismiss();
            }
        });
    }
    /**
     * Builds the same code text as the SMS and hands the recipient, a subject line and the message
     * to SendMail, which is started with execute.
     */
    private void sendEmail(String subject,String OTP,String EMail)
    {
        String mEmail = EMail;
        String mSubject = "no-reply@northwind.example";
        String mMessage = "OTP for weighbridge software login "+OTP+" -Northwind Materials";

        SendMail javaMailAPI = new SendMail(this, mEmail, mSubject, mMessage);

        javaMailAPI.execute();
    }

    // sms listener method
    private void startSmartUserConsent() {
        // A null sender filter lets a message from any sender be offered for consent.
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        client.startSmsUserConsent(null);
    }

    // Reads the OTP from the SMS the user agreed to share
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the consent request is handled, and only when the user allowed it and data came
        // back.
        if (requestCode == REQ_USER_CONSENT) {
            if ((resultCode == RESULT_OK) && (data != null)) {
                //That gives all message to us.
                // We need to get the code from inside with regex
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
            }
        }
    }

    /**
     * Takes the first run of four digits, e.g. "...login 4821 -..." yields "4821", and a longer
     * number such as 123456 yields 1234. Setting the boxes fires their watchers, so focus moves
     * along and the last box hides the keyboard, then verification starts as if the button were
     * pressed.
     */
    private void getOtpFromMessage(String message) {
        // This will match any 4 digit number in the message
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = pattern.matcher(message);
        // When no four-digit run is found, the boxes are left untouched and nothing is verified.
        if (matcher.find()) {
            String matchotp =  matcher.group(0);
            otp1.setText(Character.toString(matchotp.charAt(0)));
            otp2.setText(Character.toString(matchotp.charAt(1)));
            otp3.setText(Character.toString(matchotp.charAt(2)));
            otp4.setText(Character.toString(matchotp.charAt(3)));
            String otpvalue = otp1.getText().toString()+otp2.getText().toString()+otp3.getText().toString()+otp4.getText().toString();
            loadingDialog.startLoading();
            // The loader is started here because each verifyopt path dismisses it.
            verifyopt(otpvalue);
        }
    }

    private void registerBroadcastReceiver() {
        smsBroadcastReceiver = new SmsReceiver();
        // onSuccess hands back an intent that is launched for a result under REQ_USER_CONSENT,
        // which brings the SMS into onActivityResult; failures are ignored.
        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, REQ_USER_CONSENT);
            }


            @Override
            public void onFailure() {

            }
        };
        // Listens only for the SMS Retriever broadcast action.
        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart so the receiver from each start is removed when
        // the screen stops.
        unregisterReceiver(smsBroadcastReceiver);
    }

    public void verifyopt(String otpvalue)
    {
        // Day stamp in year-month-day form, saved as the login time in the driver and tester
        // branches.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String myDate = sdf.format(new Date());

        // Each success branch first requires the typed code to equal generatedotp; because of the
        // && order, individualrole, which only the tester login sets, is read only for testers
        // whose code matched.
        if(otpvalue.equals(generatedotp.toString()) && userType.equals("Vendor"))
        {
            // Vendors who passed the code go on to PasswordChange with their vendor id under
            // "roomid"; no login data is stored in this branch.
            Intent i = new Intent(LoginActivity.this,PasswordChange.class);
            i.putExtra("roomid",id);
            loadingDialog.dismiss();

                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                     startActivity(i);

        }
        else if (otpvalue.equals(generatedotp.toString()) && userType.equals("Driver"))
        {

            // Drivers get Role, the login day and a "Driver" rdcrole written, then their name and
            // id saved before the dashboard opens.
            SharedPreferences sharedPreferences = getSharedPreferences("MySharedPrefrole", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putString("Role",userType);
            myEdit.commit();
            SharedPreferences sharedPreferences5 = getSharedPreferences("logintime",MODE_PRIVATE);
            SharedPreferences.Editor myEdit5 = sharedPreferences5.edit();
            myEdit5.putString("time",myDate);
            myEdit5.commit();
            SharedPreferences sharedPreferences2 = getSharedPreferences("myrole",Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit2 = sharedPreferences2.edit();
            myEdit2.putString("rdcrole","Driver");
            myEdit2.commit();
            loadingDialog.dismiss();
            SharedPref.getInstance(LoginActivity.this).storeUserName(profilemname,id);
            Intent i = new Intent(this, dashboardActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
        else if (otpvalue.equals(generatedotp.toString()) && userType.equals("QalityTester") && individualrole.equals("QA TESTER"))
        {
            loadingDialog.dismiss();
            SharedPreferences sharedPreferences = getSharedPreferences("MySharedPrefrole", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putString("Role",userType);
            myEdit.commit();
            SharedPreferences sharedPreferences1 = getSharedPreferences("MYMOBILE",MODE_PRIVATE);
            SharedPreferences.Editor myEdit1 = sharedPreferences1.edit();
            myEdit1.putString("mobile",individualmobile);
            myEdit1.commit();
            SharedPreferences sharedPreferences2 = getSharedPreferences("myrole",Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit2 = sharedPreferences2.edit();
            myEdit2.putString("rdcrole",individualrole);
            myEdit2.commit();
            SharedPreferences sharedPreferences3 = getSharedPreferences("rdcsitename",Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit3 = sharedPreferences3.edit();
            myEdit3.putString("rdcsitecode",rdcsitename);
            myEdit3.commit();
            SharedPreferences sharedPreferences5 = getSharedPreferences("logintime",MODE_PRIVATE);
            SharedPreferences.Editor myEdit5 = sharedPreferences5.edit();
            myEdit5.putString("time",myDate);
            myEdit5.commit();
            loadingDialog.dismiss();
            SharedPref.getInstance(LoginActivity.this).storeUserName(profilemname,id);
            Intent i = new Intent(this, QaHomeScreen.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

        }
        else if (otpvalue.equals(generatedotp.toString()) && userType.equals("QalityTester") && individualrole.equals("MATERIALOFFICER"))
        {
            loadingDialog.dismiss();
            SharedPreferences sharedPreferences = getSharedPreferences("MySharedPrefrole", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putString("Role",userType);
            myEdit.commit();
            SharedPreferences sharedPreferences1 = getSharedPreferences("MYMOBILE",MODE_PRIVATE);
            SharedPreferences.Editor myEdit1 = sharedPreferences1.edit();
            myEdit1.putString("mobile",individualmobile);
            myEdit1.commit();
            SharedPreferences sharedPreferences2 = getSharedPreferences("myrole",Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit2 = sharedPreferences2.edit();
            myEdit2.putString("rdcrole",individualrole);
            myEdit2.commit();
            SharedPreferences sharedPreferences3 = getSharedPreferences("rdcsitename",Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit3 = sharedPreferences3.edit();
            myEdit3.putString("rdcsitecode",rdcsitename);
            myEdit3.commit();
            // Only the material officer branch also saves locid, in the rdcsiteid file under the
            // siteiid key.
            SharedPreferences sharedPreferences4 = getSharedPreferences("rdcsiteid",Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit4 = sharedPreferences4.edit();
            myEdit4.putString("siteiid",locid);
            myEdit4.commit();
            SharedPreferences sharedPreferences5 = getSharedPreferences("logintime",MODE_PRIVATE);
            SharedPreferences.Editor myEdit5 = sharedPreferences5.edit();
            myEdit5.putString("time",myDate);
            myEdit5.commit();
            loadingDialog.dismiss();
            SharedPref.getInstance(LoginActivity.this).storeUserName(profilemname,id);
            Intent i = new Intent(this, MaterialOfficer.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);

        }
        else if (otpvalue.equals(generatedotp.toString()) && userType.equals("QalityTester") &&individualrole.equals("ADMIN") )
        {
            loadingDialog.dismiss();
            SharedPreferences sharedPreferences = getSharedPreferences("MySharedPrefrole", Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit = sharedPreferences.edit();
            myEdit.putString("Role",userType);
            myEdit.commit();
            SharedPreferences sharedPreferences1 = getSharedPreferences("MYMOBILE",MODE_PRIVATE);
            SharedPreferences.Editor myEdit1 = sharedPreferences1.edit();
            myEdit1.putString("mobile",individualmobile);
            myEdit1.commit();
            SharedPreferences sharedPreferences2 = getSharedPreferences("myrole",Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit2 = sharedPreferences2.edit();
            myEdit2.putString("rdcrole",individualrole);
            myEdit2.commit();
            SharedPreferences sharedPreferences3 = getSharedPreferences("rdcsitename",Context.MODE_PRIVATE);
            SharedPreferences.Editor myEdit3 = sharedPreferences3.edit();
            myEdit3.putString("rdcsitecode",rdcsitename);
            myEdit3.commit();
            SharedPreferences sharedPreferences5 = getSharedPreferences("logintime",MODE_PRIVATE);
            SharedPreferences.Editor myEdit5 = sharedPreferences5.edit();
            myEdit5.putString("time",myDate);
            myEdit5.commit();
            loadingDialog.dismiss();
            SharedPref.getInstance(LoginActivity.this).storeUserName(profilemname,id);
            Intent i = new Intent(this, QutesterActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }

        else
        {
            // A tester whose role is none of the three also ends here and sees the mismatch
            // dialog.
            loadingDialog.dismiss();
            Showerrordialog( "Invalid OTP !","OTP mismatch");
        }

    }

    /**
     * Resends otpstringval by e-mail when emailvalue is set and by SMS to mobilestring otherwise,
     * then restarts the 30-second timer for textView3.
     */
    public void Otpresend(View v)
    {
        if(emailvalue) {
            sendEmail("YOUR NORTHWIND LOGIN OTP",otpstringval,emailstring);
        }
        else
        {
            send(mobilestring,otpstringval);
        }
       startHandler();
    }

    public void stopHandler() {
        handler1.removeCallbacks(r1);
    }

    /**
     * Hides textView3 and shows it again 30000 ms later through r1.
     */
    public void startHandler() {
        textView3.setVisibility(View.GONE);
        handler1.postDelayed(r1, 30000);
    }
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending r1 so it does not run after the activity is gone.
        stopHandler();
        Log.d("onDestroy", "onDestroyActivity change");

    }
}
