/*
 * Shows a list of OrderPojo entries in a RecyclerView, one myorder row each, with text fields, an
 * image decoded from Base64, and an lbh string with its whitespace removed. The adapter holds the
 * list it is given, not a copy, and both buttons work on that list. Delete removes the row,
 * notifies the RecyclerView, saves the remaining list as JSON under "task list" in a
 * SharedPreferences file named after the row's order id, and refreshes OrderActivity's volume
 * view. Edit passes the item name to OrderActivity.myedit.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.OrderitemViewHolder> {
    /**
     * Used for SharedPreferences and to reach OrderActivity; the OrderActivity-only steps run only
     * when this context is that activity.
     */
    private Context context;
    /**
     * The same list object the caller passed in, so removals here are seen by the caller too.
     */
    private ArrayList<OrderPojo> mOrderList;

    public OrderItemAdapter(ArrayList<OrderPojo> MorderList, Context AppContext) {
        mOrderList = MorderList;
        context = AppContext;
    }

    @Override
    public OrderitemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.myorder, parent, false);
        return new OrderitemViewHolder(v);
    }
    @Override
    public void onBindViewHolder(OrderitemViewHolder holder, final int position) {
        final OrderPojo currentItem = mOrderList.get(position);
         holder.itemDesc.setText(currentItem.getItemname());
        // The weight string gets a unit suffix, so "12" is shown as "12 KG".
        holder.itemWeight.setText(currentItem.getWeights() + " KG");
        holder.Boxtype.setText(currentItem.getBoxtype());
        holder.name.setText(currentItem.getItemname());
        // The image is kept as Base64 text; BitmapFactory returns null for bytes it cannot decode,
        // which leaves the ImageView empty.
        byte[] imageBytes = Base64.decode(currentItem.getImagebyte(), Base64.DEFAULT);
        Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        holder.itemImage.setImageBitmap(decodedImage);
        // Every whitespace character is stripped, so "10 x 20 x 30" is shown as "10x20x30".
        holder.lbh.setText(currentItem.getLbh().replaceAll("\\s",""));
        holder.time.setText(currentItem.getDate());
        // The preferences file is chosen by this row's order id, and the delete handler below
        // writes to that file.
        final SharedPreferences sharedPreferences = context.getSharedPreferences(currentItem.getOrderid(), Context.MODE_PRIVATE);

     holder.delete.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             // The list is changed before the notify calls so the RecyclerView sees the new size;
             // the range-changed call rebinds the following rows with their shifted positions.
             mOrderList.remove(position);
             notifyItemRemoved(position);
             notifyItemRangeChanged(position, mOrderList.size());
             SharedPreferences.Editor editor = sharedPreferences.edit();
             Gson gson = new Gson();
             // The whole remaining list is serialized and overwrites "task list"; apply() saves in
             // the background without blocking the click.
             String json = gson.toJson(mOrderList);
             editor.putString("task list", json);
             editor.apply();
             // With any other context the list and preferences still change, but no total is
             // shown.
             if(context instanceof OrderActivity) {
                 ((TextView) ((OrderActivity)context).findViewById(R.id.volume)).setText(String.valueOf(((OrderActivity)context).total()));
             }
         }
     });

        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(context instanceof OrderActivity) {
                    ((OrderActivity)context).myedit(currentItem.getItemname());
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return mOrderList.size();
    }
    /**
     * Looks up each row's views once, when the holder is created, so binding can reuse them.
     */
    public static class OrderitemViewHolder extends RecyclerView.ViewHolder {
        public  TextView itemDesc,itemWeight,Boxtype,name,lbh,time;
        public ImageView itemImage;
        public ImageButton delete,edit;
        private Context context;
        private ArrayList<OrderPojo> mOrderList;

        public OrderitemViewHolder(View itemView) {
            super(itemView);
            itemDesc = itemView.findViewById(R.id.description);
            itemWeight = itemView.findViewById(R.id.weight);
            itemImage = itemView.findViewById(R.id.imageView);
            Boxtype = itemView.findViewById(R.id.boxtype);
            name =  itemView.findViewById(R.id.name);
            lbh =  itemView.findViewById(R.id.lbh);
            time =  itemView.findViewById(R.id.time);
            delete =  itemView.findViewById(R.id.delete);
            edit =  itemView.findViewById(R.id.editorder);
        }
    }
}
