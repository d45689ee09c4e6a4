/*
 * Lists Po lines in vendor_po rows and reformats some values for display. The need-by date is cut
 * to its part before the first space, the unit price is parsed as a float with "/KG" added, and
 * the quantity gets " KG". Clicking a row's nextnavigator view starts VendorActiviity in a new
 * task. The extras carry the line's fields and the logged-in user id from SharedPref.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class PoAdapter extends RecyclerView.Adapter<PoAdapter.ViewHolder> {
    private List<Po> vendordts;
    private Context context;

    public PoAdapter(List<Po> vendordts, Context applicationContext) {
        this.vendordts = vendordts;
        this.context = applicationContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vendor_po, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Po vendordata = vendordts.get(position);
        holder.adres.setText(vendordata.getShipto());
        // keep only the date part of the need-by timestamp
              String[] parts = vendordata.getNeedbydt().split(" ", 2);
        holder.time.setText(parts[0]);
        // The round trip through float changes the text: "50" is shown as "50.0/KG", and a null or
        // non-numeric price throws.
        holder.price.setText(Float.parseFloat(vendordata.getUnit_price()) + "/KG");
        // Shows the item, then the PO number in brackets, e.g. "Steel (P1) ", with a trailing
        // space.
        holder.name.setText(vendordata.getItemname() + " (" + vendordata.getPonumber() + ") ");
        holder.weight.setText(vendordata.getAvailableqty() + " " + "KG");

              holder.myimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, VendorActiviity.class);
                // Needed because the context passed in may not be an Activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("ponumber", vendordata.getPonumber());
                // The user id is read from SharedPref when the click happens, not when the row is
                // bound.
                i.putExtra("vendordbid", SharedPref.getInstance(context).LoggedInUserId());
                i.putExtra("shipto", vendordata.getShipto());
                i.putExtra("billto", vendordata.getBillto());
                i.putExtra("pogendt", vendordata.getPocreationtime());
                i.putExtra("issueqty", vendordata.getIsuueqty());
                i.putExtra("availableqty", vendordata.getAvailableqty());
                i.putExtra("address", vendordata.getSitename());
                i.putExtra("neeby", vendordata.getNeedbydt());
                i.putExtra("genby", vendordata.getCreatedid());
                i.putExtra("poid", vendordata.getPonumberid());
                i.putExtra("lineid", vendordata.getLineid());
                // These keys must be read in VendorActiviity with the exact same spelling,
                // "itemanem" and "neeby" included.
                i.putExtra("itemanem", vendordata.getItemname());
                i.putExtra("vemail", vendordata.getVemail());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vendordts.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * myimg is a TextView that works as the row's click target.
         */
        public TextView time, name, weight, adres, myimg, price;

        public ViewHolder(View v) {
            super(v);

            // itemView is the View passed to super(v), so these lookups search this row's layout.
            price = itemView.findViewById(R.id.price);
            adres = itemView.findViewById(R.id.adress);
            time = itemView.findViewById(R.id.datetime);
            name = itemView.findViewById(R.id.itemname);
            weight = itemView.findViewById(R.id.weight);
            myimg = itemView.findViewById(R.id.nextnavigator);

        }
    }
}
