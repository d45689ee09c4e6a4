/*
 * Fetches a MaterialOfficerModel for the path given in the fragment's value argument and shows its
 * Com0letemo list in a RecyclerView. A loading dialog covers the request. A new
 * CompleteTransactionMO adapter is set with the result, and the noorder image appears when the
 * list is empty.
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

public class MaterialComplete extends Fragment {
    public List<VendorTransactionList> transactionLists;
    public RecyclerView rv;
    public List<Com0letemo>completelist;
    public CompleteTransactionMO completeadapter;
    public ImageView noorder;



    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstancestate) {
        View root = inflater.inflate(R.layout.activetransactionforvendor, container, false);
        // The fragment must be created with arguments holding a value key; without arguments this
        // line throws.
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
        // Removing all callbacks right after posting cancels the pending refresh, so the list
        // loads once per view creation. Without this line it would reload every 10 s.
        handler.removeCallbacksAndMessages(null);
        return root;
    }

    private void loadrecycler(String url) {
        // The cast needs the fragment to be hosted by an Activity. A new dialog is made for each
        // load.
        LoadingDialog loadingDialog=new LoadingDialog((Activity)getContext());
        loadingDialog.startLoading();
        Call<MaterialOfficerModel> call  = ApiClient.getApi().materialofficertransaction(url);
        call.enqueue(new Callback<MaterialOfficerModel>() {
            @Override
            public void onResponse(Call<MaterialOfficerModel> call, Response<MaterialOfficerModel> response) {
                if(response.isSuccessful()) {
                    completelist=response.body().getCom0letemo();
                    completeadapter = new CompleteTransactionMO(completelist, getContext());
                    rv.setAdapter(completeadapter);
                    // The image is only ever made visible here and is never hidden again.
                    if (completelist.isEmpty()) {
                        noorder.setVisibility(View.VISIBLE);
                    }
                    loadingDialog.dismiss();
                } else {
                    // A non-2xx reply, such as 500, is passed to onFailure as an IOException so
                    // the dialog still closes.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<MaterialOfficerModel> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }


}
