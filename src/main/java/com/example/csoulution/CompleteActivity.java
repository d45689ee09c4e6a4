/*
 * Shows a completion screen with one button, which opens a screen chosen by the role saved in
 * shared preferences and then closes this activity.
 */
package com.example.csoulution;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class CompleteActivity extends AppCompatActivity {
    Button bt;
    String role;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_complete);
            bt =findViewById(R.id.btone);

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The role is read at click time, not in onCreate, so a value written after this
                // screen opened is still seen.
                SharedPreferences sh1=
                        getSharedPreferences("myrole", MODE_MULTI_PROCESS);
                // A missing key yields "", which matches neither role, so the user goes to
                // OrderInsertAgainstPO. Matching is exact and case-sensitive.
                role=sh1.getString("rdcrole","");

               if(role.equals("MATERIALOFFICER")){
                    Intent i = new Intent(CompleteActivity.this, MaterialOfficer.class);
                    startActivity(i);
                    finish();
                }
                else if(role.equals("ADMIN")){
                    Intent i = new Intent(CompleteActivity.this, QutesterActivity.class);
                    startActivity(i);
                    finish();
                }
               else{
                   Intent i = new Intent(CompleteActivity.this, OrderInsertAgainstPO.class);
                   startActivity(i);
                   finish();
               }
            }
        });
    }
}
