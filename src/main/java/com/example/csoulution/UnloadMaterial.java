/*
 * Shows the unload screen with one button, and a tap routes the user by the role text stored under
 * rdcrole in the myrole preferences. Driver goes to dashboardActivity, MATERIALOFFICER to
 * MaterialOfficer, and any other value, including a missing one, to QutesterActivity. Each branch
 * finishes this activity, so Back does not return here.
 */
package com.example.csoulution;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class UnloadMaterial extends AppCompatActivity {

    Button bt;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unload_material);

        bt = findViewById(R.id.btone);

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mPrefs = getSharedPreferences("myrole",MODE_MULTI_PROCESS);
                // The role is read on each tap rather than cached, so a role saved later is picked
                // up; the match is case-sensitive.
                String role = mPrefs.getString("rdcrole",""); //second argument is the default value
                if (role.equals("Driver")){
                    Intent i = new Intent(UnloadMaterial.this, dashboardActivity.class);
                    startActivity(i);
                    finish();

                }else if (role.equals("MATERIALOFFICER")){
                    Intent i = new Intent(UnloadMaterial.this, MaterialOfficer.class);
                    startActivity(i);
                    finish();

                }else{
                    Intent i = new Intent(UnloadMaterial.this, QutesterActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });

    }
}
