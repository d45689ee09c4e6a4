/*
 * The screen opens only when SharedPref reports a login and the stored "logintime" date equals
 * today's. Otherwise it clears the sign-in keys and finishes. The stored vendor id drives one
 * vendordata call, whose reply either fills the list or shows the noorder view with the server's
 * message.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The vendor's home after login: lists the purchase-order lines offered to the logged-in vendor
 * (vendor_info.php); tapping a line opens VendorActiviity through PoAdapter.
 */
public class OrderInsertAgainstPO extends AppCompatActivity {
    public RecyclerView rv;
    public TextView noorder;
    public List<Po> PoList;
    public PoAdapter poAdapter;
    /**
     * One dialog shared by every load of this screen, so show and dismiss always act on the same
     * window.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(this);
    /**
     * Today's date is computed once when the activity object is built. It is compared as a plain
     * string with the stored "time" value.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    String myDate = format.format(new Date());
    String mdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_insert_against_po);
        SharedPreferences shared = getSharedPreferences("logintime", Context.MODE_MULTI_PROCESS);
        // An empty default makes a missing login time fail the date check, the same as a login
        // from an earlier day.
        mdate = shared.getString("time", "");

        // Example: a time stored on the previous day gives a different yyyy-MM-dd string, so the
        // else branch signs the vendor out.
        if (SharedPref.getInstance(this).isLoggedIn() && mdate.equals(myDate)) {
            noorder = findViewById(R.id.noorder);
            rv = findViewById(R.id.porecycler);
            rv.setHasFixedSize(true);
            rv.setLayoutManager(new LinearLayoutManager(this));

            // The vendor id stored by LoginActivity (SharedPref.storeUserName) at vendor login.
            String id = SharedPref.getInstance(this).LoggedInUserId();
            loadrecycler(id);
        } else {
            // Not signed in today: clear what the vendor's sign-in stored and go back to the
            // launch screen.
            SharedPreferences.Editor at = getSharedPreferences("MySharedPrefrole", Context.MODE_PRIVATE).edit();
            // Each preferences file needs its own editor, and commit writes it synchronously
            // before the next file is edited.
            at.remove("Role");
            at.commit();

            at = getSharedPreferences("myrole", Context.MODE_PRIVATE).edit();
            at.remove("rdcrole");
            at.commit();

            at = getSharedPreferences("rdcsitename", Context.MODE_PRIVATE).edit();
            at.remove("rdcsitecode");
            at.commit();

            // Removing the time means the next opening also fails the date check until a new login
            // stores it again.
            at = getSharedPreferences("logintime", Context.MODE_PRIVATE).edit();
            at.remove("time");
            at.commit();

            finish();
            SharedPref.getInstance(getApplicationContext()).logout();
        }
    }

    private void loadrecycler(String id) {
        loadingDialog.startLoading();
        Call<Vendordt> vendorcall = ApiClient.getApi().vendordata(id);
        vendorcall.enqueue(new Callback<Vendordt>() {
            @Override
            public void onResponse(Call<Vendordt> call, Response<Vendordt> response) {
                loadingDialog.dismiss();
                // A null body (a non-2xx or unparsable reply) and status 0 share the else branch.
                if (response.body() != null && response.body().getStatus() != 0) {
                    PoList = response.body().getPo();
                    if (PoList == null || PoList.isEmpty()) {
                        noorder.setVisibility(View.VISIBLE);
                        return;
                    }
                    // noorder is hidden only when there are rows to show.
                    noorder.setVisibility(View.GONE);
                    // The adapter receives the application context, not this activity.
                    poAdapter = new PoAdapter(PoList, getApplicationContext());
                    rv.setAdapter(poAdapter);
                } else {
                    noorder.setVisibility(View.VISIBLE);
                    // The server's message is shown only when a body exists and carries one.
                    if (response.body() != null && response.body().getMessage() != null) {
                        Toast.makeText(OrderInsertAgainstPO.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Vendordt> call, Throwable t) {
                loadingDialog.dismiss();
                // A failed call leaves the list empty with noorder shown; nothing retries it.
                noorder.setVisibility(View.VISIBLE);
                Toast.makeText(OrderInsertAgainstPO.this, "Connection Timeout!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
