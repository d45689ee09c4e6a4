/*
 * Shows a list of completed transaction reports as rows from the vendororderinforecycler layout,
 * one row per list entry. Binding copies each report's fields into its text views, adds " Kg" to
 * the weights, labels every row "Complete" and shows an MRN of "0" as "NR". The edit panel is
 * hidden on every row, and tapping a row's main area opens or closes that row's own details panel.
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

public class completetransactionreportadapter extends
        RecyclerView.Adapter<completetransactionreportadapter.ViewHolder>{
    private  List<Completereport> completemodels;
    private Context context;
    /**
     * Counts taps on all rows; each row opens or closes by its own details panel.
     */
    int counter=2;

    private static final int LOADING = 0;
    private static final int ITEM = 1;
    private boolean isLoadingAdded = false;
    /**
     * Keeps the caller's list by reference, so later changes to it are what binding and the item
     * count read.
     */
    public completetransactionreportadapter(List<Completereport> completemodels, Context context) {
        this.completemodels = completemodels;
        this.context = context;
    }

    /**
     * Finds each child view once, when the row is inflated, so binding can set text without
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public  TextView status;
        public  TextView challannoone;
        public  TextView netweightourone;
        public  TextView mrnno;
        public  TextView ponumber;
        public  TextView challanno;
        public  TextView drivername;
        public  TextView lastaction;

        public  TextView materialname;
        public  TextView vehiclenumber;
        public  TextView sitename;
        public  TextView tare;
        public  TextView gross;
        public  TextView net;
        public  LinearLayout grossly;
        public  LinearLayout edit;
        public  LinearLayout tarely;
        public  TextView royalti;
        public  TextView netweightour;
        public  RelativeLayout expanded_view;
        public  LinearLayout main;
        public TextView recieptimg;


        public   ImageView editorder;


        public ViewHolder(View itemView) {
            super(itemView);
            status=itemView.findViewById(R.id.status);
            ponumber=itemView.findViewById(R.id.ponum);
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
            recieptimg=itemView.findViewById(R.id.receptimage);




        }
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent supplies layout params, and false leaves attaching the row to the
        // RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vendororderinforecycler, parent, false);
        return  new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The position is below getItemCount, which is the list size, so get stays in range.
        Completereport requestcomlete = completemodels.get(position);
        // The title joins PO number, item and vehicle, e.g. "P1", "Sand", "V9" gives
        // "P1/Sand(V9)"; Java string joining writes a null field as "null".
        holder.materialname.setText(requestcomlete.getPonumber()+"/"+requestcomlete.getItemname() +"("+requestcomlete.getVehiclenumber()+")");
        holder.ponumber.setText(requestcomlete.getPonumber());
        // The status text is fixed, since every entry here is a completed report.
        holder.status.setText("Complete");
        holder.vehiclenumber.setText(requestcomlete.getVehiclenumber());

        holder.drivername.setText(requestcomlete.getDrivername());
        holder.challanno.setText(requestcomlete.getChallanno());

        holder.sitename.setText(requestcomlete.getSitename());
        // Prefixes the order id, e.g. order 42 shows "svt -42".
        holder.royalti.setText("svt -"+requestcomlete.getOrderid());
        // Each weight gets a unit suffix, e.g. 1200 shows "1200 Kg".
        holder.gross.setText(requestcomlete.getRdcgross()+" Kg");
        holder.net.setText(requestcomlete.getRdcnet()+" Kg");
        holder.tare.setText(requestcomlete.getRdctare()+" Kg");

        holder.netweightour.setText(requestcomlete.getNetweight()+" Kg");
        holder.lastaction.setText(requestcomlete.getLastaction());
        // The receptimage view shows the moisture value.
        holder.recieptimg.setText(requestcomlete.getMoisture());
        holder.challannoone.setText(requestcomlete.getChallan_no1());
        holder.netweightourone.setText(requestcomlete.getNET1());
        // getMrnno must not be null, since equals is called on it; an MRN of "0" shows as "NR",
        // any other value as it is.
        if (requestcomlete.getMrnno().equals("0")){
           holder.mrnno.setText("NR");

        }
        else{
            holder.mrnno.setText(requestcomlete.getMrnno());

        }
        // Hidden on every bind, so a reused view never shows an edit panel.
        holder.edit.setVisibility(View.GONE);
        // A reused view starts closed, whatever its last row showed.
        holder.expanded_view.setVisibility(View.GONE);
        // Toggles the row's own details panel
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the panel's current state at tap time, so each tap flips it: closed opens,
                // open closes.
                if(holder.expanded_view.getVisibility()==View.GONE) {

                    holder.expanded_view.setVisibility(View.VISIBLE);

                }

                else{

                    holder.expanded_view.setVisibility(View.GONE);
                }
                counter++;


            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return completemodels.size();
    }

}
