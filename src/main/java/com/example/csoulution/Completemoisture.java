/*
 * Carries one order's weighing and delivery details, read from JSON by Gson. Each field is filled
 * from the key named in its @SerializedName, and @Expose keeps the field included when Gson is
 * built to skip unannotated fields. Every field has a plain getter and setter with no checks or
 * conversion, so values stay exactly as sent.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Gson creates instances through the implicit no-argument
 * constructor before filling the fields.
 */
class Completemoisture {


    /**
     * An int, so an absent "orderid" key leaves 0 rather than null. Each String field below stays
     * null when its key is absent.
     */
    @SerializedName("orderid")
    @Expose
    private int orderid;
    @SerializedName("vendorname")
    @Expose
    private String vendorname;
    @SerializedName("ponumber")
    @Expose
    private String ponumber;
    /**
     * Weights are kept as Strings, such as "1250". Nothing here parses them or checks that net
     * equals gross minus tare.
     */
    @SerializedName("grossweight")
    @Expose
    private String grossweight;
    @SerializedName("tareweight")
    @Expose
    private String tareweight;
    @SerializedName("netweight")
    @Expose
    private String netweight;
    /**
     * The blank line does not separate the annotations from the field, so they still apply to
     * vendoremail.
     */
    @SerializedName("vendoremail")
    @Expose

    private String vendoremail;

    @SerializedName("itemname")
    @Expose
    private String itemname;
    /**
     * Read from the key "vehicleno", while Completereport and Completevendor read "vehiclenumber".
     * JSON that carries only "vehiclenumber" leaves this field null.
     */
    @SerializedName("vehicleno")
    @Expose
    private String vehicleno;
    @SerializedName("sitename")
    @Expose
    private String sitename;
    @SerializedName("challanno")
    @Expose
    private String challanno;
    @SerializedName("drivername")
    @Expose
    private String drivername;

    @SerializedName("drivercontact")
    @Expose
    private String drivercontact;


    /**
     * Kept as the raw text sent, with no date parsing.
     */
    @SerializedName("createdtime")
    @Expose
    private String createdtime;

    @SerializedName("mper")
    @Expose
    private String mper;

    @SerializedName("vendormobile")
    @Expose
    private String vendormobile;

    @SerializedName("driverid")
    @Expose
    private String driverid;






    public String getChallanno() {
        return challanno;
    }

    public void setChallanno(String challanno) {
        this.challanno = challanno;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    public String getMper() {
        return mper;
    }

    public void setMper(String mper) {
        this.mper = mper;
    }



    /**
     * Returns 0 when the key was missing from the JSON.
     */
    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }


    public String getNetweight() {
        return netweight;
    }



    public String getPonumber() {
        return ponumber;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setPonumber(String ponumber) {
        this.ponumber = ponumber;
    }

    public String getDriverid() {
        return driverid;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }

    public String getVendormobile() {
        return vendormobile;
    }

    public void setVendormobile(String vendormobile) {
        this.vendormobile = vendormobile;
    }

    public void setDrivercontact(String drivercontact) {
        this.drivercontact = drivercontact;
    }

    public String getDrivercontact() {
        return drivercontact;
    }

    /**
     * Changing the net weight leaves gross and tare as they were, because no derived relation is
     * kept between them.
     */
    public void setNetweight(String netweight) {
        this.netweight = netweight;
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

    public String getVehicleno() {
        return vehicleno;
    }

    public void setVehicleno(String vehicleno) {
        this.vehicleno = vehicleno;
    }



    public String getVendorname() {
        return vendorname;
    }

    public void setVendorname(String vendorname) {
        this.vendorname = vendorname;
    }

    public String getDrivername() {
        return drivername;
    }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }

    public String getVendoremail() {
        return vendoremail;
    }

    public void setVendoremail(String vendoremail) {
        this.vendoremail = vendoremail;
    }







}
