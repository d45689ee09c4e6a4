/*
 * Displays a list of completed vendor orders as expandable RecyclerView rows. The RecyclerView
 * asks onCreateViewHolder to inflate one row per holder, and the holder's constructor looks up
 * each child view once. onBindViewHolder then copies one Completevendor's fields into those views,
 * and getItemCount limits which positions it is asked for. Each bind starts the row collapsed and
 * sets a tap listener that toggles the row's details panel and increments the adapter-wide
 * counter. The list passed in is kept by reference, so the adapter always reads the caller's
 * current contents.
 */
package com.example.csoulution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CompleteVendorAdapter extends RecyclerView.Adapter<CompleteVendorAdapter.ViewHolder> {
    /**
     * Must not be null, because getItemCount and onBindViewHolder read it without a check.
     */
    private List<Completevendor> completemodels;
    private static final int ITEM = 1;
    private static final int LOADING = 0;
    private Context context;
    private boolean isLoadingAdded = false;
    /**
     * Counts taps on all rows; each row's own details panel decides whether a tap expands it.
     */
    int counter=2;





    public CompleteVendorAdapter(List<Completevendor> completemodels, Context applicationContext) {
        this.completemodels = completemodels;
        this.context=applicationContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same layout. Passing parent with false takes the layout params
        // from the RecyclerView but leaves attaching the view to the RecyclerView itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vendororderinforecycler, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
         // position runs from 0 to getItemCount()-1, so it indexes the list directly.
         Completevendor requestcomlete = completemodels.get(position);


        // Joins the item and the vehicle, so "Sand" and "AB12" give "Sand(AB12)". A null part
        // shows as the text "null".
        holder.materialname.setText(requestcomlete.getItemname()+"("+requestcomlete.getVehiclenumber()+")");
        holder.ponumber.setText(requestcomlete.getPonumber());
        holder.status.setText("Complete");
        holder.vehiclenumber.setText(requestcomlete.getVehiclenumber());
        holder.drivername.setText(requestcomlete.getDrivername());
        holder.challanno.setText(requestcomlete.getChallanno());
        holder.sitename.setText(requestcomlete.getSitename());
        // The order id gets a prefix, so "42" shows as "svt -42".
        holder.royalti.setText("svt -"+requestcomlete.getOrderid());
        // Each weight gets a " Kg" suffix, so "1250" becomes "1250 Kg". Values are shown as sent
        // and no arithmetic is done on them.
        holder.gross.setText(requestcomlete.getRdcgross()+" Kg");
        holder.net.setText(requestcomlete.getRdcnet()+" Kg");
        holder.tare.setText(requestcomlete.getRdctare()+" Kg");
        holder.netweightour.setText(requestcomlete.getNetweight()+" Kg");
        holder.lastaction.setText(requestcomlete.getLastaction());
        holder.recieptimg.setText(requestcomlete.getMoisture());
        holder.challannoone.setText(requestcomlete.getChallan_no1());
        holder.netweightourone.setText(requestcomlete.getNET1());


        // An MRN of "0" is shown as "NR". getMrnno() must be non-null, since equals is called on
        // it.
        if(requestcomlete.getMrnno().equals("0"))
        {
            holder.mrnno.setText("NR");

        }else {
            holder.mrnno.setText(requestcomlete.getMrnno());

        }

        // Both panels are hidden on every bind because holders are recycled. Without this, a row
        // scrolled into view could keep the expanded state of the row that used the holder before.
        holder.edit.setVisibility(View.GONE);
        holder.expanded_view.setVisibility(View.GONE);



        // Setting a listener on each bind replaces the one left from the holder's previous row, so
        // a tap acts on this holder's own views.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collapsed row shows its details and an expanded one hides them.
                if (holder.expanded_view.getVisibility() == View.GONE) {
                    holder.expanded_view.setVisibility(View.VISIBLE);

                }
                else
                {
                    holder.expanded_view.setVisibility(View.GONE);

                }

                counter++;
            }
        });


    }

    @Override
    public int getItemCount() {
        // An empty list yields 0, so no rows are bound.
        return completemodels.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView status,ponumber,challanno,drivername,materialname,vehiclenumber,sitename;
        public TextView tare,gross,royalti,net,netweightour,lastaction,recieptimg;
        public RelativeLayout expanded_view;
        public TextView mrnno,challannoone,netweightourone;
        public LinearLayout main,grossly,tarely,edit;
        public ImageView editorder;

        /**
         * Each child view is found once here, so rebinding a recycled holder does no lookups. Each
         * id must exist in the inflated layout, or its field stays null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            status=itemView.findViewById(R.id.status);
            ponumber=itemView.findViewById(R.id.ponum);
            // These two views show the second challan number and the second net value (challan_no1
            // and NET1).
            challannoone=itemView.findViewById(R.id.chllannoone);
            netweightourone=itemView.findViewById(R.id.netweightourone);
            challanno=itemView.findViewById(R.id.chllanno);
            drivername=itemView.findViewById(R.id.drivername);
            materialname=itemView.findViewById(R.id.materialname);
            vehiclenumber=itemView.findViewById(R.id.vehiclenumber);
            sitename=itemView.findViewById(R.id.sitemane);
            tare=itemView.findViewById(R.id.tareweight);
            gross=itemView.findViewById(R.id.gross);
            net=itemView.findViewById(R.id.netweight);
            royalti=itemView.findViewById(R.id.royaltipassno);
            expanded_view=itemView.findViewById(R.id.expanded_view);
            main=itemView.findViewById(R.id.main);
            lastaction=itemView.findViewById(R.id.lastaction);
            editorder=itemView.findViewById(R.id.editorder);
            edit=itemView.findViewById(R.id.edit);
            netweightour=itemView.findViewById(R.id.netweightour);
            mrnno=itemView.findViewById(R.id.mrnno);
            // The receptimage view is a TextView, and it receives the moisture text.
            recieptimg=itemView.findViewById(R.id.receptimage);



        }
    }

}
