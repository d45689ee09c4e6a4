/*
 * Gson model whose fields are set by reflection from the reply's keys and read back only through
 * getters. A key the reply leaves out keeps an int at 0 and a String or list at null, so readers
 * must allow for both.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Driver reply (driver_data.php, the driver login through order_info.php, and the SMS
 * gateway's reply): status is 0 when the driver is unknown; the lists hold the driver's
 * transactions by state, the counters their sizes.
 */
public class DriverDT {

    /**
     * A reply without this key also reads as 0, the same as an unknown driver.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("driverid")
    @Expose
    private String driverid;
    @SerializedName("drivername")
    @Expose
    private String drivername;
    @SerializedName("active")
    @Expose
    private List<Active> active;
    @SerializedName("complete")
    @Expose
    private List<Complete> complete;
    @SerializedName("cancel")
    @Expose
    private List<Cancel> cancel;
    @SerializedName("pending")
    @Expose
    private List<Pending> pending;
    /**
     * The three counters are kept as sent. Nothing here derives them from the lists, and pending
     * has no counter at all.
     */
    @SerializedName("activecounter")
    @Expose
    private int activecounter;
    @SerializedName("completecounter")
    @Expose
    private int completecounter;
    @SerializedName("cancelcounter")
    @Expose
    private int cancelcounter;

    public int getStatus() {
        return status;
    }

    public String getDriverid() {
        return driverid;
    }

    public String getDrivername() {
        return drivername;
    }

    /**
     * Returns the list Gson built, which is null when the key is absent, so check it before
     * iterating or taking its size.
     */
    public List<Active> getActive() {
        return active;
    }

    public List<Complete> getComplete() {
        return complete;
    }

    public List<Cancel> getCancel() {
        return cancel;
    }

    public List<Pending> getPending() {
        return pending;
    }

    public int getActivecounter() {
        return activecounter;
    }

    public int getCompletecounter() {
        return completecounter;
    }

    public int getCancelcounter() {
        return cancelcounter;
    }
}
