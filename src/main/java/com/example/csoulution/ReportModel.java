/*
 * Gson model of a report reply: a status code, a message, counts of completed and active items,
 * and a list of Completereport entries. Fields absent from the JSON keep their defaults.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportModel {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * If a counter key is missing from the JSON, the counter stays 0.
     */
    @SerializedName("completecounter")
    @Expose
    private int completecounter;
    @SerializedName("activecounter")
    @Expose
    private int activecounter;
    /**
     * This stays null when the reply has no "completereport" key, so callers must handle null as
     * well as an empty list.
     */
    @SerializedName("completereport")
    @Expose
    private List<Completereport> completereport = null;

    public ReportModel() {
    }

    /**
     * The Integer arguments are unboxed into int fields, so passing null for status or either
     * counter throws a NullPointerException.
     */
    public ReportModel(Integer status, String message, Integer completecounter, Integer activecounter,
                       List<Completereport> completereport) {
        super();
        this.status = status;
        this.message = message;
        this.completecounter = completecounter;
        this.activecounter = activecounter;
        this.completereport = completereport;
    }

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

    public List<Completereport> getCompletereport() {
        return completereport;
    }

    public void setCompletereport(List<Completereport> completereport) {
        this.completereport = completereport;
    }
}
