/*
 * Lists Pendingmoisture records in rdcoperator rows showing challan number, site name, vehicle
 * number in upper case, and creation time. Each row's button starts vehicletest and copies the
 * record's fields into Intent extras. The list is held by reference and read at bind time, so
 * outside changes must be followed by a notify call on this adapter.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

public class PendingMoisterAdapter  extends RecyclerView.Adapter<PendingMoisterAdapter.ViewHolder> {

    private static final int LOADING = 0;
    private static final int ITEM = 1;
    private Context context;
    private boolean isLoadingAdded = false;
    private List<Pendingmoisture> pendingmodels;

    public PendingMoisterAdapter(List<Pendingmoisture> pendingmodels, Context applicationContext) {
        this.pendingmodels = pendingmodels;
        // The activity start below sets FLAG_ACTIVITY_NEW_TASK, so this may be an application
        // context rather than an Activity.
        this.context  = applicationContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rdcoperator, parent, false);

        return new   ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

         // Final so the click listener created below can use this row's record.
         final   Pendingmoisture requestcomlete = pendingmodels.get(position);

        holder.weight.setText(requestcomlete.getChallanno());
        holder.adres.setText(requestcomlete.getSitename());
        // Locale.ROOT makes the upper-casing the same on any device locale; a null vehicleno
        // throws a NullPointerException here.
        holder.name.setText(requestcomlete.getVehicleno().toUpperCase(Locale.ROOT));
        holder.time.setText(requestcomlete.getCreatedtime());

        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, vehicletest.class);
                // Android requires NEW_TASK when startActivity is called from a context that is
                // not an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("ponumber", requestcomlete.getPonumber());
                // orderid is an int in the model, so it is sent as a String extra, not an int
                // extra.
                i.putExtra("orderid", String.valueOf(requestcomlete.getOrderid()));
                i.putExtra("itemname", requestcomlete.getItemname());
                i.putExtra("vehiclenumber", requestcomlete.getVehicleno());
                // The receiving activity must read these keys with the exact same spelling,
                // "chllanno" included.
                i.putExtra("chllanno", requestcomlete.getChallanno());
                i.putExtra("email", requestcomlete.getVendoremail());
                i.putExtra("creationtime", requestcomlete.getCreatedtime());
                i.putExtra("sitename", requestcomlete.getSitename());
                // The driver's number is read from the model's drivercontact but sent under the
                // key "drivermobile".
                i.putExtra("drivermobile", requestcomlete.getDrivercontact());
                i.putExtra("vendormobile", requestcomlete.getVendormobile());
                i.putExtra("drivername", requestcomlete.getDrivername());
                i.putExtra("driverid", requestcomlete.getDriverid());
                context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return pendingmodels.size();
    }


    /**
     * An inner class, so each holder keeps a reference to its enclosing adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView time,name,weight,adres;
        public Button btn;

        public ViewHolder(View itemView) {
            super(itemView);

            adres = itemView.findViewById(R.id.adress);
            time = itemView.findViewById(R.id.datetime);
            name = itemView.findViewById(R.id.itemname);
            weight = itemView.findViewById(R.id.weight);
            btn = itemView.findViewById(R.id.nextnavigator);

        }
    }
}
