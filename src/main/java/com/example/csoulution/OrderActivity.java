package com.example.csoulution;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The items of one order, kept on the device as JSON under "task list" in the preferences file
 * named after the order id (extra "orderid"), listed with OrderItemAdapter. The adapter calls
 * myedit with a row's item name, and writes into the volume view when a row is deleted.
 */
public class OrderActivity extends AppCompatActivity {
    RecyclerView rv;
    TextView volume;
    EditText itemname;
    ArrayList<OrderPojo> mOrderList;
    OrderItemAdapter adapter;
    String orderid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        volume = findViewById(R.id.volume);
        itemname = findViewById(R.id.orderitemname);
        rv = findViewById(R.id.orderrecycler);
        rv.setLayoutManager(new LinearLayoutManager(this));

        orderid = getIntent().getStringExtra("orderid");
        mOrderList = new ArrayList<>();
        if (orderid != null) {
            // One preferences file per order id keeps each order's list separate. Without
            // "orderid" nothing is read and the list starts empty.
            SharedPreferences sharedPreferences = getSharedPreferences(orderid, Context.MODE_PRIVATE);
            String json = sharedPreferences.getString("task list", null);
            Type type = new TypeToken<ArrayList<OrderPojo>>() {}.getType();
            // With no saved list, json is null and fromJson returns null, so the empty list is
            // kept.
            ArrayList<OrderPojo> saved = new Gson().fromJson(json, type);
            if (saved != null) {
                mOrderList = saved;
            }
        }
        // Shown once here; later changes come from the adapter writing into this view.
        volume.setText(String.valueOf(total()));

        // The activity itself is the adapter's context, so the adapter can call back into it.
        adapter = new OrderItemAdapter(mOrderList, this);
        rv.setAdapter(adapter);
    }

    /** Total of the items' volumes; values that are not numbers are skipped. */
    float total() {
        float total = 0;
        for (OrderPojo item : mOrderList) {
            try {
                // For volumes "1.5", "abc" and null the total is 1.5.
                total += Float.parseFloat(item.getVolume());
            } catch (NumberFormatException | NullPointerException e) {
                // not a number
            }
        }
        return total;
    }

    /**
     * Puts the chosen item's name into the edit field.
     */
    public void myedit(String itemname) {
        this.itemname.setText(itemname);
        // Focus moves to the field so the name can be edited at once.
        this.itemname.requestFocus();
    }
}
