/*
 * Shows a vendor's active transactions in a RecyclerView, fetched from the API when the view is
 * created. onCreateView reads two string arguments, sets up the list and hands them to
 * loadrecycler. That method shows a loading dialog and queues the potransaction call. On reply it
 * installs a fresh ActiveVendorTransactionAdapter or reports a failure.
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

public class ActiveFragment extends Fragment {
    public List<Activevendor> activelist;
    public List<VendorTransactionList> transactionLists;
    public ActiveVendorTransactionAdapter activeadapter;
    public RecyclerView rv;
    public ImageView noorder;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstancestate){
        View root = inflater.inflate(R.layout.activetransactionforvendor, container, false);
        // The fragment must be created with arguments holding "value" and "value1"; without any
        // arguments getArguments() returns null and this line throws.
        String url = getArguments().getString("value");
        String id = getArguments().getString("value1");
        rv = root.findViewById(R.id.activerecycler);
        noorder = root.findViewById(R.id.noorder);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // id goes first and the "value" argument second, the order potransaction takes them in.
        loadrecycler(id, url);
        return root;
    }

    private void loadrecycler(String id,String value) {
        LoadingDialog loadingDialog = new LoadingDialog(((Activity)getContext()));
        loadingDialog.startLoading();
        Call<VendorTransactionList> call = ApiClient.getApi().potransaction(id,value);

        // enqueue runs the request off the main thread and, on Android, delivers both callbacks on
        // the main thread, so views can be touched directly inside them.
        call.enqueue(new Callback<VendorTransactionList>() {
            @Override
            public void onResponse(Call<VendorTransactionList> call, Response<VendorTransactionList> response) {
                // An error status or an empty body is handled as a failure.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (response.isSuccessful()) {
                    activelist = response.body().getActivevendor();
                    activeadapter = new ActiveVendorTransactionAdapter(activelist, getContext());
                    rv.setAdapter(activeadapter);
                    // noorder keeps its layout visibility and is switched to visible only when the
                    // returned list is empty.
                    if (activelist.isEmpty()){
                        noorder.setVisibility((View.VISIBLE));
                    }
                    loadingDialog.dismiss();

                }
            }

            @Override
            public void onFailure(Call<VendorTransactionList> call, Throwable t) {
                loadingDialog.dismiss();
                // rv supplies the toast's context because it was assigned in onCreateView before
                // the call was queued.
                Toast.makeText(rv.getContext(), "Connection Timeout!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
