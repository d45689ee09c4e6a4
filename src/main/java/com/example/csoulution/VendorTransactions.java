/*
 * Hosts the active and completed transaction tabs for one purchase order. onCreate reads
 * "ponumberid" and "vendordbid" from the Intent, repackages them as "value" and "value1" in a
 * Bundle, and shows an ActiveFragment with that Bundle first. On each tap, the bottom navigation
 * listener builds a new fragment with a freshly rebuilt Bundle and replaces the container's
 * contents. Switching tabs therefore always creates a new fragment and never reuses an earlier
 * one.
 */
package com.example.csoulution;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class VendorTransactions extends AppCompatActivity {
    final LoadingDialog loadingDialog = new LoadingDialog(VendorTransactions.this);

@Override
protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_transactions);
        Intent intent = getIntent();
        String ponumber = intent.getStringExtra("ponumberid");
        String vendordbid = intent.getStringExtra("vendordbid");
        BottomNavigationView bottomnav=findViewById(R.id.bottomnavigation);
        Bundle bd = new Bundle();
        bd.putString("value",ponumber);
        bd.putString("value1",vendordbid);
        ActiveFragment act = new ActiveFragment();
        act.setArguments(bd);
        bottomnav.setOnNavigationItemSelectedListener(navlistener);
        // This replace runs on every onCreate, including recreation after a configuration change,
        // where it puts a new ActiveFragment in place of the restored fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, act).commit();
        }
private BottomNavigationView.OnNavigationItemSelectedListener navlistener=
        new BottomNavigationView.OnNavigationItemSelectedListener() {
@Override
public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Re-reads the extras from the activity's Intent, so every tab gets the same ids that
        // onCreate passed to the first fragment.
        Intent intent = getIntent();
        String ponumber = intent.getStringExtra("ponumberid");
        String vendordbid = intent.getStringExtra("vendordbid");
        Bundle bd = new Bundle();
        bd.putString("value",ponumber);
        bd.putString("value1",vendordbid);
        Fragment selectedFragment = null;
        switch (item.getItemId()){
        case R.id.nav_active:
        ActiveFragment actfrag = new ActiveFragment();
        actfrag.setArguments(bd);
        selectedFragment=actfrag;
        break;
        case R.id.nav_complete:
        CompleteFragment cmfrag = new CompleteFragment();
        cmfrag.setArguments(bd);
        selectedFragment=cmfrag;
        break;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,selectedFragment).commit();
        return true;
        }
        };

        }
