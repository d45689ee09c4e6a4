/*
 * Shows the activity_location_code layout and adds no behaviour of its own.
 */
package com.example.csoulution;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LocationCodeAct extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_code);
    }
}
