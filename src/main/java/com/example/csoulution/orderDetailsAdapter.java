/*
 * RecyclerView adapter that renders each Order in a list as one detailrecycler row. Each row shows
 * the item name, the weight with a " KG" suffix, the volume, the form location in the description
 * field, the box type, and an image decoded from a Base64 string. The constructor stores the list
 * by reference, so the row count follows the list's current size.
 */
package com.example.csoulution;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class orderDetailsAdapter extends RecyclerView.Adapter<orderDetailsAdapter.ViewHolder> {

    private List<Order> OrderDT;
    private Context context;


    public orderDetailsAdapter(List<Order> orderDT, Context context) {
        this.OrderDT = orderDT;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detailrecycler,parent,false);
        return new orderDetailsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Order requestdetails = OrderDT.get(position);
        holder.itemname.setText( requestdetails.getItemName());
        holder.itemweight.setText(requestdetails.getWeight()+" KG");
        // The image arrives as Base64 text and is decoded to bytes, then to a Bitmap, on every
        // bind. BitmapFactory returns null for bytes it can't decode, which leaves the view empty,
        // while malformed Base64 makes Base64.decode throw.
        byte[] imageBytes = Base64.decode(requestdetails.getImageByte(), Base64.DEFAULT);

        // Decode byte array into Bitmap
        Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        // Set the Bitmap to the ImageView
        holder.myimg.setImageBitmap(decodedImage);
        holder.itemvolume.setText( requestdetails.getVolume());
        holder.itemdecsription.setText( requestdetails.getFormLocation());

        holder.itemboxtype.setText( requestdetails.getBoxType());


    }



    @Override
    public int getItemCount() {

            return OrderDT.size();
        }


    /**
     * Finds each row's views once when the row is inflated, so binding does no repeated
     * findViewById lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView itemname;
        public TextView itemweight;

        public CircleImageView myimg;
        public TextView price;
        public TextView itemvolume;
        public TextView itemdecsription;
        public TextView itemboxtype;
        public ViewHolder(View itemView) {
            super(itemView);

            itemname = itemView.findViewById(R.id.itemname);
            itemweight = itemView.findViewById(R.id.weight);

            myimg = itemView.findViewById(R.id.nameImageView);
            itemvolume = itemView.findViewById(R.id.volume_lbh);
            itemdecsription = itemView.findViewById(R.id.description);

            itemboxtype = itemView.findViewById(R.id.boxtype);
            price = itemView.findViewById(R.id.pricetag);







        }
    }

}
