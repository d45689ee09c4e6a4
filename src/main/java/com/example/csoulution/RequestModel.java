/*
 * Gson model of an order request with five string fields. The Java names o_id and collector differ
 * from their JSON keys, as set by @SerializedName.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestModel
{

    /**
     * Serialized as "order_id", so JSON uses that key even though the getter and setter say O_id.
     */
    @SerializedName("order_id")
    @Expose
    private String o_id;
    @SerializedName("from")
    @Expose
    private String from;
    @SerializedName("pick")
    @Expose
    private String pick;
    @SerializedName("contact")
    @Expose
    private String contact;
    /**
     * Serialized as "collector_id" in JSON.
     */
    @SerializedName("collector_id")
    @Expose
    private String collector;

    public void setFrom(String from) {
        this.from = from;
    }
    public void setPick(String pick) {
        this.pick = pick;
    }
    public void setO_id(String o_id) {
        this.o_id = o_id;
    }
    public String getO_id() {
        return o_id;
    }
    public void setContact(String contact) {
        this.contact = contact;
    }
    public void setCollector(String collector) {
        this.collector = collector;
    }
    public String getFrom() {
        return from;
    }

    public String getPick() {
        return pick;
    }

    public String getContact() {
        return contact;
    }

    public String getCollector() {
        return collector;
    }

}
