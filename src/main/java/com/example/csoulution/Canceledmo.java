/*
 * Gson model for an order record. Besides order, vendor, weight and vehicle fields, it carries
 * driver, moisture, receipt and status fields, plus a second net weight and challan pair. Keys are
 * matched by @SerializedName case-sensitively, so NET1 fills only from a key written with those
 * capitals. Every field is text except orderid, which is an int: a missing key leaves it at 0, and
 * a value that cannot be read as a number makes parsing throw.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Canceledmo {
    /**
     * Gson accepts a JSON number here, and also a quoted string that holds a whole number. A JSON
     * null or an absent key leaves the default 0, which callers cannot tell apart from a real
     * order id of 0.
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


    @SerializedName("itemname")
    @Expose
    private String itemname;

    @SerializedName("actiontime")
    @Expose
    private String actiontime;

    /**
     * netweight arrives from the server as text alongside gross and tare. Nothing here checks that
     * it equals their difference.
     */
    @SerializedName("netweight")
    @Expose
    private String netweight;
    @SerializedName("challanno")
    @Expose
    private String challanno;

    @SerializedName("sitename")
    @Expose
    private String sitename;
    @SerializedName("uom")
    @Expose
    private String uom;
    @SerializedName("drivermobile")
    @Expose
    private String drivermobile;

    /**
     * orderstatus and lastaction are free text; this class defines no set of allowed values.
     */
    @SerializedName("orderstatus")
    @Expose
    private String orderstatus;

    @SerializedName("vehiclenumber")
    @Expose
    private String vehiclenumber;
    @SerializedName("contact")
    @Expose
    private String contact;

    @SerializedName("lastaction")
    @Expose
    private String lastaction;


    @SerializedName("drivername")
    @Expose
    private String drivername;

    @SerializedName("moisture")
    @Expose
    private String moisture;
    @SerializedName("reciept")
    @Expose
    private String reciept;


    /**
     * NET1 and challan_no1 are separate from netweight and challanno and fill from their own keys.
     * A reply that lacks them leaves both null without affecting the other fields.
     */
    @SerializedName("NET1")
    @Expose
    private String NET1;


    public String getNET1() {
        return NET1;
    }

    public void setNET1(String NET1) {
        this.NET1 = NET1;
    }

    @SerializedName("challan_no1")
    @Expose
    private String challan_no1;


    public String getChallan_no1() {
        return challan_no1;
    }

    public void setChallan_no1(String challan_no1) {
        this.challan_no1 = challan_no1;
    }

    /**
     * orderid is an int here but a String in Cancel, so code that compares order ids across the
     * two models must convert one side.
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
}
