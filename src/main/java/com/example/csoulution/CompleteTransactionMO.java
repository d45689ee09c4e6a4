/*
 * Binds Com0letemo records to RecyclerView rows inflated from vendororderinforecycler, one row per
 * list element. Each row shows the order's item, PO, vehicle, driver, challan numbers, site, rdc
 * and own weights, last action and moisture. Every row is marked "Complete" and has its edit area
 * hidden. Tapping a row's main layout shows or hides its expanded section, using one counter
 * shared across all rows.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CompleteTransactionMO extends RecyclerView.Adapter<CompleteTransactionMO.ViewHolder> {
    private static final int ITEM = 1;
    private static final int LOADING = 0;
    private List<Com0letemo> completemodels;
    private boolean isLoadingAdded = false;
    /**
     * Shared by every row and starting at 2: even means show and odd means hide. A tap on any
     * other row therefore flips what the next tap does to this row.
     */
    int counter = 2;
    private Context context;

    public CompleteTransactionMO(List<Com0letemo> completemodels, Context  applicationContext) {
        this.completemodels = completemodels;
        this.context = applicationContext;
    }
    @NonNull
    @Override
    public CompleteTransactionMO.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vendororderinforecycler,parent,false);
        return new CompleteTransactionMO.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull final CompleteTransactionMO.ViewHolder holder, int position) {
        final Com0letemo requestcomlete= completemodels.get(position);

        // Joins item, PO and vehicle with no separators beyond the parentheses. Item "Sand", PO
        // "PO12" and vehicle "KA01" give "Sand(PO12)KA01".
        holder.materialname.setText(requestcomlete.getItemname()+"("+requestcomlete.getPonumber()+")"+requestcomlete.getVehiclenumber());
        holder.ponumber.setText(requestcomlete.getPonumber());
        holder.status.setText("Complete");
        holder.vehiclenumber.setText(requestcomlete.getVehiclenumber());
        holder.drivername.setText(requestcomlete.getDrivername());
        holder.challanno.setText(requestcomlete.getChallanno());
        holder.sitename.setText(requestcomlete.getSitename());
        // An orderid of 57 is shown as "svt -57".
        holder.royalti.setText("svt -"+requestcomlete.getOrderid());
        // The gross text gets a "+ " suffix, while net, tare and net weight get " Kg". An rdcgross
        // of "1200" shows as "1200+ ".
        holder.gross.setText(requestcomlete.getRdcgross()+"+ ");
        holder.net.setText(requestcomlete.getRdcnet()+" Kg");
        holder.tare.setText(requestcomlete.getRdctare()+" Kg");
        holder.netweightour.setText(requestcomlete.getNetweight()+" Kg");
        holder.lastaction.setText(requestcomlete.getLastaction());
        holder.challannoone.setText(requestcomlete.getChallan_no1());
        holder.netweightourone.setText(requestcomlete.getNET1());
        holder.recieptimg.setText(requestcomlete.getMoisture());
        // mrnno must be non-null here. The value "0" is shown as "NR", and anything else as given.
        if(requestcomlete.getMrnno().equals("0")){
            holder.mrnno.setText("NR");
        }else{
            holder.mrnno.setText(requestcomlete.getMrnno());
        }
        // The edit area is hidden on every bind, so a recycled view never shows it for a completed
        // order.
        holder.edit.setVisibility(View.GONE);
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (counter % 2 == 0) {
                    holder.expanded_view.setVisibility(View.VISIBLE);

                } else {
                    holder.expanded_view.setVisibility(View.GONE);
                }
                counter++;
            }
        });


    }

    @Override
    public int getItemCount() {
        return completemodels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields hold view references found once per inflated row, so binding needs no
         * further lookups.
         */
        public TextView status,ponumber,vehiclenumber,drivername,challanno,sitename,royalti,tare,gross,net,challannoone,netweightourone;
        public TextView materialname,recieptimg;
        public RelativeLayout expanded_view;
        public LinearLayout main,grossly,tarely;
        public TextView netweightour,mrnno,lastaction;
        public ImageView editorder;
        public LinearLayout edit;


        public ViewHolder(View itemView) {
            super(itemView);
            status= itemView.findViewById(R.id.status);
            challannoone=itemView.findViewById(R.id.chllannoone);
            netweightourone=itemView.findViewById(R.id.netweightourone);
            ponumber= itemView.findViewById(R.id.ponum);
            challanno= itemView.findViewById(R.id.chllanno);
            drivername= itemView.findViewById(R.id.drivername);
            materialname= itemView.findViewById(R.id.materialname);
            vehiclenumber= itemView.findViewById(R.id.vehiclenumber);
            sitename= itemView.findViewById(R.id.sitemane);
            tare= itemView.findViewById(R.id.tareweight);
            gross= itemView.findViewById(R.id.gross);
            net= itemView.findViewById(R.id.netweight);
            royalti= itemView.findViewById(R.id.royaltipassno);
            // recieptimg is looked up here and again below. The second lookup, R.id.receptimage,
            // is the view that keeps the reference and receives the moisture text.
            recieptimg= itemView.findViewById(R.id.sitemane);
            expanded_view = itemView.findViewById(R.id.expanded_view);
            main=itemView.findViewById(R.id.main);
            lastaction=itemView.findViewById(R.id.lastaction);
            editorder=itemView.findViewById(R.id.editorder);
            edit=itemView.findViewById(R.id.edit);
            netweightour=itemView.findViewById(R.id.netweightour);
            mrnno=itemView.findViewById(R.id.mrnno);
            recieptimg= itemView.findViewById(R.id.receptimage);

        }
    }
}
