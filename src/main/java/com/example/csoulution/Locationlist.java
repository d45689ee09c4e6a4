/*
 * Gson model of one site row: the id and name are set from the reply's keys and only read back
 * through the two getters.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of location_list.php: a site.
 */
public class Locationlist {

    @SerializedName("locationid")
    @Expose
    private int locationid;
    @SerializedName("locationname")
    @Expose
    private String locationname;

    public int getLocationid() {
        return locationid;
    }

    public String getLocationname() {
        return locationname;
    }
}
