/*
 * Binds a list of UserLIst records to rows inflated from userlistfragment in a RecyclerView. Each
 * row shows the name, join date, email and mobile, and the vendor id and button row appear only
 * when the record's vendor id is not "0". The button opens a screen chosen by usertype,
 * MaterialOfficer for MO, QaHomeScreen for QA and OrderInsertAgainstPO otherwise, each with the
 * record's user id as the vendorid extra. Tapping the arrow image toggles that row's expanded
 * panel.
 */
package com.example.csoulution;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    /**
     * Held by reference, so changes the owner makes show up after a notify call.
     */
    private List<UserLIst> usermodels;
    private Context context;
    private static final int ITEM = 1;
    private static final int LOADING = 0;

    /**
     * Decides button visibility and the target screen; it is compared with equals, so it must not
     * be null.
     */
    String usertype;

    private boolean isLoadingAdded = false;
     /**
      * Counts the taps on all rows; whether a tap shows or hides a row follows that row's own
      * panel.
      */
     int counter = 2;
    /**
     * Starting an activity from a non-activity context such as the application context needs
     * FLAG_ACTIVITY_NEW_TASK, which each launch below sets.
     */
    public UserAdapter(List<UserLIst> usermodels, Context applicationContext, String usertype) {
        this.usermodels = usermodels;
        this.context = applicationContext;
        this.usertype = usertype;
    }

    /**
     * Looks up the row's views once, so binding doesn't search the layout each time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView time;
        public TextView netweight;
        public TextView weight;
        public ImageView myimg;
        public TextView adres;
        public TextView uom;
        public TextView userid,vid;
        public RelativeLayout expanded_view;
        public Button openvendor;
        public LinearLayout linearbtn;

        public ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.datetime);
            name = view.findViewById(R.id.itemname);
            weight = view.findViewById(R.id.weight);
            netweight = view.findViewById(R.id.netweight);
            myimg = view.findViewById(R.id.nextnavigator);
            expanded_view = view.findViewById(R.id.expanded_view);
            uom = view.findViewById(R.id.uom);
            vid = view.findViewById(R.id.vid);
            linearbtn = view.findViewById(R.id.linearbtn);
            openvendor = view.findViewById(R.id.openvendor);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.userlistfragment, parent, false);
        return new UserAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final UserAdapter.ViewHolder holder, final int position) {
        // The listeners below capture this record and holder; each rebind replaces them, so a
        // recycled row never acts on a stale record.
        final UserLIst requestcomlete = usermodels.get(position);
        holder.name.setText(requestcomlete.getUsername());
        holder.time.setText(requestcomlete.getJoindate());
        holder.netweight.setText(requestcomlete.getUseremail());
        holder.uom.setText(requestcomlete.getUsermobile());
        holder.weight.setVisibility(View.GONE);

        // A vendor id of "0" hides the button row. Any other value shows it along with the id.
        if (!requestcomlete.getVendorid().equals("0")){
            holder.linearbtn.setVisibility(View.VISIBLE);
            holder.vid.setText(requestcomlete.getVendorid());
        } else {
            holder.linearbtn.setVisibility(View.GONE);
        }
        // Each bind collapses the panel, so a recycled row doesn't keep another item's expanded
        // state.
        holder.expanded_view.setVisibility(View.GONE);

        // This only ever hides, and since usertype is fixed for the adapter, no recycled row needs
        // the button shown again.
        if (usertype.equals("QA")){
            holder.openvendor.setVisibility(View.GONE);
        }

        holder.openvendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (usertype.equals("MO")){
                    Intent i = new Intent(context, MaterialOfficer.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The user id, not the vendor id, goes into the vendorid extra, and
                    // String.valueOf makes it text whatever getUserid returns.
                    i.putExtra("vendorid", String.valueOf(requestcomlete.getUserid()));
                    context.startActivity(i);
                }else if (usertype.equals("QA")){
                    Intent i = new Intent(context, QaHomeScreen.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("vendorid", String.valueOf(requestcomlete.getUserid()));
                    context.startActivity(i);
                }else{
                    Intent i = new Intent(context, OrderInsertAgainstPO.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("vendorid", String.valueOf(requestcomlete.getUserid()));
                    context.startActivity(i);
                }

            }
        });



        holder.myimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A hidden row expands and a shown row collapses.
                if (holder.expanded_view.getVisibility() == View.GONE)
                {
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
        // One row per record, so the count is the list size.
        return usermodels.size();
    }


}
