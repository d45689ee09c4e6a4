/*
 * Robolectric tests for the launch screen. They check that the driver tile opens login with the
 * driver role, that a newer release on the test server is offered and downloaded over https, and
 * that a failed version check closes the spinner with a toast. Each test uses await until the
 * screen's version-check reply is handled.
 */
package com.example.csoulution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchingActivityTest extends StandIns {

    @Test
    public void driverTileOpensLoginForDriver() {
        LaunchingActivity activity = Robolectric.setupActivity(LaunchingActivity.class);
        // The spinner closing shows the version check has been answered.
        await(() -> dialogShowing(0) == null);

        activity.findViewById(R.id.driver).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The role travels in the "key" extra.
        assertEquals("Driver", started.getStringExtra("key"));
    }

    @Test
    public void newerVersionOffersUpdateThroughDownloadApk() {
        server.setVersion("8.9", "1 Dec 2026", "csoulution-8.9.apk");
        // Granted up front, so the update button goes straight to the download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LaunchingActivity activity = Robolectric.setupActivity(LaunchingActivity.class);
        await(() -> dialogShowing(R.id.textTitle) != null);

        View dialog = dialogShowing(R.id.textTitle);
        assertEquals("New Version Available 8.9 Please Update", text(dialog, R.id.textTitle));
        dialog.findViewById(R.id.buttonAction).performClick();

        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request queued with DownloadManager; only its URI is checked.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        assertEquals("https://203.0.113.10/rdc01/rdcappdownload.php", request.getUri().toString());
    }

    @Test
    public void versionCheckErrorOrNoNetworkClosesTheSpinnerWithAMessage() {
        for (int failure : new int[] {500, 0}) {
            // Checks an HTTP 500 and then code 0, resetting toasts so the toast checked belongs to
            // this round.
            server.fail("version_check.php", failure);
            ShadowToast.reset();
            Robolectric.setupActivity(LaunchingActivity.class);
            await(() -> dialogShowing(0) == null);
            assertEquals("Connection Timeout!", ShadowToast.getTextOfLatestToast());
        }
    }
}
