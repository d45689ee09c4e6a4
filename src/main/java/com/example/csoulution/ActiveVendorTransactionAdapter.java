/*
 * Binds a list of vendor orders to rows of one layout, showing PO, driver, site, challan and
 * weight fields, and lets each row's details panel open and close on tap. onBindViewHolder fills a
 * recycled holder from the order at its position, resets its panels, and attaches new click
 * listeners that capture that order. The edit icon starts PoInsertFormActivity with the order's
 * values as extras. The user role is read from shared preferences on each bind and stored in a
 * field that the row tap handler reads.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActiveVendorTransactionAdapter extends RecyclerView.Adapter<ActiveVendorTransactionAdapter.ViewHolder>  {
    private static final int LOADING = 0;
    private static final int ITEM = 1;
    List<Activevendor> activemodels;
    private Context context;
    Date d = null;
    /**
     * Counts taps on all rows; each row's own details panel decides whether a tap expands it.
     */
    int counter = 2;
    private boolean isLoadingAdded = false;
    String newTime;
    String Role;
    /**
     * Keeps the list reference and the context as given. The context is used both to read
     * preferences and to start the edit activity.
     */
    public ActiveVendorTransactionAdapter(List<Activevendor> activemodels, Context applicationContext) {
        this.activemodels = activemodels;
        this.context = applicationContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is, so one holder type covers all
        // positions.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.vendororderinforecycler, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Activevendor requestcomlete = activemodels.get(position);
        // The role is read again on every bind, so a role saved to preferences later takes effect
        // on the next row bound.
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPrefrole",Context.MODE_PRIVATE);

        Role = sharedPreferences.getString("Role","");

        holder.materialname.setText(requestcomlete.getItemname()+"("+requestcomlete.getVehiclenumber()+")"+requestcomlete.getVehiclenumber());
        holder.ponumber.setText(requestcomlete.getPonumber());
        holder.status.setText(requestcomlete.getOrderstatus());
        holder.vehiclenumber.setText(requestcomlete.getVehiclenumber());
        holder.drivername.setText(requestcomlete.getDrivername());
        holder.challanno.setText(requestcomlete.getChallanno());
        holder.sitename.setText(requestcomlete.getSitename());
        // The order id gets a fixed prefix, so id 12 shows as "svt -12". Net weight gets a unit
        // suffix, so 500 shows as "500 Kg".
        holder.royalti.setText("svt -"+requestcomlete.getOrderid());
        holder.netweightour.setText(requestcomlete.getNetweight()+" Kg");
        holder.recieptimg.setText(requestcomlete.getMoisture());
        // These four rows are hidden on every bind, so no order in this list shows them.
        holder.tarely.setVisibility(View.GONE);
        holder.grossly.setVisibility(View.GONE);
        holder.lastaction.setText(requestcomlete.getLastaction());
        holder.rdcnet.setVisibility(View.GONE);
        holder.lymois.setVisibility(View.GONE);
        holder.challannoone.setText(requestcomlete.getChallan_no1());
        holder.netweightourone.setText(requestcomlete.getNET1());
        // Hides the edit row once a gross weight other than "0" is recorded; a null gross
        // weight throws here. Both states are set, since the holder may come from another order.
        if (!requestcomlete.getGrossweight().equals("0")){
            holder.edit.setVisibility(View.GONE);

        } else {
            holder.edit.setVisibility(View.VISIBLE);
        }
        // Every bind collapses the details panel, so a holder recycled from an expanded row starts
        // collapsed for its new order.
        holder.expanded_view.setVisibility(View.GONE);
        // Listeners are replaced on each bind and capture this position's order, so a recycled
        // holder never edits the order it showed before.
        holder.editorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PoInsertFormActivity.class);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, and this adapter holds only the context passed to its
                // constructor.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("ponumberid", requestcomlete.getPonumber());
                i.putExtra("chllanno", requestcomlete.getChallanno());
                i.putExtra("orderid", requestcomlete.getOrderid());
                // The driver extra joins name and mobile as "name(mobile)". Both "net" and
                // "availablety" carry the same net weight.
                i.putExtra("dribvername", requestcomlete.getDrivername()+"("+requestcomlete.getDrivermobile()+")");
                i.putExtra("sitename", requestcomlete.getSitename());
                i.putExtra("vehicleno", requestcomlete.getVehiclenumber());
                i.putExtra("net", requestcomlete.getNetweight());
                i.putExtra("availablety",requestcomlete.getNetweight());
                i.putExtra("challannoone", requestcomlete.getChallan_no1());
                i.putExtra("netone", requestcomlete.getNET1());

                context.startActivity(i);

            }
        });

        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A collapsed row expands and an expanded one collapses.
                if (holder.expanded_view.getVisibility() == View.GONE) {
                    //logic to manage expanding view
                    String myTime = requestcomlete.getActiontime();

                    // The pattern must match the server's actiontime text exactly. It uses the
                    // default locale and keeps seconds, so both times compare to the second.
                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    Date d = null;
                    Date date1 = new Date();
                    Date date2 = new Date();
                    String myDate = df.format(new Date());
                    try {

                        Calendar cal = Calendar.getInstance();
                        d = df.parse(myTime);

                        cal.setTime(d);
                        // The cutoff is the action time plus ten minutes, so an action at 10:00:00
                        // gives 10:10:00.
                        cal.add(Calendar.MINUTE, 10);

                        newTime = df.format(cal.getTime());


                    } catch (ParseException | NullPointerException e) {
                        e.printStackTrace();
                        // A missing or unreadable time gives the current time as the cutoff, so the
                        // check below does not pass.
                        newTime = myDate;
                    }
                    // If a parse here fails, date1 or date2 keeps the current time set above
                    // rather than being null, so the comparison below cannot throw.
                    try {
                        date1 = df.parse(newTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        date2 = df.parse(myDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // True once the cutoff is before now. With a cutoff of 10:10:00, a tap at
                    // 10:15:00 gives a negative result and a tap at 10:05:00 a positive one.
                    if (date1.compareTo(date2) < 0) {

                        if (Role.toUpperCase(Locale.ROOT).equals("VENDOR")) {


                        }


                    }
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
        // The row count follows the list handed to the constructor.
        return activemodels.size();
    }

    /**
     * Views are looked up once per holder, in the constructor, so binding only sets their
     * contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView gross, tare, ponumber, sitename, vehiclenumber, status, net, drivername, materialname, challanno, royalti, recieptimg, lastaction,netweightour,challannoone,netweightourone;
        public LinearLayout main,tarely,grossly,edit,rdcnet,lymois;
        public RelativeLayout expanded_view;
        private ImageView editorder;
        public ViewHolder(View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.status);
            ponumber = itemView.findViewById(R.id.ponum);
            challanno = itemView.findViewById(R.id.chllanno);
            challannoone = itemView.findViewById(R.id.chllannoone);
            netweightourone = itemView.findViewById(R.id.netweightourone);
            drivername = itemView.findViewById(R.id.drivername);
            materialname = itemView.findViewById(R.id.materialname);
            vehiclenumber = itemView.findViewById(R.id.vehiclenumber);
            sitename = itemView.findViewById(R.id.sitemane);
            net = itemView.findViewById(R.id.netweight);
            royalti = itemView.findViewById(R.id.royaltipassno);
            recieptimg = itemView.findViewById(R.id.receptimage);
            expanded_view = itemView.findViewById(R.id.expanded_view);
            main = itemView.findViewById(R.id.main);
            lastaction = itemView.findViewById(R.id.lastaction);
            editorder = itemView.findViewById(R.id.editorder);
            grossly = itemView.findViewById(R.id.grossly);
            tarely = itemView.findViewById(R.id.tarely);
            edit = itemView.findViewById(R.id.edit);
            netweightour = itemView.findViewById(R.id.netweightour);
            rdcnet = itemView.findViewById(R.id.rdcnet);
            lymois = itemView.findViewById(R.id.lymois);

        }

    }


}
