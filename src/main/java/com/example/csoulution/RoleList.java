/*
 * Gson binding for one role row. roleid and rolename are filled from the JSON keys of the same
 * names and are only read back through the getters.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of roles.php: a user role.
 */
public class RoleList {

    @SerializedName("roleid")
    @Expose
    private int roleid;
    @SerializedName("rolename")
    @Expose
    private String rolename;

    public int getRoleid() {
        return roleid;
    }

    public String getRolename() {
        return rolename;
    }
}
