/*
 * Carries six text values that Gson maps to and from JSON keys named exactly like the fields. The
 * constructor sets all six in one call, and the getters and setters give plain access afterwards
 * with no checks or defaults, so any value may be null.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Deniedmodal {
    /**
     * All six parameters are Strings, so a swapped argument still compiles but lands under the
     * wrong JSON key; callers must keep this order.
     */
    public Deniedmodal(String from, String last, String pick, String contact, String collector_id, String order_id) {
        this.from = from;
        this.last = last;
        this.pick = pick;
        this.contact = contact;
        this.collector_id = collector_id;
        this.order_id = order_id;
    }


    /**
     * The annotation fixes the JSON key, so renaming the Java field does not change the name on
     * the wire.
     */
    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("last")
    @Expose
    private String last;
    @SerializedName("pick")
    @Expose
    private String pick;
    @SerializedName("contact")
    @Expose
    private String contact;
    @SerializedName("collector_id")
    @Expose
    private String collector_id;
    @SerializedName("order_id")
    @Expose
    private String order_id;

    public String getFrom() {
        return from;
    }

    public String getLast() {
        return last;
    }

    public String getPick() {
        return pick;
    }

    public String getContact() {
        return contact;
    }

    public String getCollector_id() {
        return collector_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setPick(String pick) {
        this.pick = pick;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setCollector_id(String collector_id) {
        this.collector_id = collector_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
