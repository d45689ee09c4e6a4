/*
 * One Gson model serves both replies, so each reply fills only the keys it carries. The rest stay
 * 0 for ints and null for strings and lists, and readers use the getters only.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of rdcprofilelogin.php (site user login) and rdc_support.php (the QA user's moisture
 * checks): status is 0 when nothing matched.
 */
public class Moisturepojo {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("userid")
    @Expose
    private int userid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("usermonbile")
    @Expose
    private String usermonbile;
    @SerializedName("useremail")
    @Expose
    private String useremail;
    @SerializedName("sitename")
    @Expose
    private String sitename;
    /**
     * Ints bind from JSON numbers or numeric strings, but text that is not a number makes Gson
     * fail the whole parse, which reaches the caller's onFailure.
     */
    @SerializedName("locationid")
    @Expose
    private int locationid;
    /**
     * Both lists are null, not empty, when the reply omits them, which is why MoisturePending
     * tests for null and empty alike.
     */
    @SerializedName("completemoisture")
    @Expose
    private List<Completemoisture> completemoisture;
    @SerializedName("pendingmoisture")
    @Expose
    private List<Pendingmoisture> pendingmoisture;

    public int getStatus() {
        return status;
    }

    public String getRole() {
        return role;
    }

    public int getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getUsermonbile() {
        return usermonbile;
    }

    public String getUseremail() {
        return useremail;
    }

    public String getSitename() {
        return sitename;
    }

    public int getLocationid() {
        return locationid;
    }

    public List<Completemoisture> getCompletemoisture() {
        return completemoisture;
    }

    public List<Pendingmoisture> getPendingmoisture() {
        return pendingmoisture;
    }
}
