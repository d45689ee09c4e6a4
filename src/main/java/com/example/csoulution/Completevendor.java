/*
 * Holds one completed vendor order parsed by Gson, and is the row type that CompleteVendorAdapter
 * reads for display. Every field is a String, including the order id and acceptvy, so the JSON's
 * values are kept as text. The adapter can then join them straight into labels, such as "svt -"
 * followed by the order id. Getters and setters do no validation, and a key missing from the JSON
 * leaves its field null.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson and other callers use the implicit no-argument constructor.
 */
class Completevendor {

    /**
     * A String here, where Completereport uses an int. Gson reads a JSON number into this field as
     * its text, so 42 becomes "42".
     */
    @SerializedName("orderid")
    @Expose
    private String orderid;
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
    @SerializedName("actiontime")
    @Expose
    private String actiontime;
    /**
     * These three are the weights the adapter shows with " Kg" added. The adapter does not display
     * grossweight and tareweight.
     */
    @SerializedName("rdcgross")
    @Expose
    private String rdcgross;
    @SerializedName("rdctare")
    @Expose
    private String rdctare;
    @SerializedName("rdcnet")
    @Expose
    private String rdcnet;
    @SerializedName("itemname")
    @Expose
    private String itemname;
    @SerializedName("netweight")
    @Expose
    private String netweight;
    /**
     * The adapter calls equals("0") on this value, so it must be non-null for every row the
     * adapter receives. A value of "0" is displayed as "NR".
     */
    @SerializedName("mrnno")
    @Expose
    private String mrnno;
    @SerializedName("challanno")
    @Expose
    private String challanno;
    @SerializedName("sitename")
    @Expose
    private String sitename;
    @SerializedName("vehiclenumber")
    @Expose
    private String vehiclenumber;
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
    @SerializedName("uom")
    @Expose
    private String uom;
    /**
     * A String here, but an int in Completereport.
     */
    @SerializedName("acceptvy")
    @Expose
    private String acceptvy;
    @SerializedName("drivermobile")
    @Expose
    private String drivermobile;
    /**
     * Shown by the adapter in its own views, together with challan_no1, next to challanno and
     * netweight.
     */
    @SerializedName("NET1")
    @Expose
    private String NET1;
    @SerializedName("challan_no1")
    @Expose
    private String challan_no1;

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

    /**
     * Returned as text, so a JSON string such as "007" keeps its leading zeros.
     */
    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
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
    public String getMrnno() {
        return mrnno;
    }

    public String getRdcnet() {
        return rdcnet;
    }

    public String getRdctare() {
        return rdctare;
    }

    public String getRdcgross() {
        return rdcgross;
    }
    public void setMrnno(String mrnno) {
        this.mrnno = mrnno;
    }
    public void setRdcnet(String rdcnet) {
        this.rdcnet = rdcnet;
    }

    public void setRdctare(String rdctare) {
        this.rdctare = rdctare;
    }

    public void setRdcgross(String rdcgross) {
        this.rdcgross = rdcgross;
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

    /**
     * The adapter displays this value in the view whose id is receptimage.
     */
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

    /**
     * Returns the raw text, so a caller comparing it to a number must parse it first.
     */
    public String getAcceptvy() {
        return acceptvy;
    }

    public void setAcceptvy(String acceptvy) {
        this.acceptvy = acceptvy;
    }

    public String getDrivermobile() {
        return drivermobile;
    }

    public void setDrivermobile(String drivermobile) {
        this.drivermobile = drivermobile;
    }

}
