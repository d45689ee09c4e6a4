package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of map_rfid.php: the FASTag reader's current reading for a vehicle at a site and
 * whether the vehicle is already mapped to a tag.
 */
public class Checkrfid {

    /**
     * All fields are strings as the server sends them. A key absent from the reply leaves its
     * getter returning null.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("rfid")
    @Expose
    private String rfid;
    @SerializedName("rfid1")
    @Expose
    private String rfid1;
    @SerializedName("rfid2")
    @Expose
    private String rfid2;
    /**
     * Kept as text; nothing here turns it into a boolean.
     */
    @SerializedName("secondcheck")
    @Expose
    private String secondcheck;

    public String getStatus() {
        return status;
    }

    public String getRfid() {
        return rfid;
    }

    public String getRfid1() {
        return rfid1;
    }

    public String getRfid2() {
        return rfid2;
    }

    public String getSecondcheck() {
        return secondcheck;
    }
}
