package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of gettm.php / vehicle_list.php: a vehicle number.
 */
public class Vehiclelist {

    /**
     * Kept as the text the script sends. A row without the key leaves it null.
     */
    @SerializedName("vehiclenumber")
    @Expose
    private String vehiclenumber;

    public String getVehiclenumber() {
        return vehiclenumber;
    }
}
