/*
 * Fragment that shows completed moisture records for the string passed as "value", using
 * MoisterCompleteAdapter. It loads the list when the view is created and shows a LoadingDialog
 * that is dismissed on both success and failure. A response with no body or with status 0 leaves
 * the list untouched.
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

public class MoistureComplete extends Fragment {
    public RecyclerView rv;
    public ImageView noorder;
    public List<Completemoisture> completeLists;
    public List<VendorTransactionList> transactionLists;
    public MoisterCompleteAdapter Cadapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstancestate){
        View view = inflater.inflate(R.layout.completetransactionforvendor,container,false);

        // The caller must set arguments that hold a "value" string.
        final String mobile = getArguments().getString("value");
        noorder = view.findViewById(R.id.noorder);

        rv = view.findViewById(R.id.completerecycler);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        loadrecycler(mobile);

        final Handler handler = new Handler();

        final Runnable r = new Runnable() {
            public void run() {
                loadrecycler(mobile);
                handler.postDelayed(this, 10000);
            }
        };

        handler.postDelayed(r, 10000);

        // Clearing every callback and message right after posting cancels r before its first run,
        // so there is no periodic reload and the list loads once each time the view is created.
        handler.removeCallbacksAndMessages(null);


        return view;

    }

    private void loadrecycler(String mobile) {
        final LoadingDialog loading = new LoadingDialog((Activity) getContext());
        loading.startLoading();
        final Call<Moisturepojo> call = ApiClient.getApi().getmoisterlist(mobile);
        call.enqueue(new Callback<Moisturepojo>() {
            @Override
            public void onResponse(Call<Moisturepojo> call, Response<Moisturepojo> response) {
                loading.dismiss();
                // The null check comes first, so a missing body never reaches getStatus; status 0
                // is treated as no data.
                if (response.body() != null && response.body().getStatus()!=0) {
                    completeLists=response.body().getCompletemoisture();
                    Cadapter= new MoisterCompleteAdapter(completeLists,getContext());
                    rv.setAdapter(Cadapter);
                    // Only the empty case changes noorder; a non-empty list leaves it as the
                    // layout defines it.
                    if(completeLists.isEmpty())
                    {
                        noorder.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(Call<Moisturepojo> call, Throwable t) {
                // Dismissing here as well keeps a network failure from leaving the loading dialog
                // on screen.
                loading.dismiss();
            }
        });
    }
}
