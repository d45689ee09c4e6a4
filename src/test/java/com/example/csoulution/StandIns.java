package com.example.csoulution;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.util.List;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInHost;
import stubserver.StubServer;

/** Starts the stand-ins on this machine for each test and points the app at them. */
public abstract class StandIns {
    protected StandInHost host;
    protected StubServer server;

    @Before
    public void startStandIns() throws Exception {
        host = new StandInHost();
        server = host.server;
    }

    @After
    public void stopStandIns() {
        host.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's thread). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** The newest dialog on screen that holds a view with this id (0: any), or null. */
    protected static View dialogShowing(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View root = dialogs.get(i).getWindow().getDecorView();
            if (dialogs.get(i).isShowing() && (id == 0 || root.findViewById(id) != null)) {
                return root;
            }
        }
        return null;
    }
}
