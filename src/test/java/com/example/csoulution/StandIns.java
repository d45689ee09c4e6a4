package com.example.csoulution;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;

import stubserver.StubServer;

/** Starts the server and SMS stand-in on this machine for each test and points the app at it. */
public abstract class StandIns {
    protected StubServer server;

    @Before
    public void startStandIns() throws Exception {
        server = StubServer.start(0);
        System.setProperty("csoulution.api.url", server.url());
        System.setProperty("csoulution.otp.url", server.url());
    }

    @After
    public void stopStandIns() {
        server.stop();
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
}
