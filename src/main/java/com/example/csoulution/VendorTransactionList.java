/*
 * Gson-mapped response carrying a status code, a message, two counters and the lists of completed
 * and active entries, under the JSON names given in each @SerializedName. Both lists start as null
 * and stay null when the JSON omits them, so callers must check before iterating. The int fields
 * fall back to 0 when absent, and the getters and setters only read or write their field.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VendorTransactionList {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The counters are separate server values; nothing here ties them to the sizes of the matching
     * lists.
     */
    @SerializedName("completecounter")
    @Expose
    private int completecounter;
    @SerializedName("activecounter")
    @Expose
    private int activecounter;
    @SerializedName("completevendor")
    @Expose
    private List<Completevendor> completevendor = null;
    @SerializedName("activevendor")
    @Expose
    private List<Activevendor> activevendor = null;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCompletecounter() {
        return completecounter;
    }

    public void setCompletecounter(int completecounter) {
        this.completecounter = completecounter;
    }

    public int getActivecounter() {
        return activecounter;
    }

    public void setActivecounter(int activecounter) {
        this.activecounter = activecounter;
    }

    public List<Completevendor> getCompletevendor() {
        return completevendor;
    }

    public void setCompletevendor(List<Completevendor> completevendor) {
        this.completevendor = completevendor;
    }

    public List<Activevendor> getActivevendor() {
        return activevendor;
    }

    public void setActivevendor(List<Activevendor> activevendor) {
        this.activevendor = activevendor;
    }

}
