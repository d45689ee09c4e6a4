/*
 * Holds one completed order row read from JSON by Gson. It carries two sets of weights,
 * grossweight/tareweight/netweight and rdcgross/rdctare/rdcnet, plus a second challan number and
 * net value. Gson creates instances through the no-argument constructor and then sets the fields,
 * while the long constructor lets code build the same record by hand. Getters and setters pass
 * values through untouched, and the weights are Strings, so any comparison or arithmetic must
 * parse them first.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Matches Completevendor field for field and key for key, except that orderid and acceptvy are
 * ints here and Strings there. Values moved between the two classes need converting.
 */
class Completereport {
    /**
     * An int, so a missing "orderid" key leaves 0 rather than null.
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
    /**
     * The rdc weights come from their own keys and are not computed from grossweight and
     * tareweight.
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
     * An int like orderid, so a missing key leaves 0.
     */
    @SerializedName("acceptvy")
    @Expose
    private int acceptvy;
    @SerializedName("drivermobile")
    @Expose
    private String drivermobile;
    /**
     * The key is in upper case and must match the JSON exactly, because Gson compares field names
     * case-sensitively.
     */
    @SerializedName("NET1")
    @Expose
    private String NET1;
    @SerializedName("challan_no1")
    @Expose
    private String challan_no1;


    /**
     * Gson calls this constructor to create an instance before it sets the fields from JSON.
     */
    public Completereport() {
    }

    /**
     * orderid and acceptvy are taken as Integer and unboxed into int fields, so passing null for
     * either throws NullPointerException. NET1 and challan_no1 are not parameters, so they stay
     * null until their setters run.
     */
    public Completereport(Integer orderid, String ponumber, String vendorname, String grossweight, String tareweight, String actiontime, String rdcgross, String rdctare, String rdcnet, String itemname, String netweight, String mrnno, String challanno, String sitename, String vehiclenumber, String lastaction, String drivername, String moisture, String reciept, String uom, Integer acceptvy, String drivermobile) {
        this.orderid = orderid;
        this.ponumber = ponumber;
        this.vendorname = vendorname;
        this.grossweight = grossweight;
        this.tareweight = tareweight;
        this.actiontime = actiontime;
        this.rdcgross = rdcgross;
        this.rdctare = rdctare;
        this.rdcnet = rdcnet;
        this.itemname = itemname;
        this.netweight = netweight;
        this.mrnno = mrnno;
        this.challanno = challanno;
        this.sitename = sitename;
        this.vehiclenumber = vehiclenumber;
        this.lastaction = lastaction;
        this.drivername = drivername;
        this.moisture = moisture;
        this.reciept = reciept;
        this.uom = uom;
        this.acceptvy = acceptvy;
        this.drivermobile = drivermobile;
    }

    /**
     * Null unless the JSON carried "NET1" or setNET1 was called.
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

    /**
     * Returned as sent, so "0" is not turned into "NR" here.
     */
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

    /**
     * Returns 0 when the object came from JSON that had no "acceptvy" key.
     */
    public int getAcceptvy() {
        return acceptvy;
    }

    public void setAcceptvy(int acceptvy) {
        this.acceptvy = acceptvy;
    }

    public String getDrivermobile() {
        return drivermobile;
    }

    public void setDrivermobile(String drivermobile) {
        this.drivermobile = drivermobile;
    }

}
