/*
 * Displays a list of Mapped records as expandable rows in a RecyclerView and lets each row open
 * one of two screens. Each row is inflated from mappedpolist, and its views are looked up once in
 * ViewHolder. onBindViewHolder fills those views from the record at that position and wires three
 * click listeners. Tapping the row's main layout shows or hides its detail panel, the openpo
 * button starts VendorActiviity with the record's fields as extras, and editvendor starts MapPO
 * with the vendor id. filterList swaps in another list and redraws every row.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MapedPoAdapter extends RecyclerView.Adapter<MapedPoAdapter.ViewHolder> {
    private Context context;
    private List<Mapped> mappedmodels;
    private boolean isLoadingAdded = false;
    private static final int LOADING = 0;
    private static final int ITEM = 1;
    /**
     * Counts the taps on all rows; whether a tap shows or hides a row's details follows that row's
     * own panel.
     */
    int counter=2;
    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes later appear
     * only after a notify call. The context is used only to start the two activities.
     */
    public MapedPoAdapter(List<Mapped> mappedmodels, Context applicationContext) {
        this.mappedmodels = mappedmodels;
        context=applicationContext;
    }
    /**
     * Replaces the backing list reference and calls notifyDataSetChanged, so every visible row is
     * rebound and getItemCount reports the new size. A null list would make getItemCount throw.
     */
    public void filterList(List<Mapped> filterlist) {

        mappedmodels = filterlist;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is passed so the layout's own size parameters are applied.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mappedpolist, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The record is final so the click listeners below keep the one that was bound here.
        final Mapped requestcomlete = mappedmodels.get(position);
        holder.ponumber.setText(requestcomlete.getPonumber());
        holder.lineid.setText(requestcomlete.getLineid());
      holder.need.setText(requestcomlete.getNeedbydt());
        // Builds the title from three fields: for example item Sand, PO 12 and vendor V1 give
        // Sand(12)  V1 with two spaces. A null field prints as null.
        holder.itemname.setText(requestcomlete.getItemname()+"("+requestcomlete.getPonumber()+")"+"  "+requestcomlete.getVendorname() );
        holder.sitename.setText(requestcomlete.getSitename());
        holder.billto.setText(requestcomlete.getBillto());
        holder.shipto.setText(requestcomlete.getShipto());
        // createdid is an int, and setText with an int would look it up as a string resource id,
        // so it is turned into text first.
        holder.createdby.setText(String.valueOf(requestcomlete.getCreatedid()));
        holder.need.setText(requestcomlete.getNeedbydt());
        holder.map.setText(requestcomlete.getIsmapped());
        holder.vname.setText(requestcomlete.getVendorname());
        holder.creation.setText(requestcomlete.getNeedbydt());
        // An available quantity of 40 shows as 40 KG. The unit is fixed here and in the uom view
        // rather than read from the record.
        holder.available.setText(requestcomlete.getAvailableqty()+" KG");
        holder.mobile.setText("+91"+requestcomlete.getMobile());
        holder.uom.setText("KG");
        // Rows are recycled, so each bind collapses the panel; otherwise a panel opened for one
        // record would stay open when the holder shows another.
        holder.expanded_view.setVisibility(View.GONE);
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle reads the panel's current visibility, so the open or closed state
                // lives in the view, not in the adapter.
                if (holder.expanded_view.getVisibility() == View.GONE){
                    holder.expanded_view.setVisibility(View.VISIBLE);
                } else {
                    holder.expanded_view.setVisibility(View.GONE);
                }
                counter++;
            }
        });
        holder.openpo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(context,VendorActiviity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Most extras are the record's strings, under keys that differ from some getters:
                // issueqty, pogendt for the creation time, and address for the site name.
                i.putExtra("ponumber",requestcomlete.getPonumber());
                i.putExtra("shipto",requestcomlete.getShipto());
                i.putExtra("billto",requestcomlete.getBillto());
                i.putExtra("pogendt",requestcomlete.getPocreationtime());
                i.putExtra("issueqty",requestcomlete.getIsuueqty());
                i.putExtra("availableqty",requestcomlete.getAvailableqty());
                i.putExtra("address",requestcomlete.getSitename());
                // The vendor and PO ids and genby are sent as strings.
                i.putExtra("vendordbid",String.valueOf(requestcomlete.getVendorsysid()));
                i.putExtra("neeby",requestcomlete.getNeedbydt());
                i.putExtra("genby",String.valueOf(requestcomlete.getCreatedid()));
                i.putExtra("poid",String.valueOf(requestcomlete.getPonumberid()));
                i.putExtra("lineid",requestcomlete.getLineid());
                i.putExtra("itemanem",requestcomlete.getItemname());
                i.putExtra("vemail",requestcomlete.getVendoremail());
                context.startActivity(i);
            }
        });
        holder.editvendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(context,MapPO.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // getVendorid already returns a String; String.valueOf turns a null id into the
                // text null rather than leaving the extra null.
                i.putExtra("vendorid",String.valueOf(requestcomlete.getVendorid()));
              context.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mappedmodels.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does no view searches.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView sitename;
        public TextView itemname;
        public TextView available;
        public TextView status;
        public TextView gross;
        public TextView tare;
        public TextView net;
        public TextView uom;
        public TextView challanno;
        public TextView vehiclenumber;
        public TextView creation;
        public TextView shipto;
        public TextView billto;
        public TextView createdby;
        public TextView royalti;
        public TextView lastaction;
        public TextView recieptimg;
        public TextView drivername;
        public TextView need;
      public TextView mobile;
      public TextView map;
      public TextView vname;
      public TextView ponumber;
      public TextView lineid;
      public RelativeLayout expanded_view;
      public LinearLayout main;
        public Button openpo;
        public Button editvendor;

        public ViewHolder(View itemView) {
            super(itemView);
            sitename=itemView.findViewById(R.id.adress);
            creation=itemView.findViewById(R.id.datetime);
            itemname=itemView.findViewById(R.id.itemname);
            available=itemView.findViewById(R.id.weight);
            uom=itemView.findViewById(R.id.uom);
            shipto=itemView.findViewById(R.id.shipto);
            billto=itemView.findViewById(R.id.billto);
            createdby=itemView.findViewById(R.id.createdby);
          mobile=itemView.findViewById(R.id.mobile);
          map=itemView.findViewById(R.id.mapped);
          need=itemView.findViewById(R.id.neddby);
          vname=itemView.findViewById(R.id.vname);
          ponumber=itemView.findViewById(R.id.ponum);
          lineid=itemView.findViewById(R.id.lineid);
          expanded_view=itemView.findViewById(R.id.expanded_view);
          main=itemView.findViewById(R.id.mainn);
          openpo=itemView.findViewById(R.id.openpo);
          editvendor=itemView.findViewById(R.id.editvendor);

        }
    }
}
