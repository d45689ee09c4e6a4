/*
 * Holds three counts as strings. Gson reads them from the JSON keys pending, complate and denied
 * through SerializedName; Expose marks each field for Gson instances that include only exposed
 * fields.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Conter {
    @SerializedName("pending")
    @Expose
    private  String pendingcount;

    @SerializedName("complate")
    @Expose
    private  String completecount;

    @SerializedName("denied")
    @Expose
    private  String denicount;

    public Conter(String pendingcount, String completecount, String denicount) {
        this.pendingcount = pendingcount;
        this.completecount = completecount;
        this.denicount = denicount;
    }

    public String getPendingcount() {
        return pendingcount;
    }

    public String getCompletecount() {
        return completecount;
    }

    public String getDenicount() {
        return denicount;
    }
}
