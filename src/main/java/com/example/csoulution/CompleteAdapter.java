/*
 * Binds a list of Complete records to RecyclerView rows inflated from activity_uidashb, one row
 * per list element. Each row shows the PO number, site, vehicle number, action time and rdc net
 * weight. Tapping the row's image shows or hides its expanded section.
 */
package com.example.csoulution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

public class CompleteAdapter extends RecyclerView.Adapter<CompleteAdapter.ViewHolder> {
    private static final int ITEM = 1;
    private static final int LOADING = 0;
    private List<Complete> completemodels;
    private boolean isLoadingAdded = false;
    /**
     * One counter serves the whole adapter and every row. It starts at 2, so the first tap on any
     * row shows that row's expanded view. The next tap anywhere hides the expanded view of the row
     * tapped, and so on by parity.
     */
    int counter = 2;
    private Context context;

    /**
     * Stores the given list reference, so getItemCount and onBindViewHolder read its current
     * contents.
     */
    public CompleteAdapter(List<Complete> completemodels,Context  applicationContext) {
        this.completemodels = completemodels;
        this.context = applicationContext;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_uidashb,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final Complete  requestcomlete= completemodels.get(position);
        holder.weight.setText("PO:"+requestcomlete.getPonumber());
        holder.adres.setText(requestcomlete.getSitename());
        // Locale.ROOT keeps upper-casing independent of the device language, so "ka01ab1234"
        // becomes "KA01AB1234". A null vehicle number would throw here.
        holder.name.setText(requestcomlete.getVehiclenumber().toUpperCase(Locale.ROOT));
        holder.time.setText(requestcomlete.getActiontime());
        holder.netweight.setText(requestcomlete.getRdcnetweight());
        holder.myimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An even counter shows the view and an odd one hides it. With counter at 2 the
                // tap shows, counter becomes 3, and the next tap hides.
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
        public TextView adres,time,name,weight;
        public ImageView myimg;
        public RelativeLayout expanded_view;
        public TextView netweight;


        public ViewHolder(View itemView) {
            super(itemView);
            adres = itemView.findViewById(R.id.adress);
            time = itemView.findViewById(R.id.datetime);
            name = itemView.findViewById(R.id.itemname);
            weight = itemView.findViewById(R.id.weight);
            netweight = itemView.findViewById(R.id.netweight);
            myimg = itemView.findViewById(R.id.nextnavigator);
            expanded_view = itemView.findViewById(R.id.expanded_view);

        }
    }
}
