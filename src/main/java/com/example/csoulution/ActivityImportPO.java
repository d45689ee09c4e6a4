/*
 * Shows the Mapped records for one site, loaded from the server on create, and lets the user
 * search them, start an import call, or open MapPO. onCreate shows the loading dialog and calls
 * loaddata. The loaddata callback stores the list in Activedata, sets the search panel's
 * visibility from the unmapped counter, and installs a new MapedPoAdapter. The search view in the
 * options menu calls filter on each text change, which passes matches from Activedata to that
 * adapter. The import button sends the current time to the fetch call and hides itself when the
 * server answers with status "2".
 */
package com.example.csoulution;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityImportPO extends AppCompatActivity {
    private Button btnimport;
    private ImageButton mappobt;
    private  RecyclerView rv,completerecycler;
    private EditText search;

    private String uptodate = " ";
    /**
     * Starts empty so filter has nothing to loop over before the first load. Each successful load
     * replaces it with the server's list.
     */
    private List<Mapped>Activedata = new ArrayList<>();
    private List<Fetchsitepolist> polist;
    private MapedPoAdapter mappedpo;
    /**
     * One dialog is shared by the import call, the map button and the initial load.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(ActivityImportPO.this);
    private RelativeLayout rlformappo;
    /**
     * Replaced by the server's count on each successful load, before setscreen reads it.
     */
    private int unmappedcounter = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_import_po);
        btnimport = findViewById(R.id.txtSpeech_heading);
        mappobt = findViewById(R.id.btnSpeak);
       completerecycler = findViewById(R.id.completerecycler);
       completerecycler.setHasFixedSize(true);
       // Rows use a vertical LinearLayoutManager. The adapter is attached only after loaddata gets
       // a response.
       completerecycler.setLayoutManager(new LinearLayoutManager(this));
       rlformappo = findViewById(R.id.search_root);


        // Dismissed by the loaddata response, or with a message when it fails.
        loadingDialog.startLoading();


        btnimport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog shown for the import call is closed in both callbacks, whatever the
                // status.
                loadingDialog.startLoading();
                // The time is sent to minute precision in the default locale, with seconds
                // dropped.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String date = simpleDateFormat.format(new Date());
                final String[] upToDateSplit = {null};
                upToDateSplit[0] = date;
                // The first argument is the fixed string "1", and the second is the time formatted
                // above.
                Call<Setstatus> call = ApiClient.getApi().fetch("1", upToDateSplit[0]);
                call.enqueue(new Callback<Setstatus>() {
                    @Override
                    public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                        // A response with no body, such as one for an error HTTP code, goes
                        // through onFailure with the code in its message, so the dialog still
                        // closes.
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        // Comparing from the literal side avoids a NullPointerException when the
                        // status is null. Any status other than "2" leaves the button shown.
                        if ("2".equals(response.body().getStatus())){


                            btnimport.setVisibility(View.GONE);



                        }

                        loadingDialog.dismiss();


                    }

                    @Override
                    public void onFailure(Call<Setstatus> call, Throwable t) {
                        loadingDialog.dismiss();

                    }
                });
            }
        });


        // Called after the dialog is shown, so its callback can close it.
        loaddata();
        mappobt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.startLoading();
                Intent i = new Intent(ActivityImportPO.this,MapPO.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                loadingDialog.dismiss();
                startActivity(i);

            }
        });

    }


    /**
     * Shows the search panel when the server reports one or more unmapped records, and hides it
     * for zero or a negative count.
     */
    private void setscreen() {

        if (unmappedcounter>=1) {
            rlformappo.setVisibility(View.VISIBLE);

        } else {
            rlformappo.setVisibility(View.GONE);

        }


    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    /**
     * The site code comes from the "rdcsitename" preferences file under key "rdcsitecode". The
     * request is sent even when that key is absent.
     */
    private void loaddata() {
        SharedPreferences sharedPreferences = getSharedPreferences("rdcsitename",MODE_MULTI_PROCESS);
        String rdcsite = sharedPreferences.getString("rdcsitecode", "");

                        Call<Fetchsitepolist> getpo = ApiClient.getApi().getpo(rdcsite);
        getpo.enqueue(new Callback<Fetchsitepolist>() {
            @Override
            public void onResponse(Call<Fetchsitepolist> call, Response<Fetchsitepolist> response) {
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                // On this path the dialog is dismissed only inside this branch. On failure,
                // onFailure dismisses it.
                if (response.isSuccessful()) {
                    // filter always searches this full list rather than the last filtered one, so
                    // widening the query brings back rows it had dropped.
                    Activedata = response.body().getMapped();
                    unmappedcounter = response.body().getUnmappedcounter();
                    setscreen();

                    // A new adapter is made on each load, so filter updates the one from the
                    // latest response.
                    mappedpo = new MapedPoAdapter(Activedata,getApplicationContext());
                    completerecycler.setAdapter(mappedpo);
                   loadingDialog.dismiss();

                }

            }

            @Override
            public void onFailure(Call<Fetchsitepolist> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(ActivityImportPO.this, "Connection Timeout!", Toast.LENGTH_SHORT).show();

            }

        });

    }




    /**
     * Keeps the items whose PO number or vendor name contains the text, ignoring case. If nothing
     * matches, the adapter keeps its previous list rather than going empty; before loaddata has
     * filled Activedata nothing changes.
     */
    private void filter(String text) {
        // creating a new array list to filter our data.
        ArrayList<Mapped> filteredlist = new ArrayList<>();

        // running a for loop to compare elements.
        for (Mapped item : Activedata) {
            // checking if the entered string matched with any item of our recycler view.
            if (item.getPonumber().toLowerCase().contains(text.toLowerCase())) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredlist.add(item);

            }
            else if (item.getVendorname().toLowerCase().contains(text.toLowerCase())) {
                // if the item is matched we are
                // adding it to our filtered list.
                filteredlist.add(item);

            }

        }
        if (!filteredlist.isEmpty()) {
            // at last we are passing the filtered list to the adapter.

            mappedpo.filterList(filteredlist);}
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // for adding data to our search view we are passing our menu item to it.


        getMenuInflater().inflate(R.menu.searchitem, menu);


        MenuItem searchItem = menu.findItem(R.id.actionSearch);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // Filtering runs on every text change. Clearing the text matches every row, because
        // contains returns true for an empty argument, and this restores the whole list.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false from submit keeps the SearchView's default handling, since
                // filtering has already run on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return false;
            }
        });
        // Returning true makes the menu appear.
        return true;
    }



}
