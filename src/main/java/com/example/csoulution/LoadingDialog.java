package com.example.csoulution;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/**
 * Modal "please wait" dialog. The constructor only keeps the activity (screens create this in
 * field initialisers, before onCreate); the dialog itself is built on the first startLoading().
 */
public class LoadingDialog {

    private final Activity activity;
    private AlertDialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    /** Shows a non-cancelable progress dialog; does nothing if it is already showing. */
    public void startLoading() {
        // No activity, or one that is finishing: nothing is shown, so no window is attached to a
        // closing screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Built once and reused, so repeated calls never stack dialogs.
        if (dialog == null) {
            // 24 dp in pixels; at density 2.0 the padding is 48 px.
            int pad = (int) (24 * activity.getResources().getDisplayMetrics().density);
            LinearLayout layout = new LinearLayout(activity);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(pad, pad, pad, pad);
            layout.addView(new ProgressBar(activity));
            dialog = new AlertDialog.Builder(activity)
                    .setView(layout)
                    .setCancelable(false)
                    .create();
            // Together with setCancelable(false), only dismiss() closes the dialog.
            dialog.setCanceledOnTouchOutside(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Dismisses the dialog if it is showing; safe to call at any time. */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
