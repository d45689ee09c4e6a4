/*
 * Gson model with two string fields, read from and written to the JSON keys "reachplant" and
 * "status".
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class  ReachPlant
{
    @SerializedName("reachplant")
    @Expose
    private String reachplant;
    @SerializedName("status")
    @Expose
    private String status;

    public String getReachplant() {
        return reachplant;
    }

    public void setReachplant(String reachplant) {
        this.reachplant = reachplant;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
