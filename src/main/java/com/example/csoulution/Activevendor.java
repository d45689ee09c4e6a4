/*
 * Holds one vendor order read from JSON by Gson, with each field mapped to its JSON key and
 * exposed for Gson, plus plain getters and setters. ActiveVendorTransactionAdapter reads these
 * getters to fill each row and the extras it passes to PoInsertFormActivity. Every value, orderid
 * included, is kept as a string.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Activevendor {

    @Expose
    @SerializedName("NET1")
    private String NET1;
    @Expose
    @SerializedName("challan_no1")
    private String challan_no1;
    @Expose
    @SerializedName("uom")
    private String uom;
    @Expose
    @SerializedName("drivermobile")
    private String drivermobile;
    @Expose
    @SerializedName("orderstatus")
    private String orderstatus;
    /**
     * Stored as a string, so the adapter prints it unchanged after its prefix and passes it as a
     * string extra. Gson still reads a numeric JSON id into this field.
     */
    @Expose
    @SerializedName("orderid")
    private String orderid;
    @Expose
    @SerializedName("reciept")
    private String reciept;
    @Expose
    @SerializedName("moisture")
    private String moisture;

    @Expose
    @SerializedName("lastaction")
    private String lastaction;

    @Expose
    @SerializedName("challanno")
    private String challanno;

    @Expose
    @SerializedName("sitename")
    private String sitename;

    @Expose
    @SerializedName("vehiclenumber")
    private String vehiclenumber;

    /**
     * The adapter parses this with the pattern dd/MM/yyyy HH:mm:ss. Text in any other form, or
     * null, makes it use the current time as the cutoff instead.
     */
    @Expose
    @SerializedName("actiontime")
    private String actiontime;

    /**
     * The adapter appends " Kg" to this for display and passes it unchanged in both the "net" and
     * "availablety" extras.
     */
    @Expose
    @SerializedName("netweight")
    private String netweight;

    @Expose
    @SerializedName("tareweight")
    private String tareweight;

    /**
     * The adapter shows a row's edit control only when this text is exactly "0". A value such as
     * "0.0" or "00" hides it.
     */
    @Expose
    @SerializedName("grossweight")

    private String grossweight;

    @Expose
    @SerializedName("drivername")
    private String drivername;

    /**
     * A key missing from the JSON leaves its field null.
     */
    @Expose
    @SerializedName("vendorname")

    private String vendorname;

    @Expose
    @SerializedName("itemname")
    private String itemname;

    @Expose
    @SerializedName("ponumber")
    private String ponumber;

    /**
     * The getters and setters do no conversion or checking.
     */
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
}
