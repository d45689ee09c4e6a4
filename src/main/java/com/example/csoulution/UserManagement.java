/*
 * Shows the users of one site grouped by role, and adds new users through a popup form. onCreate
 * reads the site code from shared preferences and passes it as the "value" argument to each list
 * fragment. It shows the vendor list first and lets the bottom navigation swap in the material
 * officer or QA list. Each tap on the add button builds a fresh popup whose spinners are filled by
 * two network requests, and picking a row maps its name back to an id. validate checks the fields
 * and both ids in a fixed order; only then does insertuser post the user and restart the activity
 * on success.
 */
package com.example.csoulution;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserManagement extends AppCompatActivity {
    private FloatingActionButton openInputPopupDialogButton = null;
    private ListView userDataListView = null;

    private Button addbutton;
    private Button cancelUserDataButton;
    /**
     * Locations from the last successful location response. The location spinner listener searches
     * this list by uppercased name to set siteid. Each response replaces the whole list rather
     * than adding to it.
     */
    List<Locationlist> ls = new ArrayList<>();
    /**
     * Roles from the last successful role response, including any VENDOR role that the spinner
     * leaves out. The role spinner listener searches this list to set roleid.
     */
    List<RoleList> rl = new ArrayList<>();
    private EditText userNameEditText;
    private Spinner spinrole, spinlocation;
    private EditText mobile;
    private EditText email, password, confirmpass;
    private View popupInputDialogView = null;

    private TextView roletxt, confirmtext, passtext, locationtxt;
    /**
     * Read once in onCreate, with an empty string when the preference is missing, and passed
     * unchanged to every list fragment.
     */
    String sitecode;
    Vibrator v;
    /**
     * Shared by loadlocation and insertuser, which each start it and dismiss it in every callback
     * path; loadrole never touches it.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(UserManagement.this);
    /**
     * siteid and roleid are null in each new popup until a spinner row is matched to the loaded
     * lists; validate blocks submission while either is null.
     */
    String siteid;
    String roleid;
    /**
     * Text of the last row picked in each spinner: either an uppercased name or the placeholder.
     */
    String sitename;
    String rolename;
    /**
     * The four lookaheads each require at least one digit, one lowercase letter, one uppercase
     * letter and one of the listed symbols, and the anchored .{8,20} fixes the length. "Abcdef1!"
     * passes, with 8 characters of all four kinds. "abcdef1!" fails for lack of an uppercase
     * letter, and any 21-character string fails on length.
     */
    private static final String PASSWORD_PATTERN =
            "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#&()–[{}]:;',?/*~$^+=<>]).{8,20}$";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_management);
        SharedPreferences sharedPreferences = getSharedPreferences("rdcsitename", MODE_MULTI_PROCESS);
        // Empty string when the key was never stored; the fragments then request users with that
        // empty site code.
        sitecode = sharedPreferences.getString("rdcsitecode", "");
        v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        BottomNavigationView bottomnav = findViewById(R.id.bottomnavigation);
        Bundle bd = new Bundle();
        bd.putString("value", sitecode);
        // The vendor list is placed in the container at start, before any navigation item is
        // picked.
        UserVendorFragment act = new UserVendorFragment();
        act.setArguments(bd);
        bottomnav.setOnNavigationItemSelectedListener(navlistener);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, act).commit();


        // Must run before the listener is attached, because it is what assigns
        // openInputPopupDialogButton.
        initMainActivityControls();
        openInputPopupDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UserManagement.this);
                alertDialogBuilder.setTitle("Add New User");
                alertDialogBuilder.setIcon(R.drawable.rdcimg01);
                // Not cancelable, so a back press or an outside tap won't close it; only the
                // cancel button or a restart of the activity ends it.
                alertDialogBuilder.setCancelable(false);


                // Must come before setView and the listener setup below. It inflates the popup
                // view and assigns addbutton and cancelUserDataButton, so those fields always
                // point at the newest popup.
                initPopupViewControls();
                alertDialogBuilder.setView(popupInputDialogView);

                final AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                // The click reads the field texts at that moment. validate never dismisses the
                // dialog, so a failed check leaves the form open for correction.
                addbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String userName = userNameEditText.getText().toString();
                        String mob = mobile.getText().toString();
                        String email1 = email.getText().toString();
                        String pass = password.getText().toString();
                        String confirmpasswordtext = confirmpass.getText().toString();
                        validate(userName,mob,email1,pass, confirmpasswordtext);



                    }
                });
                cancelUserDataButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });


            }
        });


    }


    /**
     * Each pick builds a new fragment carrying the same site code and replaces whatever sits in
     * fragment_container; returning true marks the item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navlistener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Bundle bd = new Bundle();
            bd.putString("value", sitecode);
            Fragment selectedFragment = null;

            switch (item.getItemId()) {
                case R.id.nav_mo:
                    UserMoFragment mofrag = new UserMoFragment();
                    mofrag.setArguments(bd);
                    selectedFragment = mofrag;

                    break;

                case R.id.nav_qa:
                    UserQaFragment qafrag = new UserQaFragment();
                    qafrag.setArguments(bd);
                    selectedFragment = qafrag;

                    break;
                case R.id.nav_venodr:
                    UserVendorFragment vendorfrag = new UserVendorFragment();
                    vendorfrag.setArguments(bd);
                    selectedFragment = vendorfrag;
                    break;
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, selectedFragment).commit();
            return true;
        }
    };





    /**
     * Looks the button up only once; later calls keep the stored view.
     */
    private void initMainActivityControls() {
        if (openInputPopupDialogButton == null) {
            openInputPopupDialogButton = findViewById(R.id.useraddbtn);
        }

    }


    /**
     * Rebinds every popup field to a newly inflated view, resets both ids and starts the role and
     * location requests. The spinners get adapters only when those responses arrive, so until then
     * nothing can be picked and both ids stay null.
     */
    private void initPopupViewControls() {
        // Get layout inflater object.
        LayoutInflater layoutInflater = LayoutInflater.from(UserManagement.this);

        // Inflate the user data popup dialog box xml file.
        popupInputDialogView = layoutInflater.inflate(R.layout.popupform, null);

        // Initialize user data related.
        userNameEditText = popupInputDialogView.findViewById(R.id.userName);
        mobile = popupInputDialogView.findViewById(R.id.mobile);
        email = popupInputDialogView.findViewById(R.id.email);
        confirmpass = popupInputDialogView.findViewById(R.id.confirmpassword);
        password = popupInputDialogView.findViewById(R.id.password);
        spinrole = popupInputDialogView.findViewById(R.id.role);
        cancelUserDataButton = popupInputDialogView.findViewById(R.id.button_cancel_user_data);
        addbutton = popupInputDialogView.findViewById(R.id.button_save_user_data);
        spinlocation = popupInputDialogView.findViewById(R.id.location);
        roletxt = popupInputDialogView.findViewById(R.id.roletext);
        confirmtext = popupInputDialogView.findViewById(R.id.confirmtext);
        passtext = popupInputDialogView.findViewById(R.id.passtext);
        locationtxt = popupInputDialogView.findViewById(R.id.locationtext);
        // Clears ids left over from an earlier popup, so a stale selection can't pass validate.
        roleid = null;
        siteid = null;
        loadrole();
        loadlocation();
        spinrole.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner rows hold uppercased names, so each list entry is uppercased before it
                // is compared. The placeholder row clears roleid.
                rolename = ((TextView) view).getText().toString();
                // Reset first, so a name that matches no list entry leaves roleid null.
                roleid = null;
                if (!rolename.equals("Select Role")) {
                    // The loop doesn't stop at a match, so the last entry wins. If the list holds
                    // "Admin" with id 3 and "ADMIN" with id 7, both uppercase to "ADMIN" and
                    // roleid becomes "7".
                    for (RoleList pl : rl) {

                        if (pl.getRolename().toUpperCase(Locale.ROOT).equals(rolename)) {
                            roleid = String.valueOf(pl.getRoleid());
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        spinlocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sitename = ((TextView) view).getText().toString();
                // Reset first, so an unmatched name leaves siteid null and validate stops at the
                // site check.
                siteid = null;
                if (!sitename.equals("Select Location")) {
                    // As with roles, the scan runs through the whole list and the last matching
                    // entry sets siteid.
                    for (Locationlist pl : ls) {

                        // Same uppercase matching as for roles; the placeholder row clears
                        // siteid.
                        if (pl.getLocationname().toUpperCase(Locale.ROOT).equals(sitename)) {
                            siteid = String.valueOf(pl.getLocationid());
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

    }


    /**
     * Shows the loading dialog and requests locations. On a successful response it stores the list
     * in ls and gives the spinner a placeholder row followed by each uppercased name. A body of
     * "Yard A" and "Yard B" gives the rows "Select Location", "YARD A", "YARD B". The dialog is
     * dismissed on every response, and an unsuccessful one leaves the spinner without an adapter,
     * so siteid stays null.
     */
    private void loadlocation() {
        loadingDialog.startLoading();
        String userid = "1";

        Call<List<Locationlist>> call = ApiClient.getApi().getlocation(userid);
        call.enqueue(new Callback<List<Locationlist>>() {
            @Override
            public void onResponse(Call<List<Locationlist>> call, Response<List<Locationlist>> response) {
                List<String> data = new ArrayList<>();
                if (response.isSuccessful()) {
                    ls = response.body();
                    data.add("Select Location");
                    for (Locationlist pl : response.body()) {
                        data.add(pl.getLocationname().toUpperCase(Locale.ROOT));
                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, data);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinlocation.setAdapter(dataAdapter);

                }
                loadingDialog.dismiss();
            }

            @Override
            public void onFailure(Call<List<Locationlist>> call, Throwable t) {
                loadingDialog.dismiss();
                Showerrordialog("Something went wrong");
            }
        });
    }

    /**
     * Requests roles and fills the role spinner the same way, but skips any role whose uppercased
     * name is "VENDOR". A body of "Admin", "Vendor", "QA Tester" gives "Select Role", "ADMIN", "QA
     * TESTER". It starts no loading dialog of its own. A failure shows the error dialog, while an
     * unsuccessful response leaves the spinner empty with no message.
     */
    private void loadrole() {
        String userid = "1";
        Call<List<RoleList>> call = ApiClient.getApi().getrole(userid);
        call.enqueue(new Callback<List<RoleList>>() {
            @Override
            public void onResponse(Call<List<RoleList>> call, Response<List<RoleList>> response) {
                List<String> data = new ArrayList<>();
                if (response.isSuccessful()) {
                    // The whole body is kept, vendor entries included; only the spinner rows are
                    // filtered.
                    rl = response.body();
                    data.add("Select Role");
                    for (RoleList pl : response.body()) {
                        if (!pl.getRolename().toUpperCase(Locale.ROOT).equals("VENDOR")) {
                            data.add(pl.getRolename().toUpperCase(Locale.ROOT));
                        }

                    }
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, data);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinrole.setAdapter(dataAdapter);


                }
            }

            @Override
            public void onFailure(Call<List<RoleList>> call, Throwable t) {
                Showerrordialog("Something went wrong");
            }
        });
    }


    /**
     * Builds a custom dialog whose title, button text and error icon are fixed; only the message
     * varies. It serves both error and success messages, and its button just dismisses it.
     */
    private void Showerrordialog(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(UserManagement.this, R.style.AlertDialogTheme);
        View view = LayoutInflater.from(UserManagement.this).inflate(
                R.layout.layout_success_dialog, findViewById(R.id.layoutDialogContainer));
        builder.setView(view);

        ((TextView) view.findViewById(R.id.textTitle)).setText("Please Try Again !");
        ((TextView) view.findViewById(R.id.textMessage)).setText(message);
        ((Button) view.findViewById(R.id.buttonAction)).setText("Okay");
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_error);

        final AlertDialog alertDialog = builder.create();
        view.findViewById(R.id.buttonAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();

            }
        });
        // A transparent window background leaves only the inflated layout visible.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        alertDialog.show();

    }


    /**
     * Runs the checks in a fixed order and stops at the first failure: mobile length, site, role,
     * email length, password confirmation, user name, then password strength. Each failure marks
     * the field or shows a dialog, vibrates for 100 ms and re-enables the add button. Only when
     * all checks pass is insertuser called. For mob "12345" the mobile error shows and nothing
     * after it is checked.
     */
    private void validate(String userName, String mob, String email1, String pass, String confirmpasswordtext) {
        final Pattern pattern;

        pattern = Pattern.compile(PASSWORD_PATTERN);

        // Only the length is tested: exactly 10 characters of any kind pass this step.
        if (mob.length() != 10) {
            mobile.setError(" Mobile Number Invalid !");
            mobile.requestFocus();
            v.vibrate(100);
            addbutton.setEnabled(true);
            return;
        }

        // The ids come from spinner matches, so this check and the next fail when no row is picked
        // or the lists didn't load.
        if (siteid == null) {
            Showerrordialog("Select Northwind site ");
            v.vibrate(100);
            addbutton.setEnabled(true);
            return;
        }
        if (roleid == null) {
            Showerrordialog("Select User Role ");
            v.vibrate(100);
            addbutton.setEnabled(true);
            return;
        }
        // Any text of five or more characters passes; its form isn't examined.
        if (email1.length() < 5) {
            email.setError("invalid Email !");
            email.requestFocus();
            v.vibrate(100);
            addbutton.setEnabled(true);
            return;
        }
        // Checked before password strength, so a mismatch is reported first even for a weak
        // password.
        if (!confirmpasswordtext.equals(pass)) {
            password.setError("Confirm Password Missmatch !");
            password.requestFocus();
            v.vibrate(100);
            addbutton.setEnabled(true);
            return;
        }

        if (userName.isEmpty()) {

            userNameEditText.setError("Enter user name!");
            userNameEditText.requestFocus();
            v.vibrate(100);
            addbutton.setEnabled(true);
            return;

        }
        // Because the pattern is anchored by ^ and $, find succeeds only when the whole password
        // matches.
        if (!pattern.matcher(pass).find()) {
            password.setError("Password Must Contains [A-a-&]!");
            password.requestFocus();
            userNameEditText.requestFocus();
            v.vibrate(100);
            addbutton.setEnabled(true);
            return;
        }
        // Reached only with both ids set and every field checked.
        insertuser(userName, mob, email1, pass, confirmpasswordtext);


    }

    /**
     * Posts the user with both ids and shows the loading dialog while waiting; the confirmation
     * text is accepted but not sent. A null body is handed to onFailure. Status "1" counts as
     * success, and any other status shows the server's message.
     */
    private void insertuser(String userName, String mob, String email1, String pass, String confirmpasswordtext) {
        if (siteid == null && roleid == null) {
            Showerrordialog("Invalid Details ");
        } else {
            loadingDialog.startLoading();
            Call<Setstatus> call = ApiClient.getApi().addnewuser(userName, mob, email1, pass, siteid, roleid);

            call.enqueue(new Callback<Setstatus>() {
                @Override
                public void onResponse(@NonNull Call<Setstatus> call,
                                       @NonNull Response<Setstatus> response) {

                    if (response.body() == null) {
                        // Routed through onFailure so the loading dialog is dismissed and the
                        // generic message is shown; the HTTP code in the exception isn't
                        // displayed.
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // Status "1" means success.
                    if (response.body().getStatus().equals("1")) {

                        loadingDialog.dismiss();
                        Showerrordialog("user inserted successfully");
                        // Finishing and relaunching with the same intent rebuilds the screen, so
                        // the user lists are fetched again.
                        finish();
                        startActivity(getIntent());
                    } else {
                        loadingDialog.dismiss();
                        Showerrordialog(response.body().getMessage());

                    }


                }

                @Override
                public void onFailure(@NonNull Call<Setstatus> call, @NonNull Throwable t) {

                    loadingDialog.dismiss();
                    Showerrordialog("Something went wrong");

                }
            });
        }


    }
}
