/*
 * Two fields are checked on the device before updatepass is called with the vendor id and the new
 * password. The button is disabled and the dialog shown while the call runs, and every callback
 * resets both. Only status "1" moves on to LaunchingActivity; any other reply shows its message
 * and keeps the vendor on this screen.
 */
package com.example.csoulution;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A vendor's first login: after the OTP, the vendor sets a new password (updatepass.php), then
 * signs in again with it from the launch screen. Extra "roomid" is the vendor's id.
 */
public class PasswordChange extends AppCompatActivity {
    EditText newpassword, confirmpassword;
    Button changebtn;
    String id;
    /**
     * One dialog, made with the activity, is reused for every attempt.
     */
    final LoadingDialog loadingDialog = new LoadingDialog(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);
        Intent intent = getIntent();
        // Read once in onCreate; a missing extra leaves id null for the later call.
        id = intent.getStringExtra("roomid");
        newpassword = findViewById(R.id.newpassword);
        confirmpassword = findViewById(R.id.confirmpassword);
        changebtn = findViewById(R.id.changepassword);

        changebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validatepass();
            }
        });
    }

    /**
     * The checks run in order and stop at the first failure: length first, then the match. So a
     * 4-character pair reports the length error even if the two fields differ.
     */
    private void validatepass() {
        String pass = newpassword.getText().toString();
        String confirm = confirmpassword.getText().toString();
        // Same rule as the vendor login: a password shorter than 6 characters is refused.
        if (pass.length() < 6)
        {
            newpassword.setError("password must be at least 6 characters");
            newpassword.requestFocus();
            return;
        }
        if (!pass.equals(confirm))
        {
            confirmpassword.setError("Passwords do not match");
            confirmpassword.requestFocus();
            return;
        }
        // Disabling the button before the call keeps a second tap from sending another request
        // while one is running.
        changebtn.setEnabled(false);
        loadingDialog.startLoading();
        updatepassword(pass);
    }

    private void updatepassword(String pass) {
        Call<Setstatus> call = ApiClient.getApi().updatepass(id, pass);
        call.enqueue(new Callback<Setstatus>() {
            @Override
            public void onResponse(Call<Setstatus> call, Response<Setstatus> response) {
                loadingDialog.dismiss();
                // The button is re-enabled before the status check, so a refused change can be
                // tried again.
                changebtn.setEnabled(true);
                // Status is compared as the string "1" with the constant first, so a null status
                // counts as a refusal instead of throwing.
                if (response.body() != null && "1".equals(response.body().getStatus()))
                {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(PasswordChange.this, LaunchingActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
                else if (response.body() != null)
                {
                    // A body with any other status shows the server's message and leaves the form
                    // as it is.
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Setstatus> call, Throwable t) {
                // A failure restores the dialog and button, and the typed passwords stay in place
                // for another try.
                loadingDialog.dismiss();
                changebtn.setEnabled(true);
                Toast.makeText(getApplicationContext(), "Connection Timeout!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
