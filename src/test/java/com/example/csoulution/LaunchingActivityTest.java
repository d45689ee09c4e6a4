package com.example.csoulution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchingActivityTest extends StandIns {

    @Test
    public void driverTileOpensLoginForDriver() {
        LaunchingActivity activity = Robolectric.setupActivity(LaunchingActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());

        activity.findViewById(R.id.driver).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Driver", started.getStringExtra("key"));
        assertSame(loading, ShadowDialog.getLatestDialog());
    }
}
