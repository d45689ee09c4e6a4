/*
 * Carries one completed order as decoded from JSON by Gson, with each field tied to the key in its
 * @SerializedName. CompleteAdapter binds one row per instance and reads the PO number, site name,
 * vehicle number, action time and rdcnetweight. All values except orderid are strings, so weights
 * and times are shown exactly as the server sent them.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The only constructor is the implicit no-argument one. Gson sets fields directly, so keys absent
 * from the JSON leave Strings null and orderid 0.
 */
class Complete {

    /**
     * A primitive int, so a missing or null value becomes 0 and can't be told apart from a real 0.
     */
    @SerializedName("orderid")
    @Expose
    private int orderid;
    @SerializedName("ponumber")
    @Expose
    private String ponumber;
    @SerializedName("vendorname")
    @Expose
    private String vendorname;
    @SerializedName("grossweight")
    @Expose
    private String grossweight;
    @SerializedName("tareweight")
    @Expose
    private String tareweight;
    /**
     * Shown as-is in the adapter's time view, with no parsing or formatting.
     */
    @SerializedName("actiontime")
    @Expose
    private String actiontime;
    @SerializedName("itemname")
    @Expose
    private String itemname;

    @SerializedName("netweight")
    @Expose
    private String netweight;

    @SerializedName("challanno")
    @Expose
    private String challanno;
    @SerializedName("sitename")
    @Expose
    private String sitename;
    /**
     * CompleteAdapter upper-cases this value, so it must be non-null for every record shown in
     * that list.
     */
    @SerializedName("vehiclenumber")
    @Expose
    private String vehiclenumber;
    @SerializedName("creationtime")
    @Expose
    private String creationtime;
    @SerializedName("vendoremail")
    @Expose
    private String vendoremail;
    /**
     * This, not netweight, is the net value CompleteAdapter shows in its netweight view.
     */
    @SerializedName("rdcnetweight")
    @Expose
    private String rdcnetweight;

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getPonumber() {
        return ponumber;
    }

    public void setPonumber(String ponumber) {
        this.ponumber = ponumber;
    }

    public String getVendorname() {
        return vendorname;
    }

    public void setVendorname(String vendorname) {
        this.vendorname = vendorname;
    }

    public String getGrossweight() {
        return grossweight;
    }

    public void setGrossweight(String grossweight) {
        this.grossweight = grossweight;
    }

    public String getTareweight() {
        return tareweight;
    }

    public void setTareweight(String tareweight) {
        this.tareweight = tareweight;
    }

    public String getActiontime() {
        return actiontime;
    }

    public void setActiontime(String actiontime) {
        this.actiontime = actiontime;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getNetweight() {
        return netweight;
    }

    public void setNetweight(String netweight) {
        this.netweight = netweight;
    }

    public String getChallanno() {
        return challanno;
    }

    public void setChallanno(String challanno) {
        this.challanno = challanno;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getVehiclenumber() {
        return vehiclenumber;
    }

    public void setVehiclenumber(String vehiclenumber) {
        this.vehiclenumber = vehiclenumber;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getVendoremail() {
        return vendoremail;
    }

    public void setVendoremail(String vendoremail) {
        this.vendoremail = vendoremail;
    }

    public String getRdcnetweight() {
        return rdcnetweight;
    }

    public void setRdcnetweight(String rdcnetweight) {
        this.rdcnetweight = rdcnetweight;
    }
}
