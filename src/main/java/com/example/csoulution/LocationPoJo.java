package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getlatlong.php: the stored latitude and longitude of a site, as text.
 */
public class LocationPoJo {

    /**
     * Coordinates arrive as text and must be parsed before use. A missing key gives null.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
