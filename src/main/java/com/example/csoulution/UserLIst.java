/*
 * Gson binding for one user row. Each JSON key fills the field of the same name, and callers read
 * the fields through the getters only.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of users_list.php.
 */
public class UserLIst {

    /**
     * A primitive int, so a row without "userid" reads 0 rather than null. Every other field here
     * is text and stays null when its key is absent.
     */
    @SerializedName("userid")
    @Expose
    private int userid;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("usermobile")
    @Expose
    private String usermobile;
    @SerializedName("useremail")
    @Expose
    private String useremail;
    @SerializedName("joindate")
    @Expose
    private String joindate;
    @SerializedName("vendorid")
    @Expose
    private String vendorid;

    public int getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUsermobile() {
        return usermobile;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getJoindate() {
        return joindate;
    }

    public String getVendorid() {
        return vendorid;
    }
}
