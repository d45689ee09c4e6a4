/*
 * Lists a vendor's completed transactions. When the view is created it reads two arguments and
 * requests the transaction list through ApiClient. When the reply arrives it fills a RecyclerView
 * through CompleteVendorAdapter. A loading dialog covers the wait, and an empty result reveals the
 * noorder image.
 */
package com.example.csoulution;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompleteFragment extends Fragment {

    public RecyclerView rv;
    public CompleteVendorAdapter Cadapter;
    public List<Completevendor> completeLists;
    public ImageView noorder;
    public List<VendorTransactionList> transactionLists;


    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstancestate
    ) {

        View view = inflater.inflate(R.layout.completetransactionforvendor, container, false);

        // The fragment must be created with arguments holding "value" and "value1". Without a
        // Bundle, getArguments returns null and this line throws.
        String url = getArguments().getString("value");
        String id = getArguments().getString("value1");
        noorder = view.findViewById(R.id.noorder);
        rv = view.findViewById(R.id.completerecycler);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // This runs after rv has its layout manager, because the callback attaches the adapter to
        // rv.
        loadrecycler(id, url);

        return view;
    }


    private void loadrecycler(String id, String url) {
        // The cast requires the fragment's context to be an Activity when this runs.
        LoadingDialog loadingDialog = new LoadingDialog(((Activity) getContext()));
        loadingDialog.startLoading();
        // Argument order matters here: id goes first and url second.
        Call<VendorTransactionList> call = ApiClient.getApi().potransaction(id, url);
        call.enqueue(new Callback<VendorTransactionList>() {
            @Override
            public void onResponse(Call<VendorTransactionList> call, Response<VendorTransactionList> response) {
                // An error status or an empty body is handled as a failure.
                if (response.body() == null) {
                    // Reusing onFailure gives a null body the same handling as a network error:
                    // the dialog is dismissed and a timeout toast is shown.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (response.isSuccessful()) {
                    completeLists = response.body().getCompletevendor();
                    Cadapter = new CompleteVendorAdapter(completeLists, getContext());
                    rv.setAdapter(Cadapter);
                    loadingDialog.dismiss();
                    if( completeLists.isEmpty())
                    {
                        noorder.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onFailure(Call<VendorTransactionList> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(rv.getContext(), "Connection Timeout!", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
