/*
 * Carries one completed order record as decoded from JSON by Gson, with each field bound to the
 * key in its @SerializedName. Weights, times and numbers arrive as strings and are shown as text,
 * with no arithmetic on them. Only orderid is a primitive int and acceptvy a boxed Integer.
 * CompleteTransactionMO reads these getters to fill one row per record. A key the server omits
 * leaves a String null, orderid 0 and acceptvy null.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The only constructor is the implicit no-argument one, so Gson sets fields directly and any value
 * absent from the JSON keeps its Java default.
 */
class Com0letemo {

    /**
     * A primitive int, so a missing or null orderid reads as 0 rather than null. The row shows it
     * after the "svt -" prefix, so 57 becomes "svt -57".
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
    @SerializedName("actiontime")
    @Expose
    private String actiontime;
    @SerializedName("itemname")
    @Expose
    private String itemname;
    /**
     * The rdc weights are a second set beside grossweight, tareweight and netweight. The row shows
     * rdcgross, rdctare and rdcnet in its gross, tare and net views, and netweight in a view of
     * its own.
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
    @SerializedName("netweight")
    @Expose
    private String netweight;
    /**
     * The adapter compares this with "0" and then shows "NR"; any other value is shown as is. A
     * null value makes that comparison throw a NullPointerException.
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
    /**
     * The adapter writes this value into the row's recieptimg text view.
     */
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
     * A boxed Integer, so an absent key leaves null instead of 0, and unboxing it without a check
     * would throw.
     */
    @SerializedName("acceptvy")
    @Expose
    private Integer acceptvy;
    @SerializedName("drivermobile")
    @Expose
    private String drivermobile;
    @SerializedName("contact")
    @Expose
    private String contact;
    /**
     * challan_no1 and NET1 each have their own view in the row, next to challanno and netweight.
     */
    @SerializedName("challan_no1")
    @Expose
    private String challan_no1;
    /**
     * The field keeps the uppercase JSON key as its name, so its accessors are getNET1 and
     * setNET1.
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

    public String getChallan_no1() {
        return challan_no1;
    }

    public void setChallan_no1(String challan_no1) {
        this.challan_no1 = challan_no1;
    }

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

    public String getRdcgross() {
        return rdcgross;
    }

    public void setRdcgross(String rdcgross) {
        this.rdcgross = rdcgross;
    }

    public String getRdctare() {
        return rdctare;
    }

    public void setRdctare(String rdctare) {
        this.rdctare = rdctare;
    }

    public String getRdcnet() {
        return rdcnet;
    }

    public void setRdcnet(String rdcnet) {
        this.rdcnet = rdcnet;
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

    public String getMrnno() {
        return mrnno;
    }

    public void setMrnno(String mrnno) {
        this.mrnno = mrnno;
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

    public Integer getAcceptvy() {
        return acceptvy;
    }

    public void setAcceptvy(Integer acceptvy) {
        this.acceptvy = acceptvy;
    }

    public String getDrivermobile() {
        return drivermobile;
    }

    public void setDrivermobile(String drivermobile) {
        this.drivermobile = drivermobile;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }
}
