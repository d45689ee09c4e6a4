/*
 * onCreate reads the PO from the intent extras and, for an edit, the row's values too, and fills
 * the form; the submit button runs validateform. Validation goes field by field and stops at the
 * first error. The weight must be a positive number not above the available quantity, and the
 * second challan's number and weight must come together. The orderid then picks the call, both
 * replies are handled alike, and the screen closes only on status "1".
 */
package com.example.csoulution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Form for a vendor's transaction against a PO. Without "orderid" it enters a new transaction
 * (inserttransaction.php, InsertTransaction as JSON body); with "orderid" the fields come filled
 * from the row and the transaction is updated (update_transaction.php).
 */
public class PoInsertFormActivity extends AppCompatActivity {
    EditText vehicleno, driver, challanno, weight, challannoone, weightone;
    TextView poinfo;
    Button submit;
    /**
     * All of these come from intent extras. availableqty stays text and is parsed only when the
     * form is checked.
     */
    String ponumberid, sitename, vendoremail, availableqty, orderid;
    final LoadingDialog loadingDialog = new LoadingDialog(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_po_insert_form);

        poinfo = findViewById(R.id.formpoinfo);
        vehicleno = findViewById(R.id.formvehicleno);
        driver = findViewById(R.id.formdriver);
        challanno = findViewById(R.id.formchallanno);
        weight = findViewById(R.id.formweight);
        challannoone = findViewById(R.id.formchallannoone);
        weightone = findViewById(R.id.formweightone);
        submit = findViewById(R.id.formsubmit);

        Intent intent = getIntent();
        ponumberid = intent.getStringExtra("ponumberid");
        sitename = intent.getStringExtra("sitename");
        vendoremail = intent.getStringExtra("vemail");
        // The quantity is read under the key "availablety", which must match what the sender puts.
        availableqty = intent.getStringExtra("availablety");
        // DeniedAdapterforMO puts the order id as an int, ActiveVendorTransactionAdapter as a String.
        Object oid = intent.getExtras() == null ? null : intent.getExtras().get("orderid");
        // Either type ends as text, for example an int 42 becomes "42".
        orderid = oid == null ? null : String.valueOf(oid);

        // nonull keeps a missing PO or site from printing as the word "null" in the concatenation.
        poinfo.setText(nonull(ponumberid) + "\n" + nonull(sitename));

        // A non-null orderid is the only switch between edit and insert, both here and in
        // validateform.
        if (orderid != null)
        {
            vehicleno.setText(nonull(intent.getStringExtra("vehicleno")));
            // The row's driver string is cut down to the mobile by drivermobile before it fills
            // the field.
            driver.setText(drivermobile(intent.getStringExtra("dribvername")));
            challanno.setText(nonull(intent.getStringExtra("chllanno")));
            weight.setText(nonull(intent.getStringExtra("net")));
            challannoone.setText(nonull(intent.getStringExtra("challannoone")));
            weightone.setText(nonull(intent.getStringExtra("netone")));
            submit.setText("Update");
        }

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateform();
            }
        });
    }

    private static String nonull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Rows hand the driver as "name(mobile)"; the mobile in the brackets is what the form holds.
     * A value without brackets is kept as it is.
     */
    private static String drivermobile(String s) {
        if (s == null) return "";
        // The last brackets are used, so "ab(c)(98765)" gives open 5 and close 11 and returns
        // "98765".
        int open = s.lastIndexOf('(');
        int close = s.lastIndexOf(')');
        // close must sit at least two places after open, so "name()" has nothing inside and is
        // returned unchanged.
        if (open >= 0 && close > open + 1) {
            String inner = s.substring(open + 1, close).trim();
            // A row without a driver mobile hands "name(null)"; keep the name then.
            return inner.equals("null") ? s.substring(0, open).trim() : inner;
        }
        return s;
    }

    /**
     * Returns null instead of throwing for null or non-numeric text, so callers test a single
     * value. Surrounding spaces are trimmed first.
     */
    private static Double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private void validateform() {
        // The vehicle number is upper-cased with the root locale, so "ka01" becomes "KA01"
        // whatever the device language.
        String vno = vehicleno.getText().toString().trim().toUpperCase(Locale.ROOT);
        String did = driver.getText().toString().trim();
        String cno = challanno.getText().toString().trim();
        String wt = weight.getText().toString().trim();
        String cnoone = challannoone.getText().toString().trim();
        String wtone = weightone.getText().toString().trim();

        // Each check returns at the first error, so one tap marks at most one field, in the order
        // the form shows them.
        if (vno.isEmpty())
        {
            vehicleno.setError("Please enter Vehicle Number");
            vehicleno.requestFocus();
            return;
        }
        if (did.isEmpty())
        {
            driver.setError("Please enter Driver Mobile Number");
            driver.requestFocus();
            return;
        }
        if (cno.isEmpty())
        {
            challanno.setError("Please enter Challan Number");
            challanno.requestFocus();
            return;
        }
        if (wt.isEmpty())
        {
            weight.setError("Please enter Weight");
            weight.requestFocus();
            return;
        }
        Double w = number(wt);
        // Example: "0", "-5" or "abc" fail here, while "12.5" passes.
        if (w == null || w <= 0)
        {
            weight.setError("Please enter a valid Weight");
            weight.requestFocus();
            return;
        }
        // The weight may not be more than the quantity handed in; no quantity means no limit.
        Double available = number(availableqty);
        // Example: with an available quantity of "100", a weight of 120 fails and 100 passes,
        // since only a greater weight is refused.
        if (available != null && w > available)
        {
            weight.setError("Weight is more than available quantity (" + availableqty + " KG)");
            weight.requestFocus();
            return;
        }
        // The second challan is optional, but its number and weight go together.
        if (!cnoone.isEmpty() && wtone.isEmpty())
        {
            weightone.setError("Please enter Weight");
            weightone.requestFocus();
            return;
        }
        if (cnoone.isEmpty() && !wtone.isEmpty())
        {
            challannoone.setError("Please enter Challan Number");
            challannoone.requestFocus();
            return;
        }
        // Only the second weight's value is checked; it is not compared with the available
        // quantity.
        if (!wtone.isEmpty())
        {
            Double w1 = number(wtone);
            if (w1 == null || w1 <= 0)
            {
                weightone.setError("Please enter a valid Weight");
                weightone.requestFocus();
                return;
            }
        }

        // Disabled until a callback re-enables it, so a second tap can't send the transaction
        // again while the call runs.
        submit.setEnabled(false);
        loadingDialog.startLoading();
        Call<Setstatus> call;
        if (orderid != null)
        {
            // The update sends the trimmed texts as typed, wt included, not the parsed number.
            call = ApiClient.getApi().updatetransaction(orderid, vno, did, cno, wt, cnoone, wtone);
        }
        else
        {
            // createdat uses the device clock and default locale in day/month/year
            // hour:minute:second form.
            SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault());
            String createdat = mdformat.format(new Date());
            String vendorid = SharedPref.getInstance(this).LoggedInUserId();
            // The constructor's argument order decides where each value lands. The "0" and empty
            // strings fill the places this form doesn't collect.
            InsertTransaction insertTransaction = new InsertTransaction(createdat, did, vendorid, ponumberid,
                    "0", "0", wt, "", cno, "", vno, "", "", "", "", "", vendoremail,
                    cnoone, wtone, "", "", "", "");
            call = ApiClient.getApi().addnewtransaction(insertTransaction);
        }
        call.enqueue(new Callback<Setstatus>() {
            @Override
            public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                loadingDialog.dismiss();
                submit.setEnabled(true);
                // A null body means a non-2xx or unparsable reply, so the outcome is unknown and
                // the form stays open.
                if (response.body() == null)
                {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                // The message is shown for any status, but only "1" closes the form and returns to
                // the screen that opened it.
                if ("1".equals(response.body().getStatus()))
                {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Setstatus> call, Throwable t) {
                loadingDialog.dismiss();
                // On failure the form stays filled, so the vendor can submit the same values
                // again.
                submit.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Connection Timeout!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
