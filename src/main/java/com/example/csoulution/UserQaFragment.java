/*
 * Shows, in a vertical list, the users of one site whose role is "QA TESTER". onCreateView reads
 * the site code from the "value" argument and starts loadrecycler. loadrecycler shows a loading
 * dialog, requests the users and hands the result to a UserAdapter tagged "QA". An empty result
 * reveals the noorder image, while a failure or a null body dismisses the dialog and shows a
 * timeout toast.
 */
package com.example.csoulution;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserQaFragment extends Fragment {
    public RecyclerView rv;
    public UserAdapter Cadapter;
    public List<UserLIst> completeLists;
    public List<VendorTransactionList> transactionLists;
    public ImageView noorder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstancestate) {
        View view = inflater.inflate(R.layout.completetransactionforvendor, container, false);
        // The arguments must be set before the fragment is shown, as UserManagement does; without
        // them this line throws.
        String sitecode = getArguments().getString("value");
        noorder = view.findViewById(R.id.noorder);
        rv = view.findViewById(R.id.completerecycler);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        loadrecycler(sitecode);

        return view;
    }


    private void loadrecycler(String sitecode) {
        // The cast needs the fragment attached to an Activity, which holds while onCreateView
        // runs.
        LoadingDialog loadingDialog = new LoadingDialog((Activity) getContext());
        loadingDialog.startLoading();
        // This string selects which users the server returns; it is the main difference from the
        // material officer and vendor lists.
        String role = "QA TESTER";
        Call<List<UserLIst>> call = ApiClient.getApi().getuser(role, sitecode);
        call.enqueue(new Callback<List<UserLIst>>() {
            @Override
            public void onResponse(@NonNull Call<List<UserLIst>> call, @NonNull Response<List<UserLIst>> response) {
                // Retrofit gives a null body for unsuccessful responses, so this check sends those
                // to the toast path with their HTTP code in the exception.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                if (response.isSuccessful()) {
                    completeLists = response.body();
                    Cadapter = new UserAdapter(completeLists, getContext(),"QA");
                    rv.setAdapter(Cadapter);
                    loadingDialog.dismiss();
                    // The empty-list image is only ever made visible.
                    if (completeLists.isEmpty()) {
                        noorder.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<List<UserLIst>> call, Throwable t) {
                loadingDialog.dismiss();
                // The toast takes its context from the list view, which exists once onCreateView
                // has run.
                Toast.makeText(rv.getContext(), "Connection Timeout!", Toast.LENGTH_SHORT).show();
            }


        });

    }
}
