/*
 * Lets the user pick a vendor from a spinner, enter a mobile number and password, and then create
 * a vendor account and link it to that vendor ID, emailing the credentials. The "vendorid" intent
 * extra picks the mode. With it, the spinner holds only that ID, and the site fetch supplies the
 * mapped vendors used for lookup. Without it, the spinner is built from the unmapped vendors in
 * the same fetch. The spinner listener sets flag, po_id and vendor_name, and submit is blocked
 * until flag is true. A valid submit then runs validate, addvendor, setvendortoid and sendEmail in
 * that order, and returns to ActivityImportPO.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapPO extends AppCompatActivity {
    /**
     * Unmapped vendors from the site fetch; in list mode the selection listener rebuilds each
     * entry's label and compares it with the chosen one.
     */
    private List<Unmapped> pl = new ArrayList<>();
    /**
     * Mapped vendors from the site fetch; in intent mode they are matched by raw vendor ID.
     */
    private List<Mapped> ml = new ArrayList<>();
    private Button openInputPopupDialogButton = null;
    private List<UserLIst> ul = new ArrayList<UserLIst>();
    private Boolean flag1 = false;
    /**
     * Starts false through flag1. It becomes true when a spinner label matches a vendor and false
     * again when the placeholder is picked; submit shows an error dialog while it is false.
     */
    private Boolean flag = flag1;
    private Button cancelUserDataButton;
    /**
     * Shown in onCreate and again in validate; the network callbacks and the selection listener
     * dismiss it.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(this);
    List<Locationlist> ls = new ArrayList<Locationlist>();
    List<RoleList> rl = new ArrayList<RoleList>();
    private Spinner spinrole;
    private Spinner spinlocation;
    private View popupInputDialogView = null;
    private Button submitButton;
    private Spinner po;
    private Spinner vendor;
    String po_id;
    String po_numer;
    Unmapped unmappedpo;
    String sitename;
    String siteid,siteidofmo;
    UserLIst vencorlist;
    private TextView locationtxt, vname, roletxt, vemail;
    private EditText vmobile,vendorpass,mobile,email;
    String vendor_id;
    private Button addbutton;
    String uname,vendor_name, vendorname,vemailaddress;
    String roleid,rolename;
    private ArrayList<String> playerNames = new ArrayList<String>();
    /**
     * Lookaheads require at least one digit, one lowercase letter, one uppercase letter and one
     * symbol from the listed set, and the anchored tail limits length to 8 to 20 characters; for
     * example "abcdefg1" fails because it has no uppercase letter and no symbol.
     */
    private static final String PASSWORD_PATTERN =
            "^(?=.*[0-9])" + "(?=.*[a-z])(?=.*[A-Z])" +"(?=.*[!@#&()–[{}]:;',?/*~$^+=<>]).{8,20}$";
    private EditText userNameEditText;
    Vibrator v ;
    /**
     * vendorsapid is the label currently shown by the spinner; vendorsapidviaintent is the
     * "vendorid" extra, and when it is non-null loadpo and the listener switch to the
     * preselected-vendor mode.
     */
    String role,vendorsapid, vendorsapidviaintent;
    /**
     * Keeps the validated password so sendEmail can put it in the message after the asynchronous
     * calls finish.
     */
    String passwordstring;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_po);
        // Site code saved under "rdcsitename", or empty when absent; addnewvendor sends it as the
        // site.
        SharedPreferences prefs = getSharedPreferences("rdcsitename", Context.MODE_MULTI_PROCESS);
        sitename = prefs.getString("rdcsitecode", "");
        SharedPreferences roleprefs = getSharedPreferences("myrole", Context.MODE_MULTI_PROCESS);
        role = roleprefs.getString("rdcrole", "");
        SharedPreferences siteids = getSharedPreferences("rdcsiteid", Context.MODE_MULTI_PROCESS);
        siteidofmo = siteids.getString("siteiid", "");
        // The site fetch started by loadpo dismisses this loader in both of its branches.
        loadingDialog.startLoading();
        po = findViewById(R.id.spinnerpo);
        submitButton = findViewById(R.id.submitButton);
        Intent intent = getIntent();
        // Must be read before loadpo, because loadpo branches on whether it is null.
        vendorsapidviaintent = intent.getStringExtra("vendorid");
        loadpo();
        vendorpass = findViewById(R.id.vendorpass);
        vemail = findViewById(R.id.spinnervendor);
        vname = findViewById(R.id.vendorname);
        vmobile = findViewById(R.id.vendormobile);
        v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                if(flag==false){
                    Showerrordialog("Select Vendor Map Details");
                }else{
                validate();
                }

            }
        });
        po.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // simple_spinner_item rows are TextViews, so the cast reads the displayed label,
                // which is what gets matched below.
                vendorsapid = ((TextView) view).getText().toString();
                // Position 0 is always the "Select Vendor ID" placeholder added in loadpo.
                if(!vendorsapid.equals("Select Vendor ID")){
                    loadingDialog.startLoading();
                    // Intent mode: the label is the bare vendor ID. If ml has not arrived yet
                    // nothing matches, and flag keeps its earlier value.
                    if(vendorsapidviaintent!= null){
                        for (Mapped mapped : ml) {
                            if (vendorsapid.equals(mapped.getVendorid())) {
                                po_id = String.valueOf(mapped.getVendorid());
                                vemail.setText(mapped.getVendoremail());
                                vname.setText(mapped.getContactperson());
                                vendor_name = mapped.getContactperson();
                                flag = true;
                                loadingDialog.dismiss();
                            }

                        }
                    }else{

                    // List mode: this rebuilds the label format that loadpo used, for example
                    // vendor ID "v12" with contact "Ab" gives "V12( Ab )".
                    for (Unmapped unmapped : pl) {
                        if (vendorsapid.equals(unmapped.getVendorid().toUpperCase(Locale.ROOT)+"( " +unmapped.getContactperson()+" )")) {
                            po_id = String.valueOf(unmapped.getVendorid());
                            vemail.setText(unmapped.getVendoremail());
                            vname.setText(unmapped.getContactperson());
                            vendor_name = unmapped.getContactperson();
                            flag = true;
                            loadingDialog.dismiss();
                        }

                    }
                    }
                    // Runs whether or not a vendor matched, so the loader never stays up after a
                    // selection.
                    loadingDialog.dismiss();
                }else{
                    // The vendor fields keep the text from the earlier match; only the flag blocks
                    // submit.
                    flag = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Handle nothing selected
            }

        });
    }
    /**
     * Requests the site's vendor lists once. In intent mode the spinner is filled right away and
     * the response only fills ml; otherwise the response fills pl and builds the spinner entries.
     */
    private void loadpo() {
        SharedPreferences prefs = getSharedPreferences("rdcsitename", Context.MODE_MULTI_PROCESS);
        String id = prefs.getString("rdcsitecode", "");
        // One call object is built here and enqueued in exactly one of the two branches.
        Call<Fetchsitepolist> call = ApiClient.getApi().getpo(id);
        if(vendorsapidviaintent!=null)
        {
            // The spinner holds only the placeholder and the passed ID, so picking is possible
            // before the fetch returns.
            List<String> data = new ArrayList<String>();
            data.add("Select Vendor ID");
            data.add(vendorsapidviaintent);
            // set the spinner value
            ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this.getApplicationContext(),
                    android.R.layout.simple_spinner_item, data);
            dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            po.setAdapter(dataAdapter1);
            call.enqueue(new Callback<Fetchsitepolist>() {
                @Override
                public void onResponse(Call<Fetchsitepolist> call, Response<Fetchsitepolist> response) {
                    // A missing body is sent to onFailure, so the user sees the same error dialog
                    // as for a network failure.
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    if (response.isSuccessful()){
                        ml = response.body().getMapped();
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<Fetchsitepolist> call, Throwable t) {
                    loadingDialog.dismiss();
                    Showerrordialog("Something went wrong");
                }
            });
        }else {
            call.enqueue(new Callback<Fetchsitepolist>() {
                @Override
                public void onResponse(Call<Fetchsitepolist> call, Response<Fetchsitepolist> response) {
                    if (response.body() == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // If the response is not successful, the spinner gets an empty adapter with no
                    // placeholder.
                    List<String> data = new ArrayList<String>();
                    if (response.isSuccessful()){
                        pl = response.body().getUnmapped();
                        data.add("Select Vendor ID");
                        for (Unmapped unmapped : response.body().getUnmapped()) {
                            // The contains check drops repeated labels. Two records with the same
                            // ID and contact give one entry, but pl keeps both, so the listener
                            // visits both.
                            if (!data.contains(unmapped.getVendorid().toUpperCase(Locale.ROOT)+"( " +unmapped.getContactperson()+" )"))
                                data.add(unmapped.getVendorid().toUpperCase(Locale.ROOT)+"( " +unmapped.getContactperson()+" )");
                        }
                    }
                    // set the spinner value
                    ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(MapPO.this.getApplicationContext(),
                            android.R.layout.simple_spinner_item, data);
                    dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    po.setAdapter(dataAdapter1);

                    loadingDialog.dismiss();
                }

                @Override
                public void onFailure(Call<Fetchsitepolist> call, Throwable t) {
                    loadingDialog.dismiss();
                    Showerrordialog("Something went wrong");
                }
            });
        }



    }
    /**
     * Shows the shared dialog layout with a fixed title, the given message and an error icon; its
     * button only closes the dialog.
     */
    private void Showerrordialog(String  message){
        AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                MapPO.this,R.style.AlertDialogTheme
        );
        View view = LayoutInflater.from(MapPO.this).inflate(
                R.layout.layout_success_dialog,
                findViewById(R.id.layoutDialogContainer)

        );
        builder.setView(view);
        ((TextView)view.findViewById(R.id.textTitle)).setText("Please select Mendetiory Fields !");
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
            // A transparent window background lets the inflated layout's own background show
            // instead of the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }
        alertDialog.show();
    }
    /**
     * Same dialog layout as Showerrordialog, with a success title and a check icon.
     */
    private void ShowSuccess(String  message){
        AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                MapPO.this,R.style.AlertDialogTheme
        );
        View view = LayoutInflater.from(MapPO.this).inflate(
                R.layout.layout_success_dialog,
                findViewById(R.id.layoutDialogContainer)
        );
        builder.setView(view);
        ((TextView)view.findViewById(R.id.textTitle)).setText("Vendor Updated Sucessfully !");
        ((TextView)view.findViewById(R.id.textMessage)).setText(message);
        ((Button)view.findViewById(R.id.buttonAction)).setText("Okay");
        ((ImageView)view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.checkcircle);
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

    /**
     * First network step of submit; its parameters hide the fields of the same names. Status "1"
     * passes the created ID on to setvendortoid. Any other status dismisses the loader and returns
     * to ActivityImportPO without sending email.
     */
    public void addvendor(String vmobile, String vemailaddress, String vendor_name, String pass) {
        Call<Setstatus> call = ApiClient.getApi().addnewvendor(vendor_name, vmobile, vemailaddress, sitename,pass);
        call.enqueue(new Callback<Setstatus>() {
            @Override
            public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if(response.body().getStatus().equals("1")){
                    vendor_id = response.body().getCreatedid();
                    setvendortoid(vendor_id,vendor_name, vmobile, vemailaddress);
                }
                else{
                    loadingDialog.dismiss();
                    final Intent i = new Intent(MapPO.this,  ActivityImportPO.class);
                    // Clear-top and clear-task flags are set so the import screen is not stacked
                    // on top of this one.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }

            }
            @Override
            public void onFailure(Call<Setstatus> call, Throwable t) {
                loadingDialog.dismiss();
                Showerrordialog("Something went wrong");
            }
        });
    }
    /**
     * Links the newly created vendor ID to po_id, the vendor ID picked in the spinner. Both status
     * branches send the credentials email and return to ActivityImportPO; only a failure or a
     * missing body shows the error dialog.
     */
    private void setvendortoid(String vendor_id,String vendor_name,String vmobile, String vemailaddress) {
        Call<Setstatus> call = ApiClient.getApi().updatepodetails(vendor_id,po_id,vendor_name);
        call.enqueue(new Callback<Setstatus>() {
            @Override
            public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
               if (response.body() == null) {
                   onFailure(call, new IOException("HTTP " + response.code()));
                   return;
               }
               if(response.body().getStatus()=="1")
               {
                   // po_id is sent as the vendor ID in the mail, and the password comes from
                   // passwordstring.
                   sendEmail("YOUR UPDATE MOBILE NUMBER LOGIN Credential",po_id,vemailaddress,vmobile);
                   loadingDialog.dismiss();
                    final Intent i = new Intent(MapPO.this,  ActivityImportPO.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
               }
               else
               {
                   sendEmail("YOUR UPDATE MOBILE NUMBER LOGIN Credential",po_id,vemailaddress,vmobile);
                   loadingDialog.dismiss();
                   final Intent i = new Intent(MapPO.this,  ActivityImportPO.class);
                   i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                   startActivity(i);
                }
            }
            @Override
            public void onFailure(Call<Setstatus> call, Throwable t) {
                loadingDialog.dismiss();
                Showerrordialog("Something went wrong");
            }
        });
    }
    /**
     * Checks the fields in order and stops at the first failure: it marks the field, focuses it,
     * vibrates for 100 ms and dismisses the loader. For example, a mobile of "98765" fails the
     * first check, and a 10-character mobile with the password "abc12" fails the second.
     */
    private void validate() {
        loadingDialog.startLoading();
        String mobile = vmobile.getText().toString();
        String pass = vendorpass.getText().toString();
        passwordstring = pass;
        Pattern p = Pattern.compile(PASSWORD_PATTERN);

        // Only the length is checked here, and it must be exactly 10 characters.
        if(mobile.length() != 10){
            vmobile.setError("Enter Valid Mobile Number !");
            vmobile.requestFocus();
            v.vibrate(100);
            loadingDialog.dismiss();
            submitButton.setEnabled(true);
        }
        else if(pass.length() <= 5){
            vendorpass.setError("Enter Valid Mobile Number !");
            vendorpass.requestFocus();
            loadingDialog.dismiss();
            v.vibrate(100);
            submitButton.setEnabled(true);
        }
        else if(!p.matcher(pass).find())
        {
            vendorpass.setError("Password Must Contains [A-a-&]!");
            vendorpass.requestFocus();
            loadingDialog.dismiss();
            v.vibrate(100);
            submitButton.setEnabled(true);
        }
        else
        {
            // This email is the one the selection listener copied from the chosen vendor record.
            vemailaddress = vemail.getText().toString();
            passwordstring = pass;
            // The loader stays up here; the addvendor and setvendortoid callbacks dismiss it.
            addvendor(mobile, vemailaddress, vendor_name, pass);
        }

    }
    /**
     * Builds a plain-text body holding the mobile number, the vendor ID and the stored password,
     * and hands it to SendMail, which is started with execute().
     */
    private void sendEmail(String subject, String po_id, String vemail,String vmobile) {
        //Getting content for email
        String mMessage = "Your Northwind Wighment Application LogIn Mobile Number  is "+vmobile+" AND VendorID is "+po_id+" has been waiting for log in in Mobile App .Thank You. - Northwind Materials . \n Password IS  : "+passwordstring;
        //Creating SendMail object
        SendMail javaMailAPI = new SendMail(this, vemail, subject, mMessage);
        javaMailAPI.execute();
    }
}
