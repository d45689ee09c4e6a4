/*
 * Shows Canceledmo orders in rows that open and close a details panel on tap. Opening a panel
 * parses the order's action time as dd/MM/yyyy HH:mm:ss, adds ten minutes, and hides the edit
 * section if that cutoff has already passed, so editing is offered only within ten minutes of the
 * last action. The editorder image starts PoInsertFormActivity with the order's fields as extras.
 * Binding resets each reused view to closed with the edit section visible, so state from an
 * earlier row never carries over.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DeniedAdapterforMO extends RecyclerView.Adapter<DeniedAdapterforMO.ViewHolder> {
    List<Canceledmo> deniedmodels;

    /**
     * Counts taps on all rows; each row opens or closes by its own details panel.
     */
    int counter = 2;
    Date d = null;
    private boolean isLoadingAdded = false;// a flag to check if loading is on or not.
    private Context context;
    private static final int ITEM = 1;               // view type 1
    private static final int LOADING = 0;

    /**
     * The context is used only to start the edit screen; the parameter name suggests the
     * application context, which is why the intent gets FLAG_ACTIVITY_NEW_TASK.
     */
    public DeniedAdapterforMO(List<Canceledmo> deniedmodels, Context applicationContext) {
        this.deniedmodels = deniedmodels;
        this.context = applicationContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.vendororderinforecycler, parent, false);
        return new ViewHolder(v);

    }

    /**
     * A single field for all rows, set on every tap that opens a row: the tapped order's cutoff, or
     * the current time if its action time cannot be read (the row stays editable).
     */
    String newTime;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        Canceledmo requestcomlete = deniedmodels.get(position);
        // The title joins item name, PO number in brackets and vehicle number, for example "Sand",
        // "123" and "AB1" give "Sand(123)AB1".
        holder.materialname.setText(requestcomlete.getItemname() + "(" + requestcomlete.getPonumber() + ")" + requestcomlete.getVehiclenumber());
        holder.ponumber.setText(requestcomlete.getPonumber());
        holder.status.setText(requestcomlete.getOrderstatus());
        holder.vehiclenumber.setText(requestcomlete.getVehiclenumber());
        holder.drivername.setText(requestcomlete.getDrivername());
        holder.challanno.setText(requestcomlete.getChallanno());
        holder.sitename.setText(requestcomlete.getSitename());
        holder.royalti.setText("svt -" + requestcomlete.getOrderid());
        // The weight gets a " Kg" suffix; the gross, tare and rdcnet rows are hidden for these
        // orders.
        holder.netweightour.setText(requestcomlete.getNetweight() + " Kg");
        holder.grossly.setVisibility(View.GONE);
        holder.tarely.setVisibility(View.GONE);
        holder.lastaction.setText(requestcomlete.getLastaction());
        holder.rdcnet.setVisibility(View.GONE);
        holder.challannoone.setText(requestcomlete.getChallan_no1());
        holder.netweightourone.setText(requestcomlete.getNET1());
        // A reused view starts closed, with the edit section, whatever its last row showed.
        holder.expanded_view.setVisibility(View.GONE);
        holder.edit.setVisibility(View.VISIBLE);

        // Set on every bind so a reused view opens the order it now shows; requestcomlete is
        // captured for this position.
        holder.editorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, PoInsertFormActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("ponumberid", requestcomlete.getPonumber());
                i.putExtra("chllanno", requestcomlete.getChallanno());
                i.putExtra("orderid", requestcomlete.getOrderid());
                i.putExtra("dribvername", requestcomlete.getDrivername());
                i.putExtra("sitename", requestcomlete.getSitename());
                i.putExtra("vehicleno", requestcomlete.getVehiclenumber());
                i.putExtra("net", requestcomlete.getNetweight());
                context.startActivity(i);
            }
        });


        // Toggles the panel. Only the opening branch works out the cutoff, so it is taken from the
        // current time at each tap.
        holder.main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.expanded_view.getVisibility() == View.GONE) {
                    String myTime = requestcomlete.getActiontime();
                    // The pattern has no zone or locale, so both times are read and written in the
                    // device's default time zone.
                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    Date fromdate = new Date();
                    Date myDate1 = new Date();

                    // Now is formatted to whole seconds, so it compares with the cutoff at the
                    // same precision.
                    String myDate = df.format(new Date());

                    try {

                        Calendar cal = Calendar.getInstance();
                        Date d = df.parse(myTime);
                        cal.setTime(d);
                        // For example, an action time of 14:20:00 gives a cutoff of 14:30:00. At
                        // 14:31:00 the cutoff is earlier than now and the edit section is hidden;
                        // at 14:25:00 it stays.
                        cal.add(Calendar.MINUTE, 10);

                        newTime = df.format(cal.getTime());

                    } catch (ParseException e1) {
                        e1.printStackTrace();
                        // With this fallback both times are equal, compareTo returns 0 and the
                        // edit section is not hidden.
                        newTime = myDate;
                    }


                    try {
                        // Both strings come from df itself, so parsing them back succeeds; the new
                        // Date() values set above are only fallbacks.
                        fromdate = df.parse(newTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        myDate1 = df.parse(myDate);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    // Hidden past the cutoff; binding shows it again for the next row bound to this
                    // view.
                    if (fromdate.compareTo(myDate1) < 0) {

                        holder.edit.setVisibility(View.GONE);

                    }
                    holder.expanded_view.setVisibility(View.VISIBLE);
                } else {
                    // Closing leaves the edit section as it is; the next bind makes it visible
                    // again.
                    holder.expanded_view.setVisibility(View.GONE);
                }
                counter++;
            }
        });


    }

    @Override
    public int getItemCount() {
        return deniedmodels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView status, gross, tare;
        public TextView ponumber;
        public TextView challanno;
        public TextView drivername;
        public TextView materialname;
        public TextView vehiclenumber;
        public TextView sitename, royalti, recieptimg;
        public TextView net, challannoone, netweightourone;
        public LinearLayout main, edit, grossly, tarely, rdcnet;
        public RelativeLayout expanded_view;
        public TextView netweightour;
        public TextView lastaction;
        private ImageView editorder;


        /**
         * Looks up each view once. recieptimg and sitename both point to the sitemane view, so
         * writing to either changes the same text.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            this.status = itemView.findViewById(R.id.status);
            this.ponumber = itemView.findViewById(R.id.ponum);
            this.challanno = itemView.findViewById(R.id.chllanno);
            this.drivername = itemView.findViewById(R.id.drivername);
            this.challannoone = itemView.findViewById(R.id.chllannoone);
            this.netweightourone = itemView.findViewById(R.id.netweightourone);
            this.materialname = itemView.findViewById(R.id.materialname);
            this.vehiclenumber = itemView.findViewById(R.id.vehiclenumber);
            this.sitename = itemView.findViewById(R.id.sitemane);
            this.net = itemView.findViewById(R.id.netweight);
            this.royalti = itemView.findViewById(R.id.royaltipassno);
            this.recieptimg = itemView.findViewById(R.id.sitemane);
            this.expanded_view = itemView.findViewById(R.id.expanded_view);
            this.main = itemView.findViewById(R.id.main);
            this.lastaction = itemView.findViewById(R.id.lastaction);
            this.editorder = itemView.findViewById(R.id.editorder);
            this.grossly = itemView.findViewById(R.id.grossly);
            this.tarely = itemView.findViewById(R.id.tarely);
            this.edit = itemView.findViewById(R.id.edit);
            this.netweightour = itemView.findViewById(R.id.netweightour);
            this.rdcnet = itemView.findViewById(R.id.rdcnet);

        }
    }
}
