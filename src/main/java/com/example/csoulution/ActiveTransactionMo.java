/*
 * Binds a list of Activemo records to RecyclerView rows and gives each row two ways out: the image
 * button opens DriverAcceptScreen and the text button opens vehicletest, both with the same extras
 * taken from the row's record. The adapter holds the list by reference, along with a context used
 * for preferences and for starting activities. onBindViewHolder fills the row and rebuilds both
 * listeners each time, so a recycled holder always acts on its current record.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

public class ActiveTransactionMo extends RecyclerView.Adapter<ActiveTransactionMo.ViewHolder> {
    private Context context;

    private List<Activemo> activemodels;
    private boolean isLoadingAdded = false;
    public ActiveTransactionMo(List<Activemo> activemodels, Context applicationContext) {
        this.activemodels = activemodels;
        context = applicationContext;

    }

    private static final int LOADING = 0;
    private static final int ITEM = 1;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rdcoperator, parent, false);
        return new ViewHolder(v);

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Final so both click listeners can capture this position's record.
        final Activemo requestcomlete = activemodels.get(position);
        holder.weight.setText("PO:" + requestcomlete.getPonumber());
        holder.adres.setText(requestcomlete.getSitename());
        // The site name is set and then hidden, so the row shows the PO number, time, vehicle with
        // driver, and contact, but not the site.
        holder.adres.setVisibility((View.GONE));
        holder.challantext.setVisibility((View.GONE));
        holder.time.setText(requestcomlete.getActiontime());
        // Vehicle number and driver name must both be non-null. The driver name is cut to at most
        // 10 characters: a 14-character name keeps its first 10 and a 6-character name stays
        // whole, so "mh12ab1234" with "abcdef" reads "MH12AB1234(abcdef)".
        holder.name.setText(requestcomlete.getVehiclenumber().toUpperCase(Locale.ROOT)+"("+requestcomlete.getDrivername().substring(0, Math.min( 10, requestcomlete.getDrivername().length() ))+")");
        holder.adress1.setText(requestcomlete.getContact().substring(0, Math.min( 10, requestcomlete.getContact().length() )));
        holder.imagebt.setVisibility(View.VISIBLE);
        // This replaces the 10-character contact set two lines up, so the row shows the contact in
        // full; the contact must be non-null for both calls.
        holder.adress1.setText(requestcomlete.getContact());

        // The stored role is read but does not affect the label
        SharedPreferences spref = context.getSharedPreferences("myrole", Context.MODE_MULTI_PROCESS);
        spref.getString("rdcrole", "");
        holder.btn.setText("QA/MO ");

        holder.imagebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new-task flag lets the start succeed from a non-Activity context. Extra keys
                // must match what the receiving screen looks up: "grosss" carries the net weight,
                // "creationtime" the action time, and "challanone" and "netone" the values of
                // getChallan_no1 and getNET1.
                Intent i = new Intent(context, DriverAcceptScreen.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("ponumber",requestcomlete.getPonumber());
                // String.valueOf stores orderid as a String extra whatever type getOrderid
                // returns; a null object would become the text "null".
                i.putExtra("orderid",String.valueOf(requestcomlete.getOrderid()));
                i.putExtra("itemname", requestcomlete.getItemname());
                i.putExtra("vehiclenumber",requestcomlete.getVehiclenumber());
                i.putExtra("chllanno",requestcomlete.getChallanno());
                i.putExtra("lastaction",requestcomlete.getLastaction());
                i.putExtra("sitename", requestcomlete.getSitename());
                i.putExtra("grosss", requestcomlete.getNetweight());
                i.putExtra("sitename", requestcomlete.getSitename());
                i.putExtra("drivermobile", requestcomlete.getDrivermobile());
                i.putExtra("drivername", requestcomlete.getDrivername());
                i.putExtra("orderstatus", requestcomlete.getOrderstatus());
                i.putExtra("moisture", requestcomlete.getMoisture());
                i.putExtra("creationtime", requestcomlete.getActiontime());
                i.putExtra("challanone", requestcomlete.getChallan_no1());
                i.putExtra("netone", requestcomlete.getNET1());
                context.startActivity(i);
            }
        });
        holder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vehicletest receives exactly the same keys and values as the accept screen
                // above.
                Intent i = new Intent(context, vehicletest.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("ponumber",requestcomlete.getPonumber());
                i.putExtra("orderid",String.valueOf(requestcomlete.getOrderid()));
                i.putExtra("itemname", requestcomlete.getItemname());
                i.putExtra("vehiclenumber",requestcomlete.getVehiclenumber());
                i.putExtra("chllanno",requestcomlete.getChallanno());
                i.putExtra("lastaction",requestcomlete.getLastaction());
                i.putExtra("sitename", requestcomlete.getSitename());
                i.putExtra("grosss", requestcomlete.getNetweight());
                i.putExtra("sitename", requestcomlete.getSitename());
                i.putExtra("drivermobile", requestcomlete.getDrivermobile());
                i.putExtra("drivername", requestcomlete.getDrivername());
                i.putExtra("orderstatus", requestcomlete.getOrderstatus());
                i.putExtra("moisture", requestcomlete.getMoisture());
                i.putExtra("creationtime", requestcomlete.getActiontime());
                i.putExtra("challanone", requestcomlete.getChallan_no1());
                i.putExtra("netone", requestcomlete.getNET1());
                context.startActivity(i);
            }
        });
        }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so the list must be non-null.
        return activemodels.size();

    }

     public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView adres, time, name, challantext, weight, adress1;

        public Button btn;
        public ImageView imagebt;


        public ViewHolder(View itemView) {
            super(itemView);
            adres = itemView.findViewById(R.id.adress);
            time = itemView.findViewById(R.id.datetime);
            name = itemView.findViewById(R.id.itemname);
            weight = itemView.findViewById(R.id.weight);
            btn = itemView.findViewById(R.id.nextnavigator);
            challantext = itemView.findViewById(R.id.challantext);
            imagebt = itemView.findViewById(R.id.nextnavigator1);
            adress1 = itemView.findViewById(R.id.adress1);
            // Makes the whole row clickable, while only the two buttons have listeners attached.
            itemView.setClickable(true);

        }
    }
}
