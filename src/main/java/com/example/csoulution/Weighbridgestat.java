/*
 * Gson binding for the weighbridge status reply. Each of the five JSON keys fills the String field
 * of the same name, and callers read them only through the getters.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of getweighbridgestat.php: the site's scale reading, VPN link, hardware message,
 * camera state and reader data.
 */
public class Weighbridgestat {

    /**
     * The weight is kept as text, so callers receive exactly what the server wrote and parse it
     * themselves if needed. A missing key makes the getter return null.
     */
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("vpn")
    @Expose
    private String vpn;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("camera")
    @Expose
    private String camera;
    @SerializedName("readerData")
    @Expose
    private String readerData;

    public String getWeight() {
        return weight;
    }

    public String getVpn() {
        return vpn;
    }

    public String getMessage() {
        return message;
    }

    public String getCamera() {
        return camera;
    }

    public String getReaderData() {
        return readerData;
    }
}
