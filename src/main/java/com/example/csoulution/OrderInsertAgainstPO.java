package com.example.csoulution;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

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
    final LoadingDialog loadingDialog = new LoadingDialog(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_insert_against_po);
        noorder = findViewById(R.id.noorder);
        rv = findViewById(R.id.porecycler);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // The vendor id stored by LoginActivity (SharedPref.storeUserName) at vendor login.
        String id = SharedPref.getInstance(this).LoggedInUserId();
        loadrecycler(id);
    }

    private void loadrecycler(String id) {
        loadingDialog.startLoading();
        Call<Vendordt> vendorcall = ApiClient.getApi().vendordata(id);
        vendorcall.enqueue(new Callback<Vendordt>() {
            @Override
            public void onResponse(Call<Vendordt> call, Response<Vendordt> response) {
                loadingDialog.dismiss();
                if (response.body() != null && response.body().getStatus() != 0) {
                    PoList = response.body().getPo();
                    if (PoList == null || PoList.isEmpty()) {
                        noorder.setVisibility(View.VISIBLE);
                        return;
                    }
                    noorder.setVisibility(View.GONE);
                    poAdapter = new PoAdapter(PoList, getApplicationContext());
                    rv.setAdapter(poAdapter);
                } else {
                    noorder.setVisibility(View.VISIBLE);
                    if (response.body() != null && response.body().getMessage() != null) {
                        Toast.makeText(OrderInsertAgainstPO.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Vendordt> call, Throwable t) {
                loadingDialog.dismiss();
                noorder.setVisibility(View.VISIBLE);
                Toast.makeText(OrderInsertAgainstPO.this, "Connection Timeout!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
