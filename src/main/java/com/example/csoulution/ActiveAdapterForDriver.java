/*
 * Binds a list of Active records to RecyclerView rows for the driver view and opens
 * DriverAcceptScreen when a row's image button is tapped. onCreateViewHolder inflates the same row
 * layout for every holder, onBindViewHolder copies the record at the position into its views and
 * builds the tap handler, and getItemCount reports the list size.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

public class ActiveAdapterForDriver extends RecyclerView.Adapter<ActiveAdapterForDriver.ViewHolder> {
    private Context context;

    private List<Active> activemodels;
    private boolean isLoadingAdded = false;
    /**
     * The context is kept for starting activities from click handlers and need not be an Activity,
     * which is why the intent below adds the new-task flag.
     */
    public ActiveAdapterForDriver(List<Active> activemodels, Context applicationContext) {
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
        // Final so the click listener can capture this row's record; the listener is rebuilt on
        // every bind, so a recycled holder always opens the record now shown in it.
        final Active requestcomlete = activemodels.get(position);

        holder.weight.setText("PO:" + requestcomlete.getPonumber());

        holder.adres.setText(requestcomlete.getSitename());
        holder.adress1.setVisibility((View.GONE));
        holder.nextnavigator.setVisibility((View.GONE));

        // The vehicle number must be non-null since toUpperCase is called on it; Locale.ROOT keeps
        // the case mapping the same on every device locale, so "mh12ab" always shows as "MH12AB".
        holder.name.setText(requestcomlete.getVehiclenumber().toUpperCase(Locale.ROOT));
        holder.time.setText(requestcomlete.getCreationtime());

        holder.challantext.setVisibility((View.GONE));

         holder.btn.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context. The
                 // extra keys, such as "chllanno" and "email" for the vendor email, must match the
                 // names the receiving screen looks up, so renaming one here needs the same change
                 // there.
                 Intent i = new Intent(context, DriverAcceptScreen.class);
                 i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                 i.putExtra("ponumber", requestcomlete.getPonumber());
                 i.putExtra("orderid", requestcomlete.getOrderid());
                 i.putExtra("itemname", requestcomlete.getItemname());
                 i.putExtra("vehiclenumber", requestcomlete.getVehiclenumber());
                 i.putExtra("chllanno", requestcomlete.getChallanno());
                 i.putExtra("email", requestcomlete.getVendoremail());
                 i.putExtra("creationtime", requestcomlete.getCreationtime());
                 i.putExtra("sitename", requestcomlete.getSitename());
                 i.putExtra("sitename", requestcomlete.getSitename());
                 i.putExtra("drivermobile", requestcomlete.getDrivermobile());
                 i.putExtra("vendormobile", requestcomlete.getVendormobile());
                 context.startActivity(i);
             }
         });
        }

    @Override
    public int getItemCount() {
        return activemodels.size();

    }

     public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView adres, time, name, challantext, weight,adress1;

        public ImageView btn;

        public Button nextnavigator;


        public ViewHolder(View itemView) {
            super(itemView);
            adres = itemView.findViewById(R.id.adress);
            time = itemView.findViewById(R.id.datetime);
            name = itemView.findViewById(R.id.itemname);
            challantext = itemView.findViewById(R.id.challantext);
            weight = itemView.findViewById(R.id.weight);
            adress1 = itemView.findViewById(R.id.adress1);
            btn = itemView.findViewById(R.id.nextnavigator1);
            nextnavigator = itemView.findViewById(R.id.nextnavigator);


        }
    }
}
