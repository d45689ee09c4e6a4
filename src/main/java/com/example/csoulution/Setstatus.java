package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Generic status reply of the server scripts: status is "1" or "0" as text, message
 * explains it, createdid carries the id of a row the script created.
 */
public class Setstatus {

    /**
     * The status is text, so compare it with "1" as a string. A reply without the key leaves it
     * null.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is the id of the created row as text, such as a new vendor's id used for mapping. It is
     * null when the reply has no such key.
     */
    @SerializedName("createdid")
    @Expose
    private String createdid;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedid() {
        return createdid;
    }
}
