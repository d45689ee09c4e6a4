/*
 * Shows a list of Cancel records in a RecyclerView, one denied_adapter row per record, with its PO
 * number, site name, vehicle number and creation time.
 */
package com.example.csoulution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

public class DeniedAdapter extends RecyclerView.Adapter<DeniedAdapter.ViewHolder> {
    private List<Cancel> deniedmodels;
    private Context context;

    /**
     * The list is held as given, not copied, so the owner's later changes show only after it calls
     * the adapter's notify methods.
     */
    public DeniedAdapter(List<Cancel> deniedmodels, Context applicationContext) {
        this.deniedmodels = deniedmodels;
        this.context = applicationContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.denied_adapter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Cancel requestcomlete = deniedmodels.get(position);
        // The PO number is shown with a "PO:" prefix in the field named weight.
        holder.weight.setText("PO:" + requestcomlete.getPonumber());
        holder.adres.setText(requestcomlete.getSitename());
        // Locale.ROOT keeps the upper-casing the same on every device language, for example for a
        // lowercase i under a Turkish locale.
        holder.name.setText(requestcomlete.getVehiclenumber().toUpperCase(Locale.ROOT));
        holder.time.setText(requestcomlete.getCreationtime());
    }

    @Override
    public int getItemCount() {
        return deniedmodels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView adres;
        public TextView time;
        public TextView weight;
        public TextView name;

        /**
         * Each row's views are looked up once here and reused on every bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.adres = itemView.findViewById(R.id.adress);
            this.time = itemView.findViewById(R.id.datetime);
            this.weight = itemView.findViewById(R.id.weight);
            this.name = itemView.findViewById(R.id.itemname);

        }
    }
}
