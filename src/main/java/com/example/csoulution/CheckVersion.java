/*
 * Holds a version record decoded by Gson: the current version, its update time and a file
 * reference. Each is kept as a string under the JSON key named on its field.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVersion {
    @SerializedName("current_v")
    @Expose
    private String current_v;
    @SerializedName("update_at")
    @Expose
    private String update_at;
    @SerializedName("v_file")
    @Expose
    private String v_file;

    /**
     * Sets all three fields at once, storing each argument as given, including null.
     */
    public CheckVersion(String current_v, String update_at, String v_file) {
        this.current_v = current_v;
        this.update_at = update_at;
        this.v_file = v_file;
    }

    public String getCurrent_v() {
        return current_v;
    }

    public void setCurrent_v(String current_v) {
        this.current_v = current_v;
    }

    public String getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }

    public String getV_file() {
        return v_file;
    }

    public void setV_file(String v_file) {
        this.v_file = v_file;
    }
}
