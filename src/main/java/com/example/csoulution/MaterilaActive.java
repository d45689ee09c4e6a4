/*
 * Fragment that lists a site's active material transactions. It fetches the server response for
 * the string passed as "value", shows the activemo list in a RecyclerView, and shows the noorder
 * image when that list is empty. A Handler reloads the list ten seconds after the view is created
 * and every sixty seconds after that, until onDestroyView removes the callback.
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

import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaterilaActive extends Fragment {

    public RecyclerView rv;
    public ImageView noorder;
    public List<Activemo> activelist;
    public List<VendorTransactionList> transactionLists;
    public ActiveTransactionMo activeadapter;
    private Handler handler;
    private Runnable r;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstancestate){
        View root = inflater.inflate(R.layout.activetransactionforvendor,container,false);



        // The caller must set arguments holding a "value" string; MaterialOfficer passes the
        // stored site code here.
        final String url = getArguments().getString("value");
        rv = root.findViewById(R.id.activerecycler);
        noorder=root.findViewById(R.id.noorder);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        loadrecycler(url);

        handler = new Handler();

        r = new Runnable() {
            public void run() {
                loadrecycler(url);
                // Reposting from inside run keeps the cycle going; removing r in onDestroyView
                // ends it, so reloads stop touching rv once the view is gone.
                handler.postDelayed(this, 60000);
            }
        };

        handler.postDelayed(r, 10000);


       return root;

    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(r);
        super.onDestroyView();
    }

    private void loadrecycler(String url) {
        final LoadingDialog dialog= new LoadingDialog((Activity) getContext());
        Call<MaterialOfficerModel> call = ApiClient.getApi().materialofficertransaction(url);
        call.enqueue(new Callback<MaterialOfficerModel>() {
            @Override
            public void onResponse(Call<MaterialOfficerModel> call, Response<MaterialOfficerModel> response) {
                // Only a 2xx response updates the list; failures and error codes leave the last
                // loaded rows on screen.
                if (response.isSuccessful())
                {
                    activelist=response.body().getActivemo();
                    activeadapter= new ActiveTransactionMo(activelist,getContext());
                    // A new adapter is built and attached on every successful reload rather than
                    // updating the existing one.
                    rv.setAdapter(activeadapter);
                    if(activelist.isEmpty())
                    {
                        noorder.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        noorder.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onFailure(Call<MaterialOfficerModel> call, Throwable t) {
            }
        });
    }
}
