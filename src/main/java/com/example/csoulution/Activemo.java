/*
 * Holds one order record read from JSON by Gson, with each field mapped to its JSON key by
 * @SerializedName and marked with @Expose, plus plain getters and setters for every field. It
 * carries the same keys as Activevendor, except that it adds a contact field and reads orderid as
 * an int rather than a string.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Activemo {





    @Expose
    @SerializedName("NET1")
    private String NET1;
    /**
     * The key keeps its underscore, and so do the getter and setter names.
     */
    @Expose
    @SerializedName("challan_no1")
    private String challan_no1;
    /**
     * Any key missing from the JSON leaves its String field null, so callers must allow for null
     * from any getter.
     */
    @Expose
    @SerializedName("contact")
    private String contact;
    @Expose
    @SerializedName("orderstatus")
    private String orderstatus;
    @Expose
    @SerializedName("drivermobile")
    private String drivermobile;
    @Expose
    @SerializedName("uom")
    private String uom;
    @Expose
    @SerializedName("reciept")
    private String reciept;
    @Expose
    @SerializedName("moisture")
    private String moisture;
    @Expose
    @SerializedName("vendorname")
    private String vendorname;
    @Expose
    @SerializedName("drivername")
    private String drivername;
    @Expose
    @SerializedName("itemname")
    private String itemname;
    /**
     * Weights are kept as strings exactly as sent, so any numeric check or arithmetic needs the
     * caller to parse them.
     */
    @Expose
    @SerializedName("grossweight")
    private String grossweight;
    @Expose
    @SerializedName("tareweight")
    private String tareweight;
    @Expose
    @SerializedName("netweight")
    private String netweight;
    @Expose
    @SerializedName("ponumber")
    private String ponumber;
    /**
     * Kept as the raw text sent. Nothing here parses it, so its format is whatever the server
     * sends.
     */
    @Expose
    @SerializedName("actiontime")
    private String actiontime;
    @Expose
    @SerializedName("vehiclenumber")
    private String vehiclenumber;
    @Expose
    @SerializedName("challanno")
    private String challanno;
    /**
     * Read as an int, so a missing key leaves 0. A JSON value Gson cannot read as a number makes
     * the whole parse fail.
     */
    @Expose
    @SerializedName("orderid")
    private int orderid;
    @Expose
    @SerializedName("sitename")
    private String sitename;
    @Expose
    @SerializedName("lastaction")
    private String lastaction;

    /**
     * The getters and setters below only read and write the fields. They neither convert nor check
     * values.
     */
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

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getActiontime() {
        return actiontime;
    }

    public void setActiontime(String actiontime) {
        this.actiontime = actiontime;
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

    public String getLastaction() {
        return lastaction;
    }

    public void setLastaction(String lastaction) {
        this.lastaction = lastaction;
    }

    public String getDrivername() {
        return drivername;
    }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }

    public String getMoisture() {
        return moisture;
    }

    public void setMoisture(String moisture) {
        this.moisture = moisture;
    }

    public String getReciept() {
        return reciept;
    }

    public void setReciept(String reciept) {
        this.reciept = reciept;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getDrivermobile() {
        return drivermobile;
    }

    public void setDrivermobile(String drivermobile) {
        this.drivermobile = drivermobile;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getNET1() {
        return NET1;
    }

    public void setNET1(String NET1) {
        this.NET1 = NET1;
    }

    public String getChallan_no1() {
        return challan_no1;
    }

    public void setChallan_no1(String challan_no1) {
        this.challan_no1 = challan_no1;
    }
}
