/*
 * Shows a list of ConnectionSet entries in a RecyclerView and lets the user delete any row. The
 * adapter keeps the caller's list by reference, so a removal changes that same list. After each
 * removal, the whole remaining list is written as JSON to the ConnectionSet preferences under the
 * key Connection List, which keeps the stored copy in step with what is on screen.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

public class BleLIstAdpter extends RecyclerView.Adapter<BleLIstAdpter.BleitemViewHolder> {
    private Context context;
    /**
     * This is the same object the constructor received, so the caller and this adapter see each
     * other's changes. Any change made outside the adapter needs a notify call before it shows on
     * screen.
     */
    private ArrayList<ConnectionSet> Btstringlist;

    public static class BleitemViewHolder extends RecyclerView.ViewHolder {
        public TextView scalename, scalestring, stringlength,time;
        public ImageButton deletebt;


            public BleitemViewHolder(View itemView) {
                super(itemView);
                scalename = itemView.findViewById(R.id.itemname);
                scalestring = itemView.findViewById(R.id.adress);
                stringlength = itemView.findViewById(R.id.weight);
                time = itemView.findViewById(R.id.datetime);
                deletebt = itemView.findViewById(R.id.delete);

            }


    }

    /**
     * The context must not be null, because onBindViewHolder uses it to open preferences for every
     * bound row.
     */
    public BleLIstAdpter(ArrayList<ConnectionSet> btStringlist,Context applicationContext) {
        Btstringlist = btStringlist;
        context= applicationContext;
    }

    @Override
    public BleitemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.btstringrecycler, parent, false);
        return new BleitemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BleitemViewHolder holder, final int position) {
        ConnectionSet currentItem = Btstringlist.get(position);

        holder.scalename.setText(currentItem.getBle_name());
        holder.scalestring.setText(currentItem.getUnwanted());
        holder.stringlength.setText(String.valueOf(currentItem.getLength()));
        holder.time.setText(currentItem.getDatetime());
        // Opens the same preferences file the delete handler writes to; the click listener below
        // captures it.
        final SharedPreferences sharedPreferences = context.getSharedPreferences("ConnectionSet", Context.MODE_PRIVATE);

        holder.deletebt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the row's current position, not the one captured at binding, so a second tap
                // before the rows are rebound is ignored. The range notify afterwards refreshes the
                // rows that now sit below the removed one.
                int position = holder.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                Btstringlist.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, Btstringlist.size());

                // Persist the updated list
                SharedPreferences.Editor editor = sharedPreferences.edit();

                Gson gson = new Gson();

                // Serializes what is left after the removal, so deleting the last row stores an
                // empty JSON array.
                String json = gson.toJson(Btstringlist);

                editor.putString("Connection List", json);
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the click handler does not block.
                editor.apply();
            }
        });
    }

    @Override
    public int getItemCount() {
        return Btstringlist.size();
    }
}
