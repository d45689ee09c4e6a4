/*
 * Fetches a MaterialOfficerModel for the path in the fragment's value argument and shows its
 * Canceledmo list in a RecyclerView through a DeniedAdapterforMO. A loading dialog covers each
 * request, and the noorder image appears when the list comes back empty.
 */
package com.example.csoulution;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterialDenied extends Fragment {
    public List<VendorTransactionList> transactionLists;
    public RecyclerView rv;
    public List<Canceledmo>deniedlist;
    public DeniedAdapterforMO deniedadapter;
    public ImageView noorder;


    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstancestate) {
        View root = inflater.inflate(R.layout.activetransactionforvendor, container, false);
        // getArguments must hold a value key; a fragment made without arguments throws here.
        final String url=getArguments().getString("value");
        rv=root.findViewById(R.id.activerecycler);
        noorder = root.findViewById(R.id.noorder);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        loadrecycler(url);
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                loadrecycler(url);
                handler.postDelayed(this, 10000);
            }
        };

        handler.postDelayed(r, 10000);
        // This clears the 10 s refresh posted just above before it can run, so only the load
        // started earlier in this method happens.
        handler.removeCallbacksAndMessages(null);
        return root;
    }

    private void loadrecycler(String url) {
        // getContext is cast to Activity, so the fragment must be attached to one when a load
        // starts.
        LoadingDialog loadingDialog=new LoadingDialog((Activity)getContext());
        loadingDialog.startLoading();
        Call<MaterialOfficerModel> call  = ApiClient.getApi().materialofficertransaction(url);
        call.enqueue(new Callback<MaterialOfficerModel>() {
            @Override
            public void onResponse(Call<MaterialOfficerModel> call, Response<MaterialOfficerModel> response) {
                if(response.isSuccessful()) {
                    // Each successful load builds a new adapter instead of updating the old one.
                    deniedlist=response.body().getCanceledmo();
                    deniedadapter = new DeniedAdapterforMO(deniedlist, getContext());
                    rv.setAdapter(deniedadapter);
                    if (deniedlist.isEmpty()) {
                        noorder.setVisibility(View.VISIBLE);
                    }
                    loadingDialog.dismiss();
                } else {
                    // Routing an error status through onFailure keeps one place that closes the
                    // dialog; a 404, for example, becomes IOException HTTP 404.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<MaterialOfficerModel> call, Throwable t) {
                // On failure the current list and image stay as they were.
                loadingDialog.dismiss();
            }
        });
    }


}
