/*
 * RecyclerView adapter that shows completed moisture records in the rdcoperator row layout. Each
 * row shows the moisture value, site name, upper-cased vehicle number and creation time, with the
 * challan text and action button hidden. The adapter keeps the list passed to its constructor by
 * reference, so the caller owns that list.
 */
package com.example.csoulution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

public class MoisterCompleteAdapter extends RecyclerView.Adapter<MoisterCompleteAdapter.ViewHolder> {
    private List<Completemoisture> completemodels;
    private Context context;
    private boolean isLoadingAdded = false;
    private static final int ITEM = 1;
    private static final int LOADING = 0;

    public MoisterCompleteAdapter(List<Completemoisture> completemodels, Context context){
        this.completemodels=completemodels;
        this.context=context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).
                inflate(R.layout.rdcoperator, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // position indexes straight into completemodels, so the list must not change size without
        // notifying the adapter.
        Completemoisture requestcomlete=completemodels.get(position);
        holder.weight.setText(requestcomlete.getMper());
        holder.adres.setText(requestcomlete.getSitename());
        // Locale.ROOT keeps the upper-casing independent of the device language; for example, "i"
        // becomes "I" and not a dotted capital under a Turkish locale.
        holder.name.setText(requestcomlete.getVehicleno().toUpperCase(Locale.ROOT));
        holder.time.setText(requestcomlete.getCreatedtime());
        // Both views are hidden on every bind, so a recycled row never shows them.
        holder.challantxt.setVisibility(View.GONE);
        holder.btn.setVisibility(View.GONE);
    }




    @Override
    public int getItemCount() {
        return completemodels.size();
    }


    /**
     * Looks up each view once when the row is inflated, so onBindViewHolder only has to set
     * values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {

        public TextView adres,time,name,weight;
        public Button btn;
        public TextView challantxt;

        public ViewHolder(View itemView)
        {
            super(itemView);

            adres=itemView.findViewById(R.id.adress);
            time=itemView.findViewById(R.id.datetime);
            name=itemView.findViewById(R.id.itemname);
            weight=itemView.findViewById(R.id.weight);
            btn = itemView.findViewById(R.id.nextnavigator);
            challantxt=itemView.findViewById(R.id.challantext);

        }

    }
}
