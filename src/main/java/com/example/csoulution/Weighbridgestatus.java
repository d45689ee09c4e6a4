package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of weighbridgeweight.php: the weight (or state text) the site's scale reports.
 */
public class Weighbridgestatus {

    /**
     * Kept as text because the script may send state text instead of a number. Check it before
     * parsing.
     */
    @SerializedName("weight")
    @Expose
    private String weight;

    public String getWeight() {
        return weight;
    }
}
