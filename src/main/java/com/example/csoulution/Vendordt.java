/*
 * Gson-mapped vendor response holding a status code and message, the vendor's name, location id,
 * location, contact person, id, email and mobile, a checkattempt value, and the vendor's purchase
 * orders as a list of Po. Each field except status is a String or a list that stays null when its
 * JSON key is absent, while status falls back to 0. The accessors only read or write their field.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Vendordt {

    /**
     * Because status is an int, a missing key reads as 0 and cannot be told apart from a real 0.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("vendorname")
    @Expose
    private String vendorname;
    @SerializedName("locid")
    @Expose
    private String locid;
    @SerializedName("vendorlocation")
    @Expose
    private String vendorlocation;
    @SerializedName("contactperson")
    @Expose
    private String contactperson;
    @SerializedName("vendorid")
    @Expose
    private String vendorid;
    @SerializedName("vendoremail")
    @Expose
    private String vendoremail;
    @SerializedName("vendormobile")
    @Expose
    private String vendormobile;
    /**
     * checkattempt is held as a String, so Gson reads a JSON number in this key as its text form.
     */
    @SerializedName("checkattempt")
    @Expose

    private String checkattempt;
    /**
     * po stays null, not empty, when the response has no "po" key, so callers of getPo must handle
     * null.
     */
    @SerializedName("po")
    @Expose
    private List<Po> po = null;

    public String getVendorname() {
        return vendorname;
    }

    public void setVendorname(String vendorname) {
        this.vendorname = vendorname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) { this.message = message; }

    public String getMessage() { return message; }

    public void setLocid(String locid) {
        this.locid = locid;
    }

    public String getLocid() { return locid; }

    public String getVendorid() {
        return vendorid;
    }

    public void setVendorid(String vendorid) {
        this.vendorid = vendorid;
    }

    public String getVendoremail() {
        return vendoremail;
    }

    public void setVendoremail(String vendoremail) {
        this.vendoremail = vendoremail;
    }

    public String getVendorlocation() {
        return vendorlocation;
    }

    public void setVendorlocation(String vendorlocation) {
        this.vendorlocation = vendorlocation;
    }

    public String getContactperson() {
        return contactperson;
    }

    public void setContactperson(String contactperson) {
        this.contactperson = contactperson;
    }

    public String getVendormobile() {
        return vendormobile;
    }

    public void setVendormobile(String vendormobile) {
        this.vendormobile = vendormobile;
    }

    public List<Po> getPo() {
        return po;
    }

    public String getCheckattempt() {
        return checkattempt;
    }

    public void setCheckattempt(String checkattempt) {
        this.checkattempt = checkattempt;
    }

    public void setPo(List<Po> po) {
        this.po = po;
    }

}
